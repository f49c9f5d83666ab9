/*
 * Confirms that the user owns a phone number with an SMS code before a password is set.
 * requestVCode checks the number, locks the request button behind a 60-second countdown and asks
 * the server to send a code. SendVCodeCallback stores the returned VCodeRequest in vCodeInfo,
 * which submit then uses for a local check and for the server verification. A verified code yields
 * a token, and ModifyPasswordActivity is opened for result with it. A successful result from
 * there, carrying the username and password, is passed back to whoever started this screen.
 * Operation 2 (modify password) changes the title and locks the phone field.
 */
package com.belviren.idphoto.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belviren.idphoto.App;
import com.belviren.idphoto.R;
import com.belviren.idphoto.core.CommonUtils;
import com.belviren.idphoto.core.model.VCodeRequest;
import com.belviren.idphoto.core.protocol.sms.SmsType;
import com.belviren.idphoto.ui.utils.CountMode;
import com.belviren.idphoto.ui.utils.InputUtils;
import com.belviren.idphoto.ui.utils.ToastUtils;
import com.belviren.idphoto.ui.utils.VCodeTimer;
import com.belviren.idphoto.ui.utils.VCodeTimerListener;
import com.belviren.idphoto.ui.view.TitleBarView;

public class FindPasswordActivity extends AppBaseActivity {

