/*
 * Holds the refund form state and submits it. The fields live in uiChangeObservable, and
 * updateSubmitEnabled derives submitEnabled from reason and content. reasonCommand lets the user
 * pick a reason from a lazily built dialog that writes into reason. submitClickListener validates
 * the form, posts order_id, reason_category and reason_detail to the refund endpoint, and answers
 * the result with a toast and an event carrying code 1107. orderId is read when the click happens,
 * so it has to be set before then.
 */
package com.belviren.idphoto.ui.activity.refundViewModel;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.belviren.idphoto.R;
import com.belviren.idphoto.bean.bean.OrderRefundRequest;
import com.belviren.idphoto.bean.event.Event;
import com.belviren.idphoto.bean.event.OrderStatusEvent;
import com.belviren.idphoto.http.ImpDisposableObserver;
import com.belviren.idphoto.http.IoMainScheduler;
import com.belviren.idphoto.http.base.ApiClient;
import com.belviren.idphoto.http.base.HandleRetFunction;
import com.belviren.idphoto.http.base.RetException;
import com.belviren.idphoto.ui.dialog.RefundReasonDialog;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.ResourceUtils;
import com.belviren.idphoto.utils.ToastUtils;

import java.util.HashMap;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.RxUtils;

import org.greenrobot.eventbus.EventBus;

public class RefundViewModel extends BaseViewModel {

    /**
     * Shared form state. reason starts empty, and the refund-reason placeholder text also counts
     * as no reason.
     */
    public class UIChangeObservable {
        public ObservableBoolean submitEnabled = new ObservableBoolean(false);

        public ObservableField<String> reason = new ObservableField<>("");
        public ObservableField<String> content = new ObservableField<>("");
    }

    public UIChangeObservable uiChangeObservable = new UIChangeObservable();

    public int orderId;


    /**
     * Built on first use and reused afterwards, so the reason callback is attached only once.
     */
    private RefundReasonDialog reasonDialog;

    public void updateSubmitEnabled() {
        String content = uiChangeObservable.content.get();
        String reason = uiChangeObservable.reason.get();
        LogUtils.debug("content>>" + content);
        LogUtils.debug("reason>>" + reason);
        // Example: content "broken" with the placeholder reason gives false, and content "broken"
        // with a picked reason gives true. Length limits are not checked here, so submit can be
        // enabled for text that the click handler still rejects.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(reason) ||
                TextUtils.equals(ResourceUtils.getString2(R.string.please_select_refund_reason), reason)) {
            uiChangeObservable.submitEnabled.set(false);
        } else {
            uiChangeObservable.submitEnabled.set(true);
        }
    }


    public RefundViewModel(@NonNull Application application) {
        super(application);
    }


    public BindingCommand reasonCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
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
    });


    public View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (TextUtils.isEmpty(uiChangeObservable.reason.get()) ||
                    TextUtils.equals(uiChangeObservable.reason.get(), ResourceUtils.getString2(R.string.please_select_refund_reason))) {
                ToastUtils.showShortToast("请选择退款理由");
                return;
            }
            String content = uiChangeObservable.content.get();
            // Accepts 10 to 499 characters. Texts of 9 and 500 characters both get the warning,
            // while 10 and 499 pass.
            if (content == null || content.length() < 10 || content.length() >= 500) {
                ToastUtils.showShortToast(ResourceUtils.getString2(R.string.reason_warming));
                return;
            }

            a(ResourceUtils.getString2(R.string.loading));
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("order_id", orderId);
            paramsMap.put("reason_category", uiChangeObservable.reason.get());
            paramsMap.put("reason_detail", uiChangeObservable.content.get());

            ApiClient.getInstance().getApiService()
                    .refundOrder(ApiClient.createRequestBody(paramsMap))
                    .a(new HandleRetFunction<OrderRefundRequest>())
                    .a(new IoMainScheduler())
                    .a(RxUtils.a(c()))
                    .a(new ImpDisposableObserver<OrderRefundRequest>() {
                        @Override
                        public void onNext(OrderRefundRequest request) {
                            RefundViewModel.this.a();

                            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.refund_success));
                            OrderStatusEvent event = new OrderStatusEvent();
                            event.event = 1107;
                            event.orderId = orderId;
                            EventBus.getDefault().post(event);
                            RefundViewModel.this.a(1000L);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            RefundViewModel.this.a();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            RefundViewModel.this.a();
                            // Only a RetException shows its own message, posts an Event with code
                            // 1107 (the same code the success path uses) and calls a(1000L) like
                            // the success path. Any other error just shows the network error
                            // toast.
                            if (e instanceof RetException) {
                                RetException exception = (RetException) e;
                                ToastUtils.showShortToast(e.getMessage());
                                EventBus.getDefault().post(new Event(1107));
                                RefundViewModel.this.a(1000L);
                            } else {
                                ToastUtils.showShortToast(R.string.net_error);
                            }
                        }
                    });
        }
    };
}
