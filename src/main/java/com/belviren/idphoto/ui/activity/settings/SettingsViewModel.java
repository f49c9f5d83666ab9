/*
 * Backs the settings screen by exposing a login flag and a version string, opening the privacy,
 * terms and sign-off pages, and running logout and update checks. Logout needs confirmation:
 * onLogoutClicked logs an analytics event, showLogoutDialog asks the user, and logout sends the
 * request and clears the local account. checkUpdate fetches an UpdateBean, and handleUpdate
 * chooses between a forced update dialog, an optional one or a latest-version toast. Both dialogs
 * start UpdateService with the download URL, a name built from the app name and latest version,
 * and the md5.
 */
package com.belviren.idphoto.ui.activity.settings;

import android.app.Application;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.belviren.idphoto.R;
import com.belviren.idphoto.bean.AccountModel;
import com.belviren.idphoto.bean.bean.EmptyBodyBean;
import com.belviren.idphoto.bean.bean.UpdateBean;
import com.belviren.idphoto.http.ImpDisposableObserver;
import com.belviren.idphoto.http.IoMainScheduler;
import com.belviren.idphoto.http.base.ApiClient;
import com.belviren.idphoto.http.base.HandleRetFunction;
import com.belviren.idphoto.service.UpdateService;
import com.belviren.idphoto.ui.activity.account.signoff.SignOffActivity;
import com.belviren.idphoto.ui.activity.webview.PrivacyPolicyWebViewActivity;
import com.belviren.idphoto.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

import org.jetbrains.annotations.NotNull;

public class SettingsViewModel extends BaseViewModel {

    /**
     * 是否登陆
     */
    public final ObservableBoolean isLoggedIn = new ObservableBoolean(false);

    /**
     * 版本号
     */
    public final ObservableField<String> appVersion = new ObservableField<>("3.2.5");


