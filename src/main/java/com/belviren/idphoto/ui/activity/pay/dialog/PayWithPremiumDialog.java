/*
 * Shows a bottom-anchored payment sheet where the user picks a payment channel and one of four
 * plans (one-time, month, year, quarter), then confirms. Construction inflates the layout and
 * selects PAY_CHANNEL_WECHAT, which renders prices and selects the month plan. setPriceSets later
 * supplies the prices, and every channel switch re-renders them from the stored sets and resets
 * the selection to the month plan. The chosen channel and plan reach the caller only through
 * OnEventListener.onConfirm. When PAY_CHANNEL_ALIPAY is paired with the month or year plan,
 * SubsPolicyDialog must be accepted first.
 */
package com.belviren.idphoto.ui.activity.pay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.ChannelPrice;
import com.belviren.idphoto.ui.activity.webview.PrivacyPolicyWebViewActivity;
import com.belviren.idphoto.utils.ScreenUtil;
import com.belviren.idphoto.utils.TextUtil;

public class PayWithPremiumDialog extends Dialog {
    private static final int PAY_CHANNEL_ALIPAY = 2;
    private static final int PAY_CHANNEL_WECHAT = 1;
    /**
     * 0 matches neither channel constant, so the first switchPayChannel call in setupView passes
     * its early-return check and the channel views get initialised.
     */
    private int payChannel = 0;
    /**
     * Plan codes used by selectPlan and passed to onConfirm: 0 one-time, 1 month, 2 year, 3
     * quarter.
     */
    private int selectedPlan = 1;
    /**
     * Raw price handed to TextUtil.formatPrice; it stays 0 until setPriceSets is called.
     */
    private int oneTimePrice;
    /**
     * The three sets stay null until setPriceSets, and until then the bind methods clear their
     * item texts.
     */
    private ChannelPrice.SubscribePriceSet monthPriceSet;
    private ChannelPrice.SubscribePriceSet yearPriceSet;
    private ChannelPrice.SubscribePriceSet quarterPriceSet;
    private OnEventListener listener;

    public PayWithPremiumDialog(@NonNull Context context) {
        this(context, R.style.dialogPay);
    }

