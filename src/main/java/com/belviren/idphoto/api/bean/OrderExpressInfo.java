/*
 * Holds the shipping details of an order: tracking number, recipient contact and phone, numeric
 * province, city and county codes, a detailed address and an urgency flag. Every field is set once
 * in the constructor, and the only derived value is the boolean view of the urgency flag.
 */
package com.belviren.idphoto.api.bean;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderExpressInfo implements Serializable {

    public boolean isNeedUrgent() {
        // need_urgent is an int flag; any non-zero value, not only 1, counts as urgent.
        return needUrgent != 0;
    }

    @SuppressWarnings("unused")
    @SerializedName("order_id")     public final long orderId;
    @SuppressWarnings("unused")
    @SerializedName("type_id")      public final int typeId;
    @SerializedName("tracking_number")       public final String trackingNo;
    @SerializedName("contacts")     public final String contacts;
    @SerializedName("phone_number") public final String phone;
    /**
     * Region is kept as three numeric codes, with the free-text part held separately in
     * detailAddress.
     */
    @SerializedName("province_code")public final int provinceCode;
    @SerializedName("city_code")    public final int cityCode;
    @SerializedName("county_code")  public final int countyCode;
    @SerializedName("addr_detail")  public final String detailAddress;
    @SerializedName("need_urgent")  protected final int needUrgent;

    public OrderExpressInfo(
            long orderId,
            int typeId,
            @Nullable String trackingNo,
            @Nullable String contacts,
            @Nullable String phone,
            int provinceCode,
            int cityCode,
            int countyCode,
            @Nullable String detailAddress,
            int needUrgent) {
        this.orderId = orderId;
        this.typeId = typeId;
        this.trackingNo = trackingNo;
        this.contacts = contacts;
        this.phone = phone;
        this.provinceCode = provinceCode;
        this.cityCode = cityCode;
        this.countyCode = countyCode;
        this.detailAddress = detailAddress;
        this.needUrgent = needUrgent;
    }
}
