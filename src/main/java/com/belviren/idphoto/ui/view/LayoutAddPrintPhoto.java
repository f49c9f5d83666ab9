/*
 * A ViewGroup subclass whose onLayout does nothing, so it positions none of its children; it adds
 * no behavior beyond its two constructors.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class LayoutAddPrintPhoto extends ViewGroup {
    public LayoutAddPrintPhoto(Context context) {
        super(context);
    }

    public LayoutAddPrintPhoto(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {
    }
}
