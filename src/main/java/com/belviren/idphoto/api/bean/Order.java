/*
 * Summarises one order as read from the server: id, creation time string, status, amounts,
 * discount type and product items. Its derived values are the order type, taken from the first
 * item's category, whether it counts as paid or digital, the total quantity, and the time left in
 * a 30-minute payment window. The window arithmetic sits in the static
 * computePayTimeRemainingInMs, which OrderDetails also calls so both classes apply the same rule.
 */
package com.belviren.idphoto.api.bean;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class Order implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Payment window length; converted to milliseconds as 30 * 60 * 1000 = 1,800,000.
     */
    private static final int PAY_TIME_LIMITATION_MINUTES = 30;

    //@formatter:off
    @SuppressLint("SimpleDateFormat") private static final SimpleDateFormat ORDER_TIME_PARSER_FORMATTER = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    @SerializedName("order_id") public final long orderId;
    @SerializedName("create_time") public final String createTime;
    /**
     * The only non-final field, so status can change after construction.
     */
    @SerializedName("status") public int status;
    @SerializedName("actual_pay_amount") public final int actualPayAmount;
    @SerializedName("need_pay_amount") public final int needPayAmount;
    @SuppressWarnings("unused") @SerializedName("discount_type_id") public final int discountType;
    @Nullable @SerializedName("product_list") protected final List<OrderItem> items;

    public Order(
            long orderId,
            String createTime,
            int status,
            int actualPayAmount,
            int needPayAmount,
            @Nullable List<OrderItem> items,
            int discountType) {
        this.orderId = orderId;
        this.createTime = createTime;
        this.status = status;
        this.actualPayAmount = actualPayAmount;
        this.needPayAmount = needPayAmount;
        this.items = items;
        this.discountType = discountType;
    }

    /**
     * Parses createTime and measures the time elapsed since then; the result is 1,800,000 minus
     * the elapsed time while under the limit, else 0. For example, an order created 10 minutes ago
     * returns 1,200,000. An unparseable string returns 0, and a creation time in the future yields
     * more than 30 minutes.
     */
    public static long computePayTimeRemainingInMs(@NonNull final String createTime) {
        try {
            final Date timeCreated = ORDER_TIME_PARSER_FORMATTER.parse(createTime);
            final long durationFromCreation = System.currentTimeMillis() - timeCreated.getTime();
            final long remainingDuration = PAY_TIME_LIMITATION_MINUTES * 60 * 1000 - durationFromCreation;
            return (durationFromCreation < PAY_TIME_LIMITATION_MINUTES * 60 * 1000) ? remainingDuration : 0;
        } catch (ParseException e) {
            return 0;
        }
    }

    @NonNull
    public List<OrderItem> getItems() {
        return items != null ? Collections.unmodifiableList(items) : Collections.emptyList();
    }

    /**
     * Category ids 1, 5, 6, 7, 8 and 9 count as digital; because orderType falls back to 1, an
     * order with no items is also digital.
     */
    public boolean isDigitalOrder() {
        final int orderType = orderType();
        return orderType == 1
                || orderType == 5
                || orderType == 6
                || orderType == 7
                || orderType == 8
                || orderType == 9;
    }

    public boolean isPaid() {
        // Statuses 2, 3 and 4 count as paid; every other value does not.
        return status == 2 || status == 3 || status == 4;
    }

    /**
     * Only the first item's category is consulted; any later items are ignored.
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
        return computePayTimeRemainingInMs(this.createTime);
    }

    /**
     * Sums each item's count rather than the number of entries, so items with counts 2 and 3 give
     * 5; no items gives 0.
     */
    public int totalItemCount() {
        int totalItems = 0;
        for (final OrderItem item : getItems()) {
            totalItems += item.count;
        }
        return totalItems;
    }
}
