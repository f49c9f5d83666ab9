/*
 * Holds the state behind the pose preview screen and runs its ordering and payment flow. setup
 * stores the goods and processing result, sets beauty from the channel's pricing, then recomputes
 * the image URL and price. toggleBeauty and setBgColor recompute the image URL, and toggleBeauty
 * also recomputes the price. pay chooses between submitting directly, using premium balance, or
 * opening a pay dialog. payTypeCallback turns the dialog's choice into an order submission, first
 * signing with Alipay when a premium plan is picked. A successful submission posts a sticky
 * PayEvent and opens the order details page.
 */
package com.belviren.idphoto.ui.activity.pose.preview;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.ChannelPrice;
import com.belviren.idphoto.api.bean.ImageProcessResult;
import com.belviren.idphoto.api.bean.OrderSubmitResult;
import com.belviren.idphoto.api.bean.PremiumStatus;
import com.belviren.idphoto.api.bean.UserQueryResult;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.api.model.PayModel;
import com.belviren.idphoto.api.model.UserModel;
import com.belviren.idphoto.api.params.IdPhotoOrderSubmitParams;
import com.belviren.idphoto.base.rxjava.ImpDisposableObserver;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.bean.bean.Goods;
import com.belviren.idphoto.model.event.PayEvent;
import com.belviren.idphoto.ui.activity.orders.details.OrderDetailsActivity;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.ResourceUtils;
import com.belviren.idphoto.utils.SPUtil;
import com.belviren.idphoto.utils.TextUtil;
import com.belviren.idphoto.utils.ToastUtils;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import java.util.Collections;

public class PosePreviewViewModel extends BaseViewModel {

    /**
     * Selected tab index; setTab refuses index 1 while beauty is not offered.
     */
    public final ObservableInt tabIndex = new ObservableInt(0);
    /**
     * Zero-based background colour option; every request sends it plus one.
     */
    public final ObservableInt bgColor = new ObservableInt(0);
    /**
     * Whether the channel offers beauty at all. Beauty counts as applied only when this and
     * beautyChecked are both true.
     */
    public final ObservableBoolean beautyEnabled = new ObservableBoolean(false);
    public final ObservableBoolean beautyChecked = new ObservableBoolean(false);
    /**
     * Starts empty, and refreshImage sets it back to empty when there is no processing result; the
     * activity treats empty as no image.
     */
    public final ObservableField<String> processedImageUrl = new ObservableField<>("");
    public final ObservableField<String> payButtonText = new ObservableField<>();

    private Goods goods;

    private ImageProcessResult businessImageGen;
    /**
     * Set when the premium pay dialog opens from pay(); the activity reads it to choose its
     * back-press behaviour.
     */
    private boolean isPaying = false;

    /**
     * Price last computed by refreshPrice. It picks the payment route in pay() and the details
     * action in navigateToOrder.
     */
    private int price;
    /**
     * Reset in setup and set by the activity's retention dialog before confirmPay, which forwards
     * it to the pay dialog.
     */
    public boolean autoPay = false;

    public PosePreviewViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Prices above zero get the currency symbol. Otherwise the label depends on the channel's
     * poster (pose photo) fee: price_free when it is off, price_limited_period_free when on.
     */
    private String getPriceText(int price) {
        if (price > 0) {
            return context.getString(R.string.price_symbol, TextUtil.formatPrice(price));
        } else {
            boolean limitedPeriod = !AppBaseDataModel.getInstance().getChannelPrice().isPosterEnabled();
            return context.getString(limitedPeriod ? R.string.price_free : R.string.price_limited_period_free);
        }
    }

