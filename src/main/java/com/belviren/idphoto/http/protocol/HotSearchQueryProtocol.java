/*
 * Calls hot_goods_search with no request fields, and is typed with a List of String as
 * BaseProtocol's type argument.
 */
package com.belviren.idphoto.http.protocol;

import android.content.Context;

import com.belviren.idphoto.http.base.BaseProtocol;

import java.util.List;

import org.json.JSONObject;

/**
 * 获取检索热门关键字
 */
public class HotSearchQueryProtocol extends BaseProtocol<List<String>> {


    public HotSearchQueryProtocol(Context context) {
        super(context);
    }

    @Override
    public void fillParams(JSONObject json) {
    }

    @Override
    public String getPath() {
        return "lua/app/hot_goods_search";
    }
}
