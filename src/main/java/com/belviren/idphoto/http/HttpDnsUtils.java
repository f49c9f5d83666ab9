package com.belviren.idphoto.http;

import android.text.TextUtils;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseApplication;
import com.belviren.idphoto.utils.ResourceUtils;

/**
 * The server address and its HttpDNS lookups.
 */
public class HttpDnsUtils {

    /**
     * System property that overrides R.string.server_base_url, e.g.
     * -Didphoto.server=http://localhost:8080/
     */
    public static final String SERVER_PROPERTY = "idphoto.server";

    /**
     * 服务器地址：系统属性 idphoto.server 优先，否则取 R.string.server_base_url；总以 "/" 结尾
     */
    public static String getBaseUrl() {
        String url = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(url)) {
            url = ResourceUtils.getString2(R.string.server_base_url);
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * 通过 HttpDNS 解析 host，解析不到时返回 null
     */
    public static String resolveHostIp(String url, String host) {
        return HttpDns.getService(BaseApplication.getContext(), ResourceUtils.getString2(R.string.httpdns_account_id))
                .getIpByHostAsync(host);
    }

    /**
     * 将 url 中第一次出现的 host 替换为 ip
     */
    public static String replaceHost(String url, String host, String ip) {
        return url.replaceFirst(host, ip);
    }
}
