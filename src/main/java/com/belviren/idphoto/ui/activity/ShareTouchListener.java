/*
 * Treats a short tap on the share dialog's root layout as a close. It records where the finger
 * went down and, on release, finishes the activity with a fade if the finger moved less than 20
 * pixels on each axis.
 */
package com.belviren.idphoto.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.belviren.idphoto.R;

class ShareTouchListener implements View.OnTouchListener {
    /**
     * 记录按下屏幕时的坐标
     */
    private float downX;
    /**
     * Raw screen coordinates set on ACTION_DOWN; both stay 0 until the first press.
     */
    private float downY;

    final ShareActivity activity;

    ShareTouchListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            // ACTION_CANCEL is handled like a release, so a cancelled gesture that stayed in place
            // also closes the dialog.
            case MotionEvent.ACTION_UP: {
                final float upX = event.getRawX();
                final float upY = event.getRawY();

                float deltaX = downX - upX;
                float deltaY = downY - upY;

                // For example, down at (100, 200) and up at (110, 195) give deltas of -10 and 5,
                // both under 20, so the dialog closes; up at (130, 200) gives -30 and it stays
                // open.
                if (Math.abs(deltaX) < 20 && Math.abs(deltaY) < 20) {
                    activity.finish();
                    activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            }
            break;
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            default:
                break;

        }
        // Returning true consumes every event, including ACTION_DOWN, which is needed for the
        // later UP to reach this listener.
        return true;
    }
}
