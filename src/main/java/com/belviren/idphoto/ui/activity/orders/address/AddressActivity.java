/*
 * Edits a delivery address and returns it to the calling activity through setResult. Field values
 * and error flags live in AddressViewModel. Property callbacks registered in initViewObservable()
 * turn text changes into error flags, and error flags into text colours or the area widget's error
 * state; onDestroy() removes all of them. The title bar's right button calls viewModel.submit(),
 * which validates the form and, on success, calls back finishWithAddress(). Back and the left
 * button ask for confirmation once anything has been entered.
 */
package com.belviren.idphoto.ui.activity.orders.address;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.UserAddress;
import com.belviren.idphoto.databinding.ActivityAddressBinding;
import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.belviren.idphoto.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import me.goldze.mvvmhabit.base.BaseActivity;

public class AddressActivity extends BaseActivity<ActivityAddressBinding, AddressViewModel> {

    /**
     * Copies area into the floating input widget each time it changes, for example after a picker
     * selection or fillAddress().
     */
    final Observable.OnPropertyChangedCallback areaChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            binding.floatInput.setShowText(viewModel.area.get());
        }
    };

    /**
     * This and the next two callbacks derive an error flag from the text: empty sets it, any
     * character clears it, so an error raised by submit() goes away as the user types.
     */
    final Observable.OnPropertyChangedCallback detailsChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            viewModel.detailsError.set(TextUtils.isEmpty(viewModel.detailsAddress.get()));
        }
    };

    final Observable.OnPropertyChangedCallback contactsChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            viewModel.contactsError.set(TextUtils.isEmpty(viewModel.contacts.get()));
        }
    };

    /**
     * Only emptiness is checked here, so a non-empty but invalid number clears phoneError until
     * the next submit().
     */
    final Observable.OnPropertyChangedCallback phoneChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            viewModel.phoneError.set(TextUtils.isEmpty(viewModel.phone.get()));
        }
    };

    /**
     * The error-flag callbacks recolour a specific binding view through applyTextColors();
     * renaming a view id in the layout means updating the view named in each callback.
     */
    final Observable.OnPropertyChangedCallback contactsErrorCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            applyTextColors(binding.etPhone, viewModel.contactsError.get());
        }
    };

    final Observable.OnPropertyChangedCallback phoneErrorCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            applyTextColors(binding.etDetail, viewModel.phoneError.get());
        }
    };

    /**
     * The area has no edit text, so its error state uses the custom widget's own showError() and
     * hideError() instead of recolouring.
     */
    final Observable.OnPropertyChangedCallback areaErrorCallback = new Observable.OnPropertyChangedCallback() {

        @Override
        public void onPropertyChanged(Observable observable, int i) {
            if (viewModel.areaError.get()) {
                binding.floatInput.showError();
            } else {
                binding.floatInput.hideError();
            }
        }
    };

    final Observable.OnPropertyChangedCallback detailsErrorCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            applyTextColors(binding.etName, viewModel.detailsError.get());
        }
    };

    @Override
    public void onBackPressed() {
        String userName = viewModel.contacts.get();
        String userPhone = viewModel.phone.get();
        String userCity = viewModel.area.get();
        String userAddress = viewModel.detailsAddress.get();
        // Leaves without asking only when nothing was entered. The area also counts as empty when
        // it equals the user_area hint string, so an untouched form closes at once.
        if (TextUtils.isEmpty(userName) && TextUtils.isEmpty(userPhone) && TextUtils.isEmpty(userAddress)
                && (TextUtils.isEmpty(userCity) || TextUtils.equals(userCity, getString(R.string.user_area)))) {
            super.onBackPressed();
            return;
        }

        // Ask before discarding unsaved input
        new AlertView(getString(R.string.confrim_exit_no_save_addr), null, getString(R.string.no), null, new String[]{getString(R.string.yes)},
                this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Position -1 returns with the screen still open; position 0 matches the only
                // entry of the string array passed above, and it cancels the screen, discarding
                // the input.
                if (position == -1) {
                    return;
                }

                if (position == 0) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        // Every callback added in initViewObservable() is removed here. They are inner classes holding this
        // activity, so leaving them attached would keep it referenced from the view model's
        // fields.
        viewModel.area.removeOnPropertyChangedCallback(areaChangedCallback);
        viewModel.detailsAddress.removeOnPropertyChangedCallback(detailsChangedCallback);
        viewModel.contacts.removeOnPropertyChangedCallback(contactsChangedCallback);
        viewModel.phone.removeOnPropertyChangedCallback(phoneChangedCallback);
        viewModel.contactsError.removeOnPropertyChangedCallback(contactsErrorCallback);
        viewModel.phoneError.removeOnPropertyChangedCallback(phoneErrorCallback);
        viewModel.areaError.removeOnPropertyChangedCallback(areaErrorCallback);
        viewModel.detailsError.removeOnPropertyChangedCallback(detailsErrorCallback);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // Without the extra the view model keeps its empty defaults, and the form starts blank as
        // a new address.
        UserAddress initialAddress = intent.hasExtra("EXTRA_USER_ADDRESS") ?
                (UserAddress) intent.getSerializableExtra("EXTRA_USER_ADDRESS") : null;
        viewModel.fillAddress(initialAddress);
    }

    @Override
    public void initView() {
        ViewUtils.setupWindow(this);
        binding.titleBar.setOnLeftButtonClickListener(view -> onBackPressed());
        // Validation happens in the view model; a successful submit comes back through
        // finishWithAddress().
        binding.titleBar.setOnRightButtonClickListener(view -> viewModel.submit());
        binding.floatInput.setHintText(getString(R.string.user_area));
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.area.addOnPropertyChangedCallback(areaChangedCallback);
        viewModel.detailsAddress.addOnPropertyChangedCallback(detailsChangedCallback);
        viewModel.contacts.addOnPropertyChangedCallback(contactsChangedCallback);
        viewModel.phone.addOnPropertyChangedCallback(phoneChangedCallback);
        viewModel.contactsError.addOnPropertyChangedCallback(contactsErrorCallback);
        viewModel.phoneError.addOnPropertyChangedCallback(phoneErrorCallback);
        viewModel.areaError.addOnPropertyChangedCallback(areaErrorCallback);
        viewModel.detailsError.addOnPropertyChangedCallback(detailsErrorCallback);
    }

    public static void start(@NonNull Activity activity, int requestCode, UserAddress userAddress){
        Intent intent = new Intent(activity, AddressActivity.class);
        // The extra is added only for an existing address, and initData() reads it back with the same
        // key.
        if (userAddress != null) {
            intent.putExtra("EXTRA_USER_ADDRESS", userAddress);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * In the error state both the text and the hint use dark_color, so an empty field stands out
     * through its hint; otherwise the main and secondary text colours are restored.
     */
    private void applyTextColors(@NonNull EditText editText, boolean isTextColorError) {
        Resources resources = getResources();
        editText.setTextColor(resources.getColor(isTextColorError ? R.color.dark_color : R.color.main_text_color));
        editText.setHintTextColor(resources.getColor(isTextColorError ? R.color.dark_color : R.color.second_level_text_color));
    }

    /**
     * Called from the view model's submit(). The address is returned under the same extra key that
     * start() uses, and RESULT_OK is set even when the address is null and no extra is added.
     */
    public void finishWithAddress(UserAddress userAddress) {
        Intent intent = new Intent();
        if (userAddress != null) {
            intent.putExtra("EXTRA_USER_ADDRESS", userAddress);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public int initContentView(Bundle savedBundle) {
        return R.layout.activity_address;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
