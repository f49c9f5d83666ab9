/*
 * Sends an order id as order_id to order_delete.
 */
package com.belviren.idphoto.http.protocol;

import android.content.Context;

import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.bean.bean.OrderDelete;

import org.json.JSONObject;

/**
 * 订单删除
 */
public class OrderDeleteProtocol extends BaseProtocol<OrderDelete> {

    /**
     * Fixed at construction, so each instance deletes exactly one order id.
     */
    private int orderId;

    public OrderDeleteProtocol(Context context, int id) {
        super(context);
        this.orderId = id;
    }

    @Override
    public void fillParams(JSONObject json) {
        try {
            json.put("order_id", orderId);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public String getPath() {
        return "lua/app/order_delete";
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked, erased cast lets the original exception leave fillParams undeclared.
        throw (T) thrown;
    }
}
