/*
 * Lets a user set a new password. Both inputs must be non-empty and equal before the password goes
 * to modifyPassword with the token that start put into the intent. The username from the intent
 * travels with the password in ModifyPasswordCallback. On success, both go back to the caller as
 * the activity result. The title back button and the system back both return RESULT_CANCELED.
 */
package com.belviren.idphoto.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belviren.idphoto.App;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.EmptyData;
import com.belviren.idphoto.ui.utils.ToastUtils;
import com.belviren.idphoto.ui.view.TitleBarView;

public class ModifyPasswordActivity extends AppBaseActivity {
	private TitleBarView titleBar;
	private EditText passwordInput;
	private EditText confirmPasswordInput;

	/**
	 * Passwords are not trimmed, so spaces count and must match exactly in both inputs.
	 */
	final void submit() {
		String password = passwordInput.getText().toString();
		if (TextUtils.isEmpty(password)) {
			ToastUtils.show(this, R.string.pleaseInputNewPassword);
			return;
		}

		String confirmPassword = confirmPasswordInput.getText().toString();
		if (TextUtils.isEmpty(confirmPassword)) {
			ToastUtils.show(this, R.string.pleaseInputConfirmPassword);
			return;
		}

		if (!password.equals(confirmPassword)) {
			ToastUtils.show(this, R.string.pleaseInputPasswordDifferent);
			return;
		}

		// Token and username come from the extras written by start and are read only here, at
		// submit time.
		Intent intent = getIntent();
		String token = intent.getStringExtra("INTENT_TOKEN");
		String username = intent.getStringExtra("INTENT_USERNAME");
		showProgress(R.string.tipWaiting);
		App.getInstance().getApi().modifyPassword(token, password, new ModifyPasswordCallback(this, username, password));
	}

	public static void start(Activity context, int code, String token, String username) {
		Intent intent = new Intent(context, ModifyPasswordActivity.class);
		intent.putExtra("INTENT_TOKEN", token);
		intent.putExtra("INTENT_USERNAME", username);
		context.startActivityForResult(intent, code);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_password);

		titleBar = (TitleBarView) findViewById(R.id.viewTitleBar);
		titleBar.setTitleText(R.string.modifyPassword);
		titleBar.setLeftText  (R.string.back);
		titleBar.setOnLeftButtonClickListener(new ModifyPasswordBackListener(this));
		titleBar.setRightText(R.string.complete);
		titleBar.setOnRightButtonClickListener(new ModifyPasswordSubmitListener(this));

		passwordInput        = (EditText) findViewById(R.id.viewPassword);
		confirmPasswordInput = (EditText) findViewById(R.id.viewConfirmPassword);
	}

	final void cancel() {
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public void onBackPressed() {
		cancel();
	}

	/**
	 * Called from ModifyPasswordCallback after the request succeeds; the caller gets the new
	 * password under DATA_PASSWORD together with DATA_USERNAME.
	 */
	private void returnCredentials(String username, String password) {
		Intent data = new Intent();
		data.putExtra("DATA_USERNAME", username);
		data.putExtra("DATA_PASSWORD", password);
		setResult(RESULT_OK, data);
		finish();
	}

	static class ModifyPasswordBackListener implements View.OnClickListener {
		private final ModifyPasswordActivity activity;

		ModifyPasswordBackListener(ModifyPasswordActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.cancel();
		}
	}

	static class ModifyPasswordSubmitListener implements View.OnClickListener {
		private final ModifyPasswordActivity activity;

		ModifyPasswordSubmitListener(ModifyPasswordActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.submit();
		}
	}

	/**
	 * Holds the username and the new password until the server replies, since the inputs are not
	 * read again after submit.
	 */
	static class ModifyPasswordCallback extends UserOrderCallback<EmptyData> {
		private final String username;
		private final String password;

		ModifyPasswordCallback(ModifyPasswordActivity activity, String username, String password) {
			super(activity);
			this.username = username;
			this.password = password;
		}

		/**
		 * Reaches the activity through the superclass field and finishes it with the stored
		 * credentials.
		 */
		@Override
		protected void onBizSuccess(int tag, EmptyData data, String msg) {
			((ModifyPasswordActivity) activity).returnCredentials(username, password);
		}
	}
}
