/*
 * Backs the settings screen: update checks, logout, account sign-off, and links to the privacy and
 * terms pages. checkUpdate requests update info, and handleUpdateInfo picks one of three outcomes:
 * a forced dialog, an optional dialog or a latest-version toast. Both update dialogs start
 * UpdateService with the download URL, a name built from the app name plus the latest version, and
 * an md5 value. Logout first asks for confirmation, then sends the logout request, clears the
 * stored account and closes the screen.
 */
package com.belviren.idphoto.ui.activity.system.settings;

import android.app.Application;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.AppUpdateInfo;
import com.belviren.idphoto.api.bean.EmptyData;
import com.belviren.idphoto.api.model.AccountModel;
import com.belviren.idphoto.base.rxjava.ImpDisposableObserver;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.service.UpdateService;
import com.belviren.idphoto.ui.activity.account.signoff.SignOffActivity;
import com.belviren.idphoto.ui.activity.webview.PrivacyPolicyWebViewActivity;
import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.belviren.idphoto.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

public class SettingsViewModel extends BaseViewModel {

    /**
     * Only refreshLoginState writes this flag, and the settings activity calls it on every resume.
     */
    public final ObservableBoolean loggedIn = new ObservableBoolean(false);

    /**
     * A fixed string shown as the version; it is not read from the installed package.
     */
    public final ObservableField<String> version = new ObservableField<>(
            "4.0.13"
    );

