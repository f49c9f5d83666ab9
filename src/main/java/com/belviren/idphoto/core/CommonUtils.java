package com.belviren.idphoto.core;

import com.belviren.idphoto.core.model.BatchPhotoDetail;
import com.belviren.idphoto.core.model.Coupon;
import com.belviren.idphoto.core.model.CouponType;
import com.belviren.idphoto.core.model.DeliveryFee;
import com.belviren.idphoto.core.model.Order;
import com.belviren.idphoto.core.model.OrderItem;
import com.belviren.idphoto.core.model.OrderItemDetail;
import com.belviren.idphoto.core.model.PayType;
import com.belviren.idphoto.core.model.UserProfile;
import com.belviren.idphoto.core.model.VCodeRequest;

import java.util.List;

public class CommonUtils {
    /**
     * The local check before the server's: a code was requested, and the one entered has the six
     * digits that are sent.
     */
    public static boolean isVCodeValid(String vCode, VCodeRequest request) {
        return request != null && vCode.matches("\\d{6}");
    }

    /** Print items (their detail is the photos to print) are delivered. */
    public static boolean needsDelivery(List items) {
        for (Object item : items) {
            if (((OrderItem) item).product.detail instanceof OrderItemDetail) {
                return true;
            }
        }
        return false;
    }

    /** Every copy of every photo at the product's first price, and the receipts. */
    public static float calculateOriginalTotal(List items) {
        float total = 0;
        for (Object o : items) {
            OrderItem item = (OrderItem) o;
            if (item.product.detail instanceof OrderItemDetail && item.product.prices != null && item.product.prices.length > 0) {
                total += ((OrderItemDetail) item.product.detail).getCount() * item.product.prices[0] * item.count;
            } else if (item.product.detail instanceof BatchPhotoDetail) {
                total += item.product.prices[0] * item.count;
            }
        }
        return total;
    }

    /** The items at their products' prices for further copies, and the receipts, less a money coupon's amount. */
    public static float calculateDiscountedTotal(List items, Coupon coupon) {
        float total = 0;
        for (Object o : items) {
            OrderItem item = (OrderItem) o;
            if (item.product.detail instanceof OrderItemDetail) {
                total += ((OrderItemDetail) item.product.detail).calculateTotal(item.product.prices, item.count);
            } else if (item.product.detail instanceof BatchPhotoDetail) {
                total += item.product.prices[0] * item.count;
            }
        }
        if (coupon != null && coupon.type != CouponType.Delivery) {
            total = Math.max(0, total - coupon.amount);
        }
        return total;
    }

    /** The items and the delivery fee; a delivery coupon takes off the fee. */
    public static float calculateTotal(List items, DeliveryFee fee, Coupon coupon) {
        float total = calculateDiscountedTotal(items, coupon);
        if (fee != null && (coupon == null || coupon.type != CouponType.Delivery)) {
            total += fee.price;
        }
        return total;
    }

    public static boolean isCouponApplicable(Coupon coupon, List items) {
        return calculateDiscountedTotal(items, null) >= coupon.minimumAmount;
    }

    public static Order buildOrder(String orderNumber, UserProfile profile, List items, DeliveryFee fee, PayType payType, Coupon coupon) {
        Order order = new Order();
        order.orderNumber = orderNumber;
        order.user = profile;
        order.items = items;
        order.expressDelivery = fee != null && fee.type == 2;
        order.payType = payType;
        order.coupon = coupon;
        return order;
    }
}
