/*
 * Holds the address form's four text fields and their error flags, fills them from an existing
 * address and validates them on submit. The region is kept twice: as display text in area and as
 * three numeric codes. fillAddress() and the picker callback always write both together, and
 * submit() builds the UserAddress from the codes, not from the text. The region picker dialog is
 * created on first use and dismissed in onDestroy().
 */
package com.belviren.idphoto.ui.activity.orders.address;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.UserAddress;
import com.belviren.idphoto.bean.address.AddressModel;
import com.belviren.idphoto.bean.address.CityModel;
import com.belviren.idphoto.bean.address.CountiesModel;
import com.belviren.idphoto.bean.address.ProvinceModel;
import com.belviren.idphoto.ui.dialog.AddressSelectDialog;
import com.belviren.idphoto.utils.PhoneUtils;
import com.belviren.idphoto.utils.ToastUtils;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class AddressViewModel extends BaseViewModel {

    private AddressSelectDialog addressDialog;

    public final ObservableField<String> contacts = new ObservableField<>("");
    public final ObservableField<String> phone = new ObservableField<>("");
    public final ObservableField<String> area = new ObservableField<>("");
    public final ObservableField<String> detailsAddress = new ObservableField<>("");

    public final ObservableBoolean contactsError = new ObservableBoolean(false);
    public final ObservableBoolean phoneError = new ObservableBoolean(false);
    public final ObservableBoolean areaError = new ObservableBoolean(false);
    public final ObservableBoolean detailsError = new ObservableBoolean(false);

    /** The codes of the region that area shows; the picker moves AddressModel's shared selection even when cancelled. */
    private int provinceCode, cityCode, countyCode;

    public AddressViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * A null address leaves every field at its empty default.
     */
    public void fillAddress(UserAddress userAddress) {
        if (userAddress == null) {
            return;
        }

        AddressModel addressModel = AddressModel.getInstance();
        // Each code is looked up in AddressModel only to rebuild the display text; the codes
        // themselves are stored as given, so submit() returns them unchanged if the picker is
        // never reopened.
        String city = AddressModel.joinAddress(
                addressModel.selectProvinceByCode(userAddress.provinceCode),
                addressModel.selectCityByCode(userAddress.cityCode),
                addressModel.selectCountiesByCode(userAddress.countyCode));

        contacts.set(userAddress.contacts);
        phone.set(userAddress.phone);
        area.set(city);
        provinceCode = userAddress.provinceCode;
        cityCode = userAddress.cityCode;
        countyCode = userAddress.countyCode;
        detailsAddress.set(userAddress.detailsAddress);
    }

    public void submit() {
        String userName = contacts.get();
        String userPhone = phone.get();
        String userCity = area.get();
        String userAddress = detailsAddress.get();

        // Every check runs instead of stopping at the first failure, so one pass flags all bad
        // fields. For example, an empty name and an invalid phone set both contactsError and
        // phoneError and show one toast. Flags are only set here; the activity's text callbacks
        // clear them.
        boolean allowSubmit = true;
        if (TextUtils.isEmpty(userName)) {
            allowSubmit = false;
            contactsError.set(true);
        }
        if (TextUtils.isEmpty(userAddress)) {
            allowSubmit = false;
            detailsError.set(true);
        }
        // A non-empty phone must also pass PhoneUtils.isPhoneNumber, so malformed digits fail even
        // though the field is filled.
        if (TextUtils.isEmpty(userPhone) || !PhoneUtils.isPhoneNumber(userPhone)) {
            allowSubmit = false;
            phoneError.set(true);
        }
        // Only the display text is checked; the three codes are not validated.
        if (TextUtils.isEmpty(userCity)) {
            allowSubmit = false;
            areaError.set(true);
        }

        if (allowSubmit) {
            UserAddress userAddressModel = new UserAddress(userName, userPhone,
                    provinceCode,
                    cityCode,
                    countyCode,
                    userAddress);
            // Only an AddressActivity context can receive the result; with any other context a
            // valid submit does nothing.
            if (context instanceof AddressActivity) {
                ((AddressActivity) context).finishWithAddress(userAddressModel);
            }
        } else {
            ToastUtils.showLongToast(context.getString(R.string.content_error));
        }
    }

    private final AddressSelectDialog.AddressResultCallback addressResultCallback = new AddressSelectDialog.AddressResultCallback() {
        @Override
        public void onAddressSelected(AddressSelectDialog dialog, ProvinceModel province, CityModel city, CountiesModel countiesModel) {
            String address = AddressModel.joinAddress(province, city, countiesModel);
            area.set(address);
            // A missing level is stored as code 0, so a selection with no county gives countyCode
            // 0.
            provinceCode = province == null ? 0 : province.getCode();
            cityCode = city == null ? 0 : city.getCode();
            countyCode = countiesModel == null ? 0 : countiesModel.getCode();
        }

        @Override
        public void onFinished(boolean fromBackButton) {

        }
    };

    public void showAddressDialog() {
        // Built and given its default address and callback once; later openings reuse the same
        // instance without resetting it here.
        if (addressDialog == null) {
            addressDialog = new AddressSelectDialog(getContext());
            addressDialog.setDefaultAddress();
            addressDialog.setResultCallback(addressResultCallback);
        }
        addressDialog.show();
    }

    @Override
    public void onDestroy() {
        if (addressDialog != null) {
            // Dismissed only if it was ever created, so the picker does not stay on screen after
            // the view model ends.
            addressDialog.dismiss();
        }
        super.onDestroy();
    }
}
