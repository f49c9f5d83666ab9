/*
 * Shows a centered, non-cancelable confirmation about automatic renewal, whose text contains a
 * tappable phrase that opens the policy page. The yes button calls OnEventListener.onConfirm and
 * then closes the dialog. The no button only closes it, so the caller receives no callback for a
 * refusal.
 */
package com.belviren.idphoto.ui.activity.pay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.activity.webview.PrivacyPolicyWebViewActivity;
import com.belviren.idphoto.utils.ScreenUtil;
import com.belviren.idphoto.utils.ViewUtils;

public class SubsPolicyDialog extends Dialog {

    private OnEventListener listener;

    public SubsPolicyDialog(@NonNull Context context) {
        this(context, R.style.dialogPay);
    }

    public SubsPolicyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setupView(context);
    }

    private void setupView(@NonNull Context ctx)  {
        Context context = ctx;
        View root = View.inflate(context, R.layout.dialog_subs_policy, null);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(root);
        window.setWindowAnimations(R.style.dialogWindowAnim);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtil.getInstance().getScreenWidth();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        // onConfirm runs before this dialog closes. With no listener set, yes behaves the same as
        // no.
        findViewById(R.id.button_yes).setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        });
        findViewById(R.id.button_no).setOnClickListener(v -> {
            dismiss();
        });
        String title = context.getString(R.string.pay_subs_dialog_content);
        String highlight = context.getString(R.string.pay_subs_dialog_policy_highlight);
        SpannableStringBuilder spannable = new SpannableStringBuilder(title);
        // The highlight string selects the tappable phrase within the content. Its handler opens
        // the policy page under its own page title.
        ViewUtils.setClickableSpan(spannable, highlight, v -> {
            PrivacyPolicyWebViewActivity.start(
                    getContext(),
                    "https://o.policy-host.example/privacy-policy-terms-of-use/auto-subscribe.html?brand=1&company=1",
                    context.getString(R.string.pay_subs_dialog_policy_page_title));
        });
        TextView content = (TextView) findViewById(R.id.dialog_content);
        // LinkMovementMethod is needed for clickable spans in a TextView to receive taps. Without
        // it the phrase renders but does nothing.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setText(spannable);
    }

    /**
     * The listener must be set before the yes button is tapped for the confirmation to reach the
     * caller.
     */
    public void setOnEventListener(OnEventListener listener) {
        this.listener = listener;
    }

    public interface OnEventListener {
        void onConfirm();
    }
}
