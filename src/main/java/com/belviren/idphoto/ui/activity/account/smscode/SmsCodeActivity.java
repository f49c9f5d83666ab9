package com.belviren.idphoto.ui.activity.account.smscode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.databinding.ActivitySmsCodeBinding;
import com.belviren.idphoto.ui.view.SmsCodeInputView;
import com.belviren.idphoto.utils.KeyBoardUtils;
import com.belviren.idphoto.utils.ViewUtils;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * Shared code-entry screen. The action extra decides what the code is used for. The result is
 * RESULT_OK only on success and RESULT_CANCELED on back.
 */
public class SmsCodeActivity extends BaseActivity<ActivitySmsCodeBinding, SmsCodeViewModel> {

    public static void start(@NonNull Activity context, int requestCode, @NonNull String phone, int action) {
        Intent intent = new Intent(context, SmsCodeActivity.class);
        intent.putExtra("EXTRA_PHONE", phone);
        intent.putExtra("EXTRA_SMS_CODE_ACTION", action);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int a(Bundle bundle) {
        return R.layout.activity_sms_code;
    }

    @Override
    public int i() {
        return BR.viewModel;
    }

    @Override
    public void g() {
        super.g();
        Intent intent = getIntent();
        String phone = intent.getStringExtra("EXTRA_PHONE");
        // A missing action reads as 0. That matches no branch in SmsCodeViewModel.submitCode, so a
        // full-length code then triggers no request.
        int action = intent.getIntExtra("EXTRA_SMS_CODE_ACTION", 0);
        c.setSmsParams(phone, action);
    }

    @Override
    public void j() {
        ViewUtils.setupWindow(this);

        b.backImageView.setOnClickListener(v -> onBackPressed());

        b.codeInputView.setEnable(true);
        b.codeInputView.clear();
        b.codeInputView.setInputListener(new SmsCodeInputView.InputListener() {
            @Override
            public void onIncomplete() {
                int len = b.codeInputView.getText().length();
                // An empty input, such as the one left by clearing after an error, keeps the error
                // message. Only typing again removes it.
                if (len >= 1) {
                    c.clearError();
                }
            }

            @Override
            public void onComplete() {
                KeyBoardUtils.hideKeyboard(b.codeInputView.getEditText(), SmsCodeActivity.this);
                String code = b.codeInputView.getText();
                c.submitCode(code);
            }
        });
        KeyBoardUtils.showKeyboard(b.codeInputView.getEditText(), SmsCodeActivity.this);
    }

    @Override
    public void onBackPressed() {
        // The explicit cancel keeps the caller's RESULT_OK check from firing.
        setResult(RESULT_CANCELED);
        finish();
    }

    final Observable.OnPropertyChangedCallback phoneCallback = new Observable.OnPropertyChangedCallback() {

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            String phone = c.phone.get();
            b.phoneTextView.setText(getString(R.string.sms_code_description, phone));
        }
    };

    final Observable.OnPropertyChangedCallback countdownCallback = new Observable.OnPropertyChangedCallback() {

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            b.resendTextView.setText(getString(R.string.sms_code_countdown, c.countdown.get()));
        }
    };

    final Observable.OnPropertyChangedCallback errorCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            String msg = c.errorMessage.get();
            // clearError sets an empty message, which also fires this callback. The check keeps
            // that from wiping the user's input.
            if (!TextUtils.isEmpty(msg)) {
                b.codeInputView.clear();
            }
        }
    };

    @Override
    public void l() {
        super.l();
        c.phone.addOnPropertyChangedCallback(phoneCallback);
        c.countdown.addOnPropertyChangedCallback(countdownCallback);
        c.errorMessage.addOnPropertyChangedCallback(errorCallback);
    }

    @Override
    protected void onDestroy() {
        // These callbacks hold a reference to this activity. Removing them stops the view model's
        // fields from keeping it.
        c.phone.removeOnPropertyChangedCallback(phoneCallback);
        c.countdown.removeOnPropertyChangedCallback(countdownCallback);
        c.errorMessage.removeOnPropertyChangedCallback(errorCallback);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Hides the keyboard opened during setup whenever the screen leaves view.
        KeyBoardUtils.hideKeyboard(b.codeInputView.getEditText(), this);
        super.onStop();
    }
}
