package com.belviren.idphoto.core.net.image;

import android.text.TextUtils;

import com.belviren.idphoto.http.HttpDnsUtils;

/**
 * The address of an image that the server keeps under a path, in a style (a suffix) when one is given.
 */
public class ImageUrlHelper {
    public static String getUrl(String path, String style) {
        return HttpDnsUtils.getBaseUrl() + path + (TextUtils.isEmpty(style) ? "" : style);
    }
}
