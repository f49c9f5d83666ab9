package com.belviren.idphoto.core.model;

import com.belviren.idphoto.api.bean.UserAddress;
import com.belviren.idphoto.bean.address.AddressModel;
import com.belviren.idphoto.bean.address.CityModel;
import com.belviren.idphoto.bean.address.CountiesModel;
import com.belviren.idphoto.bean.address.ProvinceModel;

/**
 * The delivery address of a profile: the current address screen's UserAddress.
 */
public class AddressInfo extends UserAddress {

    public AddressInfo(UserAddress a) {
        super(a.contacts, a.phone, a.provinceCode, a.cityCode, a.countyCode, a.detailsAddress);
    }

    /** Province, city, county (when given) and the detail, named as the address model names them. */
    public String getFullAddress() {
        AddressModel model = AddressModel.getInstance();
        ProvinceModel province = model.selectProvinceByCode(provinceCode);
        CityModel city = model.selectCityByCode(cityCode);
        CountiesModel county = countyCode > 0 ? model.selectCountiesByCode(countyCode) : null;
        return (province == null ? "" : province.getName()) + (city == null ? "" : city.getName())
                + (county == null ? "" : county.getName()) + detailsAddress;
    }
}
