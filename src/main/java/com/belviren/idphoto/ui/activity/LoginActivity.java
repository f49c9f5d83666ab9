/*
 * Login screen that checks the phone number and password, shows progress and calls the API
 * client's login with LoginCallback; finishWithResult is the success exit, which reports
 * DATA_LOGIN_RESULT true. Find password is opened for result in operation 1 with an empty number.
 * When it, or registration, returns OK, the returned credentials fill the fields and login is
 * attempted again. System back and title-bar back both report cancel.
 */
package com.belviren.idphoto.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belviren.idphoto.App;
import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.utils.ToastUtils;
import com.belviren.idphoto.ui.utils.InputUtils;
import com.belviren.idphoto.ui.view.TitleBarView;

public class LoginActivity extends AppBaseActivity {

	private final int findPasswordRequestCode = 1;
	/**
	 * Request code for registration, which is started by RegisterClickListener; its result is
	 * handled the same way as find password's.
	 */
	private final int registerRequestCode = 2;
	private TitleBarView titleBar;
	private EditText usernameInput;
	private EditText passwordInput;
	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.buttonLogin:
				attemptLogin();
				break;
				
			case R.id.buttonFindPassword:
				startFindPassword();
				break;
			}
		}
	};

	/**
	 * The phone is trimmed and then validated, and the password must be non-empty. The password is
	 * not trimmed, so surrounding spaces count as part of it.
	 */
	final void attemptLogin() {
		final String username = usernameInput.getText().toString().trim();
		if (TextUtils.isEmpty(username)) {
			ToastUtils.show(this, R.string.pleaseInputPhoneNumber);
			return;
		}
		if(!InputUtils.isPhoneNumber(username)){
			ToastUtils.show(this, R.string.pleaseInputCorrectPhoneNumber);
			return;
		}
		final String password = passwordInput.getText().toString();
		if (TextUtils.isEmpty(password)) {
			ToastUtils.show(this, R.string.pleaseInputPassword);
			return;
		}

		doLogin(username, password);
	}

	public static void startForResult(Activity activity, int requestCode){
		final Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}
	
	public static void start(Context context){
		final Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
	}
	
	private void doLogin(String username, String password) {
		// Progress is shown before the request; it is not dismissed in this class.
		showProgress(R.string.tipWaiting);

		App.getInstance()
				.getApiClient()
				.login(username, password,
						new LoginCallback(this));
	}

	final void startFindPassword() {
		// Operation 1 leaves the phone field editable, and an empty string leaves it blank.
		FindPasswordActivity.startForResult(this, findPasswordRequestCode, 1,
				"");
	}

	final void finishWithResult() {
		final Intent intent = new Intent();
		intent.putExtra("DATA_LOGIN_RESULT", true);
		setResult(RESULT_OK, intent);
		finish();
	}

	final void cancel() {
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both branches fill the fields with the returned credentials and call attemptLogin, which
		// checks them again before logging in.
		if (requestCode == registerRequestCode) {
			if (resultCode == RESULT_OK) {
				final String registeredUsername = data.getStringExtra("DATA_USERNAME");
				final String registeredPassword = data.getStringExtra("DATA_PASSWORD");
				
				usernameInput.setText(registeredUsername);
				passwordInput.setText(registeredPassword);
				attemptLogin();
			}
		} else if (requestCode == findPasswordRequestCode) {
			if (resultCode == RESULT_OK) {
				final String registeredUsername = data.getStringExtra("DATA_USERNAME");
				final String registeredPassword = data.getStringExtra("DATA_PASSWORD");
				
				usernameInput.setText(registeredUsername);
				passwordInput.setText(registeredPassword);
				attemptLogin();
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
		setContentView(R.layout.activity_login);

		// find views
		titleBar = (TitleBarView) findViewById(R.id.viewTitleBar);
		usernameInput = (EditText) findViewById(R.id.viewUsername);
		passwordInput = (EditText) findViewById(R.id.viewPassword);

		// init views
		titleBar.setTitleText(R.string.appLogin);
		titleBar.setLeftText(R.string.back);
		titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
		titleBar.setRightText(R.string.register);
		titleBar.setOnRightButtonClickListener(new RegisterClickListener(this));
		findViewById(R.id.buttonLogin).setOnClickListener(clickListener);
		findViewById(R.id.buttonFindPassword).setOnClickListener(clickListener);
	}
}
