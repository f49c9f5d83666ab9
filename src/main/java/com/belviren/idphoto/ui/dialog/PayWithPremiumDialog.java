/*
 * A full-width bottom sheet offering three plans by index: 0 one-time, 1 monthly, 2 annual,
 * starting on monthly. selectItem records the index, repaints every plan row's background and text
 * colors, and then updatePayButton writes the chosen plan's price into the pay button label.
 * setPrices stores the three prices, shows them with a smaller ¥ sign and refreshes the label. Pay
 * now reports the selected index to the listener and dismisses; close reports onCancel and
 * dismisses; two text links open policy pages in PrivacyPolicyWebViewActivity. Back and outside
 * taps do not close it.
 */
package com.belviren.idphoto.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.activity.webview.PrivacyPolicyWebViewActivity;
import com.belviren.idphoto.utils.ScreenUtil;

public class PayWithPremiumDialog extends Dialog {
    public interface OnEventListener {
        void onPlanSelected(int plan); // Available plans: 0 - buy once, 1 - monthly pay, 2 - annual pay.

        void onCancel();
    }

    private OnEventListener listener;
    /**
     * Starts on the monthly plan; init calls selectItem with it to paint that state.
     */
    private int selectedIndex = 1;
    /**
     * Null until setPrices runs; until then updatePayButton passes null as the format argument.
     */
    private String oneTimePrice, monthPrice, yearPrice;
    private boolean autoRenew = false;

    public PayWithPremiumDialog(@NonNull Context context) {
        this(context, R.style.dialogPay);
    }

    public PayWithPremiumDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        View view = View.inflate(context, R.layout.dialog_pay_with_premium, null);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(view);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtil.getInstance().getScreenWidth();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        // Strikes through the whole text these views hold at inflation; a later setText on them
        // would drop the line.
        applyStrikethrough((TextView) findViewById(R.id.original_price_month));
        applyStrikethrough((TextView) findViewById(R.id.original_price_year));

        findViewById(R.id.close).setOnClickListener(v -> onCancelClick());
        findViewById(R.id.button_one_time).setOnClickListener(v -> selectItem(0));
        findViewById(R.id.button_month).setOnClickListener(v -> selectItem(1));
        findViewById(R.id.button_year).setOnClickListener(v -> selectItem(2));
        findViewById(R.id.button_pay_now).setOnClickListener(v -> confirmPay());

        // Opens the renewal policy page in the web view activity with its menu title as the page
        // title.
        findViewById(R.id.text_renewal_policy).setOnClickListener(view1 -> PrivacyPolicyWebViewActivity.startActivity(context, "https://policy.example/privacy-policy-terms-of-use/auto-subscribe.html?brand=1&company=1", context.getString(R.string.mine_menu_title_renewal_policy)));
        findViewById(R.id.text_privacy_policy).setOnClickListener(view1 -> PrivacyPolicyWebViewActivity.startActivity(context, "https://policy.example/privacy-policy-terms-of-use/idsp-privacy-policy.html?brand=1&company=1", context.getString(R.string.settings_item_title_privacy)));