    private void submitOrder(int payChannel) {
        // The chosen beauty flag and colour are written into the Goods object itself before the
        // request is built.
        goods.currentUseMietuBeauty = beautyEnabled.get() && beautyChecked.get();
        goods.currentBgColor = bgColor.get();

        showDialog(ResourceUtils.getString2(R.string.order_submiting));

        // bg_clr_id is 1-based, the colour options 0-based
        ApiClient.getInstance().getApiService().submitIdPhotoOrder(new IdPhotoOrderSubmitParams(Collections.singletonList(
                new IdPhotoOrderSubmitParams.UserProduct(goods.goodsId, businessImageGen.fid, goods.currentBgColor + 1,
                        goods.currentUseMietuBeauty, false, null, 0)), null, false))
                .map(ApiRetMapperFunction.create())
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<OrderSubmitResult>(this) {
                    @Override
                    public void onNext(@NotNull OrderSubmitResult o) {
                        // Navigation uses the price as it stands when the response arrives, not
                        // when the order was sent.
                        navigateToOrder(o, payChannel);
                        SPUtil.getInstance().putBoolean("can_use_discount", false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs the base observer's error handling before the message
                        // is shown as a toast.
                        super.onError(e);
                        ToastUtils.showShortToast(e.getMessage());
                    }
                });
    }

    private void signAlipay(int premiumType) {
        // context is cast to Activity, so this throws ClassCastException unless the view model's
        // context is an Activity.
        UserModel.getInstance().alipaySign((Activity) context, premiumType, new UserModel.OnSignResultListener() {
            @Override
            public void onFailure(String message) {
                ToastUtils.showShortToast(message);
            }

            @Override
            public void onSuccess() {
                // A successful signature submits with channel 27, the same channel pay() uses when
                // premium balance remains.
                submitOrder(27);
            }
        });
    }

    private void updatePayText() {
        UserQueryResult pm = UserModel.getInstance().getUserQueryResult();
        PremiumStatus ps = pm.premiumStatus;
        if (ps == null) {
            LogUtils.debug(String.format("price(%1$s), unsubscribed", price));
        } else {
            LogUtils.debug(String.format("price(%1$s), subscribed(%2$s), times(%3$s), days(%4$s)",
                    price, pm.isSubscribed(), ps.availableCount, ps.getRemainingDays()));
        }

        String finalText;
        // With premium available, the button shows the remaining count from premiumStatus instead
        // of a price.
        if (pm.isPremiumAvailable()) {
            // 智用余额抵扣
            String innerText = context.getString(R.string.pose_preview_pay_button_subscribed, ps.availableCount);
            finalText = context.getString(R.string.pose_preview_pay_button_digital_text, innerText);
        } else {
            // 默认支付
            finalText = context.getString(R.string.pose_preview_pay_button_digital_text, getPriceText(price));
        }

        payButtonText.set(finalText);
    }

    private void refreshPrice() {
        boolean beauty = beautyEnabled.get() && beautyChecked.get();

        // With the poster fee off the order is free. Otherwise the price is the poster price plus
        // the beautify price when beauty applies; for example, 1000 + 500 = 1500 with beauty and
        // 1000 without.
        if (!AppBaseDataModel.getInstance().getChannelPrice().isPosterEnabled()) {
            this.price = 0;
        } else {
            ChannelPrice channelPrice = AppBaseDataModel.getInstance().getChannelPrice();
            this.price = channelPrice.commonPriceSet.posterPrice + (beauty ? channelPrice.idPhotoPriceSet.beautifyPrice : 0);
        }

        updatePayText();
    }

    private void refreshImage() {
        String imageUrl = "";
        if (businessImageGen != null) {
            // The colour is sent one-based and the beauty flag is combined the same way as in
            // submitOrder, so the preview matches what is ordered.
            imageUrl = businessImageGen.getProcessedImage(bgColor.get() + 1, beautyEnabled.get() && beautyChecked.get(), false);
        }

        processedImageUrl.set(imageUrl);
    }

