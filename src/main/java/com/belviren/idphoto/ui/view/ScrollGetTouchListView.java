package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Full-height list inside a list item. It takes no touch itself, so a tap on its rows reaches the
 * item that holds it and works as a tap on that item.
 */
public class ScrollGetTouchListView extends ScrollListView {
    public ScrollGetTouchListView(Context context) {
        super(context);
    }

    public ScrollGetTouchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollGetTouchListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
