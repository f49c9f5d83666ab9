/*
 * Renders the premium subscription screen from the view model's observable state: the month and
 * year package prices and the remaining-use status. Property callbacks are registered in
 * initViewObservable and removed in onDestroy, and each change to a price or the status rebinds
 * the matching text views. The subscribe button marks a purchase as pending and opens a policy
 * dialog whose confirmation starts the payment in the view model. While a purchase is pending,
 * back presses open a persuasion dialog instead of leaving, and every resume re-queries the
 * premium status without a toast.
 */
package com.belviren.idphoto.ui.activity.account.premium;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;

import com.gyf.immersionbar.ImmersionBar;
import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.ChannelPrice;
import com.belviren.idphoto.api.bean.PremiumStatus;
import com.belviren.idphoto.databinding.ActivityPremiumBinding;
import com.belviren.idphoto.ui.activity.pay.dialog.SubsPolicyDialog;
import com.belviren.idphoto.ui.dialog.PremiumPersuationDialog;
import com.belviren.idphoto.utils.TextUtil;
import com.belviren.idphoto.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import me.goldze.mvvmhabit.base.BaseActivity;

public class PremiumActivity extends BaseActivity<ActivityPremiumBinding, PremiumViewModel> {
    /**
     * Built on the first pending back press and reused after that, so later shows only update the
     * price; dismissed in onDestroy if it exists.
     */
    private PremiumPersuationDialog persuasionDialog;
    private boolean leaveConfirmed = false;

    public static void launch(Context ctx) {
        Intent intent = new Intent(ctx, PremiumActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_premium;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initView() {
        ViewUtils.setupWindow(this);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.fullScreen(true);
        immersionBar.transparentNavigationBar();
        immersionBar.navigationBarColor(R.color.white);
        immersionBar.navigationBarDarkIcon(true, 0.2f);
        immersionBar.init();

        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so the on-screen back button gets the same
                // pending-purchase check as the system back key.
                PremiumActivity.this.onBackPressed();
            }
        });

