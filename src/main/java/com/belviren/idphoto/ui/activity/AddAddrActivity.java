/*
 * Screen for entering a new delivery address and submitting it. The title bar's right button
 * validates name, phone, area and detail. Only when all four pass does it build an AddAddrParam
 * and send it through AddAddrProtocol, taking the area codes from the shared AddressModel
 * selection rather than from the shown text. On success, an AddrEvent with the result and the sent
 * parameters goes to the default EventBus. When started with an earlier address as an extra, the
 * fields are prefilled. The left button asks for confirmation before leaving if anything was
 * entered.
 */
package com.belviren.idphoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseActivity;
import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.http.base.ResultCallback;
import com.belviren.idphoto.http.protocol.AddAddrProtocol;
import com.belviren.idphoto.model.address.AddressModel;
import com.belviren.idphoto.model.address.CityModel;
import com.belviren.idphoto.model.address.ContriesModel;
import com.belviren.idphoto.model.address.ProvinceModel;
import com.belviren.idphoto.model.bean.AddAddrBean;
import com.belviren.idphoto.model.bean.GetLastestAddrBean;
import com.belviren.idphoto.model.event.AddrEvent;
import com.belviren.idphoto.model.param.AddAddrParam;
import com.belviren.idphoto.ui.dialog.AddressSelectDialog;
import com.belviren.idphoto.ui.view.EditFloatView;
import com.belviren.idphoto.ui.view.TitleBarView;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.PhoneUtils;
import com.belviren.idphoto.utils.ToastUtils;
import com.tencent.stat.StatService;

import java.io.IOException;

import okhttp3.Call;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * 添加地址
 */

@EActivity(R.layout.activity_add_addr)
public class AddAddrActivity extends BaseActivity {

    /**
     * Used as the log tag and as the page name for the paired begin and end tracking calls in
     * onResume and onPause.
     */
    private static final String TAG = AddAddrActivity.class.getSimpleName();

    @ViewById(R.id.add_addr_title)
    TitleBarView titleBar;

    @ViewById(R.id.addresser)
    EditText addresser;

    @ViewById(R.id.phone_num)
    EditText phoneNum;

    @ViewById(R.id.area_select)
    EditFloatView areaSelect;

    @ViewById(R.id.addr_detail)
    EditText addrDetail;

    /**
     * Built on the first area click and reused on later clicks.
     */
    AddressSelectDialog addressDialog;
    /**
     * Set on each valid submit and read by addrCallback.onSuccess, which attaches it to the posted
     * event.
     */
    AddAddrParam addAddrParam;

    /**
     * Prefill source read from the "EXTRA_ADDR" extra. It is null when the screen was started
     * without one, and then the fields stay empty.
     */
    private GetLastestAddrBean lastestAddr;

