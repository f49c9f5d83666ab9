/*
 * Builds an order submission for printed items, with wxshare, urgent_service and addr_id at the
 * top level and an item_array holding one object per ItemArrayParam. Every item carries item_type
 * and item_cnt, and the type then decides the rest: type 1 adds photo size, margins, beauty
 * weights, a fixed rotation and an img_json object that holds only the original image. Type 2
 * instead sets img_json to an array of count-and-image entries. Any other type sends only the two
 * common keys.
 */
package com.belviren.idphoto.http.protocol;

import android.content.Context;

import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.api.bean.OrderSubmitResult;
import com.belviren.idphoto.model.param.ItemArrayParam;
import com.belviren.idphoto.model.param.PagerOrderSubmitParam;
import com.belviren.idphoto.model.param.PrintImgJsonParam;

import org.json.JSONArray;
import org.json.JSONObject;

public class PageOrderSubmitProtocol extends BaseProtocol<OrderSubmitResult> {

    PagerOrderSubmitParam pageOrderParam;

    public PageOrderSubmitProtocol(Context context, PagerOrderSubmitParam param) {
        super(context);
        this.pageOrderParam = param;
    }

    @Override
    public void fillParams(JSONObject json) {
        try {

            // These three fields go first and are independent of the items; addr_id sits here at
            // order level, not in each item.
            json.put("wxshare", pageOrderParam.wxshare);
            json.put("urgent_service", pageOrderParam.urgent_service);
            json.put("addr_id", pageOrderParam.addr_id);

            JSONArray jsonArray = new JSONArray();
            for (ItemArrayParam param : pageOrderParam.item_array) {

                JSONObject object = new JSONObject();
                object.put("item_type", param.item_type);
                object.put("item_cnt", param.item_cnt);
                // The branch chooses both the keys and the shape of img_json: an object for type 1
                // and an array for type 2. For example, a type 3 item goes out as just item_type 3
                // and item_cnt.
                if (param.item_type == 1) {
                    object.put("bg_color", param.bg_color);
                    object.put("btm_margin", param.btm_margin);
                    object.put("top_margin", param.top_margin);
                    object.put("photo_height", param.photo_height);
                    object.put("photo_width", param.photo_width);
                    object.put("goods_id", param.goods_id);
                    object.put("beautify_weight", param.beautify_weight);
                    object.put("skin_smooth_weight", param.skin_smooth_weight);
                    // Rotation is sent as 0 for every type-1 item, whatever the param holds.
                    object.put("rotation", 0);

                    // Only original is copied into img_json here, and processed is not sent for
                    // type-1 items.
                    JSONObject obj = new JSONObject();
                    obj.put("original", param.img_json.original);
                    object.put("img_json", obj);
                } else if (param.item_type == 2) {

                    // Each PrintImgJsonParam becomes a cnt and img pair, in list order; an empty
                    // list sends an empty array, and a null list throws a NullPointerException
                    // that is rethrown below.
                    JSONArray jsonArray1 = new JSONArray();

                    for (PrintImgJsonParam printImgJsonParam : param.print_img_json) {

                        JSONObject object1 = new JSONObject();
                        object1.put("cnt", printImgJsonParam.cnt);
                        object1.put("img", printImgJsonParam.img);
                        jsonArray1.put(object1);
                    }

                    // The same img_json key holds an array here, so the receiver must handle both
                    // shapes depending on item_type.
                    object.put("img_json", jsonArray1);
                }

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
        // Erasure makes the cast a no-op, so a JSONException or NullPointerException from the loop
        // leaves fillParams unchanged.
        throw (T) thrown;
    }
}
