/*
 * Holds the refund form state as two observable fields bound to the layout, lets the user pick a
 * reason from a reusable dialog, and sends the refund request. submitRefund validates the reason
 * and comment, shows a loading dialog, then runs the request through ApiRetMapperFunction,
 * IoMainScheduler and a lifecycle binding. On success, or on an ApiException, it posts an
 * order-status event for this order and closes the screen after 1000 ms. setOrderId has to be
 * called before submitting, or the request carries order id 0.
 */
package com.belviren.idphoto.ui.activity.orders.refund;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiException;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.EmptyData;
import com.belviren.idphoto.api.params.RefundRequestParams;
import com.belviren.idphoto.base.rxjava.ImpDisposableObserver;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.events.orders.OrderStatusChangedEvent;
import com.belviren.idphoto.ui.dialog.RefundReasonDialog;
import com.belviren.idphoto.utils.ToastUtils;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 发起退款，该页面配置
 * <p>
 * 1. 初始化退款原因 - 请选择退款原因
 * <p>
 * 2. 控制提交按钮是否置灰 - 依赖【退款原因】
 * <p>
 * 3. 设置最大输入长度 - 默认100个字符
 */
public class RefundViewModel extends BaseViewModel {

  /**
   * 退款说明最大长度限制
   */
  public static final int MAX_COMMEN_LENGTH = 100;

  /**
   * Read and observed by RefundActivity, which enables its submit button from the reason field.
   */
  public final UIChangeObservable uiChangeObservable = new UIChangeObservable();
  private RefundReasonDialog reasonDialog;

  public void showReasonDialog() {
    // The dialog is created once and then reused; its callback writes the choice into reason,
    // which triggers the activity's button update.
    if (reasonDialog == null) {
      reasonDialog = new RefundReasonDialog(getContext());
      reasonDialog.setCallback(new RefundReasonDialog.RefundReasonCallback() {
        @Override
        public void onReasonSelected(String reason) {
          uiChangeObservable.reason.set(reason);
        }
      });
    }
    reasonDialog.show();
  }

  /**
   * 提交退款请求
   */
  public void submitRefund() {
    String reason = uiChangeObservable.reason.get();
    // Repeats the activity's button check: an empty reason, or one equal to the prompt text, shows
    // a toast and sends nothing.
    if (TextUtils.isEmpty(reason) || TextUtils
        .equals(reason, context.getString(R.string.refund_please_select_reason))) {
      ToastUtils.showLongToast(R.string.refund_please_select_reason);
      return;
    }
    String comment = uiChangeObservable.comment.get();
    // A null comment passes. A 101-character comment is rejected, and the toast hint is formatted
    // with 100.
    if (comment != null && comment.length() > MAX_COMMEN_LENGTH) {
      ToastUtils
          .showLongToast(context.getString(R.string.refund_content_hint, MAX_COMMEN_LENGTH));
      return;
    }
    // The loading dialog is dismissed again in onNext, onComplete and onError, so each way the
    // request can end hides it.
    showDialog(context.getString(R.string.loading));
    RefundRequestParams params = new RefundRequestParams(orderId, reason, comment);
    ApiClient.getInstance().getApiService().requestRefund(params)
        .map(ApiRetMapperFunction.create())
        .compose(new IoMainScheduler())
        .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
        .subscribe(new ImpDisposableObserver<EmptyData>(this) {
          @Override
          public void onNext(@NonNull EmptyData data) {
            RefundViewModel.this.dismissDialog();
            ToastUtils.showLongToast(
                RefundViewModel.this.context.getString(R.string.toast_commit_refund_success));
            //通知订单状态变更
            OrderStatusChangedEvent event = OrderStatusChangedEvent.refunding(orderId);
            // Announces that this order is now refunding, so event subscribers can update their
            // view of it.
            EventBus.getDefault().post(event);
            RefundViewModel.this.finishDelayed(1000L);
          }

          @Override
          public void onComplete() {
            super.onComplete();
            RefundViewModel.this.dismissDialog();
          }

          @Override
          public void onError(@NonNull Throwable e) {
            super.onError(e);
            RefundViewModel.this.dismissDialog();
            // An ApiException is handled like success: its message is shown, the refunding event
            // is posted and the screen closes. Any other error shows the network-error toast and
            // leaves the form open for another try.
            if (e instanceof ApiException) {
              ToastUtils.showLongToast(e.getMessage());
              //通知订单状态变更
              OrderStatusChangedEvent event = OrderStatusChangedEvent.refunding(orderId);
              EventBus.getDefault().post(event);
              RefundViewModel.this.finishDelayed(1000L);
            } else {
              ToastUtils.showLongToast(R.string.net_error);
            }
          }
        });
  }

  /**
   * Stays 0 until setOrderId is called.
   */
  private long orderId;

  public void setOrderId(long orderId) {
    this.orderId = orderId;
  }

  /**
   * Both fields start as "", which also keeps the submit button disabled.
   */
  public static class UIChangeObservable {

    //退款原因
    public final ObservableField<String> reason = new ObservableField<>("");
    //退款说明
    public final ObservableField<String> comment = new ObservableField<>("");
  }

  public RefundViewModel(@NonNull Application application) {
    super(application);
  }
}
