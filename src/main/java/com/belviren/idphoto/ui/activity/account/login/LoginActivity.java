/*
 * Phone-number login screen that sends an SMS code or starts a platform login through
 * LoginViewModel. The same screen, opened with the "EXTRA_BINDING_VIEW" extra, asks for a phone to
 * bind after a platform login. Both actions require the privacy box to be ticked; if it is not,
 * the agreement row shakes, a tip bubble fades in, and a three-second timer fades it out again.
 * contentHidden and countdownDisposable hold the state shared by these animations. A result of
 * 1001 with RESULT_OK from the next screen closes this one with RESULT_OK.
 */
package com.belviren.idphoto.ui.activity.account.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.databinding.ActivityLoginBinding;
import com.belviren.idphoto.ui.activity.webview.PrivacyPolicyWebViewActivity;
import com.belviren.idphoto.utils.TextUtil;
import com.belviren.idphoto.utils.UmUtils;
import com.belviren.idphoto.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseActivity;

public class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginViewModel> {

    /**
     * When true, the third-party login row is hidden and sendVerifyCode requests the binding code
     * type.
     */
    private boolean bindingMode = false;
    private boolean privacyChecked = false;
    /**
     * True while the tip bubble is hidden or fading out; it makes repeated fade-outs do nothing.
     */
    private boolean contentHidden = true;
    /**
     * Pending three-second hide timer; it is disposed before a new one starts and when a fade-out
     * ends.
     */
    private Disposable countdownDisposable;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initView() {
        ViewUtils.setupWindow(this);
        binding.navBack.setOnClickListener(view -> onBackPressed());
        binding.loginGetSmsCode.setOnClickListener(view -> onSendCodeClick());
        binding.loginPrivacyCheck.setOnClickListener(view -> toggleAgreement());

        binding.loginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit clears the error tip and re-checks whether the send button may be
                // enabled.
                showErrorTip("");
                refreshLoginButton(LoginActivity.this);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        String privacyDesc = getString(R.string.login_privacy_description);
        SpannableStringBuilder styledDesc = new SpannableStringBuilder(privacyDesc);
        String privacyPolicy = getString(R.string.login_privacy);
        linkify(styledDesc, privacyPolicy, "https://legal.example/privacy-policy-terms-of-use/idsp-privacy-policy.html?brand=1&company=1");
        String termsOfUse = getString(R.string.login_term_of_use);
        linkify(styledDesc, termsOfUse, "https://legal.example/privacy-policy-terms-of-use/idsp-term-of-use.html?brand=1&company=1");
        binding.loginPrivacyDescription.setText(styledDesc);
        binding.loginPrivacyDescription.setMovementMethod(LinkMovementMethod.getInstance());
        setBindingMode(getIntent().getBooleanExtra("EXTRA_BINDING_VIEW", false));
        // The agreement box always starts unticked when the view is set up.
        setPrivacyChecked(false);
        showLoginOptions();
    }

    private void showLoginOptions() {
        binding.loginThirdPart.setVisibility(View.VISIBLE);
        binding.loginWechat.setOnClickListener(view -> attemptWechatLogin());
    }

    private void setBindingMode(boolean bindingView) {
        bindingMode = bindingView;
        if (this.bindingMode) {
            binding.loginTitle.setText(R.string.login_page_title_for_binding);
            binding.loginThirdPart.setVisibility(View.GONE);
        } else {
            binding.loginTitle.setText(R.string.login_page_title);
            showLoginOptions();
        }
    }

    private void setPrivacyChecked(boolean checked) {
        privacyChecked = checked;
        if (privacyChecked) {
            binding.loginPrivacyCheckIcon.setImageResource(R.drawable.icon_login_privacy_check);
            // Ticking the box also hides a tip bubble that is showing.
            fadeOutTip();
        } else {
            binding.loginPrivacyCheckIcon.setImageResource(R.drawable.icon_login_privacy_uncheck);
        }
    }

    private void toggleAgreement() {
        boolean checked = !privacyChecked;
        setPrivacyChecked(checked);
        if (checked) {
            UmUtils.reportSmsCodeEvent(this, R.string.umeng_login_privacy_agree_checked);
        }
    }

    private void showErrorTip(String error) {
        if (TextUtils.isEmpty(error)) {
            binding.loginError.setVisibility(View.INVISIBLE);
        } else {
            binding.loginError.setVisibility(View.VISIBLE);
            binding.loginErrorText.setText(error);
        }
    }

    private void updateLoginButton() {
        // Only the length is checked here: at least 11 trimmed characters enable the button. The
        // format is checked on click.
        boolean valid = binding.loginPhone.getText().toString().trim().length() >= 11;
        int resId = valid ? R.drawable.shape_login_button : R.drawable.shape_login_button_inactive;
        binding.loginGetSmsCode.setBackgroundResource(resId);
        binding.loginGetSmsCode.setEnabled(valid);
    }

