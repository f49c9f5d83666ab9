/*
 * Runs the premium subscription screen: monthly and yearly prices, the remaining uses and days of
 * the current premium status, and a subscribe button that opens a payment chooser. m() registers
 * callbacks that copy changes in c's price, button-text and status fields into the views of b. h()
 * loads the local data and sets the first prices, and k() styles the window and wires the buttons.
 * After the subscribe button is tapped, c.shouldShowPersuasion makes back open a persuasion dialog
 * instead of leaving. That dialog is built once and reused, and its continue button sets
 * dismissedFromDialog, which is passed into the next payment dialog. Each onResume refreshes the
 * status without toasts.
 */
package com.belviren.idphoto.ui.activity.premium;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.Observable;

import com.gyf.immersionbar.ImmersionBar;
import com.belviren.idphoto.R;
import com.belviren.idphoto.bean.PayModel;
import com.belviren.idphoto.bean.bean.PremiumStatus;
import com.belviren.idphoto.databinding.ActivityPremiumBinding;
import com.belviren.idphoto.ui.dialog.PremiumPersuationDialog;
import com.belviren.idphoto.utils.ToastUtils;
import com.belviren.idphoto.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import me.goldze.mvvmhabit.base.BaseActivity;

public class PremiumActivity extends BaseActivity<ActivityPremiumBinding, PremiumViewModel> {
    private PremiumPersuationDialog persuasionDialog;

    private boolean dismissedFromDialog = false;

    private void startPayment() {
        // Only the Alipay choice starts a subscription. Choosing WeChat only shows a toast that
        // subscriptions don't support WeChat Pay, and onPremiumChosen does nothing.
        PayModel.getInstance().showSubscribePayDialog(this, new PayModel.PayTypeCallback() {
            @Override
            public void onAlipayChosen() {
                c.subscribe();
            }

            @Override
            public void onWechatChosen() {
                ToastUtils.showShortToast("订阅暂不支持微信支付");
            }

            @Override
            public void onPremiumChosen(int premiumSpu) {

            }
        }, dismissedFromDialog);
    }

    private void showPersuasionDialog() {
        // The dialog and its listeners are created on first use and kept in the field, so later
        // back presses reuse the same instance.
        PremiumPersuationDialog dialog = persuasionDialog;
        if (dialog == null) {
            dialog = new PremiumPersuationDialog(this);
            dialog.setOnContinueListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Continue only hides the dialog. dismissedFromDialog stays true for the rest
                    // of this activity's life, because nothing here resets it.
                    if (persuasionDialog != null) {
                        persuasionDialog.dismiss();
                    }

                    dismissedFromDialog = true;
                }
            });
            dialog.setOnQuitListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Quit closes the whole premium screen, not just the dialog.
                    finish();
                }
            });
            persuasionDialog = dialog;
        }

        // The price is set on every show, so the dialog reflects the monthly price even if it
        // changed after the dialog was built.
        dialog.setPrice(c.monthlyPrice.get());
        dialog.show();
    }

    private void updateCardStatus() {
        final PremiumStatus status = c.premiumStatus.get();
        // A null status blanks both labels. Otherwise availableCount and remainingDays fill the
        // two format strings, for example 3 uses and 12 days.
        if (status != null) {
            b.leftTimesText.setText(getString(R.string.mine_premium_card_value_left_times, status.availableCount));

            b.leftDaysText.setText(getString(R.string.mine_premium_card_value_left_days, status.remainingDays));
        } else {
            b.leftTimesText.setText("");
            b.leftDaysText.setText("");
        }
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, PremiumActivity.class));
    }

    @Override
    public int a(Bundle bundle) {
        return R.layout.activity_premium;
    }

    // data binding variable id of the view model
    @Override
    public int j() {
        return 2;
    }

    @Override
    public void m() {
        super.m();

        // Each callback reads the field again instead of using the sender, and the price callbacks
        // reapply the ¥ formatting on every change.
        c.monthlyPrice.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                setPriceText(b.monthPriceText, c.monthlyPrice.get());
            }
        });

        c.yearlyPrice.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                setPriceText(b.yearPriceText, c.yearlyPrice.get());
            }
        });

        c.subscriptionButtonText.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                b.subscribeButton.setText(getString(R.string.premium_subscription_button_text, c.subscriptionButtonText.get()));
            }
        });

        c.premiumStatus.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                updateCardStatus();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The flag is set by tapping subscribe and cleared by a successful subscription, so only a
        // user who tried to pay and backed out sees the dialog.
        if (c.shouldShowPersuasion) {
            showPersuasionDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog's window from outliving the activity.
        Dialog dialog = persuasionDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        PremiumViewModel vm = c;
        if (vm != null) {
            // Passing false keeps a toast from showing each time the screen returns to the front.
            vm.refreshStatus(false);
        }

        MobclickAgent.onResume(this);
    }

    @Override
    public void h() {
        super.h();

        // loadLocalData fills the price fields first. The explicit setPriceText calls then format
        // both views whether or not a change callback has already fired.
        c.loadLocalData();

        setPriceText(b.monthPriceText, c.monthlyPrice.get());
        setPriceText(b.yearPriceText, c.yearlyPrice.get());
    }

    @Override
    public void k() {
        ViewUtils.setupWindow(this);

        ImmersionBar.e(this)
                .r()
                .b(true)
                .v()
                .a(R.color.white)
                .a(true, 0.2F)
                .k();

        // The original prices are set as text first, because strikeOriginalPrice reads the view's
        // current text.
        b.monthOriginalPriceText.setText(getString(R.string.premium_subscription_packages_original_price,
                getString(R.string.premium_original_price_month)));
        b.yearOriginalPriceText.setText(getString(R.string.premium_subscription_packages_original_price,
                getString(R.string.premium_original_price_year)));

        strikeOriginalPrice(b.monthOriginalPriceText);
        strikeOriginalPrice(b.yearOriginalPriceText);

        b.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        b.subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the chooser opens, so backing out of payment afterwards
                // brings up the persuasion dialog.
                c.shouldShowPersuasion = true;
                startPayment();
            }
        });

        // Sets the initial button text; later changes arrive through the callback registered in
        // m().
        b.subscribeButton.setText(getString(R.string.premium_subscription_button_text, c.subscriptionButtonText.get()));
    }

    private void strikeOriginalPrice(TextView view) {
        String text = view.getText().toString();
        // The strike runs from the first ¥ to the end, so in "Was ¥30" only "¥30" is struck.
        int startOff = text.indexOf("¥");

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new StrikethroughSpan(), startOff, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        view.setText(builder);
    }

    private void setPriceText(TextView textView, String priceText) {
        textView.setText(priceText);

        // Only the ¥ sign is drawn at 60% size, so "¥25" shrinks its first character. Text without
        // ¥ keeps the plain value set above.
        int startOff = priceText.indexOf("¥");
        if (startOff < 0) {
            return;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(priceText);
        builder.setSpan(new RelativeSizeSpan(0.6f), startOff, startOff + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }
}
