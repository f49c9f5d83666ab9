/*
 * Holds a delivery address: contact name, phone, three numeric region codes for province, city and
 * county, and a free-text detail line, parsed by Gson from the JSON keys shown.
 */
package com.belviren.idphoto.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserAddress implements Serializable
{
    private static final long serialVersionUID = 0x01;
    @SerializedName(value = "contacts")
    public final String contacts;
    @SerializedName(value = "phone_number")
    public final String phone;
    @SerializedName(value = "province_code")
    public final int provinceCode;
    @SerializedName(value = "city_code")
    public final int cityCode;
    @SerializedName(value = "county_code")
    public final int countyCode;
    @SerializedName(value = "addr_detail")
    public final String detailsAddress;
    public UserAddress(String contacts, String phone,
                       int provinceCode, int cityCode, int countyCode,
                       String detailsAddress)
    {
        this.contacts = contacts;
        this.phone = phone;
        this.provinceCode = provinceCode;
        this.cityCode = cityCode;
        this.countyCode = countyCode;
        this.detailsAddress = detailsAddress;
    }
    /**
     * The address counts as invalid if any region code is 0, which includes codes whose JSON key
     * was missing; the text fields are not checked.
     */
    public boolean isInvalid()
    {
        return provinceCode ==0 || cityCode == 0 || countyCode == 0;
    }
}
