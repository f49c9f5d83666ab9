/*
 * Serves stylesheet requests from a bridged WebView itself, sending them to an IP address that
 * Alibaba HttpDNS resolved for the host. The constructor pre-resolves one target host. Both
 * shouldInterceptRequest overloads then open a URLConnection for matching http(s) URLs. When an IP
 * is available, they rewrite the URL to it, set the Host header and verify the certificate against
 * the original name. Returning null anywhere leaves the request to the WebView's own loading.
 */
package com.belviren.idphoto.http.webview;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseApplication;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.ResourceUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HttpDnsBridgeWebViewClient extends BridgeWebViewClient {

    private static final String logTag = HttpDnsBridgeWebViewClient.class.getSimpleName();

    /**
     * The service is obtained once per client with the account id from resources, and both
     * overloads share it for lookups.
     */
    private HttpDnsService httpDnsService = HttpDns.getService(BaseApplication.getContext(), ResourceUtils.getString2(R.string.httpdns_account_id));

    /**
     * For an HTTPS connection addressed to an IP, checks the certificate against the original host.
     */
    private static void verifyAgainstHost(URLConnection connection, final String host) {
        if (connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // The hostname argument is the IP from the rewritten URL, so it is ignored.
                    // The default verifier is asked about the original host instead, which lets a
                    // certificate issued for that name pass.
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
                }
            });
        }
    }


    public HttpDnsBridgeWebViewClient(BridgeWebView webView, String targetHost) {
        super(webView);
        /**
         * 设置预解析hosts, 会通过异步方式解析
         * 预解析的多个域名 通过ArrayList添加
         */
        ArrayList<String> preList = new ArrayList<String>(Arrays.asList(targetHost));
        // Only the constructor's single host is pre-resolved, so lookups for other hosts may
        // return no IP on their first request.
        httpDnsService.setPreResolveHosts(preList);
    }

    @Override
    @SuppressLint("NewApi")
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Null here, at the other early exits and at the end means the WebView loads the resource
        // itself.
        if (request == null || request.getUrl() == null) {
            return null;
        }

        // Only GET requests are fetched, since WebResourceRequest exposes no body that could be
        // forwarded.
        if (!request.getMethod().equalsIgnoreCase("get")) {
            return null;
        }

        String scheme = request.getUrl().getScheme().trim();
        Map<String, String> headerFields = request.getRequestHeaders();
        String url = request.getUrl().toString();
        LogUtils.debug(logTag, "request.getUrl().toString(): " + url);


        if (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
            try {
                // Any URL containing ".css", even only in its query, is fetched here. Every other
                // http(s) resource falls through to null.
                if (request.getUrl().toString().contains(".css")) {
                    URL urlObj = new URL(url);
                    URLConnection connection = urlObj.openConnection();

                    //通过HTTPDNS获取IP成功，进行URL替换和HOST头设置
                    String ip = httpDnsService.getIpByHostAsync(urlObj.getHost());
                    // With a null IP, the connection already opened to the original URL is used
                    // unchanged.
                    if (ip != null) {
                        Log.d(logTag, "Get IP: " + ip + " for host: " + urlObj.getHost() + " from HTTPDNS successfully!");
                        String newUrl = url.replaceFirst(urlObj.getHost(), ip);
                        connection = new URL(newUrl).openConnection();
                        connection.setRequestProperty("Host", urlObj.getHost());
                        verifyAgainstHost(connection, urlObj.getHost());
                    }
                    // The WebView's headers are copied after Host is set, so a Host entry among
                    // them would replace the one set above.
                    for (String key : headerFields.keySet()) {
                        connection.setRequestProperty(key, headerFields.get(key));
                    }
                    Log.d(logTag, "ContentType: " + connection.getContentType());
                    // getContentType and getInputStream make the actual connection, so network
                    // failures surface as IOException below and end in the null return.
                    WebResourceResponse response = new WebResourceResponse(connection.getContentType(), "UTF-8",
                            connection.getInputStream());
                    return response;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return null;
    }

    /**
     * This String overload does the same .css rewrite, but it has no method to check and no
     * headers to copy.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // A URL without a scheme would make the trim below throw, so it is left to the WebView.
        if (Uri.parse(url).getScheme() == null) {
            return null;
        }

        String scheme = Uri.parse(url).getScheme().trim();
        Log.d(logTag, "url: " + url);
        if (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
            try {
                if (url.contains(".css")) {
                    URL urlObj = new URL(url);
                    URLConnection connection = urlObj.openConnection();

                    //通过HTTPDNS获取IP成功，进行URL替换和HOST头设置
                    String ip = httpDnsService.getIpByHostAsync(urlObj.getHost());
                    if (ip != null) {
                        Log.d(logTag, "Get IP: " + ip + " for host: " + urlObj.getHost() + " from HTTPDNS successfully!");
                        String newUrl = url.replaceFirst(urlObj.getHost(), ip);
                        connection = new URL(newUrl).openConnection();
                        connection.setRequestProperty("Host", urlObj.getHost());
                        verifyAgainstHost(connection, urlObj.getHost());
                    }
                    Log.d(logTag, "ContentType: " + connection.getContentType());
                    WebResourceResponse response = new WebResourceResponse(connection.getContentType(), "UTF-8",
                            connection.getInputStream());
                    return response;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return null;
    }
}
