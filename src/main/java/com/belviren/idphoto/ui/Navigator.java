/*
 * Routes a link string to a screen. A link with the "idspphoto" scheme opens in-app AIGC screens,
 * and any other link opens in WebViewActivity with the original, un-lowercased url. It returns
 * false for empty input or when any step throws, and true otherwise.
 */
package com.belviren.idphoto.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.belviren.idphoto.ui.activity.aigc.home.AIGCHomeActivity;
import com.belviren.idphoto.ui.activity.aigc.product.AIGCProductDetailsActivity;
import com.belviren.idphoto.ui.activity.webview.WebViewActivity;

public class Navigator {
    public static boolean navigate(@NonNull Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            // The whole link is lowercased before parsing, so scheme, host, path and query are
            // matched in lower case. A link with no scheme makes getScheme return null, which
            // throws and returns false.
            Uri uri = Uri.parse(url.toLowerCase());
            if (uri.getScheme().equalsIgnoreCase("idspphoto")) {
                String host = uri.getHost();
                if ("portray".equalsIgnoreCase(host)) {
                    String path = uri.getPath();
                    // A link with no path opens the home screen, and "/detail" opens the product
                    // with the numeric "id" query value. A missing or non-numeric id throws and
                    // returns false. Other paths and hosts still return true without opening
                    // anything.
                    if ("".equalsIgnoreCase(path)) {
                        AIGCHomeActivity.start(context);
                    } else if ("/detail".equalsIgnoreCase(path)) {
                        String idString = uri.getQueryParameter("id");
                        long id = Long.parseLong(idString);
                        AIGCProductDetailsActivity.start(context, id);
                    }
                    return true;
                }
                return true;
            } else {
                WebViewActivity.start(context, url, "");
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
