/*
 * Sends each OkHttp request to an IP address from HttpDnsUtils instead of through system DNS, and
 * keeps the original host name in the Host header. When the URL manager reports HttpDNS state 0,
 * or no IP comes back, the request goes on unchanged.
 */
package com.belviren.idphoto.http.base.Utils;

import android.text.TextUtils;

import com.belviren.idphoto.bean.dm.DataManager;
import com.belviren.idphoto.http.HttpDnsUtils;
import com.belviren.idphoto.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpDnsIntercepter2 implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        // HttpDNS 开关关闭时直接放行
        if (DataManager.getInstance().getUrlManager().getHttpdnsState() == 0) {
           return chain.proceed(original);

        }
        LogUtils.debug("HttpDNS", "origin url:" + original.url().toString()
                + "     origin host:" + original.url().host());
        String newIp = HttpDnsUtils.resolveHostIp(original.url().toString(),
                original.url().host());
        // A null or empty result means resolution failed, so the request keeps its host name and
        // the normal DNS lookup.
        if (TextUtils.isEmpty(newIp)) {
            return chain.proceed(original);
        }
        Request.Builder newBuilder = original.newBuilder();
        newBuilder.url(HttpDnsUtils.replaceHost(original.url().toString(),
                original.url().host(), newIp));
        // The rewritten URL carries only the IP, so the server gets the original name from this
        // header instead.
        newBuilder.header("host", original.url().host());
        Request mNewRequest = newBuilder.build();

        LogUtils.debug("HttpDNS", "the host has replaced with ip " + newIp);
        LogUtils.info("HttpDNS", "newUrl:" + mNewRequest.url());
        return chain.proceed(mNewRequest);

    }

}