    private void onSendCodeClick() {
        String phone = binding.loginPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            // An empty number cannot normally get here, because the button stays disabled below 11
            // characters.
            return; //button will disabled
        }
        // The order is: number format, then agreement. A badly formatted number shows its error
        // even when the box is unticked.
        if (!TextUtil.isPhoneNumber(phone)) {
            showErrorTip(getString(R.string.login_phone_format_error));
            return;
        }
        showErrorTip("");
        if (!privacyChecked) {
            shakeAgreement();
            return;
        }
        UmUtils.reportSmsCodeEvent(this, R.string.umeng_get_sms_code);
        viewModel.sendVerifyCode(phone, bindingMode);
    }

    private void attemptWechatLogin() {
        if (!privacyChecked) {
            shakeAgreement();
            return;
        }

        viewModel.wechatLogin();
    }

    private void shakeAgreement() {
        // Moves the row right by 3% of its own width and back. At 50 ms per pass with 5 reversing
        // repeats, that gives 6 passes in 300 ms, and fillAfter false leaves the row where it
        // started.
        Animation shakeAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.03f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        shakeAnimation.setFillEnabled(true);
        shakeAnimation.setFillBefore(true);
        shakeAnimation.setFillAfter(false);
        shakeAnimation.setDuration(50);
        shakeAnimation.setRepeatCount(5);
        shakeAnimation.setRepeatMode(Animation.REVERSE);
        shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                fadeInAndRun(new Runnable() {
                    @Override
                    public void run() {
                        // Any earlier timer is dropped, so rapid taps restart the full three
                        // seconds instead of hiding the tip early.
                        if (countdownDisposable != null) {
                            countdownDisposable.dispose();
                        }
                        // hide the tip again after three seconds
                        countdownDisposable = Observable.timer(3, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(l -> {
                                }, throwable -> {
                                }, () -> {
                                    fadeOutTip();
                                });
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.loginPrivacy.startAnimation(shakeAnimation);
    }

    /**
     * Fades the bubble in over 500 ms and keeps it opaque, then runs action.
     */
    private void fadeInAndRun(Runnable action) {
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setFillEnabled(true);
        animation.setFillBefore(true);
        animation.setFillAfter(true);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (action != null) {
                    action.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.loginPrivacyTickBubble.setVisibility(View.VISIBLE);
        binding.loginPrivacyTickBubble.startAnimation(animation);
        // Marked visible as soon as the fade-in starts, so a tick during the fade-in can still
        // fade the bubble out.
        contentHidden = false;
    }

    private void fadeOutTip() {
        // Returns early when the bubble is already hidden or fading out, so each tick or timer
        // does not restart the animation.
        if (contentHidden) {
            return;
        }
        contentHidden = true;
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setFillEnabled(true);
        animation.setFillBefore(true);
        animation.setFillAfter(true);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only after the fade finishes is the bubble made invisible and the timer
                // released.
                binding.loginPrivacyTickBubble.setVisibility(View.INVISIBLE);
                if (countdownDisposable != null) {
                    countdownDisposable.dispose();
                    countdownDisposable = null;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Made visible first so the fade-out is drawn even if the view was hidden.
        binding.loginPrivacyTickBubble.setVisibility(View.VISIBLE);
        binding.loginPrivacyTickBubble.startAnimation(animation);
    }

    private void linkify(@NonNull SpannableStringBuilder sb, @NonNull String piece, @NonNull String url) {
        // Only the first occurrence of piece becomes a link; if the text lacks it, nothing
        // happens. The click only works because of the LinkMovementMethod set in initView.
        int index = sb.toString().indexOf(piece);
        if (index < 0) {
            return;
        }
        sb.setSpan(new ClickableSpan() {
                       @Override
                       public void onClick(@NonNull View widget) {
                           PrivacyPolicyWebViewActivity.start(LoginActivity.this, url, piece);
                       }

                       @Override
                       public void updateDrawState(@NonNull TextPaint ds) {
                           super.updateDrawState(ds);
                           ds.setUnderlineText(false);
                           ds.setColor(0xFFF05656);
                       }
                   },
                index, index + piece.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code LoginViewModel uses for both SmsCodeActivity and the binding
        // screen. Success from either one closes this screen and passes RESULT_OK back to the
        // caller.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the view model, which sets RESULT_CANCELED and finishes; super is not
        // called.
        viewModel.cancelLogin();
    }

    /**
     * Static entry point that lets the anonymous TextWatcher reach the private updateLoginButton.
     */
    static void refreshLoginButton(LoginActivity loginActivity) {
        loginActivity.updateLoginButton();
    }

    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void startForLogin(@NonNull Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("EXTRA_BINDING_VIEW", false);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Without SINGLE_TOP, the binding screen is stacked as a new instance above the login screen
     * that opened it, rather than reusing it.
     */
    public static void startForBinding(@NonNull Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("EXTRA_BINDING_VIEW", true);
        activity.startActivityForResult(intent, requestCode);
    }

}
