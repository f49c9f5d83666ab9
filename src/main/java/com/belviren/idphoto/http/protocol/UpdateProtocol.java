/*
 * Update-check request built on BaseProtocol and typed to UpdateBean. It supplies only the request
 * path and leaves the JSON parameters empty, so the query sends no fields of its own.
 */
package com.belviren.idphoto.http.protocol;

import android.content.Context;

import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.bean.bean.UpdateBean;

import org.json.JSONObject;

/**
 * 检查升级
 */

public class UpdateProtocol extends BaseProtocol<UpdateBean> {

    public UpdateProtocol(Context context) {
        super(context);
    }

    @Override
    public String getPath() {
        return "lua/app/query_update";
    }

    @Override
    public void fillParams(JSONObject params) {
    }
}
