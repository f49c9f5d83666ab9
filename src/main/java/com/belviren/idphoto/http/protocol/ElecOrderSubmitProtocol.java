/*
 * Builds an order submission in which every ItemArrayParam becomes one JSON object in item_array,
 * carrying its colour, goods id, photo size, margins, beauty weights, rotation and a nested
 * img_json with original and processed images. Two top-level fields, referer_token and wxshare, go
 * before the array. Any failure while building, such as a null item list or a null img_json,
 * leaves fillParams through sneakyThrow as the original exception.
 */
package com.belviren.idphoto.http.protocol;

import android.content.Context;

import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.api.bean.OrderSubmitResult;
import com.belviren.idphoto.model.param.ItemArrayParam;
import com.belviren.idphoto.model.param.OrderSubmitParam;

import org.json.JSONArray;
import org.json.JSONObject;

public class ElecOrderSubmitProtocol extends BaseProtocol<OrderSubmitResult> {
    private OrderSubmitParam orderParam;

    public ElecOrderSubmitProtocol(Context context, OrderSubmitParam orderParam) {
        super(context);
        this.orderParam = orderParam;
    }

    @Override
    public void fillParams(JSONObject json) {

        try {
            json.put("referer_token", this.orderParam.referer_token);
            json.put("wxshare", this.orderParam.wxshare);
            // Items keep list order, and an empty item_array list still produces an empty JSON
            // array under item_array.
            JSONArray jsonArray = new JSONArray();

            for (ItemArrayParam param : this.orderParam.item_array) {

                JSONObject object = new JSONObject();
                object.put("bg_color", param.bg_color);
                object.put("item_type", param.item_type);
                object.put("goods_id", param.goods_id);
                object.put("photo_height", param.photo_height);
                object.put("photo_width", param.photo_width);
                object.put("btm_margin", param.btm_margin);
                object.put("top_margin", param.top_margin);
                object.put("beautify_weight", param.beautify_weight);
                object.put("skin_smooth_weight", param.skin_smooth_weight);
                object.put("rotation", param.rotation);

                // img_json is nested as its own object rather than flattened into the item, and
                // both of its keys are written for every item.
                JSONObject obj = new JSONObject();
                obj.put("original", param.img_json.original);
                obj.put("processed", param.img_json.processed);

                object.put("img_json", obj);

                jsonArray.put(object);

            }
            json.put("item_array", jsonArray);

        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public String getPath() {
        return "lua/app/order_submit";
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op at runtime, so the original exception passes through; T
        // inferred as RuntimeException lets a JSONException escape without a throws clause.
        throw (T) thrown;
    }

}
