/*
 * Requests orders from get_order and passes the last order id the caller already holds as an
 * optional cursor.
 */
package com.belviren.idphoto.http.protocol;

import android.content.Context;

import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.api.GetOrder;

import org.json.JSONObject;

public class GetOrderListProtocol extends BaseProtocol<GetOrder> {
    private int lastOrderId;

    public GetOrderListProtocol(Context context, int lastOrderId) {
        super(context);
        this.lastOrderId = lastOrderId;
    }

    @Override
    public void fillParams(JSONObject json) {
        
        try {

            // A value of zero or below sends no cursor key at all; for example, 0 sends an empty
            // object and 120 sends last_order_id 120.
            if (lastOrderId > 0){
                json.put("last_order_id", lastOrderId);
            }

        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }

    }

    @Override
    public String getPath() {
        return "lua/app/get_order";
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Rethrows the caught exception unchanged; T is inferred as RuntimeException, so no throws
        // clause is needed.
        throw (T) thrown;
    }

}
