/*
 * Calls get_goods with no request fields, because fillParams adds nothing.
 */
package com.belviren.idphoto.http.protocol;

import android.content.Context;

import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.bean.bean.GetGoodsBean;

import org.json.JSONObject;

public class GetGoodsProtocol extends BaseProtocol<GetGoodsBean> {

    public GetGoodsProtocol(Context context) {
        super(context);
    }

    /**
     * No fields are needed, so the JSON object is left as it is handed in.
     */
    @Override
    public void fillParams(JSONObject json) {
    }

    @Override
    public String getPath() {
        return "lua/app/get_goods";
    }
}
