package com.belviren.idphoto.ui.activity.pose.preview;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.belviren.idphoto.R;
import com.belviren.idphoto.bean.Model;
import com.belviren.idphoto.bean.PayModel;
import com.belviren.idphoto.bean.PremiumModel;
import com.belviren.idphoto.bean.bean.BusinessImageGen;
import com.belviren.idphoto.bean.bean.Goods;
import com.belviren.idphoto.bean.bean.OrderSubmit;
import com.belviren.idphoto.api.bean.PremiumStatus;
import com.belviren.idphoto.bean.dm.DataManager;
import com.belviren.idphoto.bean.dm.PriceManager;
import com.belviren.idphoto.model.event.PayEvent;
import com.belviren.idphoto.http.ImpDisposableObserver;
import com.belviren.idphoto.http.IoMainScheduler;
import com.belviren.idphoto.http.base.ApiClient;
import com.belviren.idphoto.http.base.HandleRetFunction;
import com.belviren.idphoto.ui.activity.orderdetail.OrderDetailActivity;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.ResourceUtils;
import com.belviren.idphoto.utils.SPUtil;
import com.belviren.idphoto.utils.TextUtil;
import com.belviren.idphoto.utils.ToastUtils;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class PosePreviewViewModel extends BaseViewModel {

    public final ObservableInt tabIndex = new ObservableInt(0);
    public final ObservableInt bgColor = new ObservableInt(0);
    public final ObservableBoolean beautyEnabled = new ObservableBoolean(false);
    public final ObservableBoolean beautyChecked = new ObservableBoolean(false);
    public final ObservableField<String> processedImageUrl = new ObservableField<>("");
    public final ObservableField<String> payButtonText = new ObservableField<>();

    private Goods goods;

    private BusinessImageGen businessImageGen;
    private boolean isPaying = false;

    private int price;
    public boolean autoPay = false;

    public PosePreviewViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Prices above zero get the currency symbol. Otherwise the label depends on isFree():
     * price_free when true, price_limited_period_free when false.
     */
    private String getPriceText(int price) {
        if (price > 0) {
            return c.getString(R.string.price_symbol, TextUtil.formatPrice(price));
        } else {
            boolean limitedPeriod = DataManager.getInstance().isFree();
            return c.getString(limitedPeriod ? R.string.price_free : R.string.price_limited_period_free);
        }
    }

    private void submitOrder(int payChannel) {
        // Beauty counts only when it is both supported and checked; the same rule drives the image
        // and the price.
        goods.currentUseMietuBeauty = beautyEnabled.get() && beautyChecked.get();
        goods.currentBgColor = bgColor.get();

        a(ResourceUtils.getString2(R.string.order_submiting));

        ApiClient.getInstance().getApi().submitOrder(ApiClient.createBody(Model.getInstance().buildSingleItemOrderMap(goods,
                0, businessImageGen.bodyImage, processedImageUrl.get())))
                .a(new HandleRetFunction())
                .a(new IoMainScheduler())
                .a(RxUtils.a(f()))
                .a(new ImpDisposableObserver<OrderSubmit>(this) {
                    @Override
                    public void onNext(@NotNull OrderSubmit o) {
                        navigateToOrder(o, payChannel);
                        // Reset only after a successful submit; on error the value stays.
                        SPUtil.getInstance().putBoolean("can_use_discount", 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showShortToast(e.getMessage());
                    }
                });
    }

    private void signAlipay(int premiumType) {
        PremiumModel.getInstance().requestAlipaySign((Activity) c, premiumType, new PremiumModel.OnAlipaySignResultListener() {
            @Override
            public void onFailure(String message) {
                ToastUtils.showShortToast(message);
            }

            @Override
            public void onSuccess() {
                // A successful sign submits with channel 27, the same code used when paying from
                // the subscription.
                submitOrder(27);
            }
        });
    }

    private void updatePayText() {
        PremiumModel pm = PremiumModel.getInstance();
        PremiumStatus ps = pm.getStatus();
        if (ps == null) {
            LogUtils.debug(String.format("price(%1$s), unsubscribed", price));
        } else {
            LogUtils.debug(String.format("price(%1$s), subscribed(%2$s), times(%3$s), days(%4$s)",
                    price, ps.isSubscribed(), ps.availableCount, ps.remainingDays));
        }

        String finalText;
        if (pm.canPayWithPremium(price)) {
            // 智用余额抵扣
            String innerText = c.getString(R.string.pose_preview_pay_button_subscribed, ps.availableCount);
            finalText = c.getString(R.string.pose_preview_pay_button_digital_text, innerText);
        } else {
            // 默认支付
            finalText = c.getString(R.string.pose_preview_pay_button_digital_text, getPriceText(price));
        }

        payButtonText.set(finalText);
    }

    private void refreshPrice() {
        boolean beauty = beautyEnabled.get() && beautyChecked.get();

        // Free mode forces price 0 whatever the beauty choice, so pay() submits without a dialog.
        if (DataManager.getInstance().isFree()) {
            this.price = 0;
        } else {
            this.price = Model.getInstance().calculateBusinessPrice(goods, beauty, false);
        }

        updatePayText();
    }

    private void refreshImage() {
        // Stays empty when no item matches the colour, which clears the preview in the activity.
        String imageUrl = "";
        if (businessImageGen != null) {
            BusinessImageGen.ProcessedItem item = businessImageGen.getByColor(bgColor.get());
            if (item != null) {
                imageUrl = (beautyEnabled.get() && beautyChecked.get()) ? item.beauty : item.processed;
            }
        }

        processedImageUrl.set(imageUrl);
    }

    /**
     * A price at or below zero submits straight away with channel -1. Without an active
     * subscription the full pay dialog opens. An active subscription with remaining count submits
     * with channel 27 and no dialog; one with none left opens the dialog without autoPay.
     */
    public void pay() {
        if (price <= 0) {
            // 不需要支付。直接提交订单
            submitOrder(-1);
        } else {
            PremiumStatus status = PremiumModel.getInstance().getStatus();
            if (status == null || !status.isSubscribed() || status.isExpired()) {
                // This is the only place isPaying is set, and it stays true afterwards, so back
                // then shows the premium dialog.
                isPaying = true;
                PayModel.getInstance().showPayDialogWithFallback(c, price, true, payTypeCallback, autoPay);
            } else {
                if (status.availableCount > 0) {
                    submitOrder(27);
                } else {
                    // 已经开通包月，但是没有多库存
                    PayModel.getInstance().showPayDialogWithFallback(c, price, false, payTypeCallback, false);
                }
            }
        }
    }

    public void confirmPay() {
        PayModel.getInstance().showPremiumPayDialog(c, price, payTypeCallback, autoPay);
    }

    public boolean isPaying() {
        return isPaying;
    }

    public void toggleBeauty() {
        boolean beauty = beautyChecked.get();
        beautyChecked.set(!beauty);
        // Image before price; both read the new beautyChecked. If beauty is unsupported, neither
        // changes, since both also require beautyEnabled.
        refreshImage();
        refreshPrice();
    }

    public void setBgColor(int color) {
        bgColor.set(color);
        // The colour changes only the image, not the price.
        refreshImage();
    }

    public void setup(@NonNull Goods goods, @NonNull BusinessImageGen businessImageGen) {
        // autoPay is reset for each new goods item. beautyChecked can only start true when beauty
        // is supported.
        autoPay = false;
        this.goods = goods;
        this.businessImageGen = businessImageGen;

        PriceManager manager = DataManager.getInstance().getPriceManager();
        beautyEnabled.set(manager.isBusinessBeautySupported());
        beautyChecked.set(manager.isBusinessBeautySupported() && manager.isBusinessBeautyEnabled());

        refreshImage();
        refreshPrice();
    }

    public void setTab(int tab) {
        // Tab 1 is refused while beauty is unsupported; other tabs always apply.
        if (!beautyEnabled.get()) {
            if (tab == 1) {
                return;
            }
        }

        tabIndex.set(tab);
    }

    private void navigateToOrder(OrderSubmit orderSubmit, int payChannel) {
        // 更新最近支付的订单号
        PayEvent event = new PayEvent();
        event.event = 112;
        event.orderId = orderSubmit.orderId;
        event.orderType = 5;
        EventBus eventBus = EventBus.getDefault();
        // Sticky, so a subscriber that registers later still receives the latest order id.
        eventBus.postSticky(event);

        // A free order always opens detail view type 6. Paid orders map the channel: 0 to 4, 1 to
        // 3, 27 to 7, 12 to 5, anything else to 0.
        if (price <= 0) {
            // 支付成功，跳转订单详情页
            int viewType = 6;
            OrderDetailActivity.startActivity(c,
                    orderSubmit.orderId,
                    viewType);
        } else {
            int viewType;
            switch (payChannel) {
                case 0:
                    viewType = 4;
                    break;
                case 1:
                    viewType = 3;
                    break;
                case 27:
                    viewType = 7;
                    break;
                case 12:
                    viewType = 5;
                    break;
                default:
                    viewType = 0;
                    break;
            }
            OrderDetailActivity.startActivity(c, orderSubmit.orderId, viewType);
        }
    }

    /**
     * Alipay submits with channel 1 and WeChat with 0. A premium choice first signs with Alipay,
     * then submits with 27.
     */
    private final PayModel.PayTypeCallback payTypeCallback = new PayModel.PayTypeCallback() {
        @Override
        public void onAlipayChosen() {
            submitOrder(1);
        }

        @Override
        public void onWechatChosen() {
            submitOrder(0);
        }

        @Override
        public void onPremiumChosen(int code) {
            signAlipay(code);
        }
    };

}
