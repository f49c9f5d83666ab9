/*
 * Drives the SMS code screen: it holds the phone, countdown and error message as observable
 * fields, checks a submitted code, and sends it to one of three server calls chosen by the action
 * code: login, WeChat binding or account sign-off. A resend countdown starts as soon as the view
 * model is created and restarts after each successful resend. Successful login or binding stores
 * the account, and successful sign-off clears it; in each case the context, when it is an
 * Activity, gets RESULT_OK before finish is called. Failed submits put the message in
 * errorMessage, which the activity uses to clear the input.
 */
package com.belviren.idphoto.ui.activity.account.smscode;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableLong;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.EmptyData;
import com.belviren.idphoto.api.bean.UserAccount;
import com.belviren.idphoto.api.bean.UserAccountWxBindResult;
import com.belviren.idphoto.api.model.AccountModel;
import com.belviren.idphoto.api.model.WXUserInfo;
import com.belviren.idphoto.api.params.UserAccountVerifyCodeLoginParams;
import com.belviren.idphoto.api.params.UserAccountWxBindParams;
import com.belviren.idphoto.api.params.UserClearParams;
import com.belviren.idphoto.api.params.VerifyCodeGetParams;
import com.belviren.idphoto.base.rxjava.ImpDisposableObserver;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

public class SmsCodeViewModel extends BaseViewModel {

    public final ObservableField<String> phone = new ObservableField<>();

    /**
     * Seconds left before a resend; startCountdown counts it from 59 down to 0.
     */
    public final ObservableLong countdown = new ObservableLong(0);

    /**
     * An empty string means no error; the activity clears the typed code whenever this becomes
     * non-empty.
     */
    public final ObservableField<String> errorMessage = new ObservableField<>();

    private Disposable countdownSubscription;

    private Disposable submitSubscription;

    /**
     * Set by setSmsParams; it stays 0 until then, and 0 selects no submit branch.
     */
    private int action;

    public SmsCodeViewModel(@NonNull Application application) {
        super(application);
        // The countdown starts here, before setSmsParams runs, so it does not depend on the phone
        // or the action.
        startCountdown();
    }

    public void setSmsParams(@NonNull String phone, int action) {
        this.phone.set(phone);
        this.action = action;
    }

