/*
 * Loads a province, city and district tree from the region.json asset and tracks the current
 * selection at each of the three levels. loadRegions must run first: it creates the province list,
 * parses the file, picks the first entry at each level as the default and builds name-keyed arrays
 * for pickers. Selection by code or by index updates selectedProvince, selectedCity and
 * selectedCountry, and each level is looked up inside the one above it. The getters return index
 * -1 or code 0 when a level has no selection.
 */
package com.belviren.idphoto.model.address;

import com.belviren.idphoto.base.BaseApplication;
import com.belviren.idphoto.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton shared by the whole app; its fields hold the parsed tree and the live selection.
 */
public class AddressModel {
    private static AddressModel instance;

    private AddressModel() {
    }

    public static AddressModel getInstance() {
        if (instance == null) {
            synchronized (AddressModel.class) {
                if (instance == null) {
                    instance = new AddressModel();
                }
            }
        }
        return instance;
    }

    //地址选择
    public ArrayList<ProvinceModel> provinces;
    public String[] provinceNames;
    /**
     * City names per province name; a province without cities gets no entry.
     */
    public Map<String, String[]> cityNamesByProvince = new HashMap<>();
    /**
     * District names per city name; two cities with the same name share one entry, and the last
     * one written wins.
     */
    public Map<String, String[]> countryNamesByCity = new HashMap<>();
    /**
     * The whole parsed file; each node's children are found under a top-level key equal to that
     * node's code.
     */
    private JSONObject regionJson;
    public ProvinceModel selectedProvince;
    public CityModel selectedCity;
    public ContriesModel selectedCountry;



    /**
     * 获取子JSONObject
     */
    private JSONObject getChildJsonObject(JSONObject parent, String code) {
        JSONObject res = null;
        try {
            // org.json throws JSONException when the key is absent or not an object, so a leaf
            // node yields null here.
            res = parent.getJSONObject(code);
        } catch (JSONException e) {
            // do nothing.
            // No need to deal with exception. Because the pcd is a tree structure and it may not have children.
        }
        return res;
    }

