/*
 * Shows the account sign-off screen, where the user must tick a policy checkbox before the
 * sign-off button is enabled. Pressing the button asks SignOffViewModel to request an SMS code,
 * and that view model then opens the SMS code screen for a result under request code 1002. When
 * that screen reports RESULT_OK, this activity passes RESULT_OK to its own caller and closes.
 */
package com.belviren.idphoto.ui.activity.account.signoff;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.databinding.ActivitySignOffBinding;
import com.belviren.idphoto.ui.activity.webview.PrivacyPolicyWebViewActivity;
import com.belviren.idphoto.utils.ViewUtils;

import me.goldze.mvvmhabit.base.BaseActivity;

public class SignOffActivity extends BaseActivity<ActivitySignOffBinding, SignOffViewModel> {

    /**
     * Mirrors the checkbox shown by ivPolicyCheck; it is written only through updateCheckState, so
     * the icon, the button background and the enabled flag stay in step with it.
     */
    private boolean policyChecked;

    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, SignOffActivity.class));
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_sign_off;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initView() {
        ViewUtils.setupWindow(this);

        binding.titleBar.setOnLeftButtonClickListener(v -> onBackPressed());

        binding.layoutPolicyCheck.setOnClickListener(v -> toggleCheck());

        binding.btnSignOff.setOnClickListener(v -> viewModel.sendSmsCode());

        // The link is placed by searching the tick hint for the policy string, so the two string
        // resources must agree or the hint shows with no link.
        String hintText = getString(R.string.sign_off_policy_tick);
        SpannableStringBuilder ss = new SpannableStringBuilder(hintText);
        String policyText = getString(R.string.sign_off_policy);
        String policyUrl = "https://policy.example/privacy-policy-terms-of-use/logout-protocol.html";
        addPolicyLink(ss, policyText, policyUrl);
        binding.tvPolicy.setText(ss);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps; without it the link
        // text is drawn but does nothing.
        binding.tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());

        // The screen starts unchecked, so the sign-off button stays disabled until the user ticks
        // the box.
        updateCheckState(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1002 is the request code used when the SMS code screen is opened for sign-off
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            // Only RESULT_OK under this request code reaches here; RESULT_CANCELED from the SMS
            // screen's back button leaves this screen open.
            setResult(RESULT_OK);
            finish();
        }
    }

    private void addPolicyLink(@NonNull SpannableStringBuilder ssb, @NonNull String text, @NonNull String url) {
        String str = ssb.toString();
        // Only the first occurrence is linked: for the hint "Tick to agree to Terms" and the text
        // "Terms", the span covers indexes 17 to 22.
        int policyStart = str.indexOf(text);
        if (policyStart < 0) {
            return;
        }

        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyPolicyWebViewActivity.start(SignOffActivity.this, url, text);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                // The link is drawn in a fixed opaque color with no underline, overriding the link
                // styling that super applies.
                ds.setColor(0xFFF05656);
            }
        }, policyStart, policyStart + text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    private void toggleCheck() {
        updateCheckState(!policyChecked);
    }

    private void updateCheckState(boolean checked) {
        this.policyChecked = checked;

        int btnBg;
        if (checked) {
            binding.ivPolicyCheck.setImageResource(R.drawable.icon_login_privacy_check);
            btnBg = R.drawable.shape_button_red_4radius_gradual_change;
        } else {
            binding.ivPolicyCheck.setImageResource(R.drawable.icon_login_privacy_uncheck);
            btnBg = R.drawable.shape_button_red_4radius_half;
        }
        binding.btnSignOff.setBackgroundResource(btnBg);
        // A disabled button keeps the SMS request from being sent until the policy is ticked.
        binding.btnSignOff.setEnabled(checked);
    }
}
