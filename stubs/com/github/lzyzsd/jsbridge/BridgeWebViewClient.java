// Stand-in for the unserved JsBridge library: the WebViewClient of a BridgeWebView; no page calls into the app here, so it loads pages the plain WebView way.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    public BridgeWebViewClient(BridgeWebView webView) {
    }
}
