/*
 * Models one full AIGC order as Gson reads it from JSON through the @SerializedName keys, and as a
 * Serializable value that can be passed whole between components. Every field is final. The two
 * list fields are protected and reached only through getters that wrap them read-only and turn
 * null into an empty list. Completion is judged in two separate ways: isTaskDone looks only at
 * makeTime, while the nested Task reports its own status through isDone.
 */
package com.belviren.idphoto.api.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class AIGCOrder implements Serializable {
    /**
     * Changing this value stops instances that were serialized with the old value from
     * deserializing.
     */
    private static final long serialVersionUID = 0x1L;

    @SerializedName("order_id")
    public final long orderId;

    @SerializedName("product_id")
    public final long productId;

    @SerializedName("product_name")
    public final String productName;

    /**
     * This field is protected so that callers go through getTemplates, which never returns null.
     */
    @SerializedName("template_set")
    protected final List<String> templates;

    @SerializedName("result_img_set")
    protected final List<String> images;

    @SerializedName("pay_time")
    public final String payTime;

    @SerializedName("mobile_phone")
    public final String mobilePhone;

    @SerializedName("finish_time")
    public final String finishTime;

    @SerializedName("user_model_id")
    public final long userModelId;

    @SerializedName("user_model_image")
    public final String userModelImage;

    @SerializedName("style_code")
    public final String styleCode;

    @SerializedName("template")
    public final String template;

    @SerializedName("total_amount")
    public final int totalAmount;

    @SerializedName("discount_amount")
    public final int discountAmount;

    @SerializedName("discount_type_id")
    public final int discountTypeId;

    /**
     * This value is stored as sent; nothing here derives it from totalAmount and discountAmount.
     */
    @SerializedName("actual_pay_amount")
    public final int actualPayAmount;

    @SerializedName("pay_type_id")
    public final int payType;

    @SerializedName("pay_status")
    public final int payStatus;

    @SerializedName("order_status")
    public final int orderStatus;

    /**
     * Drives isTaskDone: a value of 0 or below counts as done.
     */
    @SerializedName("aigc_make_time")
    public final int makeTime;

    @SerializedName("task_set")
    public final Task task;

    @SerializedName("pay_source")
    public final int paySource;

    public AIGCOrder(long orderId, long productId, String productName,
                     List<String> templates, List<String> images,
                     String payTime, String mobilePhone, String finishTime,
                     long userModelId, String userModelImage,
                     String styleCode, String template,
                     int totalAmount, int discountAmount, int discountTypeId, int actualPayAmount,
                     int payType, int payStatus, int orderStatus,
                     int makeTime, Task task, int paySource) {
        this.orderId = orderId;
        this.productId = productId;
        this.productName = productName;
        this.templates = templates;
        this.images = images;
        this.payTime = payTime;
        this.mobilePhone = mobilePhone;
        this.finishTime = finishTime;
        this.userModelId = userModelId;
        this.userModelImage = userModelImage;
        this.styleCode = styleCode;
        this.template = template;
        this.totalAmount = totalAmount;
        this.discountAmount = discountAmount;
        this.discountTypeId = discountTypeId;
        this.actualPayAmount = actualPayAmount;
        this.payType = payType;
        this.payStatus = payStatus;
        this.orderStatus = orderStatus;
        this.makeTime = makeTime;
        this.task = task;
        this.paySource = paySource;
    }

    /**
     * Returns a read-only view, not a copy, so the caller cannot add or remove images. A null or
     * missing "result_img_set" gives an empty list.
     */
    @NonNull
    public final List<String> getImages() {
        return images != null ? Collections.unmodifiableList(images) : Collections.emptyList();
    }

    @NonNull
    public final List<String> getTemplates() {
        return templates != null ? Collections.unmodifiableList(templates) : Collections.emptyList();
    }

    /**
     * Uses makeTime alone and ignores task. For example, makeTime 0 or -5 gives true, and 30 gives
     * false.
     */
    public boolean isTaskDone() {
        return makeTime <= 0;
    }

    /**
     * Holds the task type and status for an order. AIGCOrderBrief shares this type through its own
     * task field.
     */
    public static class Task implements Serializable {
        private static final long serialVersionUID = 0x1L;

        @SerializedName("task_type_id")
        public final int taskType;

        @SerializedName("status")
        public final int status;

        public Task(int taskType, int status) {
            this.taskType = taskType;
            this.status = status;
        }

        /**
         * Only the status value 2 counts as done; any other value, such as 1 or 3, gives false.
         */
        public boolean isDone() {
            return status == 2;
        }
    }
}
