/*
 * Carries one address record that Gson maps from snake_case JSON keys: province, city and county
 * codes, a free-text detail, the consignee's name and telephone, a uuid and a readable address
 * string.
 */
package com.belviren.idphoto.bean.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddrInfoBean implements Serializable {

    /**
     * Defaults to -1, so it stays -1 when the JSON omits addr_id or the object is created in code.
     */
    @SerializedName("addr_id")
    public int addrId = -1;

    @SerializedName("province_code")
    public String provinceCode;

    @SerializedName("city_code")
    public String cityCode;

    @SerializedName("county_code")
    public String countyCode;

    @SerializedName("addr_detail")
    public String addrDetail;

    @SerializedName("consignee_name")
    public String consigneeName;

    @SerializedName("consignee_telephone")
    public String consigneeTelephone;

    @SerializedName("uuid")
    public String uuid;

    @SerializedName("addr_readable")
    public String addrReadable;


    private static final long serialVersionUID = 3L;

}
