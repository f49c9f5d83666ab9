/*
 * Bottom-anchored dialog with three linked wheels for choosing a province, a city and a district
 * from a CityTree. setTree or setProvince fills the wheels. After that, each change a wheel
 * reports runs onWheelChanged, where a province change refills the city wheel and falls through to
 * the city handler, which refills the district wheel. The selected fields hold the current choice
 * returned by the getters, and selectByCodes positions the wheels from stored codes. setTree hides
 * the district wheel for any levelCount other than 2.
 */
package com.belviren.idphoto.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belviren.idphoto.R;
import com.belviren.idphoto.core.model.City;
import com.belviren.idphoto.core.model.CityTree;
import com.belviren.idphoto.core.model.Department;
import com.belviren.idphoto.core.model.District;
import com.belviren.idphoto.ui.utils.InputUtils;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;

public class CityTreeSelectorDialog extends Dialog {

    /**
     * Callback forms of the button listeners; each receives this dialog so the handler can read
     * the selection through the getters.
     */
    public interface onCancelListener {
        void onCancel(CityTreeSelectorDialog dialog);
    }

    public interface onConfirmListener {
        void onConfirm(CityTreeSelectorDialog dialog);
    }

    /**
     * Null until setTree; onProvinceChanged and selectByCodes index into it, so both need setTree
     * first.
     */
    private CityTree tree;
    /**
     * In selectByCodes, 0 stops after the province, 1 also places the city, and 2 places the
     * district too.
     */
    private int levelCount;
    private City selectedProvince;
    private Department selectedCity;
    private District selectedDistrict;
    private CityWheelAdapter provinceAdapter;
    private CityWheelAdapter cityAdapter;
    private CityWheelAdapter districtAdapter;

    boolean ready = false;

    WheelView provinceWheel;
    WheelView cityWheel;
    WheelView districtWheel;

    /**
     * Field initializers run before the constructor body, so both listeners exist when initViews
     * registers them; one shared pair serves all three wheels.
     */
    private kankan.wheel.widget.OnWheelScrollListener scrollListener = new CityScrollListener(this);
    private kankan.wheel.widget.OnWheelChangedListener changedListener = new CityChangedListener(this);


    public CityTreeSelectorDialog(Context context) {
        super(context, R.style.AppDialog);
        initViews(context);
    }

    private void initViews(Context context) {

        int[] screen = InputUtils.getScreenSize(context);
        int width = screen[0];
        int height = screen[1];

        //调整位置
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        setContentView(R.layout.view_city_tree_wheel);

        provinceAdapter = new CityWheelAdapter(this, context);
        provinceWheel = (WheelView) findViewById(R.id.viewProvinceWheel);
        provinceWheel.setVisibleItems(6);
        provinceWheel.addScrollingListener(scrollListener);
        provinceWheel.addChangingListener(changedListener);
        provinceWheel.setViewAdapter(provinceAdapter);

        cityAdapter = new CityWheelAdapter(this, context);
        cityWheel = (WheelView) findViewById(R.id.viewCityWheel);
        cityWheel.setVisibleItems(6);
        cityWheel.addScrollingListener(scrollListener);
        cityWheel.addChangingListener(changedListener);
        cityWheel.setViewAdapter(cityAdapter);

        districtAdapter = new CityWheelAdapter(this, context);
        districtWheel = (WheelView) findViewById(R.id.viewDistrictWheel);
        districtWheel.setVisibleItems(6);
        districtWheel.addScrollingListener(scrollListener);
        districtWheel.addChangingListener(changedListener);
        districtWheel.setViewAdapter(districtAdapter);
    }

    final void onProvinceChanged() {
        // Refills the city wheel from the province now under the wheel and moves it to the first
        // city, then calls onCityChanged directly so the city and district selections follow that
        // first city.
        int currentItem = provinceWheel.getCurrentItem();
        selectedProvince = tree.provinces.get(currentItem);
        cityAdapter.setItems(selectedProvince.children);
        cityWheel.setViewAdapter(cityAdapter);
        cityWheel.setCurrentItem(0);
        onCityChanged();
    }

    final void onCityChanged() {
        // A city with null or empty children clears selectedDistrict; otherwise the district wheel
        // returns to its first entry. Example: moving to a city with an empty list drops any
        // district chosen earlier.
        int currentItem = cityWheel.getCurrentItem();
        selectedCity = selectedProvince.children.get(currentItem);
        districtAdapter.setItems(selectedCity.children);
        districtWheel.setViewAdapter(districtAdapter);
        if (selectedCity.children != null && !selectedCity.children.isEmpty()) {
            selectedDistrict = selectedCity.children.get(0);
            districtWheel.setCurrentItem(0);
        } else {
            selectedDistrict = null;
        }
    }

    final void onDistrictChanged() {
        if (selectedCity.children != null && !selectedCity.children.isEmpty()) {
            int currentItem = districtWheel.getCurrentItem();
            selectedDistrict = selectedCity.children.get(currentItem);
        } else {
            selectedDistrict = null;
        }
    }

    public City getSelectedProvince() {
        return selectedProvince;
    }

    public Department getSelectedCity() {
        return selectedCity;
    }

    public District getSelectedDistrict() {
        return selectedDistrict;
    }

