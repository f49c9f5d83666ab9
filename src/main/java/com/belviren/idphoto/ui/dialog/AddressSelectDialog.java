/*
 * Full-width dialog at the bottom of the screen for picking a province, city and district on three
 * cascading wheels, backed by the AddressModel singleton whose selected fields act as shared
 * state. init sets up the window and views, binds listeners, then fills the wheels. A province
 * change rebuilds the city wheel, which in turn rebuilds the district wheel; a city change
 * rebuilds only the districts. Each step writes the chosen entries into the model. Confirm sends
 * those entries to AddressResultCallback and hides the dialog, while cancel and dismiss only
 * report onFinished(true).
 */
package com.belviren.idphoto.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.belviren.idphoto.R;
import com.belviren.idphoto.bean.address.AddressModel;
import com.belviren.idphoto.bean.address.CityModel;
import com.belviren.idphoto.bean.address.CountiesModel;
import com.belviren.idphoto.bean.address.ProvinceModel;
import com.belviren.idphoto.ui.widget.OnWheelChangedListener;
import com.belviren.idphoto.ui.widget.WheelView;
import com.belviren.idphoto.ui.widget.adapters.ArrayWheelAdapter;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.ScreenUtil;

import java.util.List;

public class AddressSelectDialog extends Dialog implements View.OnClickListener
        , OnWheelChangedListener, DialogInterface.OnDismissListener {

    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;
    private Button confirmButton;
    private Button cancelButton;
    private View contentView;
    private AddressModel model;
    private AddressResultCallback resultCallback;

    public AddressSelectDialog(Context context) {
        super(context);
        init();
    }

    /**
     * Every wheel shows 7 rows. updateCities must run first because it sets
     * model.selectedProvince, which updateDistricts reads; updateCities already ends by calling
     * updateDistricts, so the second call repeats that step.
     */
    private void setupWheels() {
        provinceWheel.setViewAdapter(new ArrayWheelAdapter<>(getContext(), model.provinceNames));
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7); // 设置可见条目数量
        districtWheel.setVisibleItems(7);
        updateCities();
        updateDistricts();
    }

    private void bindListeners() {
        provinceWheel.addChangedListener(this);
        cityWheel.addChangedListener(this);
        districtWheel.addChangedListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * cancelButton is found through the dialog rather than contentView. That works only because
     * init has already set contentView as the window content before calling this.
     */
    private void findViews() {
        provinceWheel = contentView.findViewById(R.id.id_province);
        cityWheel = contentView.findViewById(R.id.id_city);
        districtWheel = contentView.findViewById(R.id.id_district);
        confirmButton = contentView.findViewById(R.id.confirm);
        cancelButton = findViewById(R.id.cancel);
    }

    /**
     * Read-only: it logs the three selected codes, then the name of each selected entry that is
     * not null.
     */
    private void logSelection() {
        LogUtils.info("AddressSelectDialog", model.getProvinceCode() + "--" + model.getCityCode() + "--"
                + model.getCountiesCode());
        final AddressModel adm = model;

        ProvinceModel p = adm.selectedProvince;
        CityModel c = adm.selectedCity;
        CountiesModel l = adm.selectedCounties;
        if (p != null) {
            LogUtils.info("AddressSelectDialog", p.getName());
        }
        if (c != null) {
            LogUtils.info("AddressSelectDialog", c.getName());
        }
        if (l != null) {
            LogUtils.info("AddressSelectDialog", l.getName());
        }
    }

    private void updateDistricts() {
        final int city = cityWheel.getCurrentItem();
        String[] counts;
        // A province with no cities gets a single blank district entry and selectedCity cleared;
        // selectedCounties is cleared as well.
        if (model.cityNames.get(model.selectedProvince.getCode()) == null || model.cityNames.get(model.selectedProvince.getCode()).length == 0) {
            districtWheel.setViewAdapter(new ArrayWheelAdapter<>(getContext(), new String[]{""}));
            model.selectedCity = null;
            model.selectedCounties = null;
            return;
        }

        // This assumes the city names on the wheel are in the same order as getCityList, so the
        // wheel row picks the matching CityModel.
        model.selectedCity = (CityModel) model.selectedProvince.getCityList().get(city);
        counts = model.countyNames.get(model.selectedCity.getCode());
        model.selectCityByIndex(city);
        // If a city has no county names, the wheel gets one blank row, so it is never left without
        // an adapter entry.
        if (null == counts) {
            counts = new String[]{""};
        }
        districtWheel.setViewAdapter(new ArrayWheelAdapter<>(getContext(), counts));
        districtWheel.setCurrentItem(0);

        // The first county is chosen to match the wheel being reset to row 0 just above. It is
        // null when the city has no counties.
        List<CountiesModel> countiesList = model.selectedCity.getCountriesList();
        if (countiesList.isEmpty()) {
            model.selectedCounties = null;
        } else {
            model.selectedCounties = countiesList.get(0);
        }
    }

    /**
     * Maps the province wheel row to a ProvinceModel and loads that province's city names, using
     * one blank row if there are none. It resets the city wheel to row 0 and cascades to
     * districts. For example, row 3 selects provinces.get(3), then the first city of that
     * province, then that city's first county.
     */
    private void updateCities() {
        final int pos = provinceWheel.getCurrentItem();
        model.selectedProvince = model.provinces.get(pos);
        String[] cities = model.cityNames.get(model.selectedProvince.getCode());
        if (null == cities) {
            cities = new String[]{""};
        }
        cityWheel.setViewAdapter(new ArrayWheelAdapter<>(getContext(), cities));
        cityWheel.setCurrentItem(0);
        updateDistricts();
    }

    /**
     * The model resolves the three codes to list indexes. An index of -1 means the code was not
     * found, and that wheel falls back to row 0, so unknown codes show the first entry.
     */
    public void setSelection(int pcode, int ccode, int ncode) {
        model.selectByCodes(pcode, ccode, ncode);
        final int pi = model.getProvinceIndex();
        final int ci = model.getCityIndex();
        final int di = model.getCountiesIndex();
        LogUtils.info("AddressSelectDialog", pi + "  " + ci + "   " + di);
        if (pi != -1) {
            provinceWheel.setCurrentItem(pi);
        } else {
            provinceWheel.setCurrentItem(0);
        }
        if (ci != -1) {
            cityWheel.setCurrentItem(ci);
        } else {
            cityWheel.setCurrentItem(0);
        }
        if (di != -1) {
            districtWheel.setCurrentItem(di);
        } else {
            districtWheel.setCurrentItem(0);
        }
    }

    /**
     * Passes a fixed province, city and district code triple through setSelection.
     */
    public void setDefaultAddress() {
        final int pcode = 110000;
        final int ccode = 110100;
        final int ncode = 110101;
        setSelection(pcode, ccode, ncode);
    }

    /**
     * hide() does not dismiss the dialog, so onDismiss is not triggered here and each click
     * reports onFinished only once. Cancel also passes true.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cancel) {
            if (resultCallback != null) {
                resultCallback.onFinished(true);
            }
            hide();
        } else if (id == R.id.confirm) {
            logSelection();
            if (resultCallback != null) {
                AddressModel adm = model;
                resultCallback.onAddressSelected(this,
                        adm.selectedProvince,
                        adm.selectedCity,
                        adm.selectedCounties);
                resultCallback.onFinished(true);
            }
            hide();
        }
    }

    /**
     * Runs when the dialog is actually dismissed, for example by the back key, and reports
     * onFinished(true) without any address.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (resultCallback != null) {
            resultCallback.onFinished(true);
        }
    }

    /**
     * Order matters here: the content view must be set on the window before findViews, and the
     * views must be found before listeners are bound and the wheels are filled. The window gets a
     * transparent background, the screen's full width, bottom gravity and the dialogWindowAnim
     * animation.
     */
    protected void init() {

        // get the model
        model = AddressModel.getInstance();

        //inflate the layout
        contentView = View.inflate(getContext(), R.layout.dialog_address_select, null);

        //set the layout
        final Window window = getWindow();

        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(contentView);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtil.getInstance().getScreenWidth();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        //bind closing event
        this.setOnDismissListener(this);

        // find required views.
        findViews();

        // bind events
        bindListeners();

        // setup the wheels
        setupWheels();
    }

    /**
     * A district change picks the county directly by the new row index. This relies on
     * getCountriesList being in the same order as the names on the district wheel.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == provinceWheel) {
            updateCities();
        } else if (wheel == cityWheel) {
            updateDistricts();
        } else if (wheel == districtWheel) {
            List<CountiesModel> countiesList = model.selectedCity.getCountriesList();
            if (!countiesList.isEmpty()) {
                model.selectedCounties = countiesList.get(newValue);
            } else {
                model.selectedCounties = null;
            }
        }
    }

    public void setResultCallback(AddressResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * In onAddressSelected, the city or district can be null when the chosen province has no
     * cities or the chosen city has no counties.
     */
    public interface AddressResultCallback {
        void onAddressSelected(AddressSelectDialog dialog, ProvinceModel p, CityModel c, CountiesModel l);

        void onFinished(boolean success);
    }
}
