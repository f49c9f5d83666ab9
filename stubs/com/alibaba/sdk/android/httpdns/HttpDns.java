// Stand-in for the unserved Alibaba HttpDns: hands out a service that resolves nothing.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

public class HttpDns {
    private static HttpDnsService service;

    public static synchronized HttpDnsService getService(Context context, String accountId) {
        if (service == null) {
            service = new HttpDnsService();
        }
        return service;
    }
}
