/*
 * Builds a request for goods in a named category and adds a last_goods_id cursor only when one is
 * set.
 */
package com.belviren.idphoto.http.protocol;

import android.content.Context;

import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.bean.bean.GetCategoryGoods;
import com.belviren.idphoto.model.param.GetCategoryGoodsParam;

import org.json.JSONObject;

public class GetCategoryGoodsProtocol extends BaseProtocol<GetCategoryGoods> {

    private GetCategoryGoodsParam categoryParam;

    public GetCategoryGoodsProtocol(Context context, GetCategoryGoodsParam param) {
        super(context);
        this.categoryParam = param;
    }

    @Override
    public void fillParams(JSONObject json) {

        try {
            // A null category_name drops the key, since org.json removes entries that are put with
            // null.
            json.put("category_name", categoryParam.category_name);

            // Zero or negative means no cursor and the key is omitted; for example, last_goods_id
            // 0 sends only category_name, while 57 sends both category_name and last_goods_id 57.
            if (categoryParam.last_goods_id > 0) {
                json.put("last_goods_id", categoryParam.last_goods_id);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public String getPath() {
        return "lua/app/get_category_goods";
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
