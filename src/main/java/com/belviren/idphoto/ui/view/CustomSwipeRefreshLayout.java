/*
 * On each MOVE, compares the travel along each axis in screen coordinates since a reference point.
 * When the horizontal travel is larger, interception is refused for that event and the refresh
 * indicator is turned off; every other event goes to SwipeRefreshLayout's own decision.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belviren.idphoto.utils.LogUtils;

/**
 * SwipeRefreshLayout that lets horizontal drags pass through to child views.
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    private final static String TAG = CustomSwipeRefreshLayout.class.getSimpleName();
    public CustomSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //RawX 获取相对于屏幕左上角的x坐标值（应该是相对于你手机屏幕）
    //RawY 获取相对于屏幕左上角的y坐标值
    private float downRawX = 0;
    /**
     * The reference point, set on DOWN and reset to 0 on UP or CANCEL.
     */
    private float downRawY = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float moveRawX = 0;
        float moveRawY = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                downRawX = event.getRawX();
                downRawY = event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:

                moveRawX = event.getRawX();
                moveRawY = event.getRawY();

                LogUtils.debug(TAG, "Math.abs (moveX-mRawX):" + Math.abs(moveRawX - downRawX));
                LogUtils.debug(TAG, "Math.abs (moveY-mRawY):" + Math.abs(moveRawY - downRawY));
                //1、满足水平滑动大于垂直滑动则交个底部的ViewPager处理
                if (Math.abs(moveRawX - downRawX) > Math.abs(moveRawY - downRawY)) {
                    // Moving the reference to the current point makes the next MOVE compare only
                    // its own step: a path of +30 x, +5 y followed by +2 x, +20 y counts as
                    // horizontal first and vertical second.
                    downRawX = moveRawX;
                    downRawY = moveRawY;
                    setRefreshing(false);
                    return false;
                }
                break;

            case MotionEvent.ACTION_UP:
                downRawX = 0;
                downRawY = 0;
                break;

            case MotionEvent.ACTION_CANCEL:
                downRawX = 0;
                downRawY = 0;
                break;
        }

        // DOWN, UP, CANCEL and moves that lean vertical are all passed to the parent's
        // interception logic.
        return super.onInterceptTouchEvent(event);
    }
}
