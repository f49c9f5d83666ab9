/*
 * Caches the user's latest premium subscription status in one shared instance and decides whether
 * a premium option can be used. fetchStatus loads the status from the server and routes it through
 * updateStatus, which replaces the cached value. hasAvailablePremium reads only that cache, so it
 * returns false until a status has been stored. requestAlipaySign asks the server for a signing
 * request and opens AlipaySignActivity with it.
 */
package com.belviren.idphoto.bean;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.annotation.NonNull;

import com.belviren.idphoto.bean.bean.PremiumStatus;
import com.belviren.idphoto.http.IoMainScheduler;
import com.belviren.idphoto.http.base.ApiClient;
import com.belviren.idphoto.http.base.HandleRetFunction;
import com.belviren.idphoto.ui.activity.alipay.AlipaySignActivity;
import com.belviren.idphoto.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.HashMap;

import me.goldze.mvvmhabit.utils.RxUtils;

public class PremiumModel {

  private static volatile PremiumModel instance;
  /**
   * Null until updateStatus is first called.
   */
  private PremiumStatus status;

  public static PremiumModel getInstance() {
    if (instance == null) {
      synchronized (PremiumModel.class) {
        if (instance == null) {
          instance = new PremiumModel();
        }
      }
    }
    return instance;
  }

  public PremiumStatus getStatus() {
    return status;
  }

  public interface OnAlipaySignResultListener {

    void onSuccess();

    /**
     * @param errorMsg 错误原因
     */
    void onFailure(String errorMsg);
  }

  private PremiumModel() {
  }

  public Observable<PremiumStatus> fetchStatus() {
    return ApiClient.getInstance().getApiService().getPremiumStatus()
        .b(new HandleRetFunction<>())
        .b((Consumer<PremiumStatus>) this::updateStatus)
        .a(new IoMainScheduler());
  }

  public void updateStatus(PremiumStatus status) {
    // expireDate is passed to new Date(long), so it is epoch milliseconds.
    LogUtils.log(String.format(
        "subs status: subscribe(%s), count(%s), days(%s), expire(%s)",
        status.isSubscribed(), status.availableCount, status.remainingDays,
        new Date(status.expireDate).toString()
    ));
    // The whole object is replaced, not merged, so the latest fetch wins.
    this.status = status;
  }

  public boolean hasAvailablePremium(int backgroundColor) {
    // A color of zero or less returns false before the status is read; e.g. 0 gives false even
    // when subscribed with availableCount 3.
    if (backgroundColor <= 0) {
      return false;
    }
    // The field is copied once, so every check reads the same object even if updateStatus swaps it
    // meanwhile.
    PremiumStatus status = this.status;
    return status != null
        && status.isSubscribed()
        && status.availableCount > 0
        && status.remainingDays > 0
        && !status.isExpired();
  }

  @SuppressLint("CheckResult")
  public void requestAlipaySign(@NonNull Activity activity, int signType,
                                OnAlipaySignResultListener callback) {
    HashMap<String, Object> map = new HashMap<>();
    map.put("sign_type", signType);
    ApiClient.getInstance().getApiService()
        .getAlipaySignRequest(ApiClient.createRequestBody(map))
        .b(new HandleRetFunction<>())
        .a(new IoMainScheduler())
        .a(RxUtils.a(activity))
        .a(alipaySignRequest -> {
          LogUtils.log(alipaySignRequest.requestStr);
          // The callback is handed to AlipaySignActivity, not called here, so success is reported
          // from there.
          AlipaySignActivity.startActivity(activity, alipaySignRequest.requestStr, callback);
        }, throwable -> {
          // Any error in the chain reaches the listener as one fixed message; the listener may be
          // null.
          if (callback != null) {
            callback.onFailure("支付失败");
          }
        });
  }
}
