/*
 * Builds a refund request from OrderRefundRequestParam that holds the order id, a reason category
 * and free-text reason detail.
 */
package com.belviren.idphoto.http.protocol;

import android.content.Context;

import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.api.bean.EmptyData;
import com.belviren.idphoto.model.param.OrderRefundRequestParam;

import org.json.JSONObject;

public class OrderRefundRequestProtocol extends BaseProtocol<EmptyData> {

    private OrderRefundRequestParam refundParam;

    public OrderRefundRequestProtocol(Context context, OrderRefundRequestParam param) {
        super(context);
        this.refundParam = param;
    }

    @Override
    public void fillParams(JSONObject json) {

        try {
            json.put("order_id", refundParam.order_id);
            // If the category or detail is an object that is null, org.json removes that key, so
            // only the fields that are present reach order_refund_request.
            json.put("reason_category", refundParam.reason_category);
            json.put("reason_detail", refundParam.reason_detail);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public String getPath() {
        return "lua/app/order_refund_request";
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The caught exception is rethrown unchanged and undeclared; T is inferred as
        // RuntimeException at the call site.
        throw (T) thrown;
    }
}
