/*
 * Edits a delivery contact and address form and saves it to the server. Callers launch it through
 * start, which puts the email-required flag and an optional profile into the intent. onCreate
 * reads them back, lets a non-empty cached email replace the profile's email, and fills the form.
 * The picked province, city and district live in fields that the region picker and saveAddress
 * share. saveAddress checks the fields in order before copying them into the profile and calling
 * saveProfile. finishWithProfile returns the profile as the result and clears the cached email,
 * while cancel and back return RESULT_CANCELED.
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
import com.belviren.idphoto.core.model.AddressInfo;
import com.belviren.idphoto.core.model.ChoiceItem;
import com.belviren.idphoto.core.model.CityTree;
import com.belviren.idphoto.core.model.UserProfile;
import com.belviren.idphoto.ui.dialog.CityTreeSelectorDialog;
import com.belviren.idphoto.ui.utils.InputUtils;
import com.belviren.idphoto.ui.utils.ToastUtils;
import com.belviren.idphoto.ui.view.TitleBarView;

public class ModifyAddressActivity extends AppBaseActivity {
	private TitleBarView titleBar;
	private EditText consigneeInput;
	private EditText phoneInput;
	private EditText emailInput;
	TextView addressText;
	private EditText detailAddressInput;
	/**
	 * Read from the intent in onCreate with a default of true; when false, the email is checked
	 * neither for presence nor for format.
	 */
	private boolean emailRequired;
	private View.OnClickListener regionClickListener = new ModifyAddressRegionListener(this);

	private CityTree cityTree;
	UserProfile profile;
	/**
	 * The current region choice, seeded from the profile's address in fillForm; saving needs
	 * province and city but accepts a null district.
	 */
	ChoiceItem province;
	ChoiceItem city;
	ChoiceItem district;

	/**
	 * Each check shows one toast and returns, so only the first failing field is reported, in the
	 * order consignee, phone, email, then region with detail address. Values are trimmed before
	 * they are checked and saved, so input made only of spaces counts as empty.
	 */
	final void saveAddress() {
		// 1. Must input consignee
		String consignee = consigneeInput.getText().toString().trim();
		if (TextUtils.isEmpty(consignee)) {
			ToastUtils.show(this, R.string.pleaseInputConsignee);
			return;
		}
		if (!InputUtils.isValidConsignee(consignee)) {
			ToastUtils.show(this, R.string.tipInputConsigneeInvalidCharset);
			return;
		}

		// 2. Must input phone
		String phone = phoneInput.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.show(this, R.string.pleaseInputPhoneNumber);
			return;
		}
		if (!InputUtils.isValidPhone(phone)) {
			ToastUtils.show(this, R.string.pleaseInputCorrectPhoneNumber);
			return;
		}

		// 3. Email is checked only when required
		String email = emailInput.getText().toString().trim();
		// When email is not required, the text is still saved as entered, even if it is empty or
		// malformed.
		if (emailRequired && TextUtils.isEmpty(email)) {
			ToastUtils.show(this, R.string.pleaseInputEmail);
			return;
		}
		if (emailRequired && !InputUtils.isValidEmail(email)) {
			ToastUtils.show(this, R.string.pleaseInputCorrectEmail);
			return;
		}

		// 4. Must pick province and city and input detail address
		// district can be empty
		String detailAddress = detailAddressInput.getText().toString().trim();
		if (province == null || city == null || TextUtils.isEmpty(detailAddress)) {
			ToastUtils.show(this, R.string.pleaseInputDetailAddress);
			return;
		}

		// 5. save data
		if (profile == null) {
			profile = new UserProfile();
		}
		profile.consignee = consignee;
		profile.phone = phone;
		profile.email = email;
		AddressInfo addressInfo = new AddressInfo();
		addressInfo.province = province;
		addressInfo.city = city;
		addressInfo.district = district;
		addressInfo.detail = detailAddress;
		profile.address = addressInfo;

		// The progress indicator goes up before the request; ModifyAddressSaveCallback receives
		// the reply.
		showProgress(R.string.tipWaiting);
		App.getInstance().getApi().saveProfile(profile, new ModifyAddressSaveCallback(this));
	}

	/**
	 * Email is required by default.
	 */
	public static void start(Activity context, int code, UserProfile profile) {
		start(context, code, profile, true);
	}

	public static void start(Activity context, int code, UserProfile profile, boolean emailRequired) {
		Intent intent = new Intent(context, ModifyAddressActivity.class);
		intent.putExtra("INTENT_EMAIL_REQUESTED", emailRequired);
		// With no profile the extra is left out, so onCreate reads null and fillForm starts from
		// an empty form.
		if (profile != null) {
			intent.putExtra("INTENT_USER_PROFILE", profile);
		}
		context.startActivityForResult(intent, code);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_address);

		Intent intent = getIntent();
		emailRequired = intent.getBooleanExtra("INTENT_EMAIL_REQUESTED", true);
		profile = (UserProfile) intent.getSerializableExtra("INTENT_USER_PROFILE");
		// A non-empty cached email replaces the passed profile's email, so it shows in the form
		// and is saved with the address.
		String email = App.getInstance().getCachedEmail();
		if (profile != null && !TextUtils.isEmpty(email)) {
			profile.email = email;
		}

		titleBar = (TitleBarView) findViewById(R.id.viewTitleBar);
		titleBar.setTitleText(R.string.deliveryLocation);
		titleBar.setLeftText  (R.string.back);
		titleBar.setOnLeftButtonClickListener(new ModifyAddressBackListener(this));
		titleBar.setRightText(R.string.complete);
		titleBar.setOnRightButtonClickListener(new ModifyAddressSubmitListener(this));

		consigneeInput = (EditText) findViewById(R.id.viewConsignee);
		phoneInput     = (EditText) findViewById(R.id.viewPhone);
		emailInput     = (EditText) findViewById(R.id.viewEmail);
		addressText = (TextView) findViewById(R.id.viewAddress);
		detailAddressInput = (EditText) findViewById(R.id.viewDetailAddress);
		findViewById(R.id.buttonAddress).setOnClickListener(regionClickListener);

		cityTree = App.getInstance().getDataCache().getCityTree();
		fillForm(profile);
	}

	/**
	 * With a profile, the inputs and the region fields come from it; without one, the form is
	 * cleared and only the cached email, if any, is prefilled.
	 */
	private void fillForm(UserProfile profile) {
		if (profile != null) {
			consigneeInput.setText(profile.consignee);
			phoneInput    .setText(profile.phone);
			emailInput    .setText(profile.email);

			AddressInfo addressInfo = profile.address;
			if (addressInfo != null) {
				province = addressInfo.province;
				city = addressInfo.city;
				district = addressInfo.district;

				// A missing district or district name becomes an empty string, so the format still
				// gets three arguments; trim then removes whitespace left at the ends.
				String districtName = "";
				if (district != null && district.name != null) {
					districtName = district.name;
				}

				String address = getString(R.string.formatAddress,
					province.name, city.name, districtName).trim();
				addressText.setText(address);
				detailAddressInput.setText(addressInfo.detail);
			} else {
				addressText.setText("");
				detailAddressInput.setText("");
			}
		} else {
			consigneeInput.setText("");
			phoneInput    .setText("");
			addressText.setText("");
			detailAddressInput.setText("");

			String email = App.getInstance().getCachedEmail();
			if (!TextUtils.isEmpty(email)) {
				emailInput.setText(email);
			}
		}
	}

	final void showCityPicker() {
		CityTreeSelectorDialog dialog = new CityTreeSelectorDialog(this);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setTree(cityTree, 2);
		dialog.setOnSelectListener(new CitySelectedListener(this, dialog));
		dialog.setOnCancelListener(new CityCancelListener(this, dialog));

		// The dialog is preselected only when both province and city are known; a missing district
		// is passed as code 0.
		if (province != null && city != null) {
			if (district != null) {
				dialog.selectByCodes(province.code, city.code, district.code);
			} else {
				dialog.selectByCodes(province.code, city.code, 0);
			}
		}

		dialog.show();
	}

	final void finishWithProfile(UserProfile profile) {
		Intent data = new Intent();
		data.putExtra("DATA_USER_PROFILE", profile);
		setResult(RESULT_OK, data);

		// Clearing the cached email stops it from replacing a profile's email the next time this
		// screen opens.
		App.getInstance().setCachedEmail((String) null);
		finish();
	}

	final void cancel() {
		setResult(RESULT_CANCELED);
		finish();
	}

	/**
	 * Back gives the same canceled result as the title bar's back button.
	 */
	@Override
	public void onBackPressed() {
		cancel();
	}
}
