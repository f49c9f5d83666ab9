/*
 * Sends an order id as order_id to order_cancel.
 */
package com.belviren.idphoto.http.protocol;

import android.content.Context;

import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.api.bean.EmptyData;

import org.json.JSONObject;

/**
 * 订单取消
 */
public class OrderCancelProtocol extends BaseProtocol<EmptyData> {

    /**
     * Fixed at construction, so a new instance is needed to cancel a different order.
     */
    private int orderId;

    public OrderCancelProtocol(Context context, int id) {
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
        return "lua/app/order_cancel";
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Rethrows the caught exception unchanged; the erased cast and T inferred as
        // RuntimeException avoid a throws clause.
        throw (T) thrown;
    }
}
