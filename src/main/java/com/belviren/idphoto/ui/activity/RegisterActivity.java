/*
 * Registers an account from a phone number, an SMS verification code and a password, then returns
 * the phone and password to the activity that started it for a result. requestVCode validates the
 * phone, disables the code button, starts a countdown and asks the account manager for a
 * register-type SMS. The reply to that request either keeps the returned VCodeRequest or resets
 * the button. onRegisterClicked checks the inputs, including the typed code against that stored
 * request, before register sends them. Both back paths end with RESULT_CANCELED, and a successful
 * registration ends with RESULT_OK.
 */
package com.belviren.idphoto.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belviren.idphoto.App;
import com.belviren.idphoto.R;
import com.belviren.idphoto.core.CommonUtils;
import com.belviren.idphoto.core.protocol.sms.SmsType;
import com.belviren.idphoto.core.model.VCodeRequest;
import com.belviren.idphoto.ui.utils.CountMode;
import com.belviren.idphoto.ui.utils.InputUtils;
import com.belviren.idphoto.ui.utils.ToastUtils;
import com.belviren.idphoto.ui.utils.VCodeTimer;
import com.belviren.idphoto.ui.utils.VCodeTimerListener;
import com.belviren.idphoto.ui.view.TitleBarView;

public class RegisterActivity extends AppBaseActivity {

    private TitleBarView titleBar;
    private EditText phoneInput;
    private EditText vCodeInput;
    private EditText passwordInput;
    /**
     * Disabled while a countdown runs. It is re-enabled by the timer's onStop, or by a failed or
     * incomplete code request.
     */
    TextView getVCodeButton;

    /**
     * Set only when a code request succeeds, so it is null before the first successful request.
     * onRegisterClicked validates the typed code against it, and register passes it on.
     */
    VCodeRequest vCodeRequest;
    /**
     * Created on the first code request and reused for later ones. It is stopped on a failed
     * request and in onDestroy.
     */
    VCodeTimer countDownTimer;

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.buttonGetVCode: {
                    requestVCode();
                    break;
                }

                case R.id.buttonRegister: {
                    onRegisterClicked();
                    break;
                }