    public SettingsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 检查应用的版本更新情况
     */
    public void checkUpdate() {

        // The response goes through the same unwrap, scheduler and lifecycle steps as the other
        // requests here. Only onNext is overridden, so failures are left to the base observer.
        ApiClient.getInstance().getApiService().checkAppUpdate()
                .map(ApiRetMapperFunction.create())
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<AppUpdateInfo>(SettingsViewModel.this) {
                    @Override
                    public void onNext(@NonNull AppUpdateInfo appUpdateInfo) {
                        handleUpdateInfo(appUpdateInfo);
                    }
                });
    }

    /**
     * 处理应用的版本更新情况
     *
     * @param i app更新信息
     */
    private void handleUpdateInfo(@NonNull AppUpdateInfo i) {
        /** 需要更新*/
        if (i.isNeedUpdate()) {
            // Force is only considered when an update is needed. Need and force both true shows
            // the forced dialog, need true with force false shows the optional one, and need false
            // gives the toast whatever force says.
            if (i.isForceUpdate()) {
                /** 强制更新*/
                showForceUpdateDialog(i);
                return;
            }

            /** 普通更新*/
            showOptionalUpdateDialog(i);
            return;
        }

        // 最新版本
        ToastUtils.showLongToast(context.getString(R.string.lastest_version));
    }

    /**
     * 普通更新对话框
     */
    private void showOptionalUpdateDialog(@NonNull final AppUpdateInfo i) {
        // The arguments are the title, the note from androidApk, a cancel text of next_update, and
        // a button array holding only update now.
        new AlertView(context.getString(R.string.find_new), i.androidApk.note,
                context.getString(R.string.next_update), new String[]{context.getString(R.string.update_now)},
                null, getContext(), AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Position 0 is the only entry of the button array, so only update now starts the
                // download.
                if (position == 0) {
                    Intent intent = new Intent(getContext(), UpdateService.class);
                    intent.putExtra("downurl", i.androidApk.downloadUrl);
                    // The service receives the app name with latestVer appended, for example the
                    // app name followed directly by the latest version string.
                    intent.putExtra("app_name", context.getString(R.string.app_name)+i.latestVer);
                    intent.putExtra("md5",i.androidApk.md5);
                    // From API 26 the platform limits starting services from the background.
                    // startForegroundService is used there, and the started service is expected to
                    // call startForeground.
                    if (Build.VERSION.SDK_INT >= 26) {
                        getContext().startForegroundService(intent);
                    } else {
                        getContext().startService(
                                intent
                        );
                    }
                }
            }
        }, false).show();
    }

    /**
     * 强制更新对话框
     */
    private void showForceUpdateDialog(@NonNull final AppUpdateInfo i) {
        // The cancel text is null, so the dialog offers only the update-now button.
        new AlertView(context.getString(R.string.find_new), i.androidApk.note,
                null, new String[]{context.getString(R.string.update_now)},
                null, getContext(), AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // There is no position check, so any item click starts the download with the same
                // extras as the optional dialog.
                Intent intent = new Intent(getContext(), UpdateService.class);
                intent.putExtra("downurl", i.androidApk.downloadUrl);
                intent.putExtra("app_name", context.getString(R.string.app_name)+i.latestVer);
                intent.putExtra("md5",i.androidApk.md5);
                if (Build.VERSION.SDK_INT >= 26) {
                    getContext().startForegroundService(intent);
                } else {
                    getContext().startService(
                            intent
                    );
                }
            }
        }, false).show();
    }

    /**
     * 注销按钮点击事件
     */
    public void onLogoutClick() {
//==========================================================================================/
// 友盟统计   注销按钮click
//==========================================================================================/
        String key = context.getString(R.string.umeng_logout_clicked);
        // The analytics event carries a one-entry map whose key and value are both the event name.
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, key);
        MobclickAgent.onEventObject(context, key, map);

        // Logging happens before the confirmation, so the event counts clicks, not completed
        // logouts.
        showLogoutDialog();
    }

    /**
     * 显示退出登录对话框
     */
    private void showLogoutDialog() {
        new AlertView(context.getString(R.string.setting_logout_dialog_title),
                context.getString(R.string.setting_logout_dialog_content),
                context.getString(R.string.cancel),
                new String[]{context.getString(R.string.confirm)},
                null,
                getContext(),
                AlertView.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Position 0 is the confirm button, the only entry in the button array.
                        if (position == 0)
                            SettingsViewModel.this.logout();
                    }
                },
                false
        )
                .show();
    }

    /**
     * 退出登录
     */
    private void logout() {
        // Both callbacks are empty, so the outcome of the server call does not change what
        // follows.
        ApiClient.getInstance().getApiService()
                .logout()
                .map(ApiRetMapperFunction.create())
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<EmptyData>(this) {
                    @Override
                    public void onNext(@NonNull EmptyData emptyData) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }
                });

        // Runs right after subscribing rather than in a callback, so the stored account is cleared
        // and the screen closes without waiting for the server.
        AccountModel.getInstance().clearUserAccount();
        finish();
    }

    /**
     * 前往隐私政策界面
     */
    public void openPrivacyPolicy() {
        // Opens the privacy policy in the in-app web view, titled with the privacy settings
        // string.
        PrivacyPolicyWebViewActivity.start(getContext(), "https://docs.example/privacy-policy-terms-of-use/idsp-privacy-policy.html?brand=1&company=1", getContext().getString(R.string.settings_item_title_privacy));
    }

    /**
     * 前往服务条款界面
     */
    public void openTermsOfUse() {
        // Works like openPrivacyPolicy but for the terms-of-use page and its title.
        PrivacyPolicyWebViewActivity.start(getContext(), "https://docs.example/privacy-policy-terms-of-use/idsp-term-of-use.html?brand=1&company=1"
                , getContext().getString(R.string.settings_item_title_term_of_use));
    }

    /**
     * 刷新账号登录态
     */
    public void refreshLoginState() {
        AccountModel accountModel = AccountModel.getInstance();
        // Copies the current state from the AccountModel singleton into loggedIn for the bound
        // views.
        loggedIn.set(accountModel.isLoggedIn());
    }

    /**
     * 前往账号注销页面
     */
    public void openSignOff() {
        // Only navigates; the sign-off flow itself runs in SignOffActivity.
        SignOffActivity.start(getContext());
    }
}
