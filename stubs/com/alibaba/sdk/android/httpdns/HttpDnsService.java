// Stand-in for the unserved Alibaba HttpDns: resolves nothing, so callers keep the host name and the system DNS.
package com.alibaba.sdk.android.httpdns;

import java.util.ArrayList;

public class HttpDnsService {

    public void setPreResolveHosts(ArrayList<String> hosts) {
    }

    /** No address is known for any host. */
    public String getIpByHostAsync(String host) {
        return null;
    }
}