    /**
     * Needs setTree first. Codes are matched by equality at each level. An unknown province leaves
     * every wheel unchanged, while an unknown city or district falls back to the first entry.
     * Example: with province codes 11 and 12 and province 12, the province wheel moves to index 1,
     * and a city code not among its children puts the city wheel on index 0.
     */
    public void selectByCodes(int province, int city, int district){

        List<City> provinces = tree.provinces;

        int provinceIndex = -1;

        //寻找省
        for(int i = 0 ; i < provinces.size() ; i++){
            if (provinces.get(i).code == province){
                provinceIndex = i;
                break;
            }
        }

        if (provinceIndex == -1){
            //没找到
            return;
        }

        //定位省
        provinceWheel.setCurrentItem(provinceIndex);

        if (levelCount < 1){

            //只选到省，结束
            return;
        }

        // The city is placed only after the province, because a reported province change runs
        // onProvinceChanged, which puts the city wheel back to 0.
        int cityIndex = -1;

        List<Department> cities = provinces.get(provinceIndex).children;
        for(int i = 0 ; i < cities.size() ; i++){
            if (cities.get(i).code == city){
                cityIndex = i;
                break;
            }
        }

        cityIndex = cityIndex != -1 ? cityIndex : 0;

        //定位市
        cityWheel.setCurrentItem(cityIndex);

        if (levelCount < 2){

            //只选到市，结束
            return;
        }

        // Likewise the district goes last, since onCityChanged resets the district wheel to 0.
        int districtIndex = -1;

        List<District> districts = cities.get(cityIndex).children;
        if (districts == null || districts.isEmpty()){
            return;
        }
        for(int i = 0 ; i < districts.size() ; i++){
            if (districts.get(i).code == district){
                districtIndex = i;
                break;
            }
        }

        districtIndex = districtIndex != -1 ? districtIndex : 0;

        //定位区
        districtWheel.setCurrentItem(districtIndex);
    }


    /**
     * Each call replaces the button's previous click listener, so the plain and callback forms of
     * the same setter do not stack.
     */
    public void setCancelListener(View.OnClickListener listener) {
        findViewById(R.id.buttonCancel).setOnClickListener(listener);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        findViewById(R.id.buttonConfirm).setOnClickListener(listener);
    }

    /**
     * The callback forms wrap the listener so the click hands this dialog to it; neither form
     * dismisses the dialog.
     */
    public void setCancelListener(final onCancelListener listener) {
        setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel(CityTreeSelectorDialog.this);
            }
        });
    }

    public void setConfirmListener(final onConfirmListener listener) {
        setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm(CityTreeSelectorDialog.this);
            }
        });
    }

    /**
     * A null tree is ignored and the previous state is kept. Otherwise the first province and its
     * first city become the selection, so tree.provinces and that province's children must each
     * have at least one entry.
     */
    public void setTree(CityTree tree , int levelCount) {

        if (tree != null) {
            this.tree = tree;
            this.levelCount = levelCount;

            provinceAdapter.setItems(tree.provinces);
            provinceWheel.setViewAdapter(provinceAdapter);

            selectedProvince = tree.provinces.get(0);
            cityAdapter.setItems(selectedProvince.children);
            cityWheel.setViewAdapter(cityAdapter);

            selectedCity = selectedProvince.children.get(0);

            // Only levelCount 2 fills the district wheel; any other value hides it and clears
            // selectedDistrict. Example: setTree(tree, 1) leaves only the province and city
            // wheels.
            if (levelCount == 2) {
                districtAdapter.setItems(selectedCity.children);
                districtWheel.setViewAdapter(districtAdapter);

                if (selectedCity.children != null && !selectedCity.children.isEmpty()) {
                    selectedDistrict = selectedCity.children.get(0);
                } else {
                    selectedDistrict = null;
                }
            }else {
                //级数不为2时隐藏区的选择器
                districtWheel.setVisibility(View.GONE);
                selectedDistrict = null;
            }
        }
    }

    /**
     * Builds a one-entry CityTree around the given province, so the province wheel offers only
     * that province and the user picks among its cities and districts. A null province is ignored.
     */
    public void setProvince(City province , int levelCount){

        if (province != null) {

            this.selectedProvince = province;

            List<City> provinces = new ArrayList<>();
            provinces.add(province);

            CityTree tree = new CityTree();
            tree.provinces = provinces;

            setTree(tree , levelCount);
        }
    }

    /** Calls the wheel's change handler: province, city or district. */
    final void onWheelChanged(WheelView wheel) {
        if (wheel == provinceWheel) {
            onProvinceChanged();
        } else if (wheel == cityWheel) {
            onCityChanged();
        } else {
            onDistrictChanged();
        }
    }

    /** ready is false while a wheel is dragged. */
    static class CityScrollListener implements kankan.wheel.widget.OnWheelScrollListener {
        final CityTreeSelectorDialog dialog;

        CityScrollListener(CityTreeSelectorDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onScrollingStarted(WheelView wheel) {
            dialog.ready = false;
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            dialog.ready = true;
        }
    }

    /**
     * Forwards every reported index change to onWheelChanged, whatever the old and new values are.
     */
    static class CityChangedListener implements kankan.wheel.widget.OnWheelChangedListener {
        final CityTreeSelectorDialog dialog;

        CityChangedListener(CityTreeSelectorDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            dialog.onWheelChanged(wheel);
        }
    }

    /** One row of text per province, city or district. */
    static class CityWheelAdapter extends com.belviren.idphoto.ui.adapter.WheelAdapter {
        CityWheelAdapter(CityTreeSelectorDialog dialog, Context context) {
            super(context);
        }
    }
}
