/*
 * A bottom sheet for paying by WeChat or Alipay through a pair of radio icons, with WeChat
 * selected at the start. Pressing pay first checks that the chosen app is installed. If it is not,
 * a toast is shown and the dialog stays open; otherwise onWechatPay or onAlipayPay is called and
 * the dialog dismisses. The close button calls cancel and dismisses, and back or outside taps are
 * ignored.
 */
package com.belviren.idphoto.ui.activity.pay.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.belviren.idphoto.R;
import com.belviren.idphoto.utils.ApkUtils;
import com.belviren.idphoto.utils.ScreenUtil;
import com.belviren.idphoto.utils.ToastUtils;

public class PayPaperDialog extends Dialog {

    public interface OnPayListener {
        void onWechatPay();

        void onAlipayPay();

        void cancel();
    }

    // 1 = WeChat, 2 = Alipay
    private int selectedPayMethod = 0;
    private OnPayListener listener;

    public PayPaperDialog(@NonNull Context context) {
        this(context, R.style.dialogPay);
    }

    public PayPaperDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        init(context);
    }

    private void init (Context context) {
        @SuppressLint("InflateParams")
        View contentView = View.inflate(context, R.layout.dialog_pay_paper, null);

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.setContentView(contentView);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtil.getInstance().getScreenWidth();
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);

        findViewById(R.id.close).setOnClickListener(
                v -> closeDialog());

        findViewById(R.id.button_alipay).setOnClickListener(
                v -> selectPayMethod(2));

        findViewById(R.id.button_wechat).setOnClickListener(
                v -> selectPayMethod(1));

        findViewById(R.id.button_pay_now).setOnClickListener(
                v -> confirmPay());

        selectPayMethod(1);
    }

    /**
     * A missing app returns before dismiss, so the user can still pick the other method. A value
     * other than 1 or 2 skips both branches and just dismisses.
     */
    private void confirmPay () {
        if (selectedPayMethod == 1) {
            if (!ApkUtils.isWechatInstalled(getContext())) {
                ToastUtils.showShortToast(R.string.toast_install_wechat);
                return;
            }
            if (listener != null) {
                listener.onWechatPay();
            }
        } else if (selectedPayMethod == 2) {
            if (!ApkUtils.isAlipayInstalled(getContext())) {
                ToastUtils.showLongToast(R.string.toast_install_alipay);
                return;
            }
            if (listener != null) {
                listener.onAlipayPay();
            }
        }

        dismiss();
    }

    public void setOnPayListener (OnPayListener listener) {
        this.listener = listener;
    }

    private void closeDialog() {
        if (listener != null) {
            listener.cancel();
        }
        dismiss();
    }

    /**
     * There is no early return, so both icons are redrawn on every call, including the first call
     * with 1. The selected icon goes to the radio matching payMethod; for example, 2 marks Alipay
     * and unmarks WeChat.
     */
    private void selectPayMethod (int payMethod) {
        selectedPayMethod = payMethod;

        ImageView mAlipayRadio = findViewById(R.id.radio_alipay);
        ImageView mWechatRadio = findViewById(R.id.radio_wechat);

        mAlipayRadio.setImageResource(
            payMethod == 2 ?
                R.drawable.pay_radio_selected :
                R.drawable.pay_radio_unselected);

        mWechatRadio.setImageResource(
            payMethod == 1 ?
                R.drawable.pay_radio_selected :
                R.drawable.pay_radio_unselected);
    }
}
