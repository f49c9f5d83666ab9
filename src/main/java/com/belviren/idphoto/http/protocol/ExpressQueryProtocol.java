/*
 * Sends one order id as order_id to the express_query endpoint.
 */
package com.belviren.idphoto.http.protocol;

import android.content.Context;

import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.bean.bean.ExpressQuery;

import org.json.JSONObject;

/**
 * 物流信息查询
 */
public class ExpressQueryProtocol extends BaseProtocol<ExpressQuery> {


    private int orderId;

    public ExpressQueryProtocol(Context context, int orderId) {
        super(context);
        this.orderId = orderId;
    }

    @Override
    public void fillParams(JSONObject json) {
        try {
            // An int is always written as a number, so an id of 0 goes out as 0 instead of being
            // left out as in the order-list paging request.
            json.put("order_id", orderId);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public String getPath() {
        return "lua/app/express_query";
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the caught exception is rethrown as is, without being declared.
        throw (T) thrown;
    }
}
