/*
 * A SwipeRefreshLayout subclass that only forwards its two constructors, so it can be created from
 * code or inflated from XML.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MyRefreshLayout extends SwipeRefreshLayout {

    public MyRefreshLayout(Context context) {
        super(context);
    }

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


}
