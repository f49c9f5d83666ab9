/*
 * Describes an order as a task record, with payment details, timing strings and a list of result
 * images, all parsed by Gson from the annotated keys. Every field is final. The result images are
 * the only list, and they are reached through getImages, which never yields null. Times are kept
 * as the strings the JSON carries and are not parsed here.
 */
package com.belviren.idphoto.api.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class AIGCOrderTask implements Serializable {
    private static final long serialVersionUID = 0x1L;

    @SerializedName("order_id")
    public final long orderId;

    @SerializedName("product_id")
    public final long productId;

    @SerializedName("product_name")
    public final String productName;

    /**
     * This field is protected so that readers use getImages instead of the raw list, which may be
     * null.
     */
    @SerializedName("result_img_set")
    protected final List<String> images;

    @SerializedName("pay_time")
    public final String payTime;

    @SerializedName("mobile_phone")
    public final String mobilePhone;

    @SerializedName("finish_time")
    public final String finishTime;

    @SerializedName("create_time")
    public final String createTime;

    @SerializedName("user_model_image")
    public final String userModelImage;

    @SerializedName("total_amount")
    public final int totalAmount;

    @SerializedName("discount_amount")
    public final int discountAmount;

    @SerializedName("discount_type_id")
    public final int discountTypeId;

    /**
     * Stored as sent; this class does not check it against totalAmount minus discountAmount.
     */
    @SerializedName("actual_pay_amount")
    public final int actualPayAmount;

    @SerializedName("pay_type_id")
    public final int payType;

    /**
     * This field is a String, stored as received with no conversion.
     */
    @SerializedName("pay_status")
    public final String payStatus;

    public AIGCOrderTask(long orderId, long productId, String productName,
                         List<String> images, String payTime, String mobilePhone, String finishTime, String createTime,
                         String userModelImage, int totalAmount, int discountAmount,
                         int discountTypeId, int actualPayAmount, int payType, String payStatus) {
        this.orderId = orderId;
        this.productId = productId;
        this.productName = productName;
        this.images = images;
        this.payTime = payTime;
        this.mobilePhone = mobilePhone;
        this.finishTime = finishTime;
        this.createTime = createTime;
        this.userModelImage = userModelImage;
        this.totalAmount = totalAmount;
        this.discountAmount = discountAmount;
        this.discountTypeId = discountTypeId;
        this.actualPayAmount = actualPayAmount;
        this.payType = payType;
        this.payStatus = payStatus;
    }

    /**
     * Wraps the list read-only without copying it. A null list gives an empty one, so a task with
     * no results returns size 0.
     */
    @NonNull
    public final List<String> getImages() {
        return images != null ? Collections.unmodifiableList(images) : Collections.emptyList();
    }
}
