/*
 * Caches the result of the user query for the whole process and starts the user query and the two
 * sign-up payment requests. queryUser stores each successful result through updateUserResult.
 * getUserQueryResult reads that cache back and returns UserQueryResult.none() until a query has
 * succeeded. wxPay and alipaySign each fetch signing data while bound to the activity's lifecycle,
 * then hand it to the WeChat helper or the Alipay screen. Request errors reach the listener, if
 * one is given, as a fixed failure message.
 */
package com.belviren.idphoto.api.model;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.annotation.NonNull;

import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.PremiumStatus;
import com.belviren.idphoto.api.bean.UserQueryResult;
import com.belviren.idphoto.api.params.SignRequestGetParams;
import com.belviren.idphoto.api.params.WXSignPayParams;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.ui.activity.pay.alipay.AlipaySignActivity;
import com.belviren.idphoto.utils.LogUtils;

import io.reactivex.Observable;

import me.goldze.mvvmhabit.utils.RxUtils;

public class UserModel {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference before the constructor has finished.
     */
    private static volatile UserModel instance;
    private UserModel() {}

    public static UserModel getInstance() {
        if (instance == null) {
            synchronized (UserModel.class) {
                if (instance == null) {
                    instance = new UserModel();
                }
            }
        }
        return instance;
    }

    /**
     * Null until the first successful queryUser emission, and read only through
     * getUserQueryResult.
     */
    private UserQueryResult userQueryResult;

    @NonNull
    public UserQueryResult getUserQueryResult() {
        // Read into a local once, so the null check and the return see the same reference.
        UserQueryResult result = userQueryResult;
        if (result == null) {
            return UserQueryResult.none();
        }

        return result;
    }

    /**
     * The Observable is cold: nothing is requested and the cache is not touched until a caller
     * subscribes.
     */
    public Observable<UserQueryResult> queryUser() {
        // The cache update sits before the scheduler transformer, so it runs upstream of any
        // thread switch that transformer adds, and only for results that passed the mapper.
        return ApiClient
                .getInstance()
                .getApiService()
                .queryUser()
                .map(ApiRetMapperFunction.create())
                .doOnNext(this::updateUserResult)
                .compose(new IoMainScheduler());
    }

    @SuppressLint("CheckResult")
    public void wxPay(@NonNull final Activity activity, int signTypeId, OnSignResultListener listener) {

        WXSignPayParams params = new WXSignPayParams(signTypeId);

        ApiClient
                .getInstance()
                .getApiService()
                .payWxSign(params)
                .map(ApiRetMapperFunction.create())
                .compose(new IoMainScheduler<>())
                .compose(RxUtils.bindToLifecycle(activity))
                .subscribe(result -> {

                    // The listener is used here only for request failures; the signing result goes
                    // straight to the WeChat payment helper.
                    PayModel.payWithWechat(activity, false, -100L, result);

                }, e -> {
                    // The listener is optional; with a null one a failure passes silently.
                    if (listener != null) {
                        listener.onFailure("支付失败");
                    }
                });
    }

    // Logs the status cached so far, then replaces it with the new result.
    private void updateUserResult(UserQueryResult ret) {
        PremiumStatus vipStatus = getUserQueryResult().premiumStatus;
        if (vipStatus != null) {
            LogUtils.log(String.format(
                    "subs status: count(%s), days(%s), expire(%s)",
                    vipStatus.availableCount, vipStatus.getRemainingDays(), vipStatus.expireDate
            ));
        }
        this.userQueryResult = ret;
    }

    @SuppressLint("CheckResult")
    public void alipaySign(@NonNull Activity activity, final int signTypeId, final OnSignResultListener listener) {
        SignRequestGetParams params = new SignRequestGetParams(signTypeId);
        ApiClient
                .getInstance()
                .getApiService()
                .getSignRequest(params)
                .map(ApiRetMapperFunction.create())
                .compose(new IoMainScheduler<>())
                .compose(RxUtils.bindToLifecycle(activity))
                .subscribe(signResult -> {
                    LogUtils.log(signResult.requestStr);
                    // On success the listener travels with the sign request string into the Alipay
                    // sign screen.
                    AlipaySignActivity.start(activity, signResult.requestStr, listener);
                }, e -> {
                    if (listener != null) {
                        listener.onFailure("支付失败");
                    }
                });
    }

    public interface OnSignResultListener {
        void onSuccess();
        void onFailure(String msg);
    }
}