        binding.layoutPackages.btnSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the policy dialog opens, so from here on backing out shows the
                // persuasion dialog even if the policy is never confirmed; only a successful
                // signing in the view model clears it.
                viewModel.pendingSubscribe = true;
                SubsPolicyDialog subsPolicyDialog = new SubsPolicyDialog(PremiumActivity.this);
                subsPolicyDialog.setOnEventListener(new SubsPolicyDialog.OnEventListener() {
                    @Override
                    public void onConfirm() {
                        viewModel.startSubscribe();
                        subsPolicyDialog.dismiss();
                    }
                });
                subsPolicyDialog.show();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Prices are bound right after the fetch, so the texts show the values it just set without
        // depending on a change callback firing.
        viewModel.fetchPremiumData();
        bindPrices(viewModel.monthPrice.get(), binding.layoutPackages.tvMonthPrice, binding.layoutPackages.tvMonthDailyPrice);
        bindPrices(viewModel.yearPrice.get(), binding.layoutPackages.tvYearPrice, binding.layoutPackages.tvYearDailyPrice);
    }

    /**
     * Fills one package's total-price and per-day views, and a null set blanks both. Type 1 uses
     * the month strings and type 2 the year strings, each with an unlimited variant that leaves
     * out limitTimes. Any other type throws IllegalArgumentException out of initData or the price
     * callback.
     */
    private void bindPrices(ChannelPrice.SubscribePriceSet priceSet, TextView printPrice, TextView dailyPrice) {
        if (priceSet == null) {
            printPrice.setText("");
            dailyPrice.setText("");
            return;
        }
        String price = TextUtil.formatPrice(priceSet.price);
        String packagePrice;
        switch (priceSet.typeId) {
            case 1:
                packagePrice = priceSet.isInfinite() ? getString(R.string.premium_packages_month_price_infinite, price) : getString(R.string.premium_packages_month_price, price, priceSet.limitTimes);
                break;
            case 2:
                packagePrice = priceSet.isInfinite() ? getString(R.string.premium_packages_year_price_infinite, price) : getString(R.string.premium_packages_year_price, price, priceSet.limitTimes);
                break;
            default:
                throw new IllegalArgumentException("unknown subscribe type: " + priceSet.typeId);
        }
        printPrice.setText(packagePrice);

        // Only the per-day text is passed to setPriceText for the smaller currency sign; the
        // package text stays plain.
        String dPrice = TextUtil.formatPrice(priceSet.pricePerDay());
        setPriceText(dailyPrice, dPrice);
    }

    // Shows the text with the currency sign drawn smaller than the digits
    private void setPriceText(@NonNull TextView tview, String text) {
        tview.setText(text);
        // With no sign, the plain text set above stays. For a text such as "¥1.50", the index is 0
        // and only that one character is drawn at 60 percent size.
        int perCharIndex = text.indexOf("¥");
        if(perCharIndex < 0) return;
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        RelativeSizeSpan rss = new RelativeSizeSpan(0.6F);
        ssb.setSpan(rss, perCharIndex, perCharIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tview.setText(ssb);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each callback is held in a field so that the same instance can be removed in onDestroy.
        viewModel.monthPrice.addOnPropertyChangedCallback(monthPriceCallback);
        viewModel.yearPrice.addOnPropertyChangedCallback(yearPriceCallback);
        viewModel.premiumStatus.addOnPropertyChangedCallback(statusCallback);
    }

    final Observable.OnPropertyChangedCallback monthPriceCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            bindPrices(viewModel.monthPrice.get(), binding.layoutPackages.tvMonthPrice, binding.layoutPackages.tvMonthDailyPrice);
        }
    };

    final Observable.OnPropertyChangedCallback yearPriceCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            bindPrices(viewModel.yearPrice.get(), binding.layoutPackages.tvYearPrice, binding.layoutPackages.tvYearDailyPrice);
        }
    };

    final Observable.OnPropertyChangedCallback statusCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            updateStatusText();
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // RefreshType.None re-queries the user without any toast, so the status updates quietly
        // each time this screen comes back.
        if (viewModel != null) {
            viewModel.refreshPremium(PremiumViewModel.RefreshType.None);
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // These anonymous callbacks capture this activity, and the view model's fields keep
        // references to them until they are removed here.
        viewModel.monthPrice.removeOnPropertyChangedCallback(monthPriceCallback);
        viewModel.yearPrice.removeOnPropertyChangedCallback(yearPriceCallback);
        viewModel.premiumStatus.removeOnPropertyChangedCallback(statusCallback);

        if (persuasionDialog != null) {
            persuasionDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A pending purchase turns the back press into a persuasion prompt; otherwise the screen
        // closes as usual.
        if (viewModel.pendingSubscribe) {
            showPersuasionDialog();
            return;
        }
        super.onBackPressed();
    }

    private void showPersuasionDialog() {
        ChannelPrice.SubscribePriceSet priceSet = viewModel.monthPrice.get();
        // With no month price loaded, nothing is shown and the back press has no effect.
        if (priceSet == null) return;

        PremiumPersuationDialog dlg = persuasionDialog;
        if (dlg == null) {
            dlg = new PremiumPersuationDialog(this);
            dlg.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm button only dismisses the dialog and keeps the user here;
                    // pendingSubscribe stays set, so the next back press prompts again.
                    if (persuasionDialog != null)
                        persuasionDialog.dismiss();
                    leaveConfirmed = true;
                }
            });
            dlg.setNoListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The decline button closes the activity directly and does not go through
                    // onBackPressed.
                    PremiumActivity.this.finish();
                }
            });
            persuasionDialog = dlg;
        }

        // The dialog always quotes the month package's total price.
        String priceStr = TextUtil.formatPrice(priceSet.price);
        dlg.setPrice(priceStr);
        dlg.show();
    }

    private void updateStatusText() {
        PremiumStatus status = viewModel.premiumStatus.get();
        if (status != null) {
            // Unlimited plans show a fixed string instead of availableCount.
            String leftTimes = status.isInfinite() ? getString(R.string.premium_subscribed_left_times_infinite) : getString(R.string.premium_subscribed_left_times, status.availableCount);
            binding.layoutStatus.tvLeftTimes.setText(leftTimes);

            String expiredDays = getString(R.string.premium_subscribed_left_days, status.getRemainingDays());
            binding.layoutStatus.tvLeftDays.setText(expiredDays);
        } else {
            binding.layoutStatus.tvLeftTimes.setText("");
            binding.layoutStatus.tvLeftDays.setText("");
        }
    }
}