    /**
     * Every check runs with no early return, so all invalid fields are marked in the dark color at
     * once. The text-change handlers below restore normal colors as the user types.
     */
    View.OnClickListener rightButtonListener  = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String addrDetailStr = addrDetail.getText().toString();
            String addresserStr = addresser.getText().toString();
            String phoneNumStr = phoneNum.getText().toString();
            String areaStr = areaSelect.getShowText();
            boolean checkResult = true;
            if (TextUtils.isEmpty(addresserStr)) {
                addresser.setTextColor(getResources().getColor(R.color.dark_color));
                addresser.setHintTextColor(getResources().getColor(R.color.dark_color));
                checkResult = false;
            }
            if (TextUtils.isEmpty(addrDetailStr)) {
                addrDetail.setTextColor(getResources().getColor(R.color.dark_color));
                addrDetail.setHintTextColor(getResources().getColor(R.color.dark_color));
                checkResult = false;
            }
            // The phone must be non-empty and accepted by PhoneUtils.isPhoneNumber; failing either
            // test marks the field.
            if (TextUtils.isEmpty(phoneNumStr) || !PhoneUtils.isPhoneNumber(phoneNumStr)) {
                phoneNum.setTextColor(getResources().getColor(R.color.dark_color));
                phoneNum.setHintTextColor(getResources().getColor(R.color.dark_color));
                checkResult = false;
            }
            // The area is judged only by the shown text, which is set by the selection dialog or
            // by the prefill.
            if (TextUtils.isEmpty(areaStr)) {
                areaSelect.showError();
                checkResult = false;
            }
            if (checkResult) {
                // Shown before the request; every addrCallback outcome dismisses it first.
                loadingDialog.show(getString(R.string.loading));
                addAddrParam = new AddAddrParam();
                addAddrParam.consignee_name = addresserStr;
                addAddrParam.consignee_telephone = phoneNumStr;
                // The codes come from whatever selection AddressModel currently holds, so they
                // must agree with the area text checked above.
                addAddrParam.province_code = String.valueOf(AddressModel.getInstance().getSelectedProvinceCode());
                addAddrParam.city_code = String.valueOf(AddressModel.getInstance().getSelectedCityCode());
                addAddrParam.county_code = String.valueOf(AddressModel.getInstance().getSelectedCountryCode());
                addAddrParam.addr_detail = addrDetailStr;
                new AddAddrProtocol(AddAddrActivity.this, addAddrParam).loadAsync(addrCallback, false);
            } else {
                // Invalid input sends nothing and only shows a toast.
                ToastUtils.showShortToast(getString(R.string.content_error));
            }
        }
    };
    /**
     * Handles the add-address request. Each of the four outcomes dismisses the loading dialog
     * before showing its toast.
     */
    ResultCallback<AddAddrBean> addrCallback = new ResultCallback<AddAddrBean>() {


        @Override
        public void onHttpError(int httpCode) {
            dismissLoading();
            // BaseProtocol.getCodeDescription turns the HTTP status code into text.
            ToastUtils.showShortToast(BaseProtocol.getCodeDescription(httpCode));
        }

        @Override
        public void onServerError(int parseCode, String serverMsg) {
            dismissLoading();
            ToastUtils.showShortToast(serverMsg);
        }

        @Override
        public void onSuccess(AddAddrBean result) {
            dismissLoading();
            ToastUtils.showShortToast(getString(R.string.addr_submit_success));
            // The event carries both the server result and the parameters that were sent, so a
            // subscriber can use the submitted fields without another request.
            AddrEvent addrEvent = new AddrEvent();
            addrEvent.event = AddrEvent.ADDR_SUCCESS_EVENT;
            addrEvent.mAddAddrBean = result;
            addrEvent.mAddAddrParam = addAddrParam;

            EventBus.getDefault().post(addrEvent);

            // The inherited handler receives message 102 one second after the success toast.
            handler.sendEmptyMessageDelayed(102, 1000);
        }

        @Override
        public void onNetworkError(Call call, IOException e) {
            dismissLoading();
            ToastUtils.showShortToast(R.string.net_error);
        }
    };
    /**
     * Opens the screen with empty fields. The target is the AddAddrActivity_ subclass that
     * AndroidAnnotations generates, which does the view binding.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddAddrActivity_.class);
        context.startActivity(intent);
    }

    /**
     * Opens the screen prefilled from lastAddr, which is passed as a Serializable extra under
     * "EXTRA_ADDR", the key that loadExtras reads back.
     */
    public static void start(Context context, GetLastestAddrBean lastAddr) {
        Intent intent = new Intent(context, AddAddrActivity_.class);
        intent.putExtra("EXTRA_ADDR", lastAddr);
        context.startActivity(intent);
    }

    @AfterInject
    public void loadExtras() {
        LogUtils.debug(TAG, "---------------------------1");
        lastestAddr = (GetLastestAddrBean)getIntent().getSerializableExtra("EXTRA_ADDR");
    }

    /**
     * Wires the title bar: the left button may ask before closing, and the right one submits.
     */
    @AfterViews
    protected void initViews() {
        titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any typed field, or any area text other than the hint string, counts as unsaved
                // input. For example, a fresh screen showing only the hint closes at once.
                if (!TextUtils.isEmpty(addresser.getText())
                    || !TextUtils.isEmpty(phoneNum.getText().toString())
                    || !TextUtils.isEmpty(addrDetail.getText().toString())
                    || (!TextUtils.isEmpty(areaSelect.getShowText())
                        && !TextUtils.equals(areaSelect.getShowText(), getString(R.string.user_area)))) {
                    new AlertView(getString(R.string.confrim_exit_no_save_addr), null, getString(R.string.no),
                        null, new String[]{getString(R.string.yes)}, AddAddrActivity.this, AlertView
                        .Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Position 0 is the single 'yes' entry and finishes the screen; any
                            // other position, including -1, leaves it open.
                            if (position != -1) {
                                if (position == 0) {
                                    finish();
                                }
                            }
                        }
                    }).show();
                } else {
                    finish();
                }
            }
        });
        titleBar.setOnRightButtonClickListener(rightButtonListener);
    }

    /**
     * Resets the name field to normal colors once it has text, undoing the dark marking from a
     * failed submit; clearing the field marks it dark again.
     */
    @TextChange({R.id.addresser})
    protected void onAddresserTextChanged() {
        String addrDetailStr = addresser.getText().toString();
        if (TextUtils.isEmpty(addrDetailStr)) {
            addresser.setTextColor(getResources().getColor(R.color.dark_color));
            addresser.setHintTextColor(getResources().getColor(R.color.dark_color));
        } else {
            addresser.setHintTextColor(getResources().getColor(R.color.second_level_text_color));
            addresser.setTextColor(getResources().getColor(R.color.main_text_color));
        }
    }

    @TextChange({R.id.addr_detail})
    protected void onAddrDetailTextChanged() {
        String addrDetailStr = addrDetail.getText().toString();
        // The text is trimmed here, so a field holding only spaces stays dark.
        if (TextUtils.isEmpty(addrDetailStr.trim())) {
            addrDetail.setTextColor(getResources().getColor(R.color.dark_color));
            addrDetail.setHintTextColor(getResources().getColor(R.color.dark_color));
        } else {
            addrDetail.setHintTextColor(getResources().getColor(R.color.second_level_text_color));
            addrDetail.setTextColor(getResources().getColor(R.color.main_text_color));
        }
    }

    /**
     * Uses the same coloring as the other fields. A phone that is non-empty but not a valid number
     * still gets normal colors here and is rejected only on submit.
     */
    @TextChange({R.id.phone_num})
    protected void onPhoneTextChanged() {
        String phoneStr = phoneNum.getText().toString();
        if (TextUtils.isEmpty(phoneStr.trim())) {
            phoneNum.setTextColor(getResources().getColor(R.color.dark_color));
            phoneNum.setHintTextColor(getResources().getColor(R.color.dark_color));
        } else {
            phoneNum.setHintTextColor(getResources().getColor(R.color.second_level_text_color));
            phoneNum.setTextColor(getResources().getColor(R.color.main_text_color));
        }
    }

    /**
     * Prefills all four fields from lastestAddr. The codes are strings parsed with
     * Integer.valueOf, so a null or non-numeric province, city or county code throws
     * NumberFormatException.
     */
    @AfterViews
    protected void fillLastestAddr() {
        // The hint is set whether or not there is an address to prefill.
        areaSelect.setHintText(getString(R.string.user_area));
        if (lastestAddr != null) {
            addresser.setText(lastestAddr.consignee_name);
            phoneNum.setText(lastestAddr.consignee_telephone);
            ProvinceModel pro = AddressModel.getInstance().selectProvinceByCode(Integer.valueOf(lastestAddr.province_code));
            CityModel cit = AddressModel.getInstance().selectCityByCode(Integer.valueOf(lastestAddr.city_code));
            // The county name is added only when county_code is non-empty and above zero. For
            // example, "0" or "" yields just the province plus the city.
            if (!TextUtils.isEmpty(lastestAddr.county_code)) {
                if (Integer.valueOf(lastestAddr.county_code) > 0) {
                    ContriesModel coun = AddressModel.getInstance().selectCountryByCode(Integer.valueOf(lastestAddr.county_code));
                    areaSelect.setShowText(pro.name + cit.name + coun.name);
                } else {
                    areaSelect.setShowText(pro.name + cit.name);
                }
            } else {
                areaSelect.setShowText(pro.name + cit.name);
            }

            addrDetail.setText(lastestAddr.addr_detail);
        }
    }

    /**
     * Creates and configures the dialog once, setting its result callback after init, then shows
     * it on every click.
     */
    @Click(R.id.area_select)
    protected void onAreaSelectClick() {
        if (addressDialog == null) {
            addressDialog = new AddressSelectDialog(this);
            addressDialog.init();
            addressDialog.setAddressResultCallback(addressResultCallback);
        }
        addressDialog.show();
    }

    /**
     * Receives the dialog's choice and only updates the shown text. The codes sent on submit are
     * read from AddressModel, not from here.
     */
    AddressSelectDialog.AddressResultCallback addressResultCallback = new AddressSelectDialog.AddressResultCallback() {

        // Intermediate selection changes are ignored.
        @Override
        public void onSelectChanged(boolean select) {

        }

        @Override
        public void onAddressSelected(AddressSelectDialog dialog, ProvinceModel province, CityModel city, ContriesModel
            country) {
            StringBuilder sb;
            // A null county gives province plus city, the same rule the prefill uses for a missing
            // county.
            if (country != null) {
                sb = new StringBuilder().append(province.name).append(city.name).append(country.name);
            } else {

                sb = new StringBuilder().append(province.name).append(city.name);
            }
            areaSelect.setShowText(sb.toString());
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        StatService.trackEndPage(this, TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.trackBeginPage(this, TAG);
    }
}
