/*
 * Holds the premium screen's state as observable fields, along with the actions behind it.
 * loadLocalData fills the status and prices from PremiumModel's stored status and the
 * PriceManager, and refreshStatus asks PremiumModel.fetchStatus for a fresh one. Both go through
 * updateStatus, which sets premiumStatus and isPremium together. selectPayType copies the monthly
 * (1) or yearly (2) price into the button text, and subscribe starts Alipay signing for the
 * selected type. shouldShowPersuasion is a plain flag that the activity reads and sets, and that a
 * successful subscription clears here.
 */
package com.belviren.idphoto.ui.activity.premium;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.belviren.idphoto.R;
import com.belviren.idphoto.bean.PremiumModel;
import com.belviren.idphoto.bean.bean.PremiumStatus;
import com.belviren.idphoto.bean.dm.DataManager;
import com.belviren.idphoto.bean.dm.PriceManager;
import com.belviren.idphoto.ui.activity.webview.PrivacyPolicyWebViewActivity;
import com.belviren.idphoto.utils.ApkUtils;
import com.belviren.idphoto.utils.TextUtil;
import com.belviren.idphoto.utils.ToastUtils;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

public class PremiumViewModel extends BaseViewModel {
    /**
     * Starts true and becomes false when a refresh finishes either way, or in loadLocalData when a
     * stored status exists.
     */
    public final ObservableBoolean loading = new ObservableBoolean(true);

    public final ObservableBoolean isPremium = new ObservableBoolean(false);
    public final ObservableField<PremiumStatus> premiumStatus = new ObservableField<>();
    /**
     * 1 selects the monthly and 2 the yearly subscription, matching getSubscribePrice(1) and (2);
     * monthly is the default.
     */
    public final ObservableInt payType = new ObservableInt(1);

    public final ObservableField<String> subscriptionButtonText = new ObservableField<>("");
    public final ObservableField<String> monthlyPrice = new ObservableField<>("");
    public final ObservableField<String> yearlyPrice = new ObservableField<>("");

    public boolean shouldShowPersuasion = false;

    public PremiumViewModel(@NonNull Application application) {
        super(application);
    }

    @SuppressLint("CheckResult")
    public void refreshStatus(boolean showToastOnSuccess) {
        PremiumModel.getInstance().fetchStatus()
                .compose(RxUtils.a(c()))
                .subscribe(status -> {
                    updateStatus(status);

                    loading.set(false);

                    if (showToastOnSuccess) {
                        ToastUtils.showShortToast(R.string.premium_tip_refresh_successfully);
                    }
                }, e -> {
                    // On failure the stored status is shown again, so the screen keeps its last
                    // known values. Despite its name, showToastOnSuccess also controls the failure
                    // toast.
                    updateStatus(PremiumModel.getInstance().getStatus());

                    loading.set(false);

                    if (showToastOnSuccess) {
                        ToastUtils.showShortToast(R.string.premium_tip_refresh_failed);
                    }
                });
    }

    public void loadLocalData() {
        PremiumStatus status = PremiumModel.getInstance().getStatus();
        updateStatus(status);
        // With no stored status, loading stays true until a refresh finishes.
        loading.set(status == null);

        PriceManager pm = DataManager.getInstance().getPriceManager();
        monthlyPrice.set(TextUtil.formatPrice(c, pm.getSubscribePrice(1)));
        yearlyPrice.set(TextUtil.formatPrice(c, pm.getSubscribePrice(2)));

        // Reapplies the current pay type so the button text picks up the prices just set; this
        // must come after both price fields are filled.
        selectPayType(payType.get());
    }

    public void openPrivacyPolicy() {
        PrivacyPolicyWebViewActivity.startActivity(getContext(),
                "https://docs.example/privacy-policy-terms-of-use/idsp-privacy-policy.html?brand=1&company=1",
                getContext().getString(R.string.settings_item_title_privacy));
    }

    public void openRenewalPolicy() {
        PrivacyPolicyWebViewActivity.startActivity(getContext(),
                "https://docs.example/privacy-policy-terms-of-use/auto-subscribe.html?brand=1&company=1",
                getContext().getString(R.string.mine_menu_title_renewal_policy));
    }

    public void refresh() {
        refreshStatus(true);
    }

    @SuppressLint("CheckResult")
    public void subscribe() {
        // Without Alipay installed, a toast is shown and no signing request is made.
        if (!ApkUtils.isAlipayInstalled(c)) {
            ToastUtils.showShortToast(R.string.toast_install_alipay);
            return;
        }

        PremiumModel.getInstance().requestAlipaySign((Activity) c, payType.get(), new PremiumModel.OnAlipaySignResultListener() {
            @Override
            public void onFailed(String error) {
                ToastUtils.showShortToast(error);
            }

            @Override
            public void onSuccess() {
                ToastUtils.showShortToast(R.string.toast_premium_subscribe_success);
                // Clearing the flag lets back leave without the persuasion dialog, and refresh()
                // fetches the new status with a toast.
                shouldShowPersuasion = false;
                refresh();
            }
        });
    }

    public void selectPayType(int payType) {
        this.payType.set(payType);
        // Any other value still updates payType but leaves the button text as it was.
        if (payType == 1) {
            subscriptionButtonText.set(monthlyPrice.get());
        } else if (payType == 2) {
            subscriptionButtonText.set(yearlyPrice.get());
        }
    }

    private void updateStatus(PremiumStatus status) {
        premiumStatus.set(status);
        // Premium needs a status that is both subscribed and not expired; a subscribed but expired
        // status gives false.
        isPremium.set(status != null && status.isSubscribed() && !status.isExpired());
    }
}