    public SettingsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The server response is ignored because onNext and onError are empty. The local account is
     * cleared right after subscribing without waiting for the request, so the user is logged out
     * locally even if the request fails.
     */
    private void logout() {
        ApiClient.getInstance().getApiService()
                .logout()
                .a(new HandleRetFunction<>())
                .a(new IoMainScheduler())
                .a(RxUtils.a(c()))
                .a(new ImpDisposableObserver<EmptyBodyBean>() {
                    @Override
                    public void onNext(@NotNull EmptyBodyBean bean) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
        AccountModel.getInstance().clearAccount();
        b();
    }

    private void showLogoutDialog() {
        new AlertView(
                c.getString(R.string.setting_logout_dialog_title),
                c.getString(R.string.setting_logout_dialog_content),
                c.getString(R.string.cancel),
                new String[]{c.getString(R.string.confirm)},
                null,
                getContext(),
                AlertView.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void a(Object o, int position) {
                        // Only position 0 logs out; every other position does nothing.
                        if (position == 0) {
                            logout();
                        }
                    }
                }
                , false).i();
    }

    /**
     * 检查更新
     */
    public void checkUpdate() {
        // onError is not overridden, so failures use ImpDisposableObserver's own handling, and
        // only a successful response reaches handleUpdate.
        ApiClient.getInstance().getApiService().checkUpdate()
                .b(new HandleRetFunction<>())
                .a(new IoMainScheduler())
                .a(RxUtils.a(c()))
                .a(new ImpDisposableObserver<UpdateBean>() {
                    @Override
                    public void onNext(@NotNull UpdateBean bean) {
                        handleUpdate(bean);
                    }
                });
    }

    public void onLogoutClicked() {
        String name = c.getString(R.string.umeng_logout_clicked);
        Map<String, Object> map = new HashMap<>();
        // The event name is used as both the key and the value of the attribute map.
        map.put(name, name);
        MobclickAgent.onEventObject(c, name, map);
        showLogoutDialog();
    }

    /**
     * 请求打开隐私政策的页面
     * 需要跳转到h5页面展示隐私政策内容
     */
    public void openPrivacyPolicy() {
        PrivacyPolicyWebViewActivity.startActivity(getContext(),
                "https://docs.app.example/privacy-policy-terms-of-use/idsp-privacy-policy.html?brand=1&company=1",
                getContext().getString(R.string.settings_item_title_privacy));
    }

    /**
     * 请求打开用户使用协议的页面
     * 需要跳转到h5页面展示用户使用协议内容
     */
    public void openTermsOfUse() {
        PrivacyPolicyWebViewActivity.startActivity(getContext(),
                "https://docs.app.example/privacy-policy-terms-of-use/idsp-term-of-use.html?brand=1&company=1",
                getContext().getString(R.string.settings_item_title_term_of_use));
    }

    /**
     * Reads the account state fresh on every call instead of caching it; the settings screen calls
     * this on each resume.
     */
    public void refreshLoginState() {
        AccountModel accountModel = AccountModel.getInstance();
        isLoggedIn.set(accountModel.isLoggedIn());
    }

    /**
     * 申请注销的请求
     */
    public void openSignOff() {
        SignOffActivity.startActivity(getContext());
    }

    /**
     * 强制升级
     *
     * @param updateBean 更新实体
     */
    private void showForceUpdateDialog(UpdateBean updateBean) {
        // No cancel text is passed and the listener ignores position, so any click starts the
        // download.
        new AlertView(
                c.getString(R.string.find_new),
                updateBean.androidApk.updateContent,
                null,
                new String[]{c.getString(R.string.update_now)},
                null,
                getContext(),
                AlertView.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void a(Object o, int position) {
                        Intent intent = new Intent(getContext(), UpdateService.class);
                        intent.putExtra("downurl", updateBean.androidApk.downloadUrl);
                        intent.putExtra("app_name", c.getString(R.string.app_name) + updateBean.latestVer);
                        intent.putExtra("md5", updateBean.androidApk.md5);
                        // Android 8.0 (API 26) limits starting services from the background, so
                        // from that level on the service is started as a foreground service, which
                        // must call startForeground soon after it starts.
                        if (Build.VERSION.SDK_INT >= 26) {
                            getContext().startForegroundService(intent);
                        } else {
                            getContext().startService(intent);
                        }
                    }
                }
                , false).i();
    }

    /**
     * 可选择更新
     *
     * @param updateBean 更新实体
     */
    private void showOptionalUpdateDialog(UpdateBean updateBean) {
        new AlertView(c.getString(R.string.find_new),
                updateBean.androidApk.updateContent,
                c.getString(R.string.next_update),
                new String[]{c.getString(R.string.update_now)},
                null,
                getContext(),
                AlertView.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void a(Object o, int position) {
                        // Unlike the forced dialog, this one supplies a cancel text, and only
                        // position 0 starts the download; other positions do nothing here.
                        if (position == 0) {
                            Intent intent = new Intent(getContext(), UpdateService.class);
                            intent.putExtra("downurl", updateBean.androidApk.downloadUrl);
                            intent.putExtra("app_name", c.getString(R.string.app_name) + updateBean.latestVer);
                            intent.putExtra("md5", updateBean.androidApk.md5);

                            if (Build.VERSION.SDK_INT >= 26) {
                                getContext().startForegroundService(intent);
                            } else {
                                getContext().startService(intent);
                            }
                        }
                    }
                }
                , false).i();
    }

    /**
     * Example: needUpdate 1 with forceUpdate 1 gives the forced dialog, and needUpdate 1 with
     * forceUpdate 0 (or any value other than 1) gives the optional dialog. needUpdate 0, or any
     * value other than 1, gives the latest-version toast.
     */
    private void handleUpdate(UpdateBean bean) {
        if (bean.needUpdate == 1) {
            if (bean.forceUpdate == 1) {
                showForceUpdateDialog(bean);
            } else {
                showOptionalUpdateDialog(bean);
            }
        } else {
            ToastUtils.showShortToast(c.getString(R.string.lastest_version));
        }
    }
}