                default:
                    break;
            }
        }
    };

    private VCodeTimerListener timerListener = new VCodeTimerListener() {

        @Override
        public void onTick(long x1, long x2) {
            // x2 is divided by 1000 and truncated to int, so 45999 shows as 45.
            String text = getString(R.string.formatVCodeRequestedTips,
                    (int) (x2 / 1000l));
            getVCodeButton.setText(text);
        }

        // Restores the button's text, color and enabled state once the countdown ends.
        @Override
        public void onStop() {
            getVCodeButton.setText(R.string.requestVCodeTips);

            getVCodeButton.setTextColor(getResources().getColor(
                    R.color.appContentColor));

            getVCodeButton.setEnabled(true);
        }

        @Override
        public void onStart() {
            // do nothing
        }
    };

    /**
     * Runs its checks in order: phone present, phone well-formed, password non-empty, code
     * non-empty, and code valid for vCodeRequest. The first failing check shows its toast and
     * stops. Unlike the phone and code, the password is not trimmed, so leading and trailing
     * spaces are kept.
     */
    final void onRegisterClicked() {
        String phone = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, R.string.pleaseInputPhoneNumber);
        } else {
            if (!InputUtils.isPhoneNumber(phone)) {
                // not the correct phone number
                ToastUtils.show(this, R.string.pleaseInputCorrectPhoneNumber);
                return;
            }

            String password = passwordInput.getText().toString();
            if (TextUtils.isEmpty(password)) {
                ToastUtils.show(this, R.string.pleaseInputPassword);
            } else {
                String vCode = vCodeInput.getText().toString().trim();
                if (TextUtils.isEmpty(vCode)) {
                    ToastUtils.show(this, R.string.pleaseInputVCode);
                } else if (!CommonUtils.isVCodeValid(vCode, vCodeRequest)) {
                    ToastUtils.show(this, R.string.invalidVCode);
                } else {
                    // send info to the server
                    register(phone, password, vCode);
                }
            }
        }
    }

    /**
     * Started for a result under requestCode. On success the returned intent carries
     * DATA_REGISTER_RESULT, DATA_USERNAME and DATA_PASSWORD.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(
                new Intent(activity, RegisterActivity.class), requestCode);
    }

    /**
     * Hands the registered phone and the untrimmed password back under the keys the caller reads,
     * then closes the screen.
     */
    private void finishWithResult(String phone, String password) {
        Intent intent = new Intent();
        intent.putExtra("DATA_REGISTER_RESULT", true);
        intent.putExtra("DATA_USERNAME", phone);
        intent.putExtra("DATA_PASSWORD", password);

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void register(final String phone, final String password,
            String vCode) {
        // A waiting dialog covers the request; the callback hides it before showing either the
        // success toast or the error toast.
        showProgress(R.string.tipWaiting);
        // register callback
        ErrandMsgCallback callback = new ErrandMsgCallback(this) {

            @Override
            public void onMsgReceived(int what, Object field) {
                hidePgs();

                String errmsg;
                if (what == Msg.ACTION_REGISTER_SUCCESS) {
                    ToastUtils.show(RegisterActivity.this,
                            R.string.msgRegisterSucceed);

                    finishWithResult(phone, password);
                } else {
                    // On failure field is cast to a String message, and a null or empty message
                    // falls back to invalidRegisterInfo.
                    errmsg = (String) field;
                    if (TextUtils.isEmpty(errmsg)) {
                        // use default err msg
                        errmsg = getString(R.string.invalidRegisterInfo);
                    }
                    ToastUtils.showText(RegisterActivity.this, errmsg);
                }
            }
        };

        App app = App.getInstance();
        // The stored vCodeRequest is passed along with the typed code.
        app.getAccountManager().register(phone, password, vCode, vCodeRequest, callback);
    }

    final void requestVCode() {
        String phone = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, R.string.pleaseInputPhoneNumber);
        } else {
            if (!InputUtils.isPhoneNumber(phone)) {
                ToastUtils.show(this, R.string.pleaseInputCorrectPhoneNumber);
                return;
            }

            // disable the button first
            getVCodeButton.setEnabled(false);
            // Disabled before the request, so repeated taps cannot send more code requests while
            // one is pending or counting down.
            getVCodeButton.setTextColor(getResources().getColor(R.color.appDisabledColor));

            // start the timer
            if (countDownTimer == null) {
                // The total of 60000 and the step of 1000 match the division by 1000 in onTick, so
                // the label shows whole seconds.
                countDownTimer = new VCodeTimer(60000l, 1000l,
                        CountMode.Descending, timerListener);
            }
            countDownTimer.start();

            ErrandCallback callback = new ErrandCallback(this) {

                @Override
                public void onResultReceived(boolean success, Errand errand) {
                    // An incomplete errand stops the countdown and restores the button at once,
                    // without showing a toast.
                    if (!errand.isComplete) {
                        if (countDownTimer != null) {
                            countDownTimer.stop();
                        }

                        getVCodeButton.setEnabled(true);
                        getVCodeButton.setText(R.string.requestVCodeTips);
                        getVCodeButton.setTextColor(getResources().getColor(
                                R.color.appContentColor));
                        return;
                    }

                    // On success the timer keeps running, and the button stays disabled until
                    // onStop fires.
                    if (success) {
                        // save the vcode
                        vCodeRequest = (VCodeRequest) errand.result;
                    } else {
                        int errcode = errand.request.errcode;
                        // Network timeouts get their own toast; every other error code shows the
                        // generic request-failure toast.
                        if (errcode == Constants.EC_NETWORK_TIMEOUT) {
                            // timeout
                            ToastUtils.show(RegisterActivity.this, R.string.errNetworkTimeout);
                        } else {
                            // send failure
                            ToastUtils.show(RegisterActivity.this, R.string.msgVCodeRequestFailure);
                        }

                        if (countDownTimer != null) {
                            countDownTimer.stop();
                        }

                        getVCodeButton.setEnabled(true);
                        getVCodeButton.setText(R.string.requestVCodeTips);

                        getVCodeButton.setTextColor(getResources().getColor(
                                R.color.appContentColor));
                    }
                }
            };

            App app = App.getInstance();
            app.getAccountManager().requestVCode(phone, SmsType.Register, callback);
        }
    }

    /**
     * Shared by the title-bar back button and the system back key, so both return RESULT_CANCELED.
     */
    final void cancelRegister() {
        // cancel the register
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        cancelRegister();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        titleBar = (TitleBarView) findViewById(R.id.viewTitleBar);
        titleBar.setTitleText(R.string.register);
        titleBar.setLeftText(R.string.back);
        titleBar.setOnLeftButtonClickListener(new ErrandClickListener(this) {
            
            @Override
            public void handle(View v) {
                // cancel the register
                cancelRegister();
            }
        });

        phoneInput = (EditText) findViewById(R.id.viewUsername);
        vCodeInput = (EditText) findViewById(R.id.viewVCode);
        passwordInput = (EditText) findViewById(R.id.viewPassword);
        getVCodeButton = (TextView) findViewById(R.id.buttonGetVCode);
        getVCodeButton.setOnClickListener(clickListener);

        findViewById(R.id.buttonRegister).setOnClickListener(clickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The countdown is stopped along with the screen, because its listener updates
        // getVCodeButton.
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
    }

}
