/*
 * Runs the network steps behind LoginActivity: sending an SMS verification code and the platform
 * login. Each request maps the API reply through ApiRetMapperFunction, runs through
 * IoMainScheduler, is bound to the lifecycle, and shows a toast with the error message on failure.
 * Follow-up screens are opened from context, cast to Activity, with request code 1001, which
 * LoginActivity's onActivityResult handles. onLoginSuccess and cancelLogin set the activity result
 * and then close the screen.
 */
package com.belviren.idphoto.ui.activity.account.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.EmptyData;
import com.belviren.idphoto.api.bean.UserAccount;
import com.belviren.idphoto.api.model.AccountModel;
import com.belviren.idphoto.api.model.WXUserInfo;
import com.belviren.idphoto.api.params.UserAccountWxLoginParams;
import com.belviren.idphoto.api.params.VerifyCodeGetParams;
import com.belviren.idphoto.base.rxjava.ImpDisposableObserver;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.ui.activity.account.smscode.SmsCodeActivity;
import com.belviren.idphoto.utils.ToastUtils;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

public class LoginViewModel extends BaseViewModel {

    public LoginViewModel(@NonNull Application application) {
        super(application);
    }

    public void wechatLogin() {
        // Platform authorisation comes first. Only on its success is the server login called, with
        // the union id that AccountModel now holds.
        AccountModel.loginWithWechat(new AccountModel.PlatformLoginListener() {
            @Override
            public void onFailure() {
                ToastUtils.showShortToast(R.string.toast_wechat_auth_failed);
            }

            @Override
            public void onSuccess() {
                WXUserInfo wechatInfo = AccountModel.getInstance().getWxUserInfo();
                UserAccountWxLoginParams params = new UserAccountWxLoginParams(wechatInfo.unionId);
                ApiClient.getInstance().getApiService().loginByWx(params)
                        .map(ApiRetMapperFunction.create())
                        .compose(new IoMainScheduler())
                        .compose(RxUtils.bindToLifecycle(LoginViewModel.this.getLifecycleProvider()))
                        .subscribe(new ImpDisposableObserver<UserAccount>(LoginViewModel.this) {
                            @Override
                            public void onNext(@NonNull UserAccount userAccount) {
                                // An account that needs a phone binding opens a second
                                // LoginActivity in binding mode. This screen stays open until that
                                // one returns 1001 with RESULT_OK.
                                if (userAccount.requireBinding()) {
                                    LoginActivity.startForBinding((Activity) LoginViewModel.this.context, 1001);
                                } else {
                                    onLoginSuccess(userAccount);
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                ToastUtils.showShortToast(e.getMessage());
                            }
                        });
            }
        });
    }

    public void sendVerifyCode(String phoneNumber, boolean bindingMode) {
        // The code type is 2 for binding and 1 for ordinary login; it is passed on to
        // SmsCodeActivity as well.
        int codeType = bindingMode ? 2 : 1;
        VerifyCodeGetParams params = new VerifyCodeGetParams(phoneNumber, codeType);
        ApiClient.getInstance().getApiService().getVerifyCode(params)
                .map(ApiRetMapperFunction.create())
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<EmptyData>(LoginViewModel.this) {
                    @Override
                    public void onNext(@NonNull EmptyData emptyData) {
                        // Opens the code entry screen; its result comes back to LoginActivity
                        // under request code 1001.
                        SmsCodeActivity.start((Activity) LoginViewModel.this.context, 1001, phoneNumber, codeType);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.showShortToast(e.getMessage());
                    }
                });
    }

    private void onLoginSuccess(@NonNull UserAccount account) {
        // The account is stored before the screen closes, so later screens see the logged-in
        // state.
        AccountModel.getInstance().setUserAccount(account);
        ToastUtils.showShortToast(R.string.toast_login_success);
        Context c = this.context;
        // The result is set only when context is an Activity; finish() then asks the bound screen
        // to close.
        if (c instanceof Activity) {
            ((Activity) c).setResult(Activity.RESULT_OK);
        }
        finish();
    }

    public void cancelLogin() {
        Context c = this.context;
        // This is the back-press path: the caller receives RESULT_CANCELED.
        if (c instanceof Activity) {
            ((Activity) c).setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }
}
