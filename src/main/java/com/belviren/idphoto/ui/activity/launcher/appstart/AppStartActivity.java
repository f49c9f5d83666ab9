/*
 * Runs the launch screen: it gates startup on privacy consent, then has the view model load base
 * data and update info, and reacts to the result. Each onResume posts a check: without consent the
 * privacy dialog is shown; with it, continueLaunch starts the load unless a download or permission
 * prompt is active. The view model publishes update info through appUpdateInfo, and updateObserver
 * routes it to a plain update dialog, a forced one, or delayed navigation. An accepted update
 * needs both storage permissions; if they are missing, request code 102 comes back through
 * onRequestPermissionsResult before UpdateService is started.
 */
package com.belviren.idphoto.ui.activity.launcher.appstart;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;

import com.mob.MobSDK;
import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.AppUpdateInfo;
import com.belviren.idphoto.base.BaseApplication;
import com.belviren.idphoto.databinding.ActivityAppStartBinding;
import com.belviren.idphoto.service.UpdateService;
import com.belviren.idphoto.ui.activity.webview.PrivacyPolicyWebViewActivity;
import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.belviren.idphoto.utils.ApkUtils;
import com.belviren.idphoto.utils.FileUtils;
import com.belviren.idphoto.utils.PermissionUtils;
import com.belviren.idphoto.utils.PrivacyUtils;
import com.umeng.analytics.MobclickAgent;

import kr.co.namee.permissiongen.PermissionGen;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.base.BaseActivity;

@SuppressLint("Registered")
public class AppStartActivity extends BaseActivity<ActivityAppStartBinding, AppStartViewModel> {

