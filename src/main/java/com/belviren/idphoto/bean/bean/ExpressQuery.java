/*
 * Result of a tracking query: status, express name, tracking number and official phone, plus a
 * list of DataBean entries read from the key data.
 */
package com.belviren.idphoto.bean.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ExpressQuery implements Serializable {

    @SerializedName("status")
    public String status;

    @SerializedName("express_name")
    public String expressName;

    @SerializedName("tracking_number")
    public String trackingNumber;

    @SerializedName("official_phone")
    public String officialPhone;

    @SerializedName("data")
    public List<DataBean> data;

    private static final long serialVersionUID = 10L;

}
