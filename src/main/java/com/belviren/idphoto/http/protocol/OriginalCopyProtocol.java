/*
 * Sends the original photo reference as original to the original_copy endpoint.
 */
package com.belviren.idphoto.http.protocol;

import android.content.Context;

import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.model.bean.OriginalCopyBean;

import org.json.JSONObject;

public class OriginalCopyProtocol extends BaseProtocol<OriginalCopyBean> {

    private String original;

    public OriginalCopyProtocol(Context context, String original) {
        super(context);
        this.original = original;
    }

    @Override
    public void fillParams(JSONObject json) {
        try {
            // Written when fillParams runs; a null string leaves the key out, because org.json
            // removes null entries.
            json.put("original", original);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public String getPath() {
        return "lua/app/original_copy";
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased, unchecked cast lets the original exception propagate without a throws
        // clause.
        throw (T) thrown;
    }
}
