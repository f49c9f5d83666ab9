/*
 * Builds the add-address request: the constructor keeps an AddAddrParam, fillParams copies six of
 * its fields into the JSON body under snake_case keys, and getPath names the add_addr endpoint.
 */
package com.belviren.idphoto.http.protocol;

import android.content.Context;

import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.bean.bean.AddAddr;
import com.belviren.idphoto.model.param.AddAddrParam;

import org.json.JSONObject;

public class AddAddrProtocol extends BaseProtocol<AddAddr> {

    /**
     * Read only when fillParams runs, so edits to the param after construction still reach the
     * body; a null param makes the first put throw a NullPointerException, which the catch
     * rethrows unchanged.
     */
    AddAddrParam addrParam;

    public AddAddrProtocol(Context context, AddAddrParam param) {
        super(context);
        this.addrParam = param;
    }

    @Override
    public void fillParams(JSONObject json) {
        try {
            json.put("consignee_name", addrParam.consignee_name);
            json.put("addr_detail", addrParam.addr_detail);
            json.put("county_code", addrParam.county_code);
            json.put("city_code", addrParam.city_code);
            json.put("province_code", addrParam.province_code);
            json.put("consignee_telephone", addrParam.consignee_telephone);

        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public String getPath() {
        return "lua/app/add_addr";
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the same exception object propagates; T is inferred
        // as RuntimeException at the call site.
        throw (T) thrown;
    }
}