        // Runs after the views exist so the first paint and button label match the default plan.
        selectItem(selectedIndex);
    }

    private void updatePayButton() {
        Context context = getContext();
        String text;

        if (selectedIndex == 0) {
            // The same format string is used for all three plans; only the price argument changes.
            text = context.getString(R.string.pay_premium_dialog_pay_now_with_price, oneTimePrice);
        } else if (selectedIndex == 1) {
            text = context.getString(R.string.pay_premium_dialog_pay_now_with_price, monthPrice);
        } else if (selectedIndex == 2) {
            text = context.getString(R.string.pay_premium_dialog_pay_now_with_price, yearPrice);
        } else {
            text = context.getString(R.string.pay_premium_dialog_pay_now);
        }

        ((TextView) findViewById(R.id.button_pay_now)).setText(text);
    }

    private void confirmPay() {
        if (listener != null) {
            // The index is reported even if setPrices was never called.
            listener.onPlanSelected(selectedIndex);
        }

        dismiss();
    }

    /**
     * Arguments go in order one-time, month, year and must be non-null, since setPriceText calls
     * indexOf on each.
     */
    public void setPrices(String first, String month, String year) {
        this.oneTimePrice = first;
        this.monthPrice = month;
        this.yearPrice = year;

        setPriceText((TextView) findViewById(R.id.price_one_time), first);
        setPriceText((TextView) findViewById(R.id.price_month), month);
        setPriceText((TextView) findViewById(R.id.price_year), year);

        // Refreshes the label so it shows the new price of the plan already selected.
        updatePayButton();
    }

    public void setAutoRenew(boolean autoRenew) {
        this.autoRenew = autoRenew;
    }

    public void setListener(OnEventListener listener) {
        this.listener = listener;
    }

    private void onCancelClick() {
        if (this.listener != null) {
            this.listener.onCancel();
        }

        dismiss();
    }

    /**
     * Every row is repainted on each call, so only the chosen one looks selected; the one-time row
     * has no description view, so only its price color changes.
     */
    private void selectItem(int index) {
        selectedIndex = index;

        Context context = getContext();
        findViewById(R.id.button_one_time).setBackgroundResource((index == 0)
                ? R.drawable.shape_pay_premium_dialog_item_background_selected
                : R.drawable.shape_pay_premium_dialog_item_background_unselected);
        ((TextView) findViewById(R.id.price_one_time)).setTextColor(context.getResources().getColor((index == 0)
                ? R.color.pay_premium_dialog_item_price_text_selected
                : R.color.pay_premium_dialog_item_price_text_unselected));

        findViewById(R.id.button_month).setBackgroundResource((index == 1)
                ? R.drawable.shape_pay_premium_dialog_item_background_selected
                : R.drawable.shape_pay_premium_dialog_item_background_unselected);
        ((TextView) findViewById(R.id.price_month)).setTextColor(context.getResources().getColor((index == 1)
                ? R.color.pay_premium_dialog_item_price_text_selected
                : R.color.pay_premium_dialog_item_price_text_unselected));
        ((TextView) findViewById(R.id.desc_month)).setTextColor(context.getResources().getColor((index == 1)
                ? R.color.pay_premium_dialog_item_desc_text_selected
                : R.color.pay_premium_dialog_item_desc_text_unselected));

        findViewById(R.id.button_year).setBackgroundResource((index == 2)
                ? R.drawable.shape_pay_premium_dialog_item_background_selected
                : R.drawable.shape_pay_premium_dialog_item_background_unselected);
        ((TextView) findViewById(R.id.price_year)).setTextColor(context.getResources().getColor((index == 2)
                ? R.color.pay_premium_dialog_item_price_text_selected
                : R.color.pay_premium_dialog_item_price_text_unselected));
        ((TextView) findViewById(R.id.desc_year)).setTextColor(context.getResources().getColor((index == 2)
                ? R.color.pay_premium_dialog_item_desc_text_selected
                : R.color.pay_premium_dialog_item_desc_text_unselected));

        // The label follows the selection, so switching from month to year swaps in yearPrice.
        updatePayButton();
    }

    private void setPriceText(TextView view, String text) {
        // Plain text is set first so text without a ¥ sign still shows after the early return.
        view.setText(text);
        // Shrink the ¥ currency sign.
        int currencyStartPos = text.indexOf('\u00a5');

        // Without the sign, the plain text above stays.
        if (currencyStartPos < 0) {
            return;
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // 0.6f draws the span at 60% of the view's text size.
        RelativeSizeSpan largeSizeSpan = new RelativeSizeSpan(0.6f);
        // For "¥19.9" the sign is at index 0, so the span covers 0 to 1 and only the sign shrinks.
        spannableStringBuilder.setSpan(largeSizeSpan, currencyStartPos, currencyStartPos + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        view.setText(spannableStringBuilder);
    }

    private void applyStrikethrough(TextView view) {
        String text = view.getText().toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        // The span covers 0 to the text length, so the whole text is struck through; empty text
        // gets an empty span.
        spannableStringBuilder.setSpan(strikethroughSpan, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        view.setText(spannableStringBuilder);
    }
}
