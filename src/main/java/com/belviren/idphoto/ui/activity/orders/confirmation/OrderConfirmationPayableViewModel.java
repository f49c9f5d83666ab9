/*
 * Shared payment logic for confirmation view models. setOrder stores an order, builds its display
 * content through OrderConfirmationStrategy and refreshes the pay, times and share texts;
 * payableFee throws until setOrder has run, and pay returns early while no order is set. pay
 * either submits at once or opens a payment dialog whose payTypeCallback choices end in
 * submitOrder with a pay type number. After a successful submit, onOrderSubmitted turns that
 * number into an action for OrderDetailsActivity, posts OrderSubmittedEvent and closes the screen.
 * The instance is registered with EventBus between onCreate and onDestroy so it receives
 * WeChatPayEvent.
 */
package com.belviren.idphoto.ui.activity.orders.confirmation;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.OrderSubmitResult;
import com.belviren.idphoto.api.bean.PremiumStatus;
import com.belviren.idphoto.api.bean.UserQueryResult;
import com.belviren.idphoto.api.model.AccountModel;
import com.belviren.idphoto.api.model.PayModel;
import com.belviren.idphoto.api.model.ShareDiscountHelper;
import com.belviren.idphoto.api.model.UserModel;
import com.belviren.idphoto.base.rxjava.ImpDisposableObserver;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.events.WeChatPayEvent;
import com.belviren.idphoto.events.orders.OrderSubmittedEvent;
import com.belviren.idphoto.ui.activity.orders.details.OrderDetailsActivity;
import com.belviren.idphoto.ui.activity.orders.uimodel.UIOrderContent;
import com.belviren.idphoto.utils.ToastUtils;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class OrderConfirmationPayableViewModel extends BaseViewModel {
    /**
     * order and orderContent are set together only in setOrder and stay null until then.
     */
    private OrderConfirmation order;
    private UIOrderContent orderContent;
    public final ObservableField<CharSequence> payButtonText = new ObservableField<>();
    public final ObservableField<CharSequence> payTimesText = new ObservableField<>();
    public final ObservableField<CharSequence> shareButtonText = new ObservableField<>();

    /**
     * Holds the share state; shareForDiscount marks it shared, and updateShareButton reads it.
     */
    protected final ShareDiscountHelper shareDiscountHelper = new ShareDiscountHelper();

    public OrderConfirmationPayableViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Set to true only when the premium pay dialog is opened, and cleared in resetState.
     */
    private boolean awaitingPayment = false;
    /**
     * Passed to showPremiumPayDialog and cleared in resetState.
     */
    public boolean payCheckEnabled = false;

    /**
     * Maps payment dialog choices to actions: onWechat submits with pay type 1, onAlipay with 2,
     * and onWechatSelected goes through subscribePremium.
     */
    private final PayModel.PayTypeCallback payTypeCallback = new PayModel.PayTypeCallback() {
        @Override
        public void onAlipaySelected(int year) {
            UserModel.getInstance().wxPay((Activity) context, year, new UserModel.OnSignResultListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(String msg) {
                    ToastUtils.showLongToast(msg);
                }
            });
        }

        @Override
        public void onWechatSelected(int year) {
            subscribePremium(year);
        }

        @Override
        public void onWechat() {
            submitOrder(1);
        }

        @Override
        public void onAlipay() {
            submitOrder(2);
        }
    };

    /**
     * On a successful sign the order is submitted with pay type 4; on failure only the message is
     * shown.
     */
    private void subscribePremium(int year) {
        UserModel.getInstance().alipaySign((Activity)context, year, new UserModel.OnSignResultListener() {
            @Override
            public void onSuccess() {
                ToastUtils.showLongToast(R.string.toast_premium_subscribe_success);
                submitOrder(4);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showLongToast(msg);
            }
        });
    }

    /**
     * Skipped when no one is logged in. A fresh user result reapplies the current order through
     * setOrder, so content and button texts are recomputed with the new premium status. Errors are
     * swallowed.
     */
    private void refreshUser() {
        if (!AccountModel.getInstance().isLoggedIn()) {
            return;
        }

        UserModel.getInstance().queryUser().compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<UserQueryResult>(this) {
                    @Override
                    public void onNext(@NonNull UserQueryResult userQueryResult) {
                        if (order != null) {
                            setOrder(OrderConfirmationPayableViewModel.this.order);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }
                });
    }

    /**
     * Requires orderContent, so it runs only after setOrder has built it. The times text stays
     * empty unless useSubscribe is set and the premium status is available.
     */
    private void updateButtons() {
        final int totalFee = orderContent.feeDetails.totalFee;
        String payButtonText = context.getString(R.string.order_confirmation_pay_button);
        String payTimesText = "";
        if (orderContent.useSubscribe) {
            PremiumStatus premiumStatus = UserModel.getInstance().getUserQueryResult().premiumStatus;
            if (premiumStatus != null && premiumStatus.isAvailable()) {
                if (premiumStatus.isInfinite()) {
                    payTimesText = context.getString(R.string.order_confirmation_pay_times_text_infinite);
                } else {
                    payTimesText = context.getString(R.string.order_confirmation_pay_times_text, premiumStatus.availableCount);
                }
            }
        } else if (totalFee == 0) {
            payButtonText = context.getString(R.string.order_confirmation_pay_button_free);
        }

        this.payButtonText.set(payButtonText);
        this.payTimesText.set(payTimesText);
    }

    private void updateShareButton() {
        // Prices a copy with the shared flag off, so the button is based on the price before any
        // share discount.
        int originalPrice = OrderConfirmationStrategy.create(order.copyWithShared(false)).getPrice();

        if (shareDiscountHelper.isShareButtonVisible(originalPrice)) {
            CharSequence text = shareDiscountHelper.getShareButtonText(context, originalPrice);
            this.shareButtonText.set(text);
        } else {
            // An empty text is what the layout gets when the helper hides the share button.
            this.shareButtonText.set("");
        }
    }

    /**
     * Delivered on the main thread. AIGC orders are ignored, and only eventType 2 with orderId
     * -100 leads to a submit with pay type 4.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(WeChatPayEvent event) {
        final boolean isAigc = event.isAigcOrder;
        if (isAigc) {
            return;
        }

        if (event.eventType == 2) {
            if (event.orderId == -100) {
                submitOrder(4);
            }
        }
    }

    protected int payableFee () {
        if (orderContent == null) {
            throw new IllegalStateException("should not call this before initialize");
        }
        return orderContent.feeDetails.getNeedPayFee();
    }

    /**
     * Subclasses overriding this must call super so both flags are cleared and the user data is
     * refreshed.
     */
    @CallSuper
    public void resetState() {
        this.awaitingPayment = false;
        this.payCheckEnabled = false;
        refreshUser();
    }

    public void shareForDiscount() {
        // After the helper's callback marks the state shared, the pay and share texts are rebuilt.
        shareDiscountHelper.navigateToAppMarket(context, () -> {
            shareDiscountHelper.setShared(true);
            updateButtons();
            updateShareButton();
        });
    }

    /**
     * Decision order: no order returns. Otherwise a fee of 0 or below without subscription submits
     * with type 0. A shared order opens the expired pay dialog. During a subscription period, a
     * positive availableCount submits with type 4 and zero opens the expired dialog. In all other
     * cases awaitingPayment is set and the premium pay dialog opens.
     */
    public void pay() {
        if (order == null) {
            return;
        }
        final int payableFee = payableFee();
        if (payableFee <= 0 && !orderContent.useSubscribe) {
            submitOrder(0);
            return;
        }
        if (order.isShared()) {
            PayModel.getInstance().showExpiredPayDialog(context, payableFee, payTypeCallback, false);
            return;
        }
        UserQueryResult queryResult = UserModel.getInstance().getUserQueryResult();
        if (queryResult.isInSubscribePeriod()) {
            if (queryResult.premiumStatus.availableCount > 0) {
                submitOrder(4);
            } else {
                PayModel.getInstance().showExpiredPayDialog(context, payableFee, payTypeCallback, false);
            }
        } else {
            awaitingPayment = true;
            PayModel.getInstance().showPremiumPayDialog(context, payableFee, payTypeCallback, payCheckEnabled);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Shows the progress dialog, submits the current order through its strategy with the work on
     * IO and results on main, and binds to the lifecycle. payType is passed through unchanged to
     * onOrderSubmitted, and errors show their message as a toast.
     */
    protected void submitOrder(final int payType) {
        showDialog(R.string.order_submitting);
        
        OrderConfirmationStrategy.create(order)
                .submit(context)
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<OrderSubmitResult>(this) {
                    @Override public void onNext(@NonNull OrderSubmitResult orderSubmitResult) {
                        onOrderSubmitted(orderSubmitResult, payType);
                    }
                    @Override public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        ToastUtils.showLongToast(e.getMessage());
                    }
                });
    }

    /**
     * Content is rebuilt before both text updates, since both read orderContent or order.
     */
    protected void setOrder(@NonNull OrderConfirmation order) {
        this.order = order;
        this.orderContent = OrderConfirmationStrategy.create(order).buildContent(context);
        updateButtons();
        updateShareButton();
    }

    private void onOrderSubmitted(@NonNull OrderSubmitResult result, int payType) {
        // map the pay type to the action the order details page runs on open
        int action = 4;
        // The fee is read again at submit time. With a fee above 0: type 1 gives action 3, 2 gives
        // 7 (the details page's Alipay action), 4 gives 4, anything else 0. With no fee: type 4
        // gives 4, anything else 7.
        final int payableFee = payableFee();
        if (payableFee > 0) {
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
                    break;
            }
        } else {
            if (payType == 4) {
                action = 4;
            } else {
                action = 7;
            }
        }

        // Opens the details page first, then posts OrderSubmittedEvent for other listeners, then
        // finishes this screen.
        OrderDetailsActivity.startWithAction(context, result.orderId, action);
        OrderSubmittedEvent event = new OrderSubmittedEvent();
        EventBus.getDefault().post(event);
        finish();
    }
}
