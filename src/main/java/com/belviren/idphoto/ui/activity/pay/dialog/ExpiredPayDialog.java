/*
 * A bottom sheet for paying a subscription by WeChat or Alipay. One method's panel is shown at a
 * time, and a switch button flips between them. Back and outside taps are ignored. The close
 * button calls cancel, and the pay button calls onWechatPay or onAlipayPay for the current method;
 * both then dismiss the dialog. setPrice puts the formatted price on the pay button, and two links
 * open policy pages in a web view.
 */
package com.belviren.idphoto.ui.activity.pay.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.activity.webview.PrivacyPolicyWebViewActivity;
import com.belviren.idphoto.utils.ScreenUtil;
import com.belviren.idphoto.utils.TextUtil;

public class ExpiredPayDialog extends Dialog {

    public interface OnEventListener {
        void onWechatPay();

        void onAlipayPay();

        void cancel();
    }

    private OnEventListener listener;
    // 1 = WeChat, 2 = Alipay
    private int payMethod = 0;

    public ExpiredPayDialog(@NonNull Context context) {
        this(context, R.style.dialogPay);
    }

    public ExpiredPayDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        setupViews(context);
    }

    private void setupViews (Context context) {
        @SuppressLint("InflateParams")
        View contentView = View.inflate(context, R.layout.dialog_pay_expired, null);

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.setContentView(contentView);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window spans the full screen width and is pinned to the bottom edge.
        lp.width = ScreenUtil.getInstance().getScreenWidth();
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);

        findViewById(R.id.close).setOnClickListener(
                v -> closeDialog());


        findViewById(R.id.button_pay_switch).setOnClickListener(
                v -> togglePayMethod());

        findViewById(R.id.button_pay_now).setOnClickListener(
                v -> confirmPay());

        findViewById(R.id.text_renewal_policy).setOnClickListener(v -> {
            PrivacyPolicyWebViewActivity.start(
                    context,
                    "https://policies.example/privacy-policy-terms-of-use/auto-subscribe.html?brand=1&company=1",
                    context.getString(R.string.mine_menu_title_renewal_policy));
        });

        findViewById(R.id.text_privacy_policy).setOnClickListener(v -> {
            PrivacyPolicyWebViewActivity.start(
                    context,
                    "https://policies.example/privacy-policy-terms-of-use/idsp-privacy-policy.html?brand=1&company=1",
                    context.getString(R.string.settings_item_title_privacy));
        });

        // payMethod starts at 0, so this first call passes the early-return check and sets up the
        // WeChat panel. Starting it at 1 would skip the update and leave the panels as the layout
        // defines them.
        selectPayMethod(1);
    }

    /**
     * Turns 1 into 2 and every other value into 1.
     */
    private void togglePayMethod () {
        if (payMethod == 1) {
            selectPayMethod(2);
        } else {
            selectPayMethod(1);
        }
    }

    /**
     * Any method other than 1 is treated as Alipay. The dialog closes even when no listener is
     * set.
     */
    private void confirmPay () {
        if (listener != null) {
            if (payMethod == 1) {
                listener.onWechatPay();
            } else {
                listener.onAlipayPay();
            }
        }

        dismiss();
    }

    /**
     * Returns early when the method is unchanged, so a repeated selection skips the view updates.
     * The switch button's label names the method not currently shown.
     */
    private void selectPayMethod (int selectedPayMethod) {
        if (payMethod == selectedPayMethod) {
            return;
        }
        payMethod = selectedPayMethod;

        boolean useWechat = payMethod == 1;

        findViewById(R.id.pay_wechat).setVisibility(useWechat ? View.VISIBLE : View.GONE);
        findViewById(R.id.pay_alipay).setVisibility(useWechat ? View.GONE : View.VISIBLE);

        ((TextView) findViewById(R.id.button_pay_switch)).setText(useWechat
                ? R.string.new_pay_dialog_pay_alipay_switch
                : R.string.new_pay_dialog_pay_wechat_switch);
    }

    /**
     * Replaces the pay button's whole label with the price string built from TextUtil's
     * formatting.
     */
    public void setPrice (int price) {
        String text = getContext().getString(
                R.string.new_pay_dialog_pay_now_price,
                TextUtil.formatPrice(getContext(), price));

        ((TextView) findViewById(R.id.button_pay_now)).setText(text);
    }

    public void setOnEventListener (OnEventListener listener) {
        this.listener = listener;
    }

    private void closeDialog() {
        if (listener != null) {
            listener.cancel();
        }
        dismiss();
    }
}
