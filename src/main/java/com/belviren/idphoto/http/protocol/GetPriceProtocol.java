/*
 * Builds a get_price request with a single referer_token field.
 */
package com.belviren.idphoto.http.protocol;

import android.content.Context;

import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.model.bean.GetPriceBean;

import org.json.JSONObject;

public class GetPriceProtocol extends BaseProtocol<GetPriceBean> {

    private String refererToken;

    public GetPriceProtocol(Context context) {
        super(context);
    }

    @Override
    public void fillParams(JSONObject json) {
        try {
            // org.json drops a key whose value is null, so referer_token appears only when the
            // field holds a string.
            json.put("referer_token", this.refererToken);
        }catch (Throwable e){
            throw sneakyThrow(e);
        }
    }

    @Override
    public String getPath() {
        return "lua/app/get_price";
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets the original exception propagate undeclared.
        throw (T) thrown;
    }
}
