/*
 * Holds the premium screen's state as observable fields that the layout and the activity watch,
 * and runs the queries and the payment behind them. fetchPremiumData fills the fields from the
 * cached user result and the channel prices, giving type 1 to monthPrice and type 2 to yearPrice.
 * refreshPremium re-queries the user through a lifecycle-bound Rx stream and falls back to the
 * cached result on error. startSubscribe runs Alipay signing for the current subscribeType and
 * then refreshes.
 */
package com.belviren.idphoto.ui.activity.account.premium;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.ChannelPrice;
import com.belviren.idphoto.api.bean.PremiumStatus;
import com.belviren.idphoto.api.bean.UserQueryResult;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.api.model.UserModel;
import com.belviren.idphoto.ui.activity.webview.PrivacyPolicyWebViewActivity;
import com.belviren.idphoto.utils.ApkUtils;
import com.belviren.idphoto.utils.ToastUtils;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

public class PremiumViewModel extends BaseViewModel {

    /**
     * Starts true. Every refreshPremium outcome, success or error, sets it false, and
     * fetchPremiumData sets it from whether the cached status is null.
     */
    public final ObservableBoolean premiumAbsent = new ObservableBoolean(true);
    public final ObservableBoolean premiumActive = new ObservableBoolean(false);
    public final ObservableField<PremiumStatus> premiumStatus = new ObservableField<>();
    public final ObservableField<Boolean> weChatPay = new ObservableField<>();
    /**
     * The type code passed to signing, where 1 is the month package and 2 the year package.
     */
    public final ObservableInt subscribeType = new ObservableInt(1);
    public final ObservableField<ChannelPrice.SubscribePriceSet> monthPrice = new ObservableField<>();
    public final ObservableField<ChannelPrice.SubscribePriceSet> yearPrice = new ObservableField<>();

    /**
     * The activity raises this when subscribe is tapped and reads it to intercept back presses;
     * only a successful signing clears it.
     */
    public boolean pendingSubscribe = false;

    public PremiumViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 设置订阅类型
     * @param type 订阅类型
     */
    public void setSubscribeType(int type) {
        subscribeType.set(type);
    }

    public void fetchPremiumData() {
        UserQueryResult qr = UserModel.getInstance().getUserQueryResult();
        updateStatus(qr.premiumStatus);
        premiumAbsent.set(qr.premiumStatus == null);

        ChannelPrice channelPrice = AppBaseDataModel.getInstance().getChannelPrice();
        monthPrice.set(channelPrice.getSubscribePrice(1));
        yearPrice.set(channelPrice.getSubscribePrice(2));
        setSubscribeType(subscribeType.get());
    }

    public void openPrivacyPolicy() {
        PrivacyPolicyWebViewActivity.start(context, "https://docs.example/privacy-policy-terms-of-use/idsp-privacy-policy.html?brand=1&company=1", context.getString(R.string.settings_item_title_privacy));
    }

    public void openRenewalPolicy() {
        PrivacyPolicyWebViewActivity.start(context, "https://docs.example/privacy-policy-terms-of-use/auto-subscribe.html?brand=1&company=1", context.getString(R.string.mine_menu_title_renewal_policy));
    }

    public void refreshStatus() {
        refreshPremium(RefreshType.Refresh);
    }

    @SuppressLint("CheckResult")
    public void startSubscribe() {
        // When Alipay is missing, only a toast is shown and pendingSubscribe stays set.
        if(!ApkUtils.isAlipayInstalled(context)) {
            ToastUtils.showLongToast(R.string.toast_install_alipay);
            return;
        }

        // The context is cast to Activity, so signing runs only if this view model holds an
        // activity context.
        UserModel.getInstance().alipaySign((Activity) context, subscribeType.get(), new UserModel.OnSignResultListener() {
            @Override
            public void onSuccess() {
                UserQueryResult qr = UserModel.getInstance().getUserQueryResult();
                // The cached result is applied at once. The server query that follows shows the
                // success toast only if it succeeds.
                updateStatus(qr.premiumStatus);
                refreshPremium(RefreshType.Subscribe);
                pendingSubscribe = false;
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.showLongToast(message);
            }
        });
    }

    @SuppressLint("CheckResult")
    public void refreshPremium(@NonNull RefreshType type) {
        // Bound to the lifecycle provider, so the stream is disposed with the screen.
        UserModel.getInstance().queryUser()
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(qr -> {
                    updateStatus(qr.premiumStatus);
                    premiumAbsent.set(false);
                    if (type == RefreshType.Refresh) {
                        ToastUtils.showLongToast(R.string.premium_tip_refresh_successfully);
                    } else if (type == RefreshType.Subscribe) {
                        ToastUtils.showLongToast(R.string.toast_premium_subscribe_success);
                    }
                }, e -> {
                    // On error the cached result is shown instead, and only a manual refresh
                    // reports the failure.
                    UserQueryResult qrCached = UserModel.getInstance().getUserQueryResult();
                    updateStatus(qrCached.premiumStatus);
                    premiumAbsent.set(false);
                    if (type == RefreshType.Refresh) {
                        ToastUtils.showLongToast(R.string.premium_tip_refresh_failed);
                    }
                });
    }

    /**
     * None is silent. Refresh shows a toast on both success and failure, and Subscribe shows one
     * only on success.
     */
    public enum RefreshType {
        None,
        Refresh,
        Subscribe,
    }

    /**
     * The only place premiumStatus, premiumActive and weChatPay are set, so the three always
     * agree. A null status clears both flags.
     */
    private void updateStatus(PremiumStatus st) {
        premiumStatus.set(st);
        premiumActive.set(st != null && !st.isExpired());
        weChatPay.set(st != null && st.isWeChatPay());
    }
}
