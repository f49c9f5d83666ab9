/*
 * Sends a single goods id as goods_id to goods_query.
 */
package com.belviren.idphoto.http.protocol;

import android.content.Context;

import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.bean.bean.Goods;

import org.json.JSONObject;

/**
 * 提交商品ID检索商品是否存在
 */
public class GoodsQueryProtocol extends BaseProtocol<Goods> {

    private int goodsId;

    public GoodsQueryProtocol(Context context, int goodsId) {
        super(context);
        this.goodsId = 0;
        this.goodsId = goodsId;
    }

    @Override
    public void fillParams(JSONObject json) {
        try {
            // The int is written as a JSON number exactly as given; 0 and negative ids are sent
            // and are not filtered here.
            json.put("goods_id", goodsId);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public String getPath() {
        return "lua/app/goods_query";
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns the cast into a no-op, so the caught exception escapes fillParams
        // unchanged and undeclared.
        throw (T) thrown;
    }
}
