/*
 * Calls the get_addr endpoint without adding any request fields, and is typed with a List of
 * GetLastestAddrBean as BaseProtocol's type argument.
 */
package com.belviren.idphoto.http.protocol;

import android.content.Context;

import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.model.bean.GetLastestAddrBean;

import java.util.List;

import org.json.JSONObject;

public class GetLastestAddrProtocol extends BaseProtocol<List<GetLastestAddrBean>> {

    public GetLastestAddrProtocol(Context context) {
        super(context);
    }

    @Override
    public void fillParams(JSONObject json) {

    }

    @Override
    public String getPath() {
        return "lua/app/get_addr";
    }


}
