/*
 * A bottom-anchored, full-width payment sheet lets the user pick WeChat (payType 1) or Alipay
 * (payType 2) and then pay or close. Clicks on the two choice buttons only update payType and swap
 * the check icons. The pay button checks that the chosen app is installed before it forwards the
 * choice to the OnPayListener and dismisses. Close calls cancel() and dismisses. The sheet cannot
 * be cancelled by back or outside touches, so these two buttons are its only exits.
 */
package com.belviren.idphoto.ui.activity.aigc.pay;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belviren.idphoto.R;
import com.belviren.idphoto.utils.ApkUtils;
import com.belviren.idphoto.utils.ScreenUtil;
import com.belviren.idphoto.utils.TextUtil;
import com.belviren.idphoto.utils.ToastUtils;
import com.belviren.idphoto.utils.ViewUtils;

/**
 * AIGC 支付弹窗
 */

public class AigcPayDialog extends Dialog {

    // 1 = 微信, 2 = 支付宝
    private int payType = 1;
    private OnPayListener payListener;

    /**
     * Uses the dialogPay style. Any other theme goes through the second constructor, which builds
     * the same view.
     */
    public AigcPayDialog(@NonNull Context context) {
        this(context, R.style.dialogPay);
    }

    public AigcPayDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    /**
     * Views are looked up on the dialog after the layout is set on the window, so findViewById in
     * this class finds the inflated layout's views.
     */
    private void initView(Context context) {
        View contentView = View.inflate(context, R.layout.dialog_aigc_pay, null);
        // Back and outside touches are disabled, so the listener always hears about a close
        // through cancel().
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        Window mWindow = getWindow();
        mWindow.setBackgroundDrawableResource(R.color.transparent);
        mWindow.setContentView(contentView);

        mWindow.setWindowAnimations(R.style.dialogWindowAnim); // 添加动画
        WindowManager.LayoutParams wl = mWindow.getAttributes();
        // Full screen width combined with BOTTOM gravity makes the window show as a bottom sheet.
        wl.width = ScreenUtil.getInstance().getScreenWidth();
        wl.gravity = Gravity.BOTTOM;
        mWindow.setAttributes(wl);

        findViewById(R.id.close).setOnClickListener(v -> onCancelClicked());

        findViewById(R.id.button_wechat).setOnClickListener(v -> selectPayType(1));
        findViewById(R.id.button_alipay).setOnClickListener(v -> selectPayType(2));

        findViewById(R.id.button_pay_now).setOnClickListener(v -> onPayClicked());

        // Syncs the radio icons with the initial payType of 1, so WeChat starts checked.
        selectPayType(payType);
    }

    /**
     * Fills the description text and the price label. Call it after construction, because the
     * views exist only once initView has run.
     */
    public void showPriceInfo(String presentName, int priceInFen, boolean isAigcImage) {
        Context context = getContext();

        TextView tv = findViewById(R.id.dialog_content);
        String payDialogContent = context.getString(R.string.aigc_pay_dialog_content);
        String payDialogContentHighlight = context.getString(R.string.aigc_pay_dialog_content_highlight);
        SpannableStringBuilder ssb = new SpannableStringBuilder(payDialogContent);
        // Colours the highlight string inside the content string with an opaque violet-blue.
        ViewUtils.highlightText(ssb, payDialogContentHighlight, 0xFF7575F6);
        tv.setText(ssb);

        tv = findViewById(R.id.dialog_price);
        // Formats the amount given in fen (hundredths of a yuan) through TextUtil.
        tv.setText(TextUtil.formatPrice(priceInFen, true));
    }

    /**
     * The dialog dismisses even when no listener is set.
     */
    private void onCancelClicked() {
        if (null != payListener) {
            payListener.cancel();
        }
        dismiss();
    }

    /**
     * Dispatches on the currently selected payType; a value other than 1 or 2 just dismisses
     * without a callback.
     */
    private void onPayClicked() {
        if (payType == 1) {
            // 检查微信是否安装
            if (!ApkUtils.isWechatInstalled(getContext())) {
                ToastUtils.showShortToast(R.string.toast_install_wechat);
                // Returning here keeps the sheet open so the user can switch methods after the
                // toast.
                return;
            }
            if (null != payListener) {
                payListener.onWechatPay();
            }
        } else if (payType == 2) {
            // 检查支付宝是否安装
            if(!ApkUtils.isAlipayInstalled(getContext())) {
                ToastUtils.showLongToast(R.string.toast_install_alipay);
                return;
            }
            if (null != payListener) {
                payListener.onAlipayPay();
            }
        }

        // Reached only after a successful app check, whether or not a listener is set.
        dismiss();
    }

    /**
     * Keeps payType and the two check icons in step; exactly one icon is checked for type 1 or 2.
     */
    private void selectPayType(int type) {
        payType = type;

        ImageView imageWechat = findViewById(R.id.radio_wechat);
        ImageView imageAlipay = findViewById(R.id.radio_alipay);
        imageWechat.setImageResource(type == 1 ? R.drawable.icon_aigc_pay_dialog_checked : R.drawable.icon_aigc_pay_dialog_unchecked);
        imageAlipay.setImageResource(type == 2 ? R.drawable.icon_aigc_pay_dialog_checked : R.drawable.icon_aigc_pay_dialog_unchecked);
    }

    /**
     * Replaces any earlier listener; null disables the callbacks but the buttons still dismiss.
     */
    public void setOnPayListener(OnPayListener payListener) {
        this.payListener = payListener;
    }

    /**
     * Callbacks for the dialog's pay and close buttons.
     */
    public interface OnPayListener {
        void onWechatPay();
        void onAlipayPay();
        void cancel();
    }
}