    public void pay() {
        // A free order skips every dialog; channel -1 only matters to navigateToOrder, which
        // ignores it while the price is not above zero.
        if (price <= 0) {
            // 不需要支付。直接提交订单
            submitOrder(-1);
        } else {
            UserQueryResult queryResult = UserModel.getInstance().getUserQueryResult();
            PremiumStatus status = queryResult.premiumStatus;
            // Outside a subscription period the premium pay dialog opens. Inside one, remaining
            // balance is spent directly with channel 27, and an empty balance opens the expired
            // pay dialog with autoPay forced off.
            if (!queryResult.isInSubscribePeriod()) {
                isPaying = true;
                PayModel.getInstance().showPremiumPayDialog(context, price, payTypeCallback, autoPay);
            } else {
                if (status.availableCount > 0) {
                    submitOrder(27);
                } else {
                    // 已经开通包月，但是没有多库存
                    PayModel.getInstance().showExpiredPayDialog(context, price, payTypeCallback, false);
                }
            }
        }
    }

    public void confirmPay() {
        // Opens the premium pay dialog with no subscription or balance check, using the current
        // price and autoPay.
        PayModel.getInstance().showPremiumPayDialog(context, price, payTypeCallback, autoPay);
    }

    public boolean isPaying() {
        return isPaying;
    }

    public void toggleBeauty() {
        boolean beauty = beautyChecked.get();
        beautyChecked.set(!beauty);
        // Beauty changes both the processed image and, when beauty is offered, the price.
        refreshImage();
        refreshPrice();
    }

    public void setBgColor(int color) {
        bgColor.set(color);
        // Only the image is refreshed, since refreshPrice does not use the background colour.
        refreshImage();
    }

    public void setup(@NonNull Goods goods, @NonNull ImageProcessResult businessImageGen) {
        // autoPay is cleared so a value from an earlier session is not carried into this one.
        autoPay = false;
        this.goods = goods;
        this.businessImageGen = businessImageGen;

        ChannelPrice.IDPhotoPriceSet manager = AppBaseDataModel.getInstance().getChannelPrice().idPhotoPriceSet;
        beautyEnabled.set(manager.isBeautifyEnabled());
        // Beauty starts checked whenever the channel offers it.
        beautyChecked.set(manager.isBeautifyEnabled());

        // The image comes first, so processedImageUrl is set before the price and pay button text
        // are computed.
        refreshImage();
        refreshPrice();
    }

    public void setTab(int tab) {
        if (!beautyEnabled.get()) {
            if (tab == 1) {
                return;
            }
        }

        tabIndex.set(tab);
    }

    private void navigateToOrder(OrderSubmitResult orderSubmit, int payChannel) {
        // 更新最近支付的订单号
        PayEvent event = new PayEvent();
        event.event = PayEvent.START_PAY;
        event.orderId = (int) orderSubmit.orderId;
        event.orderType = 5;
        EventBus eventBus = EventBus.getDefault();
        // Posted as sticky, so a subscriber that registers after this moment still receives the
        // latest PayEvent.
        eventBus.postSticky(event);

        // The details page's actions: a free order opens with 7 (its Alipay action, as the other
        // confirmation screens). Paid orders map the channel: 0 (WeChat) to 3, 1 (Alipay) to 7,
        // 27 (premium) to 4, anything else to 0.
        if (price <= 0) {
            // 支付成功，跳转订单详情页
            int viewType = 7;
            OrderDetailsActivity.startWithAction(context,
                    orderSubmit.orderId,
                    viewType);
        } else {
            int viewType;
            switch (payChannel) {
                case 0:
                    viewType = 3;
                    break;
                case 1:
                    viewType = 7;
                    break;
                case 27:
                    viewType = 4;
                    break;
                default:
                    viewType = 0;
                    break;
            }
            OrderDetailsActivity.startWithAction(context, orderSubmit.orderId, viewType);
        }
    }

    /**
     * Alipay submits with channel 1 and WeChat with 0. A premium plan chosen either way first
     * signs with Alipay, then submits with 27.
     */
    private final PayModel.PayTypeCallback payTypeCallback = new PayModel.PayTypeCallback() {
        @Override
        public void onAlipay() {
            submitOrder(1);
        }

        @Override
        public void onWechat() {
            submitOrder(0);
        }

        @Override
        public void onWechatSelected(int code) {
            signAlipay(code);
        }

        @Override
        public void onAlipaySelected(int code) {
            signAlipay(code);
        }
    };

}
