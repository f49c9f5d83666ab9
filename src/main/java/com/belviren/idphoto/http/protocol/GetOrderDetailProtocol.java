/*
 * Sends one order id as order_id to get_order, and is typed with a single GetOrder.OrderArray.
 */
package com.belviren.idphoto.http.protocol;

import android.content.Context;

import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.api.GetOrder;

import org.json.JSONObject;

public class GetOrderDetailProtocol extends BaseProtocol<GetOrder.OrderArray> {

    private int orderId;

    public GetOrderDetailProtocol(Context context, int orderId) {
        super(context);
        this.orderId = orderId;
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
        // GetOrderListProtocol uses the same path; the two requests differ only in their body, a
        // required order_id here and an optional last_order_id there.
        return "lua/app/get_order";
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


}