    /**
     * 加载省市区数据
     */
    private void loadRegionData() {
        String key;
        String val;
        InputStream inputStream = null;
        try {
            // The file is flat: the object under "86" maps province codes to names, each province
            // code maps city codes to names, and each city code maps district codes to names.
            inputStream = BaseApplication.getContext().getAssets().open("region.json");
            BufferedReader br;
            br = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder builder = new StringBuilder("");
            String line;
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            regionJson = new JSONObject(builder.toString());
            JSONObject provinceJson = regionJson.getJSONObject("86");
            Iterator provinceKeys = provinceJson.keys();
            while (provinceKeys.hasNext()) {
                ProvinceModel proMedel = new ProvinceModel();
                key = (String) provinceKeys.next();
                val = provinceJson.getString(key);
                proMedel.code = Integer.valueOf(key);
                proMedel.name = val;
                List<CityModel> cityList = new ArrayList<>();
                JSONObject cityJson = this.getChildJsonObject(regionJson, key);
                // A province with no child entry is still added, with cityList left null.
                if (cityJson == null) {
                    provinces.add(proMedel);
                    continue;
                }
                Iterator cityKeys = cityJson.keys();
                while (cityKeys.hasNext()) {
                    CityModel cityModel = new CityModel();
                    key = (String) cityKeys.next();
                    val = cityJson.getString(key);
                    cityModel.code = Integer.valueOf(key);
                    cityModel.setName(val);
                    List<ContriesModel> areaList = new ArrayList<>();
                    JSONObject areaJson = this.getChildJsonObject(regionJson, key);
                    // A city with no child entry is added with countriesList left null.
                    if (areaJson == null) {
                        cityList.add(cityModel);
                        continue;
                    }
                    Iterator areaKeys = areaJson.keys();
                    while (areaKeys.hasNext()) {
                        ContriesModel area = new ContriesModel();
                        key = (String) areaKeys.next();
                        val = areaJson.getString(key);
                        area.code = Integer.valueOf(key);
                        area.name = val;
                        areaList.add(area);
                    }
                    cityModel.setCountriesList(areaList);
                    cityList.add(cityModel);
                }
                proMedel.cityList = cityList;
                provinces.add(proMedel);
            }
        } catch (IOException | JSONException e1) {
            // 读取失败时保留已解析的数据
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                    // ignore close failure
                }
            }
        }
    }

    /**
     * 选择默认的地址
     */
    private void selectDefaultRegion() {
        // Takes the first entry at each level and stops at the first empty level; lower selections
        // are then left as they were, not cleared.
        if (provinces == null || provinces.isEmpty()) return;

        selectedProvince = provinces.get(0);

        List<CityModel> cityList = provinces.get(0).getCityList();
        if (cityList == null || cityList.isEmpty()) return;

        selectedCity = selectedProvince.cityList.get(0);

        List<ContriesModel> areaList = cityList.get(0).getCountriesList();
        if (areaList == null || areaList.isEmpty()) return;

        selectedCountry = selectedCity.countriesList.get(0);
    }

    /**
     * 创建名称索引
     */
    private void buildNameIndex() {
        // Requires provinces to be non-null, which loadRegions guarantees.
        provinceNames = new String[provinces.size()];
        for (int i = 0; i < provinces.size(); i++) {
            provinceNames[i] = provinces.get(i).getName();

            List<CityModel> cities = provinces.get(i).getCityList();
            if (cities == null) continue;

            String[] cityNames = new String[cities.size()];
            for (int j = 0; j < cities.size(); j++) {
                cityNames[j] = cities.get(j).getName();

                List<ContriesModel> areas = cities.get(j).getCountriesList();
                // A city without districts still appears in its province's city names but gets no
                // district entry.
                if (areas == null) continue;

                String[] areaNames = new String[areas.size()];
                ContriesModel[] tempAreas = new ContriesModel[areas.size()];
                for (int k = 0; k < areas.size(); k++) {
                    // Only the names of these copies are used; the array itself is not kept.
                    tempAreas[k] = new ContriesModel(areas.get(k).getName(), areas.get(k).getZipcode());

                    areaNames[k] = tempAreas[k].getName();
                }

                countryNamesByCity.put(cityNames[j], areaNames);
            }

            cityNamesByProvince.put(provinces.get(i).getName(), cityNames);
        }
    }

    /**
     * 根据省份编码得到选中的省对象
     */
    public ProvinceModel selectProvinceByCode(int code) {
        // Scans the whole list, so when codes repeat the last match wins; with no match it returns
        // null and clears selectedProvince, but the city and district are left as they were.
        LogUtils.info("AddressModel", "provinceCode:" + code);
        ProvinceModel provinceModel = null;
        for (int i = 0; i < provinces.size(); i++) {
            provinceModel = provinces.get(i).code == code ? provinces.get(i) : provinceModel;
        }
        selectedProvince = provinceModel;
        return provinceModel;
    }

    /**
     * 根据城市编码得到选中的城市
     */
    public CityModel selectCityByCode(int code) {
        CityModel cityModel = null;
        // Requires selectedProvince; without it the method returns null and leaves selectedCity
        // unchanged.
        if (selectedProvince == null) {
            LogUtils.d("AddressModel", "请先确定省份");
        } else {
            List<CityModel> cityList = selectedProvince.cityList;
            if (cityList == null) {
                LogUtils.d("AddressModel", "没有城市集合");
            } else {
                for (int i = 0; i < cityList.size(); i++) {
                    cityModel = cityList.get(i).code == code ? cityList.get(i) : cityModel;
                }
                selectedCity = cityModel;
            }
        }
        return cityModel;
    }

    /**
     * 根据地区编码得到选中的地区
     */
    public ContriesModel selectCountryByCode(int code) {
        // Same rules as selectCityByCode, one level down: it needs selectedCity and the last match
        // wins.
        ContriesModel contriesModel = null;
        if (selectedCity == null) {
            LogUtils.d("AddressModel", "请先确定城市");
        } else {
            List<ContriesModel> areaList = selectedCity.countriesList;
            if (areaList == null) {
                LogUtils.d("AddressModel", "没有地区集合");
            } else {
                for (int i = 0; i < areaList.size(); i++) {
                    contriesModel = areaList.get(i).code == code ? areaList.get(i) : contriesModel;
                }
                selectedCountry = contriesModel;
            }
        }
        return contriesModel;
    }


    /**
     * 根据 code 显示选中的省市区
     */
    public void selectRegionByCodes(int province, int city, int area) {
        // Code 0 means no saved province, the same value getSelectedProvinceCode returns, so it
        // falls back to the defaults.
        if (province == 0) {
            selectDefaultRegion();
        } else {
            selectedProvince = this.selectProvinceByCode(province);
            if (selectedProvince != null) {
                selectedCity = this.selectCityByCode(city);
                if (selectedCity != null) {
                    selectedCountry = this.selectCountryByCode(area);
                } else {
                    // Lower levels are cleared when a parent is not found, so no stale city or
                    // district outlives its province.
                    selectedCountry = null;
                }
            } else {
                selectedCity = null;
                selectedCountry = null;
            }
        }
    }

    /**
     * Order matters: the list must exist before parsing adds to it, and the defaults and name
     * index need the parsed data; a second call replaces the list but only overwrites the name
     * maps by key.
     */
    public void loadRegions() {
        provinces = new ArrayList<>();
        loadRegionData();
        selectDefaultRegion();
        buildNameIndex();
    }

    public int getSelectedProvinceIndex() {
        // Gives -1 when nothing is selected or the selection is not in the list.
        return selectedProvince == null ? -1 : provinces.indexOf(selectedProvince);
    }

    public int getSelectedCityIndex() {
        // Assumes selectedProvince is set whenever selectedCity is, which the selection methods
        // keep.
        return selectedCity == null ? -1 : selectedProvince.cityList.indexOf(selectedCity);
    }

    public int getSelectedCountryIndex() {
        return selectedCountry == null ? -1 : selectedCity.getCountriesList().indexOf(selectedCountry);
    }

    /**
     * -1 clears the city, matching getSelectedCityIndex; any other out-of-range index throws, and
     * the district is not changed.
     */
    public void selectCityByIndex(int cityIndex) {
        if (cityIndex == -1) {
            selectedCity = null;
            return;
        }
        selectedCity = selectedProvince.getCityList().get(cityIndex);
    }

    /**
     * 0 stands for no selection, the same value selectRegionByCodes treats as none.
     */
    public int getSelectedProvinceCode() {
        return selectedProvince == null ? 0 : selectedProvince.code;
    }

    public int getSelectedCityCode() {
        return selectedCity == null ? 0 : selectedCity.code;
    }

    public int getSelectedCountryCode() {
        return selectedCountry == null ? 0 : selectedCountry.code;
    }
}
