package com.belviren.idphoto.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What order_pay answers: the price still to pay, and the WeChat or Alipay request that pays it.
 */
public class PayResultBody implements Serializable {

    private static final long serialVersionUID = 1L;

    public int total_price;
    public String alipay;
    public String appid;
    public String partnerid;
    public String prepayid;
    @SerializedName("package")
    public String packageX;
    public String noncestr;
    public String timestamp;
    public String sign;
}
