/*
 * Builds a merge request whose only field, order_array, lists the given order ids.
 */
package com.belviren.idphoto.http.protocol;

import android.content.Context;

import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.api.bean.OrderSubmitResult;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 合并订单(数组中为需要合并的订单ID)
 */
public class MergeOrderProtocol extends BaseProtocol<OrderSubmitResult> {

    /**
     * The list is stored by reference and read only in fillParams, so ids added to it before that
     * call are included.
     */
    private List<Integer> orderIds;

    public MergeOrderProtocol(Context context, List<Integer> ids) {
        super(context);
        this.orderIds = ids;
    }

    @Override
    public void fillParams(JSONObject json) {
        try {
            JSONArray jsonArray = new JSONArray();

            // Ids keep list order and duplicates are kept, so [3, 3, 8] goes out as [3,3,8]; an
            // empty list sends an empty array, and a null list throws a NullPointerException that
            // the catch rethrows.
            for (Integer id : orderIds) {
                jsonArray.put(id);
            }

            json.put("order_array", jsonArray);

        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public String getPath() {
        return "lua/app/merge_orders";
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