    public void submitCode(@NonNull String code) {
        showDialog();
        // A one-second timer runs with the loading dialog shown before the code is checked. Its
        // result is delivered on the main thread, so the dialog and errorMessage are touched
        // there. If the timer fails, only the dialog is dismissed.
        submitSubscription = Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> {
                    dismissDialog();
                    // A code shorter than six characters, such as "1234", only sets the error and
                    // sends nothing.
                    if (code.length() < 6) {
                        errorMessage.set(context.getString(R.string.sms_code_error));
                    } else {
                        // 1: login, 2: bind WeChat, 3: sign off
                        if (action == 1) {
                            loginWithCode(code);
                        } else if (action == 2) {
                            bindWeChat(code);
                        } else if (action == 3) {
                            signOff(code);
                        }
                    }
                }, error -> dismissDialog());
    }

    private void loginWithCode(@NonNull String code) {
        UserAccountVerifyCodeLoginParams params = new UserAccountVerifyCodeLoginParams(phone.get(), code);
        ApiClient.getInstance()
                .getApiService().loginByVerifyCode(params)
                .map(ApiRetMapperFunction.create())
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<UserAccount>(this) {
                    @Override
                    public void onNext(@NonNull UserAccount user) {
                        onLoginSuccess(user);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        errorMessage.set(e.getMessage());
                        ToastUtils.showShortToast(R.string.toast_send_sms_code_fail);
                    }
                });
    }

    private void bindWeChat(@NonNull String code) {
        WXUserInfo userInfo = AccountModel.getInstance().getWxUserInfo();
        if (userInfo == null) {
            ToastUtils.showShortToast(R.string.toast_login_fail);
            return;
        }

        // The bind request pairs the phone and code with the stored WeChat union id and nickname;
        // without stored WeChat info, the bind stops with a login-failure toast.
        final UserAccountWxBindParams params = new UserAccountWxBindParams(phone.get(), code, userInfo.unionId, userInfo.nickname);
        ApiClient.getInstance()
                .getApiService().bindUserAccountWx(params)
                .map(ApiRetMapperFunction.create())
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<UserAccountWxBindResult>(this) {
                    @Override
                    public void onNext(@NonNull UserAccountWxBindResult result) {
                        // The stored account is built from the request fields plus the token
                        // returned by the server.
                        UserAccount user = new UserAccount(
                                params.phone, result.token, params.nickname, params.unionId, 1);
                        onLoginSuccess(user);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        errorMessage.set(e.getMessage());
                        ToastUtils.showShortToast(R.string.toast_send_sms_code_fail);
                    }
                });
    }

    private void signOff(@NonNull String code) {
        // Unlike login and binding, the sign-off request carries only the code, not the phone.
        UserClearParams params = new UserClearParams(code);
        ApiClient.getInstance()
                .getApiService().clearUser(params)
                .map(ApiRetMapperFunction.create())
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<EmptyData>(this) {
                    @Override
                    public void onNext(@NonNull EmptyData data) {
                        onSignOffSuccess();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        errorMessage.set(e.getMessage());
                        ToastUtils.showShortToast(R.string.toast_send_sms_code_fail);
                    }
                });
    }

    public void clearError() {
        errorMessage.set("");
    }

    public void sendCode() {
        clearError();

        // For sign-off, the request sends an empty phone string with the action; the other actions
        // send the shown phone number.
        String phoneNo = action == 3 ? "" : phone.get();
        VerifyCodeGetParams params = new VerifyCodeGetParams(phoneNo, action);
        ApiClient.getInstance()
                .getApiService().getVerifyCode(params)
                .map(ApiRetMapperFunction.create())
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<EmptyData>(this) {
                    @Override
                    public void onNext(@NonNull EmptyData empty) {
                        ToastUtils.showShortToast(R.string.toast_send_sms_code_success);
                        // The countdown restarts only after the server accepts the resend.
                        startCountdown();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.showShortToast(e.getMessage());
                    }
                });
    }

    public void startCountdown() {
        // Any running countdown is disposed first, so two timers never write countdown at once.
        cancelCountdown();
        // intervalRange(1, 60, 0, 1s) emits 1 to 60, the first at once and one per second after
        // that, and 60 - v turns these into 59, 58 ... 0, so the last value, 0, arrives 59 seconds
        // after the start.
        countdownSubscription = Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .map(v -> 60 - v)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countdown::set);
    }

    public void cancelCountdown() {
        if (countdownSubscription != null) {
            countdownSubscription.dispose();
            countdownSubscription = null;
        }
    }

    @Override
    public void onDestroy() {
        cancelCountdown();
        // Disposing the pending submit timer stops its callback from touching the dialog or
        // starting a request after the view model is destroyed.
        if (submitSubscription != null) {
            submitSubscription.dispose();
        }
        super.onDestroy();
    }

    private void onLoginSuccess(@NonNull UserAccount user) {
        AccountModel.getInstance().setUserAccount(user);

        ToastUtils.showShortToast(R.string.toast_login_success);

        // The result is set only if the context is an Activity; otherwise the caller gets no
        // RESULT_OK.
        if (context instanceof Activity) {
            ((Activity) context).setResult(Activity.RESULT_OK);
        }

        finish();
    }

    private void onSignOffSuccess() {
        ToastUtils.showShortToast(R.string.toast_sign_off_success);

        // The local account is cleared only after the server confirms the sign-off.
        AccountModel.getInstance().clearUserAccount();

        if (context instanceof Activity) {
            ((Activity) context).setResult(Activity.RESULT_OK);
        }

        finish();
    }

}
