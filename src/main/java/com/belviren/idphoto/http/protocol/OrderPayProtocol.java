/*
 * Builds a payment request from OrderPayParam that holds the order id and the payment type.
 */
package com.belviren.idphoto.http.protocol;

import android.content.Context;

import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.model.bean.PayResultBody;
import com.belviren.idphoto.model.param.OrderPayParam;

import org.json.JSONObject;

public class OrderPayProtocol extends BaseProtocol<PayResultBody> {

    private OrderPayParam payParam;

    public OrderPayProtocol(Context context, OrderPayParam payParam) {
        super(context);
        this.payParam = payParam;

    }

    @Override
    public void fillParams(JSONObject json) {
        try {
            // Both fields are read when fillParams runs, not at construction, so the param must
            // still be non-null then; a null param raises a NullPointerException, which is
            // rethrown unchanged.
            json.put("order_id", payParam.order_id);
            json.put("pay_type", payParam.pay_type);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public String getPath() {
        return "lua/app/order_pay";
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so the caught exception passes through as is.
        throw (T) thrown;
    }
}
