/*
 * Shows the SMS code entry screen for a phone number and an action code passed as intent extras,
 * and forwards the typed code to SmsCodeViewModel once the input view reports it complete. The
 * view model publishes the phone, the resend countdown and the error message as observable fields.
 * Callbacks registered here copy these into the views and clear the input after an error. Going
 * back returns RESULT_CANCELED, while success results are set by the view model.
 */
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

public class SmsCodeActivity extends BaseActivity<ActivitySmsCodeBinding, SmsCodeViewModel> {

    /**
     * Starts the screen for a result, so the caller must be an Activity; the request code comes
     * back to that caller's onActivityResult.
     */
    public static void start(@NonNull Activity context, int requestCode, @NonNull String phone, int action) {
        Intent intent = new Intent(context, SmsCodeActivity.class);
        intent.putExtra("EXTRA_PHONE", phone);
        intent.putExtra("EXTRA_SMS_CODE_ACTION", action);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_sms_code;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        String phone = intent.getStringExtra("EXTRA_PHONE");
        // A missing action extra becomes 0, which matches none of the actions the view model
        // handles, so a submitted code would do nothing after the length check.
        int action = intent.getIntExtra("EXTRA_SMS_CODE_ACTION", 0);
        viewModel.setSmsParams(phone, action);
    }

    @Override
    public void initView() {
        ViewUtils.setupWindow(this);

        binding.backImageView.setOnClickListener(v -> onBackPressed());

        binding.codeInputView.setEnable(true);
        binding.codeInputView.clear();
        binding.codeInputView.setInputListener(new SmsCodeInputView.InputListener() {
            @Override
            public void onIncomplete() {
                // The error is cleared only once at least one digit has been typed again; because
                // an error also empties the input, the empty state right after clearing does not
                // hide the message.
                int len = binding.codeInputView.getText().length();
                if (len >= 1) {
                    viewModel.clearError();
                }
            }

            @Override
            public void onComplete() {
                // Only a completed entry is submitted here, and the view model still rejects codes
                // shorter than six characters.
                KeyBoardUtils.hideKeyboard(binding.codeInputView.getEditText(), SmsCodeActivity.this);
                String code = binding.codeInputView.getText();
                viewModel.submitCode(code);
            }
        });
        KeyBoardUtils.showKeyboard(binding.codeInputView.getEditText(), SmsCodeActivity.this);
    }

    @Override
    public void onBackPressed() {
        // RESULT_CANCELED makes SignOffActivity stay open, since it only reacts to RESULT_OK.
        setResult(RESULT_CANCELED);
        finish();
    }

    final Observable.OnPropertyChangedCallback phoneCallback = new Observable.OnPropertyChangedCallback() {

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            String phone = viewModel.phone.get();
            binding.phoneTextView.setText(getString(R.string.sms_code_description, phone));
        }
    };

    final Observable.OnPropertyChangedCallback countdownCallback = new Observable.OnPropertyChangedCallback() {

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            binding.resendTextView.setText(getString(R.string.sms_code_countdown, viewModel.countdown.get()));
        }
    };

    final Observable.OnPropertyChangedCallback errorCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            String msg = viewModel.errorMessage.get();
            // An empty message is the cleared state, so only a real error wipes the typed code.
            if (!TextUtils.isEmpty(msg)) {
                binding.codeInputView.clear();
            }
        }
    };

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.phone.addOnPropertyChangedCallback(phoneCallback);
        viewModel.countdown.addOnPropertyChangedCallback(countdownCallback);
        viewModel.errorMessage.addOnPropertyChangedCallback(errorCallback);
    }

    @Override
    protected void onDestroy() {
        // The callbacks are removed before super.onDestroy, so the view model's fields stop
        // holding references to this activity and its views.
        viewModel.phone.removeOnPropertyChangedCallback(phoneCallback);
        viewModel.countdown.removeOnPropertyChangedCallback(countdownCallback);
        viewModel.errorMessage.removeOnPropertyChangedCallback(errorCallback);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        KeyBoardUtils.hideKeyboard(binding.codeInputView.getEditText(), this);
        super.onStop();
    }
}
