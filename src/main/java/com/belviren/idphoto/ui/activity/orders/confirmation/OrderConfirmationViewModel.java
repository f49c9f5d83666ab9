/*
 * Drives the order confirmation screen. initialize stores an OrderConfirmation, and refreshUi
 * rebuilds the observable content and share-button text through a strategy created from it. pay
 * either submits directly, uses up a subscription count, or opens a pay dialog; the dialog's
 * callback leads to submitOrder or subscribePremium. submitOrder runs the strategy's submit off
 * the main thread, bound to the lifecycle. onOrderSubmitted then turns the fee and pay type into a
 * details-screen action, opens that screen, posts OrderSubmittedEvent and finishes. initialize
 * must run before sharing or paying, because those paths read the stored confirmation and built
 * content.
 */
package com.belviren.idphoto.ui.activity.orders.confirmation;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.OrderSubmitResult;
import com.belviren.idphoto.api.bean.UserQueryResult;
import com.belviren.idphoto.api.model.PayModel;
import com.belviren.idphoto.api.model.ShareDiscountHelper;
import com.belviren.idphoto.api.model.UserModel;
import com.belviren.idphoto.base.rxjava.ImpDisposableObserver;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.events.orders.OrderSubmittedEvent;
import com.belviren.idphoto.ui.activity.orders.details.OrderDetailsActivity;
import com.belviren.idphoto.ui.activity.orders.uimodel.UIOrderContent;
import com.belviren.idphoto.utils.ToastUtils;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

import org.greenrobot.eventbus.EventBus;

public class OrderConfirmationViewModel extends BaseViewModel {
    /**
     * Written only by refreshUi, so it stays null until initialize; pay and payOnline return early
     * on null, while getNeedPayFee throws.
     */
    public final ObservableField<UIOrderContent> content = new ObservableField<>();
    /**
     * Holds the share-discount label, or an empty string once the order is shared or the helper
     * reports no button for the current price.
     */
    public final ObservableField<CharSequence> shareButtonText = new ObservableField<>();
    private final ShareDiscountHelper shareDiscountHelper = new ShareDiscountHelper();

    private OrderConfirmation orderConfirmation;

    /**
     * Set true only on the last branch of pay (not shared, not subscribed); initialize resets it
     * and isPayPending exposes it.
     */
    private boolean payPending = false;
    /**
     * Passed as the last argument of the pay dialog on pay's final branch and in payOnline; the
     * shared and used-up-subscription branches pass false instead.
     */
    public boolean payFlag = false;

    public OrderConfirmationViewModel(@NonNull Application application) {
        super(application);
    }

    private void refreshUi() {
        // A new strategy is created on every refresh, so a change to the confirmation's shared
        // state feeds into both the price and the content.
        OrderConfirmationStrategy<? extends OrderConfirmation> strategy = OrderConfirmationStrategy.create(orderConfirmation);
        final int price = strategy.getPrice();
        if (!orderConfirmation.isShared() && shareDiscountHelper.isShareButtonVisible(price)) {
            final CharSequence text = shareDiscountHelper.getShareButtonText(context, price);
            shareButtonText.set(text);
        } else {
            shareButtonText.set("");
        }

        final UIOrderContent uiContent = strategy.buildContent(context);
        content.set(uiContent);
    }

    /**
     * Reads the fee from the last content built by refreshUi, so the result reflects the state at
     * the latest refresh, not live order data.
     */
    protected int getNeedPayFee() {
        final UIOrderContent uiContent = content.get();
        if (uiContent == null) {
            throw new IllegalStateException("should not call this before initialize");
        }
        return uiContent.feeDetails.getNeedPayFee();
    }

    public void shareAndRefresh() {
        // The callback marks sharing on both the helper and the confirmation before rebuilding, so
        // the next pay takes the shared branch and the share text clears.
        shareDiscountHelper.navigateToAppMarket(context, () -> {
            shareDiscountHelper.setShared(true);
            orderConfirmation.setShared(true);
            refreshUi();
        });
    }

