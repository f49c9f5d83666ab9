/*
 * A full-width bottom sheet for choosing between Alipay (type 1) and WeChat (type 0). The pay type
 * starts at 1, and selectPayType keeps the field and both radio images in step. Pay now checks
 * that the chosen app is installed through ApkUtils; if it is missing, a toast appears and the
 * dialog stays open, otherwise the listener is told and the dialog closes. Close calls cancel and
 * then dismisses; back and outside taps do nothing.
 */
package com.belviren.idphoto.ui.dialog;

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

public class PayDialog extends Dialog{

    public interface OnPayListener{
        void cancel();
        void onWechat();
        void onAlipay();
    }

    private OnPayListener listener;
    /**
     * 1 means Alipay and 0 means WeChat; any other value makes confirmPay simply dismiss and
     * leaves both radios unselected.
     */
    private int payType = 1;

    public PayDialog(@NonNull Context context) {
        this(context,R.style.dialogPay);
    }

    public PayDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        View view = View.inflate(context, R.layout.dialog_pay, null);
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

        findViewById(R.id.close).setOnClickListener(v -> onCancelClick());
        findViewById(R.id.button_alipay).setOnClickListener(v -> selectPayType(1));
        findViewById(R.id.button_wechat).setOnClickListener(v -> selectPayType(0));
        findViewById(R.id.button_pay_now).setOnClickListener(v -> confirmPay());

        // Paints the radios to match the default type.
        selectPayType(payType);
    }

    private void confirmPay() {
        if (payType == 0) { // WeChat pay.
            // A missing app returns early, so the dialog stays open for another choice.
            if (!ApkUtils.isWechatInstalled(getContext())) {
                ToastUtils.showShortToast(R.string.toast_install_wechat);
                return;
            } else if (listener != null) {
                listener.onWechat();
            }
        } else if (payType == 1) { // AliPay.
            if (!ApkUtils.isAlipayInstalled(getContext())) {
                ToastUtils.showShortToast(R.string.toast_install_alipay);
                return;
            } else if (listener != null) {
                // A null listener still falls through to dismiss below.
                listener.onAlipay();
            }
        }

        // Reached after notifying the listener, when no listener is set, or when payType is
        // neither 0 nor 1.
        dismiss();
    }

    public void setRecommended(boolean wechatRecommended) {
        // The recommended badge and the WeChat button share one visibility. setRecommended(false)
        // hides both.
        findViewById(R.id.icon_pay_recommend).setVisibility(wechatRecommended? View.VISIBLE:View.GONE);
        findViewById(R.id.button_wechat).setVisibility(wechatRecommended?View.VISIBLE:View.GONE);
        // Alipay is selected whatever the argument is, so a hidden WeChat button can never stay
        // selected.
        selectPayType(1);
    }

    public void setListener(OnPayListener listener) {
        this.listener = listener;
    }

    private void onCancelClick() {
        if (this.listener != null) {
            // The listener hears cancel before the dialog dismisses.
            this.listener.cancel();
        }

        dismiss();
    }

    private void selectPayType(int type) {
        payType = type;
        ImageView alipayRadio = (ImageView) findViewById(R.id.radio_alipay);
        ImageView wechatRadio = (ImageView) findViewById(R.id.radio_wechat);

        // Each radio is set on its own, so type 0 or 1 shows exactly one selected image.
        if (type == 1) {
            alipayRadio.setImageResource(R.drawable.pay_radio_selected);
        } else {
            alipayRadio.setImageResource(R.drawable.pay_radio_unselected);
        }

        if (type == 0) {
            wechatRadio.setImageResource(R.drawable.pay_radio_selected);
        } else {
            wechatRadio.setImageResource(R.drawable.pay_radio_unselected);
        }
    }
}
