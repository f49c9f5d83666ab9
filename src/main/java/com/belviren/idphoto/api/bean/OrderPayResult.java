/*
 * Holds the payment parameters returned for an order: an amount plus a WeChat Pay block, an Alipay
 * string, or both. Both payment fields are nullable, and the class makes no choice between them.
 * WeChatPay maps the camelCase keys of its block one to one onto final fields.
 */
package com.belviren.idphoto.api.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderPayResult implements Serializable {

    /**
     * Seven string fields read from the camelCase keys of the wx block, each set once in the
     * constructor.
     */
    public static class WeChatPay implements Serializable {

        private static final long serialVersionUID = 1L;

        @SerializedName("timeStamp")  public final String timestamp;
        @SerializedName("partnerId")  public final String partnerId;
        @SerializedName("appId")      public final String appId;
        @SerializedName("prepayId")   public final String prepayId;
        @SerializedName("sign")       public final String sign;
        @SerializedName("packageValue") public final String packageValue;
        @SerializedName("nonceStr")   public final String nonceStr;

        public WeChatPay(
                @NonNull String timestamp,
                @NonNull String partnerId,
                @NonNull String appId,
                @NonNull String prepayId,
                @NonNull String sign,
                @NonNull String packageValue,
                @NonNull String nonceStr) {
            this.timestamp = timestamp;
            this.partnerId = partnerId;
            this.appId = appId;
            this.prepayId = prepayId;
            this.sign = sign;
            this.packageValue = packageValue;
            this.nonceStr = nonceStr;
        }
    }

    private static final long serialVersionUID = 1L;

    @SerializedName("pay_amount") public final int payAmount;
    /**
     * Null when the wx key is absent.
     */
    @Nullable @SerializedName("wx")  public final WeChatPay weChatPay;
    /**
     * Unlike the WeChat Pay block, the ali key carries a single string rather than a structured
     * object.
     */
    @Nullable @SerializedName("ali") public final String alipay;

    public OrderPayResult(int payAmount, @Nullable WeChatPay weChatPay, @Nullable String alipay) {
        this.payAmount = payAmount;
        this.weChatPay = weChatPay;
        this.alipay = alipay;
    }
}
