package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ListView for lists inside a scrolling parent: as tall as all of its rows, like
 * NoScrollingListView, whose measuring it shares.
 */
public class ScrollListView extends NoScrollingListView {
    public ScrollListView(Context context) {
        super(context);
    }

    public ScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
