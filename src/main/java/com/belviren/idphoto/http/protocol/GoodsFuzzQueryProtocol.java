/*
 * Sends a search keyword as query_str to goods_search; the keyword comes from the constructor and
 * can be replaced later through setQuery.
 */
package com.belviren.idphoto.http.protocol;

import android.content.Context;

import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.bean.bean.Goods;

import java.util.List;

import org.json.JSONObject;

/**
 * 提交关键字检索商品(支持模糊检索)
 */
public class GoodsFuzzQueryProtocol extends BaseProtocol<List<Goods>> {


    private String query;

    public GoodsFuzzQueryProtocol(Context context, String query) {
        super(context);
        this.query = query;
    }

    @Override
    public void fillParams(JSONObject json) {
        try {
            // A null query removes the key instead of sending null, because of how org.json treats
            // null values.
            json.put("query_str", query);
        }catch (Throwable e){
            throw sneakyThrow(e);
        }
    }

    /**
     * Lets one instance be reused for a new keyword, which takes effect only if called before
     * fillParams builds the next body.
     */
    public void setQuery(String param) {
        query = param;
    }

    @Override
    public String getPath() {
        return "lua/app/goods_search";
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
