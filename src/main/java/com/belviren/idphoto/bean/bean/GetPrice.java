/*
 * Price and configuration payload: price and share parameter objects, an Advertise block,
 * working-time text and a customer phone. The string constants are key names grouped under the
 * comments above them; every value in the class differs from the others, and lower-case keys sit
 * beside upper-case SP_ ones, so each key must be used exactly as written.
 */
package com.belviren.idphoto.bean.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetPrice implements Serializable {

    @SerializedName("price_params")
    public PriceParams priceParams;

    @SerializedName("share_params")
    public ShareParams shareParams;

    //广告
    @SerializedName("advertise")
    public Advertise advertise;

    //工作时间
    @SerializedName("working_time")
    public String workingTime;

    //客服电话
    @SerializedName("customer_phone")
    public String customerPhone;


    /**
     * Prints only the two parameter objects, using their own toString output (or "null"); the
     * advertise, working-time and phone fields are left out.
     */
    @Override
    public String toString() {
        return "GetPrice{" +
                "price_params=" + priceParams +
                ", share_params=" + shareParams +
                '}';
    }

    private static final long serialVersionUID = 18L;


    //快递相关的STR
    public static final String SP_EXPRESS_NORMAL = "express_normal";
    /**
     * Day-count key that pairs with express_normal; the urgent pair below follows the same
     * base-plus-_DAYS pattern.
     */
    public static final String SP_EXPRESS_NORMAL_DAYS = "express_normal_days";

    public static final String SP_EXPRESS_URGENT = "express_urgent";
    public static final String SP_EXPRESS_URGENT_DAYS = "express_urgent_days";

    //价格相关的STR
    public static final String SP_CUSTOM_ID_PAPER = "custom_id_paper";
    public static final String SP_EXTRA_ID_PAPER = "extra_id_paper";
    public static final String SP_CUSTOM_ID_ELEC = "custom_id_elec";

    /**
     * From here on most values are upper-case SP_ strings, unlike the lower-case express and
     * custom keys above; lookups are case-sensitive.
     */
    public static final String SP_PAPER_PRICE = "SP_PAPER_PRICE";
    public static final String SP_ELEC_PRICE = "SP_ELEC_PRICE";

    public static final String SP_SUPPORT_PAPER = "SP_SUPPORT_PAPER";
    public static final String SP_SUPPORT_BEAUTIFY = "SP_SUPPORT_BEAUTIFY";

    //美颜价格
    public static final String SP_BEAUTIFY_PRICE = "SP_BEAUTIFY_PRICE";
    //服装价格
    public static final String SP_CLOTHES_PRICE = "SP_CLOTHES_PRICE";
    //是否支持服装
    public static final String SP_SUPPORT_CLOTHES = "SP_SUPPORT_CLOTHES";
    //分享促销
    public static final String SP_SHARE_PROMOTION = "share_promotion";
    public static final String SP_SHARE_DISCOUNT = "share_discount";
    public static final String SP_CAN_USE_DISCOUNT = "can_use_discount";

    public static final String SP_AD_ADVERTISE = "SP_AD_ADVERTISE";

    //业务价格
    public static final String SP_BUSINESS_PRICE = "SP_BUSINESS_PRICE";
    //是否支持业务
    public static final String SP_SUPPORT_BUSINESS = "SP_SUPPORT_BUSINESS";

    //包月包年
    public static final String SP_SUBSCRIBE_PRICE_MONTH = "SP_SUBSCRIBE_PRICE_MONTH";
    /**
     * Monthly and yearly subscription prices are kept under separate keys, so code that reads one
     * does not pick up the other.
     */
    public static final String SP_SUBSCRIBE_PRICE_YEAR = "SP_SUBSCRIBE_PRICE_YEAR";
    public static final String SP_PRINT_PHOTO = "print_photo";
    //工作时间
    public static final String SP_WORK_TIME = "work_time";

    //业务的美颜
    public static final String SP_BUSINESS_BEAUTY_STATUS = "SP_BUSINESS_BEAUTY_STATUS";
    //是否支持业务美颜
    public static final String SP_SUPPORT_BUSINESS_BEAUTY = "SP_SUPPORT_BUSINESS_BEAUTY";
    //业务的美颜价格
    public static final String SP_BUSINESS_BEAUTY_PRICE = "SP_BUSINESS_BEAUTY_PRICE";
    /**
     * Its stored string differs from the constant's name, so code must refer to the constant
     * rather than spelling the key by hand.
     */
    public static final String SP_SHARE_IDSP_REVIEW = "SP_SHARE_EVIEW_PRICE";
    /**
     * These four keys share the SP_SHARE_PROMOTION_DATA_ prefix and are separate from the
     * lower-case share_promotion key above.
     */
    public static final String SP_SHARE_PROMOTION_DATA_IMG = "SP_SHARE_PROMOTION_DATA_IMG";
    public static final String SP_SHARE_PROMOTION_DATA_CONTENT = "SP_SHARE_PROMOTION_DATA_CONTENT";
    public static final String SP_SHARE_PROMOTION_DATA_TITLE = "SP_SHARE_PROMOTION_DATA_TITLE";
    public static final String SP_SHARE_PROMOTION_DATA_URL_ANDROID = "SP_SHARE_PROMOTION_DATA_URL_ANDROID";

    //快递描述
    public static final String SP_EXPRESS_NORMAL_DES = "express_normal_des";
    public static final String SP_EXPRESS_URGENT_DES = "express_urgent_des";

    /**
     * Equals the JSON key used by the customerPhone field, but SP_WORK_TIME is work_time while the
     * JSON key is working_time, so the two sets of keys cannot be assumed to match.
     */
    public static final String SP_CUSTOMER_PHONE = "customer_phone";
}