    /**
     * Replaced by each showPrivacyDialog call that finds no dialog showing, and dismissed in
     * onDestroy.
     */
    private AlertView privacyDialog;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_app_start;
    }

    @Override
    public void init() {
        // requestWindowFeature only takes effect before the content view is set, so this belongs
        // in this early hook.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window win = getWindow();
        win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void initView() {
        super.initView();
        // When the activity is not the root of its task, it finishes at once, so launching again
        // over a running task does not restart the launch flow.
        if (!this.isTaskRoot()) {
            finish();
        }
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        // Removed again in onDestroy so the view model's field keeps no reference to this
        // destroyed activity.
        viewModel.appUpdateInfo.addOnPropertyChangedCallback(updateObserver);
    }

    @Override
    protected void onDestroy() {
        viewModel.appUpdateInfo.removeOnPropertyChangedCallback(updateObserver);
        // Open dialogs are dismissed here so none outlives this activity's window.
        if (privacyDialog != null) {
            privacyDialog.dismiss();
        }
        dismissPermissionDialog();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics pausing mirrors continueLaunch, which only reports resume once consent exists.
        if (PrivacyUtils.isAgreed()) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] paramArrayOfInt) {
        super.onRequestPermissionsResult(requestCode, permissions, paramArrayOfInt);
        // An empty result array means the request ended without an answer; it is handled as a
        // denial.
        if (paramArrayOfInt.length < 1) {
            showPermissionDialog();
            return;
        }
        switch (requestCode) {
            case 102:
                // Any denied entry shows the settings prompt, e.g. results [GRANTED, DENIED] take
                // the second check; only when no check matches does the download start, using the
                // info currently held by the view model.
                if (paramArrayOfInt.length == 1 && paramArrayOfInt[0] != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog();
                    return;
                }
                if (paramArrayOfInt.length == 2 && (paramArrayOfInt[0] != PackageManager.PERMISSION_GRANTED || paramArrayOfInt[1] != PackageManager.PERMISSION_GRANTED)) {
                    showPermissionDialog();
                    return;
                }
                startUpdateDownload(viewModel.appUpdateInfo.get());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting defers the choice until after the resume pass; since this runs on every resume,
        // returning from settings or the policy page repeats the check.
        new Handler().post(() -> {
            if (PrivacyUtils.isAgreed()) {
                continueLaunch();
            } else {
                showPrivacyDialog();
            }
        });
    }

    /**
     * Built once on first use and reused, so repeated update notices show the same dialog.
     */
    private AlertView updateDialog = null;
    private AlertView forceUpdateDialog = null;
    /**
     * Set once a download is started and never cleared here; continueLaunch then skips reloading
     * on later resumes.
     */
    private boolean downloading = false;

    private final Observable.OnPropertyChangedCallback updateObserver = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Update info that arrives before consent is ignored.
            if (!PrivacyUtils.isAgreed()) {
                return;
            }
            AppUpdateInfo updateInfo = AppStartActivity.this.viewModel.appUpdateInfo.get();
            handleUpdateInfo(updateInfo);
        }
    };

    private void handleUpdateInfo(AppUpdateInfo updateInfo) {
        if (updateInfo == null) {
            return;
        }
        if (updateInfo.isNeedUpdate()) {
            if (updateInfo.isForceUpdate()) {
                showForceUpdateDialog(updateInfo);
            } else {
                showUpdateDialog(updateInfo);
            }
        } else {
            // No update needed: navigation is scheduled with a delay rather than done at once.
            viewModel.scheduleNavigation();
        }
    }

    private void showUpdateDialog(@NonNull AppUpdateInfo updateInfo) {
        if (updateDialog == null) {
            updateDialog = new AlertView(
                    getString(R.string.app_update_dialog_title),
                    updateInfo.androidApk.note,
                    getString(R.string.app_update_dialog_button_cancel),
                    new String[]{getString(R.string.app_update_dialog_button_ok)},
                    null,
                    this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Cancel (-1) skips the update and schedules navigation; the confirm button
                    // (0) starts the download.
                    if (position == -1) {
                        AppStartActivity.this.viewModel.scheduleNavigation();
                    } else if( position == 0) {
                        startUpdateDownload(updateInfo);
                    }
                }
            }, false);
        }
        if (!updateDialog.isShowing()) {
            updateDialog.show();
        }
    }

    private void showForceUpdateDialog(@NonNull AppUpdateInfo updateInfo) {
        if (forceUpdateDialog == null) {
            // The null cancel text leaves only the confirm button, so the forced update cannot be
            // skipped.
            forceUpdateDialog = new AlertView(
                    getString(R.string.app_update_dialog_title),
                    updateInfo.androidApk.note,
                    null,
                    new String[]{getString(R.string.app_update_dialog_button_ok)},
                    null,
                    this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // The clicked position is ignored; any click starts the download.
                    startUpdateDownload(updateInfo);
                }
            }, false);
        }
        if (!forceUpdateDialog.isShowing()) {
            forceUpdateDialog.show();
        }
    }

    private void startUpdateDownload(AppUpdateInfo updateInfo) {
        if (!PrivacyUtils.isAgreed()) {
            return;
        }
        if (updateInfo == null) {
            return;
        }
        // Both read and write storage must be granted; with either missing, the user sees an
        // explanation and then a system request with code 102.
        boolean hasPermissionWrite = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean hasPermissionRead = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        // 开启新版本更新
        if (hasPermissionWrite && hasPermissionRead) {
            downloading = true;
            Intent updateIntent = new Intent(this, UpdateService.class);
            updateIntent.putExtra("downurl", updateInfo.androidApk.downloadUrl);
            updateIntent.putExtra("app_name", getString(R.string.app_name) + updateInfo.latestVer);
            updateIntent.putExtra("md5", updateInfo.androidApk.md5);
            // From Android O, a service started in the background must be a foreground service, so
            // startForegroundService is used there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(updateIntent);
            } else {
                startService(updateIntent);
            }
        } else {
            PermissionUtils.showPermissionDialog(this, R.string.permission_usage_storage, () -> PermissionGen.with(this)
                    .addRequestCode(102)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request());
        }
    }

    private void showPrivacyDialog() {
        // Returns early while a dialog is showing, so resuming from the policy pages does not
        // stack a second one.
        if (privacyDialog != null && privacyDialog.isShowing()) {
            return;
        }
        privacyDialog = new AlertView(getString(R.string.privacy_dialog_title), getString(R.string.privacy_dialog_message),
                getString(R.string.privacy_dialog_button_no),
                new String[]{getString(R.string.privacy_dialog_button_yes)}, null, this,
                AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Declining (-1) finishes every activity; accepting records consent, reports the
                // grant to MobSDK, initializes the libraries and resumes launch.
                if (position == -1) {
                    AppManager.getAppManager().finishAllActivity();
                } else if (position == 0) {
                    PrivacyUtils.agree();
                    MobSDK.submitPolicyGrantResult(true, null);
                    BaseApplication.getInstance().initLibraries();
                    continueLaunch();
                }
            }
        }, false);

        privacyDialog.setOnPrivacyPolicyClickListener(() -> PrivacyPolicyWebViewActivity.start(AppStartActivity.this,
                "https://o.example/privacy-policy-terms-of-use/idsp-privacy-policy.html?brand=1&company=1",
                getString(R.string.privacy_web_title)));
        privacyDialog.setOnTermsOfUseClickListener(() -> PrivacyPolicyWebViewActivity.start(AppStartActivity.this,
                "https://o.example/privacy-policy-terms-of-use/idsp-term-of-use.html?brand=1&company=1",
                getString(R.string.term_of_use_web_title)));
        // Neither outside touch nor back can close it, so a button choice is required.
        privacyDialog.setCancelableOnTouchOutside(false);
        privacyDialog.setCancelable(false);
        privacyDialog.show();
    }

    private AlertView permissionDialog;

    private void dismissPermissionDialog() {
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            // Cleared so the next showPermissionDialog builds a fresh dialog.
            permissionDialog = null;
        }
    }

    private void showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = new AlertView(
                    getString(R.string.permission_dialog_title),
                    getString(R.string.permission_dialog_content_require_storage),
                    getString(R.string.cancel),
                    new String[]{getString(R.string.permission_dialog_button_goto_settings)},
                    null, this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Cancel closes this screen; the other button opens the app's system settings
                    // to grant storage there.
                    if (position == -1) {
                        finish();
                    } else if (position == 0) {
                        ApkUtils.openAppSettings(AppStartActivity.this, AppStartActivity.this.getPackageName());
                    }
                }
            });
        }
        permissionDialog.show();
    }

    private void continueLaunch() {
        // Reached only after consent, paired with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this);

        FileUtils.initDirs();

        // Loading is skipped while a download runs or the permission prompt is open, so a resume
        // at that point does not re-check updates.
        if (downloading) {
            return;
        }
        if (permissionDialog != null && permissionDialog.isShowing()) {
            return;
        }

        viewModel.load();
    }
}
