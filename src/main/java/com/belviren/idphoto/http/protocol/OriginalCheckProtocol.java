/*
 * Sends the original photo reference as original to facepp_img_check.
 */
package com.belviren.idphoto.http.protocol;

import android.content.Context;

import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.model.bean.OriginalCheck;

import org.json.JSONObject;

/**
 * 原始照片检测
 */
public class OriginalCheckProtocol extends BaseProtocol<OriginalCheck> {

    private String original;

    public OriginalCheckProtocol(Context context, String original) {
        super(context);
        this.original = original;
    }

    @Override
    public void fillParams(JSONObject json) {
        try {
            // A null original removes the key instead of sending a null value, so the body can be
            // empty.
            json.put("original", original);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public String getPath() {
        return "lua/app/facepp_img_check";
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Rethrows the caught exception as is; the cast is erased at runtime.
        throw (T) thrown;
    }
}
