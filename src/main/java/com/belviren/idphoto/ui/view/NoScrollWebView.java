/*
 * A BridgeWebView subclass that only forwards its three constructors to the parent, so it behaves
 * as BridgeWebView and can be inflated from XML.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public class NoScrollWebView extends BridgeWebView {

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public NoScrollWebView(Context context) {
        super(context);
    }

}