    public PayWithPremiumDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setupView(context);
    }

    private void setupView(Context context) {
        View root = View.inflate(context, R.layout.dialog_pay_with_premium, null);
        // Together these make the back key and outside taps inert. The close button, the pay
        // button and the policy confirmation are then the only paths in this class that dismiss
        // the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        Window window = this.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        // The content view must be set on the window before the findViewById calls below, since
        // Dialog looks views up through its window.
        window.setContentView(root);
        window.setWindowAnimations(R.style.dialogWindowAnim);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Full screen width anchored to the bottom edge makes the dialog behave as a bottom sheet.
        lp.width = ScreenUtil.getInstance().getScreenWidth();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        findViewById(R.id.close).setOnClickListener(v -> onCloseClick());
        // Each item passes its plan code. The year and quarter items are both wired, although
        // refreshPrices hides one of them for each channel.
        findViewById(R.id.button_one_time).setOnClickListener(v -> selectPlan(0));
        findViewById(R.id.button_month).setOnClickListener(v -> selectPlan(1));
        findViewById(R.id.button_year).setOnClickListener(v -> selectPlan(2));
        findViewById(R.id.button_quarter).setOnClickListener(v -> selectPlan(3));
        findViewById(R.id.button_pay_switch).setOnClickListener(v -> togglePayChannel());
        findViewById(R.id.button_pay_now).setOnClickListener(v -> onPayClick());
        findViewById(R.id.text_renewal_policy).setOnClickListener(v -> {
            PrivacyPolicyWebViewActivity.start(
                    context,
                    "https://o.policy-host.example/privacy-policy-terms-of-use/auto-subscribe.html?brand=1&company=1",
                    context.getString(R.string.mine_menu_title_renewal_policy));
        });
        findViewById(R.id.text_privacy_policy).setOnClickListener(v -> {
            PrivacyPolicyWebViewActivity.start(
                    context,
                    "https://o.policy-host.example/privacy-policy-terms-of-use/idsp-privacy-policy.html?brand=1&company=1",
                    context.getString(R.string.settings_item_title_privacy));
        });

        // Runs the whole first render: the channel views, the prices (still empty at this point)
        // and the month plan selection.
        switchPayChannel(PAY_CHANNEL_WECHAT);
    }

    /**
     * Stores the sets and renders them for the current channel. They are kept so a later channel
     * switch can re-render without the caller supplying them again. The month set is shown under
     * both channels, quarter only under PAY_CHANNEL_WECHAT and year only under PAY_CHANNEL_ALIPAY.
     */
    public void setPriceSets(int oneTimePrice, @NonNull ChannelPrice.SubscribePriceSet month, @NonNull ChannelPrice.SubscribePriceSet year, @NonNull ChannelPrice.SubscribePriceSet quarter) {
        this.oneTimePrice = oneTimePrice;
        this.monthPriceSet = month;
        this.yearPriceSet = year;
        this.quarterPriceSet = quarter;
        refreshPrices();
    }

    private void refreshPrices() {
        TextView oneTimePrice = (TextView) findViewById(R.id.item_one_time_price);

        TextView monthTitle = (TextView) findViewById(R.id.item_month_title);
        TextView monthPrice = (TextView) findViewById(R.id.item_month_price);
        TextView monthPriceDayUnit = (TextView) findViewById(R.id.item_month_price_day_unit);
        TextView monthDesc = (TextView) findViewById(R.id.item_month_desc);

        View quarterItem = findViewById(R.id.item_quarter);
        TextView quarterTitle = (TextView) findViewById(R.id.item_quarter_title);
        TextView quarterPrice = (TextView) findViewById(R.id.item_quarter_price);
        TextView quarterPriceDayUnit = (TextView) findViewById(R.id.item_quarter_price_day_unit);
        TextView quarterDesc = (TextView) findViewById(R.id.item_quarter_desc);

        View yearItem = findViewById(R.id.item_year);
        TextView yearTitle = (TextView) findViewById(R.id.item_year_title);
        TextView yearPrice = (TextView) findViewById(R.id.item_year_price);
        TextView yearPriceDayUnit = (TextView) findViewById(R.id.item_year_price_day_unit);
        TextView yearDesc = (TextView) findViewById(R.id.item_year_desc);

        // The one-time price is rendered the same way under both channels.
        setPriceText(oneTimePrice, TextUtil.formatPrice(this.oneTimePrice));

        // Only one of the quarter and year items is visible at a time, so the rows shown match the
        // plans each channel lists.
        if (payChannel == PAY_CHANNEL_WECHAT) {
            bindWechatItem(monthPriceSet, monthTitle, monthPrice, monthPriceDayUnit, monthDesc);
            bindWechatItem(quarterPriceSet, quarterTitle, quarterPrice, quarterPriceDayUnit, quarterDesc);
            quarterItem.setVisibility(View.VISIBLE);
            yearItem.setVisibility(View.GONE);
        } else {
            bindAlipayItem(monthPriceSet, monthTitle, monthPrice, monthPriceDayUnit, monthDesc);
            bindAlipayItem(yearPriceSet, yearTitle, yearPrice, yearPriceDayUnit, yearDesc);
            quarterItem.setVisibility(View.GONE);
            yearItem.setVisibility(View.VISIBLE);
        }
    }

    private void togglePayChannel() {
        if (payChannel == PAY_CHANNEL_WECHAT) {
            switchPayChannel(PAY_CHANNEL_ALIPAY);
        } else {
            switchPayChannel(PAY_CHANNEL_WECHAT);
        }
    }

    /**
     * A call with the current channel does nothing, leaving the selection and prices untouched.
     */
    private void switchPayChannel(int target) {
        if (payChannel == target) {
            return;
        }
        payChannel = target;

        boolean isWechat = (payChannel == PAY_CHANNEL_WECHAT);
        findViewById(R.id.pay_wechat).setVisibility(isWechat ? View.VISIBLE : View.GONE);
        findViewById(R.id.pay_alipay).setVisibility(isWechat ? View.GONE : View.VISIBLE);

        // 切换到支付宝时，显示续费策略链接和分隔符
        findViewById(R.id.text_renewal_policy).setVisibility(isWechat ? View.GONE : View.VISIBLE);
        findViewById(R.id.text_policy_separator).setVisibility(isWechat ? View.GONE : View.VISIBLE);

        ((TextView) findViewById(R.id.button_pay_switch)).setText(isWechat
                ? R.string.new_pay_dialog_pay_alipay_switch
                : R.string.new_pay_dialog_pay_wechat_switch);

        // Prices must be re-rendered because the two channels bind the month item differently:
        // full price for PAY_CHANNEL_WECHAT, and a per-day price with its unit for
        // PAY_CHANNEL_ALIPAY.
        refreshPrices();
        // 切换支付渠道时 选择畅享套餐
        selectPlan(1);
    }

    private void onPayClick() {
        // Recurring plans under PAY_CHANNEL_ALIPAY (month 1, year 2) go through the policy dialog
        // first. That path confirms and dismisses from its own callback, so this method returns
        // without doing either. Plan 0 and every PAY_CHANNEL_WECHAT plan confirm directly.
        if (payChannel == PAY_CHANNEL_ALIPAY
                && (selectedPlan == 1 || selectedPlan == 2)
        ) {
            showSubsPolicy();
            return;
        }
        // The dialog is dismissed even when no listener is set, so in that case the choice goes
        // nowhere.
        if (listener != null) {
            listener.onConfirm(payChannel, selectedPlan);
        }
        dismiss();
    }

    /**
     * 显示自动续费政策
     */
    private void showSubsPolicy() {
        Context context = getContext();
        // If the user declines in the policy dialog, only that dialog closes, and this one stays
        // open with the same selection.
        SubsPolicyDialog policyDialog = new SubsPolicyDialog(context);
        // payChannel and selectedPlan are read when the policy is accepted, not when the policy
        // dialog opens.
        policyDialog.setOnEventListener(() -> {
            if (listener != null) {
                listener.onConfirm(payChannel, selectedPlan);
            }
            policyDialog.dismiss();
            dismiss();
        });
        policyDialog.show();
    }

    /**
     * Sets the plain string first so it remains when there is no currency sign. Otherwise the
     * first ¥ is shrunk to 60% of the text size. For "¥19.9", pos is 0 and only the range 0 to 1
     * is scaled, leaving the digits at full size.
     */
    private void setPriceText(@NonNull TextView view, String price) {
        view.setText(price);
        int pos = price.indexOf("¥");
        if (pos < 0) {
            return;
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder(price);
        RelativeSizeSpan span = new RelativeSizeSpan(0.6f);
        spannableString.setSpan(span, pos, pos + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        view.setText(spannableString);
    }

    public void setOnEventListener(OnEventListener listener) {
        this.listener = listener;
    }

    /**
     * onCancel fires before dismissal, and only this close path triggers it.
     */
    private void onCloseClick() {
        if (this.listener != null) {
            this.listener.onCancel();
        }
        dismiss();
    }

    /**
     * Renders one item for PAY_CHANNEL_WECHAT with its full price. The title counts limitTimes
     * unless the set is infinite. Only typeId 1 and 3 get a description; any other typeId leaves
     * it empty.
     */
    private void bindWechatItem(ChannelPrice.SubscribePriceSet priceSet, TextView title, TextView price, TextView priceDayUnit, TextView desc) {
        Context context = getContext();
        // 微信不用展示（人/天）
        priceDayUnit.setVisibility(View.GONE);
        // A null set clears the texts, so values from an earlier binding do not linger.
        if (priceSet == null) {
            title.setText("");
            price.setText("");
            desc.setText("");
            return;
        }
        String titleStr;
        String descStr = "";
        if (priceSet.isInfinite()) {
            titleStr = context.getString(R.string.new_pay_dialog_item_title_wechat_infinite);
        } else {
            titleStr = context.getString(R.string.new_pay_dialog_item_title_wechat, priceSet.limitTimes);
        }

        if (priceSet.typeId == 1) {
            descStr = context.getString(R.string.new_pay_dialog_item_month_desc_wechat);
        } else if (priceSet.typeId == 3) {
            descStr = context.getString(R.string.new_pay_dialog_item_quarter_desc_wechat);
        }
        title.setText(titleStr);
        setPriceText(price, TextUtil.formatPrice(priceSet.price));
        desc.setText(descStr);
    }

    /**
     * Renders one item for PAY_CHANNEL_ALIPAY. The large price is the per-day figure from
     * pricePerDay, while the full price goes into the description, along with limitTimes unless
     * the set is infinite. Only typeId 1 and 2 get a title and description; other types get empty
     * ones but still show the per-day price.
     */
    private void bindAlipayItem(ChannelPrice.SubscribePriceSet priceSet, TextView title, TextView price, TextView priceDayUnit, TextView desc) {
        Context context = getContext();
        // 支付宝要展示（天/人）
        priceDayUnit.setVisibility(View.VISIBLE);
        if (priceSet == null) {
            title.setText("");
            price.setText("");
            desc.setText("");
            return;
        }
        String descStr = "";
        // The description string uses the Context overload of formatPrice, while the price view
        // below uses the overload without a Context.
        String priceStr = TextUtil.formatPrice(context, priceSet.price);
        if (priceSet.typeId == 1) {
            title.setText(R.string.new_pay_dialog_item_title_month);
            if (priceSet.isInfinite()) {
                descStr = context.getString(R.string.new_pay_dialog_item_month_price_alipay_infinite, priceStr);
            } else {
                descStr = context.getString(R.string.new_pay_dialog_item_month_price_alipay, priceStr, priceSet.limitTimes);
            }
        } else if (priceSet.typeId == 2) {
            title.setText(R.string.new_pay_dialog_item_title_year);
            if (priceSet.isInfinite()) {
                descStr = context.getString(R.string.new_pay_dialog_item_year_price_alipay_infinite, priceStr);
            } else {
                descStr = context.getString(R.string.new_pay_dialog_item_year_price_alipay, priceStr, priceSet.limitTimes);
            }
        } else {
            title.setText("");
        }
        desc.setText(descStr);
        setPriceText(price, TextUtil.formatPrice(priceSet.pricePerDay()));
    }

    /**
     * Only restyles views and sets the tip. It does not check whether the plan's item is visible
     * for the current channel.
     */
    private void selectPlan(int plan) {
        this.selectedPlan = plan;

        Context context = getContext();
        Resources resources = context.getResources();
        int selectedColorResId = R.color.pay_premium_dialog_item_price_text_selected;
        int unSelectedColorResId = R.color.pay_premium_dialog_item_price_text_unselected;

        // Each of the four items gets the selected background and price colours when its code
        // matches and the unselected ones otherwise. For plans 0 to 3, exactly one item therefore
        // looks selected.
        findViewById(R.id.item_one_time).setBackgroundResource(plan == 0 ?
                R.drawable.shape_pay_premium_dialog_item_background_selected :
                R.drawable.shape_pay_premium_dialog_item_background_unselected);
        ((TextView) findViewById(R.id.item_one_time_price_symbol)).setTextColor(resources.getColor(plan == 0 ? selectedColorResId : unSelectedColorResId, null));
        ((TextView) findViewById(R.id.item_one_time_price)).setTextColor(resources.getColor(plan == 0 ? selectedColorResId : unSelectedColorResId, null));

        findViewById(R.id.item_month).setBackgroundResource(plan == 1 ?
                R.drawable.shape_pay_premium_dialog_item_background_selected :
                R.drawable.shape_pay_premium_dialog_item_background_unselected);
        ((TextView) findViewById(R.id.item_month_price_symbol)).setTextColor(resources.getColor((plan == 1 ? selectedColorResId : unSelectedColorResId), null));
        ((TextView) findViewById(R.id.item_month_price)).setTextColor(resources.getColor((plan == 1 ? selectedColorResId : unSelectedColorResId), null));
        ((TextView) findViewById(R.id.item_month_price_day_unit)).setTextColor(resources.getColor((plan == 1 ? selectedColorResId : unSelectedColorResId), null));

        findViewById(R.id.item_year).setBackgroundResource(plan == 2 ?
                R.drawable.shape_pay_premium_dialog_item_background_selected :
                R.drawable.shape_pay_premium_dialog_item_background_unselected);
        ((TextView) findViewById(R.id.item_year_price_symbol)).setTextColor(resources.getColor((plan == 2 ? selectedColorResId : unSelectedColorResId), null));
        ((TextView) findViewById(R.id.item_year_price)).setTextColor(resources.getColor((plan == 2 ? selectedColorResId : unSelectedColorResId), null));
        ((TextView) findViewById(R.id.item_year_price_day_unit)).setTextColor(resources.getColor((plan == 2 ? selectedColorResId : unSelectedColorResId), null));

        findViewById(R.id.item_quarter).setBackgroundResource(plan == 3 ?
                R.drawable.shape_pay_premium_dialog_item_background_selected :
                R.drawable.shape_pay_premium_dialog_item_background_unselected);
        ((TextView) findViewById(R.id.item_quarter_price_symbol)).setTextColor(resources.getColor((plan == 3 ? selectedColorResId : unSelectedColorResId), null));
        ((TextView) findViewById(R.id.item_quarter_price)).setTextColor(resources.getColor((plan == 3 ? selectedColorResId : unSelectedColorResId), null));
        ((TextView) findViewById(R.id.item_quarter_price_day_unit)).setTextColor(resources.getColor((plan == 3 ? selectedColorResId : unSelectedColorResId), null));

        TextView tipTv = (TextView) findViewById(R.id.item_tips);
        // The tip depends on both the plan and the channel, so it is correct only if payChannel is
        // already updated, as switchPayChannel does before calling here.
        if (plan == 0) {
            tipTv.setText(R.string.new_pay_dialog_tip_one_time);
        } else {
            if (payChannel == PAY_CHANNEL_WECHAT) {
                tipTv.setText(R.string.new_pay_dialog_tip_premium_wechat);
            } else {
                tipTv.setText(R.string.new_pay_dialog_tip_premium_alipay);
            }
        }
    }


    /**
     * onConfirm receives one of the channel constants and a plan code from 0 to 3.
     */
    public interface OnEventListener {
        void onConfirm(int payChannel, int selectedPlan);

        void onCancel();
    }
}