    public void pay() {
        final OrderConfirmation confirmation = this.orderConfirmation;
        final UIOrderContent uiContent = content.get();
        if (confirmation == null || uiContent == null) {
            return;
        }
        // Checks run in order: free and not subscription-backed, then shared, then subscription
        // period, then the default dialog. The first match returns.
        final int needPayFee = getNeedPayFee();
        // A fee of 0 or less with useSubscribe false submits with pay type 0, and no dialog is
        // shown.
        if (needPayFee <= 0 && !uiContent.useSubscribe) {
            submitOrder(confirmation, 0);
            return;
        }

        if (confirmation.isShared()) {
            PayModel.getInstance().showExpiredPayDialog(
                    context, needPayFee, payTypeCallback, false);
            return;
        }

        // A subscriber with availableCount above 0 submits with type 4 and no payment dialog; at 0
        // the dialog opens with the flag forced false.
        final UserQueryResult result = UserModel.getInstance().getUserQueryResult();
        if (result.isInSubscribePeriod()) {
            if (result.premiumStatus.availableCount > 0) {
                submitOrder(confirmation, 4);
            } else {
                // 剩余次数已被使用完毕
                PayModel.getInstance().showExpiredPayDialog(
                        context, needPayFee, payTypeCallback, false);
            }
            return;
        }

        // Marked pending before the dialog opens, so a caller polling isPayPending sees true even
        // if no pay option is chosen.
        payPending = true;
        PayModel.getInstance().showExpiredPayDialog(
                context, needPayFee, payTypeCallback, payFlag);
    }

    /**
     * Skips all of pay's branching and always opens the premium dialog once content exists.
     */
    public void payOnline() {
        final UIOrderContent uiContent = content.get();
        if (uiContent == null) {
            return;
        }
        final int needPayFee = getNeedPayFee();
        PayModel.getInstance().showPremiumPayDialog(
                context, needPayFee, payTypeCallback, payFlag);
    }

    /**
     * onWechat submits with type 1 and onAlipay with type 2; these are the codes that
     * onOrderSubmitted maps to actions. onWechatSelected starts a premium subscription for the
     * chosen number of years.
     */
    private final PayModel.PayTypeCallback payTypeCallback = new PayModel.PayTypeCallback() {
        @Override
        public void onAlipay() {
            submitOrder(orderConfirmation, 2);
        }

        @Override
        public void onWechat() {
            submitOrder(orderConfirmation, 1);
        }

        @Override
        public void onWechatSelected(int premiumYearNum) {
            subscribePremium(premiumYearNum);
        }

        @Override
        public void onAlipaySelected(int premiumYearNum) {

        }
    };

    public boolean isPayPending() {
        return payPending;
    }

    private void subscribePremium(int premiumYearNum) {
        // Casts the context to Activity, so this path requires the view model's context to be an
        // Activity.
        UserModel.getInstance().alipaySign((Activity) context, premiumYearNum, new UserModel.OnSignResultListener() {
            @Override
            public void onFailure(String msg) {
                ToastUtils.showLongToast(msg);
            }

            @Override
            public void onSuccess() {
                ToastUtils.showLongToast(R.string.toast_premium_subscribe_success);
                // The UI is rebuilt before submitting with type 4, so the content is rebuilt
                // before the order goes out as a subscription order.
                refreshUi();
                submitOrder(orderConfirmation, 4);
            }
        });
    }

    public void initialize(@NonNull OrderConfirmation confirmation) {
        // Both flags are reset here so a reused view model carries no pending state from an
        // earlier order.
        payPending = false;
        payFlag = false;
        orderConfirmation = confirmation;
        refreshUi();
    }

    private void submitOrder(OrderConfirmation confirmation, int payType) {
        showDialog(R.string.order_submitting);
        // The strategy is created from the confirmation passed in, which the pay callbacks take
        // from the current field at the moment of choice.
        OrderConfirmationStrategy.create(confirmation).submit(context)
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<OrderSubmitResult>(OrderConfirmationViewModel.this) {
                    @Override
                    public void onNext(@NonNull OrderSubmitResult result) {
                        onOrderSubmitted(result, payType);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The base observer's error handling runs first, then the error message is
                        // shown as a long toast.
                        super.onError(e);
                        ToastUtils.showLongToast(e.getMessage());
                    }
                });
    }

    /**
     * With a fee to pay, pay type maps to action as 1→3, 2→7 (Alipay), 4→4 and anything else→0.
     * With no fee, 4→4 and every other type, including 0, →7. getNeedPayFee throws if content was
     * never set.
     */
    private void onOrderSubmitted(@NonNull OrderSubmitResult result, int payType) {
        // Example: fee 500 with pay type 1 gives action 3, and with type 9 gives 0; fee 0 with
        // type 2 gives 7.
        int action;
        if (getNeedPayFee() > 0) {
            switch (payType) {
                case 1:
                    action = 3;
                    break;
                case 2:
                    action = 7;
                    break;
                case 4:
                    action = 4;
                    break;
                default:
                    action = 0;
            }
        } else {
            switch (payType) {
                case 4:
                    action = 4;
                    break;
                case 0:
                default:
                    action = 7;
            }
        }

        // Navigation and the event happen before finish, so the details screen is already being
        // launched when this screen closes.
        OrderDetailsActivity.startWithAction(context, result.orderId, action);
        OrderSubmittedEvent event = new OrderSubmittedEvent();
        EventBus.getDefault().post(event);
        finish();
    }
}
