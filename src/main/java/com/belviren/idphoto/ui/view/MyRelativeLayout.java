/*
 * A LinearLayout that takes every touch away from its children while the left drawer of the
 * DrawerLayout given to setDragLayout is open. It closes that drawer when the finger lifts. With
 * no drawer set, it behaves as a plain LinearLayout.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

public class MyRelativeLayout extends LinearLayout {
    private DrawerLayout dragLayout;

    public MyRelativeLayout(Context context) {
        super(context);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Returning true takes over the gesture, so its later events arrive at onTouchEvent below
        // instead of at a child.
        if (dragLayout != null && dragLayout.isDrawerOpen(Gravity.LEFT)) {

            return true;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragLayout != null && dragLayout.isDrawerOpen(Gravity.LEFT)) {
            // Only ACTION_UP closes the drawer, yet every event is consumed while it is open, so
            // no child reacts to the tap.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                dragLayout.closeDrawer(Gravity.LEFT);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setDragLayout(DrawerLayout dragLayout) {
        this.dragLayout = dragLayout;
    }
}
