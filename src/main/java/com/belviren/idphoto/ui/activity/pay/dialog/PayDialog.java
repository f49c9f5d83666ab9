/*
 * Shows a full-width payment sheet anchored to the bottom of the screen, where the user picks one
 * of two payment methods and confirms. The constructor inflates the layout, wires the buttons and
 * selects the default method. selectPayType keeps payType and the two radio images in step.
 * Confirming may first pass through a SubsPolicyDialog. pay() then checks that the chosen app is
 * installed, notifies the listener and dismisses.
 */
package com.belviren.idphoto.ui.activity.pay.dialog;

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

public class PayDialog extends Dialog {

    // 1 = WeChat, 2 = Alipay
    private int payType = 2;
    /**
     * When true, confirmPay shows the policy dialog first. It only matters if set before the
     * pay-now button is tapped.
     */
    private boolean showPolicy = false;

    /**
     * May be null; every callback site checks it before calling.
     */
    private OnPayListener listener;

    public PayDialog(@NonNull Context context) {
        this(context, R.style.dialogPay);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.dialog_pay, null);

        // With both off, the sheet closes only through the close button (which reports cancel) or
        // a pay that passes its install check.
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

        // findViewById finds these views because the layout was set as the window content above.
        findViewById(R.id.close).setOnClickListener(v -> notifyCancel());
        findViewById(R.id.button_alipay).setOnClickListener(v -> selectPayType(2));
        findViewById(R.id.button_wechat).setOnClickListener(v -> selectPayType(1));
        findViewById(R.id.button_pay_now).setOnClickListener(v -> confirmPay());

        // Syncs the radio images with the default payType of 2 (Alipay).
        selectPayType(payType);
    }

    public PayDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // initView runs after super so that getWindow() is available.
        initView(context);
    }

    private void confirmPay() {
        if (showPolicy) {
            Context context = getContext();
            SubsPolicyDialog dialog = new SubsPolicyDialog(context);
            // pay() may keep this sheet open if the app is missing, but the policy dialog is
            // dismissed either way.
            dialog.setOnEventListener(() -> {
                pay();
                dialog.dismiss();
            });
            dialog.show();
        } else {
            pay();
        }
    }

    public void setRecommendShown(boolean shown) {
        findViewById(R.id.icon_pay_recommend).setVisibility(shown ? View.VISIBLE : View.GONE);
        findViewById(R.id.button_wechat).setVisibility(shown ? View.VISIBLE : View.GONE);
        // Alipay is reselected even when shown is true, so a hidden WeChat button can never stay
        // selected.
        selectPayType(2);
    }

    private void pay() {
        if (payType == 1) {
            if (!ApkUtils.isWechatInstalled(getContext())) {
                ToastUtils.showShortToast(R.string.toast_install_wechat);
                // Returns without dismissing, so the user can switch methods.
                return;
            }
            if (listener != null) {
                listener.onWechatPay();
            }
        } else if (payType == 2) {
            if (!ApkUtils.isAlipayInstalled(getContext())) {
                ToastUtils.showShortToast(R.string.toast_install_alipay);
                return;
            }
            if (listener != null) {
                listener.onAlipayPay();
            }
        }
        dismiss();
    }

    public void setShowPolicy(boolean showPolicy) {
        this.showPolicy = showPolicy;
    }

    public void setListener(OnPayListener listener) {
        this.listener = listener;
    }

    private void notifyCancel() {
        if (this.listener != null) {
            this.listener.cancel();
        }
        dismiss();
    }

    /**
     * For example, type 1 gives the WeChat radio the selected image and the Alipay radio the
     * unselected one.
     */
    private void selectPayType(int type) {
        payType = type;

        ImageView alipay = (ImageView) findViewById(R.id.radio_alipay);
        ImageView wechat = (ImageView) findViewById(R.id.radio_wechat);

        alipay.setImageResource(type == 2 ? R.drawable.pay_radio_selected : R.drawable.pay_radio_unselected);
        wechat.setImageResource(type == 1 ? R.drawable.pay_radio_selected : R.drawable.pay_radio_unselected);
    }

    public interface OnPayListener {
        void onWechatPay();
        void onAlipayPay();
        void cancel();
    }

}
