/*
 * Sends one order id as order_id to get_addr_orders.
 */
package com.belviren.idphoto.http.protocol;

import android.content.Context;

import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.api.GetOrder;

import java.util.List;

import org.json.JSONObject;

/**
 * Sends a single order_id and expects a list of GetOrder.OrderArray back.
 */
public class GetAddrOrdersProtocol extends BaseProtocol<List<GetOrder.OrderArray>> {

    /**
     * Set once by the constructor and never changed afterwards, so each instance always queries
     * the same order.
     */
    private int orderId;

    public GetAddrOrdersProtocol(Context context, int id) {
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
        return "lua/app/get_addr_orders";
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the caught exception is rethrown unchanged; T becomes
        // RuntimeException at the call site.
        throw (T) thrown;
    }
}
