/*
 * Delivery details sent with an order: contact name, phone, region codes for province, city and
 * county, the street address and an urgency value.
 */
package com.belviren.idphoto.api.params;

import com.google.gson.annotations.SerializedName;

public class OrderExpressSubmitInfo {
    @SerializedName("contacts")
    public final String contacts;

    @SerializedName("phone_number")
    public final String phone;

    @SerializedName("province_code")
    public final int provinceCode;

    @SerializedName("city_code")
    public final int cityCode;

    @SerializedName("county_code")
    public final int countyCode;

    @SerializedName("addr_detail")
    public final String detailAddress;

    /**
     * Stored as the caller's int without the boolean-to-1/0 conversion the order classes use, so
     * callers pass the numeric value themselves; the field is protected, not public.
     */
    @SerializedName("need_urgent")
    protected final int needUrgent;

    public OrderExpressSubmitInfo(
            String contacts, String phone,
            int provinceCode, int cityCode, int countyCode,
            String detailAddress, int needUrgent
    ) {
        this.contacts = contacts;
        this.phone = phone;
        this.provinceCode = provinceCode;
        this.cityCode = cityCode;
        this.countyCode = countyCode;
        this.detailAddress = detailAddress;
        this.needUrgent = needUrgent;
    }
}
