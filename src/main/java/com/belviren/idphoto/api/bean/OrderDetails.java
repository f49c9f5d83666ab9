/*
 * Carries the full details of one order: notice, timestamps, status, payment type, amounts, items,
 * and optional shipping and refund records. All fields are final, so changeStatus builds a new
 * instance instead of mutating. The derived answers come either from the item list (main item,
 * order type), from the status code (paid, express track) or from whether shipping info is present
 * (digital). The remaining pay time reuses Order.computePayTimeRemainingInMs, so the 30-minute
 * window matches Order's.
 */
package com.belviren.idphoto.api.bean;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class OrderDetails implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Refund record for an order; the amount is an int and the three strings may each be null.
     */
    public static class OrderRefund implements Serializable {

        private static final long serialVersionUID = 1L;

        @SerializedName("refund_amount")  public final int amount;
        @SerializedName("reason")         public final String reason;
        @SerializedName("refund_desc")    public final String comment;
        @SerializedName("refund_time")    public final String time;

        public OrderRefund(
                int refundAmount,
                @Nullable String refundReason,
                @Nullable String refundDescription,
                @Nullable String refundTime) {
            this.amount  = refundAmount;
            this.reason  = refundReason;
            this.comment = refundDescription;
            this.time    = refundTime;
        }
    }

    // @formatter:off
    @SerializedName("order_id")         public final long orderId;
    /**
     * Filled from the remind_content key.
     */
    @SerializedName("remind_content")   public final String notice;
    @SerializedName("create_time")      public final String createTime;
    @SerializedName("status")           public final int status;
    @SuppressWarnings("unused")
    @SerializedName("discount_type_id") public final int discountType;
    @SerializedName("pay_time")         public final String payTime;
    @SerializedName("pay_type_id")      public final int payType;
    @SerializedName("remark")           public final String remark;
    @SerializedName("discount_amount")  public final int discountAmount;
    @SerializedName("actual_pay_amount")public final int actualPayAmount;
    @SerializedName("need_pay_amount")  public final int needPayAmount;
    @SerializedName("express_price")    public final int expressPrice;

    /**
     * Null when product_list is absent; getItems turns that into an empty list.
     */
    @Nullable @SerializedName("product_list")  protected final List<OrderItem> items;
    /**
     * Its presence alone decides isDigitalOrder and is the first condition of hasExpressTrack.
     */
    @Nullable @SerializedName("order_express") public final OrderExpressInfo orderExpress;
    @Nullable @SerializedName("order_refund")  public final OrderRefund refundInfo;
    // @formatter:on

    public OrderDetails(
            long orderId,
            @Nullable String notice,
            @Nullable String createTime,
            int status,
            int discountType,
            @Nullable String payTime,
            int payType,
            @Nullable String remark,
            int discountAmount,
            int actualPayAmount,
            int needPayAmount,
            int expressPrice,
            @Nullable List<OrderItem> items,
            @Nullable OrderExpressInfo orderExpress,
            @Nullable OrderRefund refundInfo) {
        this.orderId = orderId;
        this.notice = notice;
        this.createTime = createTime;
        this.status = status;
        this.discountType = discountType;
        this.payTime = payTime;
        this.payType = payType;
        this.remark = remark;
        this.discountAmount = discountAmount;
        this.actualPayAmount = actualPayAmount;
        this.needPayAmount = needPayAmount;
        this.expressPrice = expressPrice;
        this.items = items;
        this.orderExpress = orderExpress;
        this.refundInfo = refundInfo;
    }

    public OrderDetails changeStatus(int status) {
        // Copies every field except status; the item list and the nested express and refund
        // objects are shared references, not copies.
        return new OrderDetails(
                orderId,
                notice,
                createTime,
                status,
                discountType,
                payTime,
                payType,
                remark,
                discountAmount,
                actualPayAmount,
                needPayAmount,
                expressPrice,
                items,
                orderExpress,
                refundInfo);
    }

    public List<OrderItem> getItems() {
        // Carries no NonNull annotation here, but it never returns null: a missing list becomes an
        // empty one.
        return items != null ? Collections.unmodifiableList(items) : Collections.emptyList();
    }

    /**
     * Returns the first item, or null when there are none.
     */
    @Nullable
    public OrderItem getMainItem() {
        final List<OrderItem> items = getItems();
        if (!items.isEmpty()) {
            return items.get(0);
        } else {
            return null;
        }
    }

    /**
     * Needs both shipping info and status 2 or 4; status 3 counts as paid in isPaid but gives
     * false here.
     */
    public boolean hasExpressTrack() {
        if (orderExpress == null) {
            return false;
        }
        // only status 4 and 2 have an express track
        switch (status) {
            case 4:
            case 2:
                return true;
            default:
                return false;
        }
    }

    /**
     * Decided by the absence of shipping info, not by category ids as Order.isDigitalOrder does.
     */
    public boolean isDigitalOrder() {
        return orderExpress == null;
    }

    public boolean isPaid() {
        return status == 2 || status == 3 || status == 4;
    }

    /**
     * Same rule as Order.orderType: the first item's category, or 1 when there are no items.
     */
    public int orderType() {
        final List<OrderItem> items = getItems();
        if (!items.isEmpty()) {
            return items.get(0).categoryId;
        } else {
            return 1;
        }
    }

    public long payTimeRemainingInMs() {
        // Returns 0 once the 30-minute window has passed or when createTime cannot be parsed.
        return Order.computePayTimeRemainingInMs(createTime);
    }
}