	private int operation;
	/**
	 * Request code for ModifyPasswordActivity; onActivityResult relays results only for this code.
	 */
	private final int resultRequestCode = 1;
	private TitleBarView titleBar;
	private EditText phoneInput;
	private EditText vCodeInput;
	TextView getVCodeButton;
	/**
	 * Null until a send succeeds, and replaced on each later successful send.
	 */
	VCodeRequest vCodeInfo;
	VCodeTimer countDownTimer;
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(final View v) {
			switch (v.getId()) {
			case R.id.buttonGetVCode:
				requestVCode();
				break;
				
			case R.id.buttonNext:
				submit();
				break;
			}
		}
	};
	private VCodeTimerListener countDownListener = new VCodeCountDownListener(this);

	final void requestVCode() {
		final String phoneNumber = phoneInput.getText().toString().trim();
		if (TextUtils.isEmpty(phoneNumber)) {
			ToastUtils.show(FindPasswordActivity.this,
					R.string.pleaseInputPhoneNumber);
		} else if (!InputUtils.isPhoneNumber(phoneNumber)) {
			ToastUtils.show(FindPasswordActivity.this,
					R.string.pleaseInputCorrectPhoneNumber);
		} else {
			// Disabled before the request goes out, so no further code can be requested while
			// counting. The timer's onStop or a send failure re-enables it.
			getVCodeButton.setEnabled(false);
			getVCodeButton.setTextColor(getResources().getColor(R.color.appDisabledColor));
			
			// The timer is created on the first request and reused after that.
			if (countDownTimer == null) {
				// Runs 60,000 ms in total with a tick every 1,000 ms, counting down.
				countDownTimer = new VCodeTimer(60 * 1000L, 1000L, CountMode.Descending,
						countDownListener);
			}
			countDownTimer.start();
			
			App.getInstance().getApiClient()
					.sendVCode(phoneNumber, SmsType.ForgetPwd, new SendVCodeCallback(this));
		}
	}

	/**
	 * With operation 2 the passed username is shown and cannot be edited; any other value leaves
	 * it editable.
	 */
	public static void startForResult(Activity activity, int requestCode, int operation, String username){
		final Intent intent = new Intent(activity, FindPasswordActivity.class);
		intent.putExtra("INTENT_OPERATION", operation);
		intent.putExtra("INTENT_PHONE", username);
		activity.startActivityForResult(intent, requestCode);
	}
	
	public static void start(Context context, int operation, String username){
		final Intent intent = new Intent(context, FindPasswordActivity.class);
		intent.putExtra("INTENT_OPERATION", operation);
		intent.putExtra("INTENT_PHONE", username);
		context.startActivity(intent);
	}
	
	/**
	 * Returns the credentials received from ModifyPasswordActivity to this screen's own caller and
	 * closes.
	 */
	private void returnResult(String username, String password) {
		Intent intent = new Intent();
		intent.putExtra("DATA_USERNAME", username);
		intent.putExtra("DATA_PASSWORD", password);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Runs the same phone checks as requestVCode, then requires a non-empty code that passes the
	 * local check against vCodeInfo. Only after that is the server asked, and each failed check
	 * shows a toast and stops.
	 */
	final void submit() {
		final String phoneNumber = phoneInput.getText().toString().trim();
		if(TextUtils.isEmpty(phoneNumber)){
			ToastUtils.show(this, R.string.pleaseInputPhoneNumber);
			return;
		}
		if(!InputUtils.isPhoneNumber(phoneNumber)){
			ToastUtils.show(this, R.string.pleaseInputCorrectPhoneNumber);
			return;
		}
		final String vCodeText = vCodeInput.getText().toString().trim();
		if(TextUtils.isEmpty(vCodeText)){
			ToastUtils.show(this, R.string.pleaseInputVCode);
			return;
		}
		if(!CommonUtils.isVCodeValid(vCodeText, vCodeInfo)){
			ToastUtils.show(this, R.string.invalidVCode);
			return;
		}
		
		final VerifyVCodeCallback callback = new VerifyVCodeCallback(this, phoneNumber);
		App.getInstance().getApiClient().verifyVCode(phoneNumber, vCodeText, vCodeInfo, callback);
	}

	final void cancel() {
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == resultRequestCode) {
			// Only OK results are relayed; a cancelled ModifyPasswordActivity leaves this screen
			// open.
			if (resultCode == RESULT_OK) {
				final String username = data.getStringExtra("DATA_USERNAME");
				final String password = data.getStringExtra("DATA_PASSWORD");
				returnResult(username, password);
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		cancel();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password);

		final Intent intent = getIntent();
		operation = intent.getIntExtra("INTENT_OPERATION", 1);
		final String username = intent.getStringExtra("INTENT_PHONE");

		// set title; the phone number is fixed when modifying the password
		final String title = (operation == 2 ? getString(R.string.modifyPassword) : getString(R.string.findPassword));
		final boolean editable = (operation != 2);
		
		// find views
		titleBar = (TitleBarView) findViewById(R.id.viewTitleBar);
		phoneInput = (EditText) findViewById(R.id.viewUsername);
		vCodeInput = (EditText) findViewById(R.id.viewVCode);
		getVCodeButton = (TextView) findViewById(R.id.buttonGetVCode);

		// set events
		titleBar.setTitleText(title);
		titleBar.setLeftText(R.string.back);
		titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		phoneInput.setText(username);
		// Puts the cursor after the prefilled number.
		phoneInput.setSelection(phoneInput.getText().length());
		phoneInput.setEnabled(editable);
		getVCodeButton.setOnClickListener(clickListener);
		findViewById(R.id.buttonNext).setOnClickListener(clickListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(countDownTimer != null){
			// The timer exists only if a code was ever requested.
			countDownTimer.stop();
		}
	}

	/**
	 * Restores the request button; called when the countdown stops and when a send fails.
	 */
	final void enableVCodeButton() {
		getVCodeButton.setEnabled(true);
		getVCodeButton.setText(R.string.requestVCodeTips);
		getVCodeButton.setTextColor(getResources().getColor(R.color.appContentColor));
	}

	static class VCodeCountDownListener implements VCodeTimerListener {
		private final FindPasswordActivity activity;

		VCodeCountDownListener(FindPasswordActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onTick(long total, long count) {
			// Shows whole seconds left, truncated. For example, a count of 45,999 ms displays 45.
			activity.getVCodeButton.setText(activity.getString(R.string.formatVCodeRequestedTips, (int) (count / 1000L)));
		}

		@Override
		public void onStop() {
			activity.enableVCodeButton();
		}

		@Override
		public void onStart() {
		}
	}

	/**
	 * Keeps what was sent for the local check; a failure shows its message and lets the user ask again.
	 */
	static class SendVCodeCallback extends UserOrderCallback<VCodeRequest> {
		SendVCodeCallback(FindPasswordActivity activity) {
			super(activity);
		}

		@Override
		protected void onBizSuccess(int tag, VCodeRequest data, String msg) {
			((FindPasswordActivity) activity).vCodeInfo = data;
		}

		@Override
		protected void onBizFailure(int code, String msg) {
			super.onBizFailure(code, msg);
			FindPasswordActivity findPassword = (FindPasswordActivity) activity;
			// The timer is never null here, because requestVCode creates it before sending.
			findPassword.countDownTimer.stop();
			findPassword.enableVCodeButton();
		}
	}

	/**
	 * A code the server accepts gives a token, with which the new password is set.
	 */
	static class VerifyVCodeCallback extends UserOrderCallback<String> {
		private final String phoneNumber;

		VerifyVCodeCallback(FindPasswordActivity activity, String phoneNumber) {
			super(activity);
			this.phoneNumber = phoneNumber;
		}

		@Override
		protected void onBizSuccess(int tag, String token, String msg) {
			FindPasswordActivity findPassword = (FindPasswordActivity) activity;
			// Started for result with resultRequestCode, so its outcome comes back to
			// onActivityResult.
			ModifyPasswordActivity.start(findPassword, findPassword.resultRequestCode, token, phoneNumber);
		}
	}
}
