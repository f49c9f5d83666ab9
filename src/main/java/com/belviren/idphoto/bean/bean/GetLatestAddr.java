/*
 * The most recent address record from JSON: id, consignee name and telephone, readable address,
 * province, city and county codes, and detail.
 */
package com.belviren.idphoto.bean.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetLatestAddr implements Serializable {

    @SerializedName("addr_id")
    public int addrId;

    @SerializedName("consignee_name")
    public String consigneeName;

    @SerializedName("consignee_telephone")
    public String consigneeTelephone;

    @SerializedName("addr_readable")
    public String addrReadable;

    @SerializedName("province_code")
    public String provinceCode;

    @SerializedName("city_code")
    public String cityCode;

    /**
     * Defaults to the string "0" rather than null when county_code is absent, so it can be
     * compared without a null check.
     */
    @SerializedName("county_code")
    public String countyCode = "0";

    @SerializedName("addr_detail")
    public String addrDetail;

    private static final long serialVersionUID = 15L;

}
