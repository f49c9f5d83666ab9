/*
 * Requests an SMS verification code for the logged-in user. Once the server accepts the request,
 * it opens SmsCodeActivity for a result under request code 1002, passing the user's mobile number
 * and action 3, which that screen treats as sign-off. Request failures show the error message as a
 * toast.
 */
package com.belviren.idphoto.ui.activity.account.signoff;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.EmptyData;
import com.belviren.idphoto.api.model.AccountModel;
import com.belviren.idphoto.api.params.VerifyCodeGetParams;
import com.belviren.idphoto.base.rxjava.ImpDisposableObserver;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.ui.activity.account.smscode.SmsCodeActivity;
import com.belviren.idphoto.utils.ToastUtils;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

public class SignOffViewModel extends BaseViewModel {

    public SignOffViewModel(@NonNull Application application) {
        super(application);
    }

    public void sendSmsCode() {
        AccountModel account = AccountModel.getInstance();
        // A logged-out user gets no request and no feedback.
        if (!account.isLoggedIn()) {
            return;
        }

        VerifyCodeGetParams params = VerifyCodeGetParams.createDefault();
        ApiClient.getInstance().getApiService().getVerifyCode(params)
                .map(ApiRetMapperFunction.create())
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<EmptyData>(this) {
                    @Override
                    public void onNext(@NonNull EmptyData data) {
                        // The view model's context is cast to Activity because a result is needed;
                        // that result returns to SignOffActivity.onActivityResult.
                        SmsCodeActivity.start((Activity) SignOffViewModel.this.context, 1002,
                                account.getUserAccount().mobilePhone, 3);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.showShortToast(e.getMessage());
                    }
                });
    }
}
