/*
 * A singleton that turns a region JSON string into a province, city and county tree and keeps the
 * current selection at each level. load clears the tree and parses through parseJson and
 * buildProvinceList, falling back to the bundled region.json asset if the given text throws. It
 * then selects the first entry at each level and fills name arrays keyed by province and city
 * code. The select*ByCode methods narrow the selection level by level, so a city lookup needs a
 * selected province and a county lookup needs a selected city.
 */
package com.belviren.idphoto.bean.address;

import android.content.res.AssetManager;

import com.blankj.utilcode.util.LogUtils;
import com.belviren.idphoto.base.BaseApplication;
import com.belviren.idphoto.utils.IoUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地址数据读取
 */
public class AddressModel {

	/**
	 * volatile so that the double-checked getInstance sees a fully built instance.
	 */
	private static volatile AddressModel instance;

	private JSONObject rootJson;

	private AddressModel() {

	}

	/**
	 * 解析json文件内的数据
	 * @param addrJson 地址json数据
	 */
	private void parseJson(String addrJson) {
		try {
			rootJson=new JSONObject(addrJson);
			buildProvinceList();
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception from the given text retries with the asset, including a missing key
			// thrown inside buildProvinceList. A second failure is only logged and leaves
			// provinces as far as that attempt got.
			try {
				rootJson = new JSONObject(readRegionAsset());
				buildProvinceList();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}

	/**
	 * Matches strings made only of ASCII digits; the * quantifier means the empty string also
	 * matches.
	 */
	private static boolean isNumeric(String str) {
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(str).matches();
	}

	public static AddressModel getInstance() {
		if (instance == null) {
			synchronized (AddressModel.class){
				if (instance == null) {
					instance = new AddressModel();
				}
			}
		}
		return instance;
	}

	/**
	 * 所有省、市、县级地址
	 */
	public ArrayList<ProvinceModel> provinces = new ArrayList<>();
	/**
	 * 所有市区的名称集合
	 */
	public Map<Integer, String[]> cityNames = new HashMap<>();
	/**
	 * 所有省份的名称集合
	 */
	public String[] provinceNames;
	/**
	 * 所有地区的名称集合
	 */
	public Map<Integer, String[]> countyNames = new HashMap<>();
	/**
	 * 当前选中的省份
	 */
	public ProvinceModel selectedProvince;
	/**
	 * 当前选中的城市
	 */
	public CityModel selectedCity;
	/**
	 * 当前选中的地区
	 */
	public CountiesModel selectedCounties;

	/**
	 * Expected layout: key "86" maps province codes to names, each province code maps to an object
	 * of city codes, and each city code maps to county codes. "86_code" lists province codes in
	 * display order. Provinces whose index is -1 after matching against "86_code" are removed, and
	 * the rest are sorted by ProvinceModel's own ordering.
	 */
	private void buildProvinceList() throws JSONException {
		this.provinces.clear();
		JSONObject root=this.rootJson;

		JSONObject jsonObject=root.getJSONObject("86");
		Iterator<String> iterator = jsonObject.keys();
		while (iterator.hasNext()) {
			ProvinceModel ppm = new ProvinceModel();
			String key = iterator.next();
			String value = jsonObject.getString(key);
			ppm.setCode(Integer.valueOf(key));
			ppm.setName(value);

			List<CityModel> cityList = new ArrayList<>();
			JSONObject jsonObject2=getChildObject(root,key);
			// A province with no child object is added without setting a city list. A city with no
			// child object likewise gets no county list, so its getCountriesList returns an empty
			// list.
			if (jsonObject2 == null) {
				this.provinces.add(ppm);
				continue;
			}
			Iterator<String> iterator2 = jsonObject2.keys();
			while (iterator2.hasNext()) {
				CityModel cpm = new CityModel();
				String key2 = iterator2.next();
				String value2 = jsonObject2.getString(key2);
				// Non-digit keys under a province are skipped, so only numeric city codes become
				// CityModel entries.
				if (isNumeric(key2)) {
					cpm.setCode(Integer.valueOf(key2));
					cpm.setName(value2);
				} else {
					continue;
				}

				List<CountiesModel> counListt = new ArrayList<>();
				JSONObject jsonObject3=getChildObject(root,key2);
				if (jsonObject3 == null) {
					cityList.add(cpm);
					continue;
				}
				Iterator<String> iterator3 = jsonObject3.keys();
				while (iterator3.hasNext()) {
					CountiesModel city = new CountiesModel();
					String key3 = iterator3.next();
					String value3 = jsonObject3.getString(key3);
					city.setCode(Integer.valueOf(key3));
					city.setName(value3);
					counListt.add(city);
				}
				cpm.setCountriesList(counListt);
				cityList.add(cpm);
			}
			ppm.setCityList(cityList);
			this.provinces.add(ppm);
		}

		JSONArray array=root.getJSONArray("86_code");
		if (array != null && this.provinces != null) {
			for (ProvinceModel provinceModel : this.provinces) {
				// For example, "86_code" of [11, 12] gives the province with code 12 index 1. If a
				// code appears twice, its last position wins.
				for (int i = 0; i < array.length(); i++) {
					int id = array.getInt(i);
					if (id == provinceModel.getCode()) {
						provinceModel.setIndex(i);
					}
				}
			}
			Iterator<ProvinceModel> provinceIterator = this.provinces.iterator();
			while (provinceIterator.hasNext()) {
				if (provinceIterator.next().getIndex() == -1) {
					provinceIterator.remove();
				}
			}
			Collections.sort(this.provinces);
		}

	}

	/**
	 * 选中默认
	 */
	private void selectDefault() {
		// Picks the first province, its first city and that city's first county, stopping at the
		// first empty level. Selections below that level keep their earlier values.
		if (this.provinces == null || this.provinces.isEmpty()) {
			return;
		}
		this.selectedProvince = this.provinces.get(0);
		List<CityModel> cityList = this.provinces.get(0).getCityList();
		if (cityList == null || cityList.isEmpty()
				|| selectedProvince.getCityList() == null
				|| selectedProvince.getCityList().isEmpty()) {
			return;
		}
		this.selectedCity = selectedProvince.getCityList().get(0);
		List<CountiesModel> list = cityList.get(0).getCountriesList();
		if (list == null || list.isEmpty() || this.selectedCity.getCountriesList() == null
				|| this.selectedCity.getCountriesList().isEmpty()) {
			return;
		}
		this.selectedCounties = this.selectedCity.getCountriesList().get(0);
	}

	/**
	 * 初始化名称集合
	 */
	private void buildNameArrays() {
		// Fills provinceNames in sorted province order, cityNames keyed by province code and
		// countyNames keyed by city code. The maps are not cleared, so codes from an earlier load
		// remain unless overwritten. An empty tree leaves everything as it was.
		if (provinces == null || provinces.size() <= 0) {
			return;
		}
		ArrayList<ProvinceModel> provinceList = new ArrayList<>();

		provinceList.addAll(provinces);
		provinceNames = new String[provinceList.size()];

		for (int i = 0; i < provinceNames.length; i++) {
			ProvinceModel provinceModel = provinceList.get(i);
			provinceNames[i] = provinceModel.getName();
			List<CityModel> cityList = provinceModel.getCityList();
			if (cityList != null) {
				String[] cityNamesArray = new String[cityList.size()];
				for (int j = 0; j < cityList.size(); j++) {
					CityModel city = cityList.get(j);
					cityNamesArray[j] = city.getName();
					List<CountiesModel> tmpCountiesList = cityList.get(j)
							.getCountriesList();
					if (tmpCountiesList != null) {
						String[] countiesNames = new String[tmpCountiesList.size()];
						for (int k = 0; k < tmpCountiesList.size(); k++) {
							CountiesModel destination = new CountiesModel(tmpCountiesList
									.get(k).getName(),
									tmpCountiesList.get(k).getZipCode());
							countiesNames[k] = destination.getName();
						}
						countyNames.put(city.getCode(), countiesNames);
					}
				}
				cityNames.put(provinceModel.getCode(), cityNamesArray);
			}
		}
	}

	/**
	 * 解析json数据不要放在主线程里调用容易ANR
	 * @param addrJson 地址json字符串
	 */
	public void load(String addrJson) {
		// Clearing here matters when both the text and the asset fail before buildProvinceList
		// runs: the tree is then empty, and selectDefault and buildNameArrays return at once.
		if (provinces == null) {
			provinces = new ArrayList<>();
		} else {
			provinces.clear();
		}

		parseJson(addrJson);

		this.selectDefault();
		this.buildNameArrays();
	}

	/**
	 * 通过下标选择城市
	 * @param index 对应的城市下标
	 */
	public void selectCityByIndex(int index) {
		// -1 clears the city. Any other index needs a selected province and must be valid in its
		// city list. The county selection is not touched.
		if (index == -1) {
			this.selectedCity = null;
		} else {
			this.selectedCity = this.selectedProvince.getCityList().get(
					index);
		}
	}

	public int getProvinceIndex() {
		if (this.selectedProvince != null) {
			return this.provinces.indexOf(this.selectedProvince);
		} else {
			return -1;
		}
	}

	/**
	 * Returns null when the key is missing or is not an object, and buildProvinceList treats that
	 * as a leaf.
	 */
	private JSONObject getChildObject(JSONObject json, String key) {
		try {
			return json.getJSONObject(key);
		} catch (JSONException e) {
		}
		return null;
	}

	/**
	 * prCode 0 means no saved choice and falls back to the defaults. If the province is not found,
	 * the city and county selections are cleared.
	 */
	public void selectByCodes(int prCode, int ctCode, int dtCode) {
		if (prCode == 0) {
			this.selectDefault();
			return;
		}
		// selectProvinceByCode assigns selectedProvince itself, and the city and county lookups
		// read it, so the province, city, county order is required.
		this.selectedProvince = this.selectProvinceByCode(prCode);
		if ((this.selectedProvince != null)) {
			this.selectedCity = this.selectCityByCode(ctCode);
			if ((this.selectedCity != null))
				this.selectedCounties = this.selectCountiesByCode(dtCode);
			else
				this.selectedCounties = null;
		} else {
			this.selectedCity = null;
			this.selectedCounties = null;
		}
	}

	/**
	 * 通过编码选择省份
	 * @param provinceCode 省份编号
	 */
	public ProvinceModel selectProvinceByCode(int provinceCode) {
		LogUtils.iTag("AddressModel","provinceCode:"+provinceCode);
		ProvinceModel provinceModel = null;
		// The scan runs to the end, so with duplicate codes the last match wins. No match returns
		// null and also clears selectedProvince.
		for (int j=0; j<provinces.size(); j++) {
			if (provinces.get(j).getCode() == provinceCode) {
				provinceModel = provinces.get(j);
			}
		}
		this.selectedProvince = provinceModel;
		return provinceModel;
	}

	@SuppressWarnings("unused")
	public int getProvinceCode() {
		if (selectedProvince != null) {
			return this.selectedProvince.getCode();
		} else {
			return 0;
		}
	}

	@SuppressWarnings("unused")
	public int getCityIndex() {
		// Returns -1 when no city is selected or the province has no city list.
		if ((this.selectedCity != null) && (this.selectedProvince.getCityList() != null))
			return this.selectedProvince.getCityList().indexOf(this.selectedCity);
		else {
			return -1;
		}
	}

	public CityModel selectCityByCode(int cityCode) {
		if (this.selectedProvince == null) {
			LogUtils.eTag("AddressModel","\u8bf7\u5148\u786e\u5b9a\u7701\u4efd");
			return null;
		}
		List<CityModel> cityList = this.selectedProvince.getCityList();
		if (cityList == null)
		{
			LogUtils.eTag("AddressModel","\u6ca1\u6709\u57ce\u5e02\u96c6\u5408");
			return null;
		}
		CityModel cityModel = null;
		// Same scan as for provinces: the last match wins, and no match stores null in
		// selectedCity.
		for (int i = 0; i < cityList.size(); i++) {
			if (cityList.get(i).getCode() == cityCode) {
				cityModel = cityList.get(i);
			}
		}
		this.selectedCity = cityModel;
		return cityModel;
	}

	public int getCityCode() {
		if (selectedCity != null) {
			return this.selectedCity.getCode();
		} else {
			return 0;
		}
	}

	public int getCountiesIndex() {
		if ((this.selectedCounties != null) && (this.selectedCity.getCountriesList() != null)) {
			return this.selectedCity.getCountriesList().indexOf(
					this.selectedCounties);
		} else {
			return -1;
		}
	}

	public CountiesModel selectCountiesByCode(int countiesCode) {
		if (this.selectedCity == null) {
			LogUtils.eTag("AddressModel","\u8bf7\u5148\u786e\u5b9a\u57ce\u5e02");
			return null;
		}
		List<CountiesModel> countriesList = this.selectedCity
				.getCountriesList();
		if (countriesList == null) {
			LogUtils.eTag("AddressModel","\u6ca1\u6709\u5730\u533a\u96c6\u5408");
			return null;
		}
		CountiesModel countiesModel = null;
		for (int i = 0; i < countriesList.size(); i++) {
			if (countriesList.get(i).getCode() == countiesCode) {
				countiesModel = countriesList.get(i);
			}
		}
		this.selectedCounties = countiesModel;
		return countiesModel;
	}

	public int getCountiesCode() {
		if (this.selectedCounties != null) {
			return this.selectedCounties.getCode();
		} else {
			return 0;
		}
	}

	/**
	 * Reads the bundled region.json line by line, joining lines with no separator. An IOException
	 * gives an empty string.
	 */
	public String readRegionAsset() {
		StringBuilder Result = new StringBuilder();
		AssetManager assetManager = BaseApplication.getContext().getAssets();
		try {
			InputStream is = assetManager.open("region.json");
			//读取为读取数据的Reader对象
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			String line;
			while ((line = br.readLine()) != null) {
				Result.append(line);
			}
			IoUtils.closeQuietly(br);
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
		return Result.toString();
	}

	public static String joinAddress(ProvinceModel cur_P, CityModel cur_C, CountiesModel cur_T) {
		String provinceStr = cur_P == null ? null : cur_P.getName();
		String cityStr = cur_C == null ? null : cur_C.getName();
		String townStr = cur_T == null ? null : cur_T.getName();

		return joinAddress(provinceStr, cityStr, townStr);
	}

	/**
	 * Null parts become empty strings. For example, province "A", a null city and town "C" join to
	 * "AC".
	 */
	public static String joinAddress(String province, String city, String townSip) {
		String provinceStr = province == null ? "" : province;
		String cityStr = city == null ? "" : city;
		String townStr = townSip == null ? "" : townSip;

		return provinceStr + cityStr + townStr;
	}

}
