/*
 * Draws a grey track with five dots and paints the part up to the chosen level in the active
 * colour. Touches map an x position to the nearest dot through levelX, and the setters feed the
 * fields that onDraw reads. After changing availability, index or size text, callers call refresh,
 * because the setters do not redraw.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.belviren.idphoto.R;

/**
 * A bar of five quality levels for the resize screen. A tap or drag picks the nearest level and
 * reports it, 1 to 5, to the degree listener; the file size of the result shows above the chosen
 * level. While not available the bar is grey and takes no touches. The setters only record and
 * chain; refresh redraws.
 */
public class DegreeSeekBar extends View {

    /**
     * Number of dots; levelX splits the track into LEVELS - 1 equal gaps, and the reported degree
     * is index + 1.
     */
    private static final int LEVELS = 5;

    public interface OnDegreeListener {
        void onDegree(int degree);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp, used to scale every drawn size.
     */
    private final float dp;
    private OnDegreeListener onDegreeListener;
    private boolean available;
    /**
     * Zero-based level, kept within 0 to LEVELS - 1 by setSelectedIndex.
     */
    private int selectedIndex;
    /**
     * Never null, so onDraw can call isEmpty on it.
     */
    private String sizeText = "";

    public DegreeSeekBar(Context context) {
        this(context, null);
    }

    public DegreeSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setOnDegreeListener(OnDegreeListener listener) {
        this.onDegreeListener = listener;
    }

    public DegreeSeekBar setAvailable(boolean available) {
        this.available = available;
        return this;
    }

    public DegreeSeekBar setSelectedIndex(int index) {
        // Clamps out-of-range input: -3 becomes 0 and 9 becomes 4.
        this.selectedIndex = Math.max(0, Math.min(index, LEVELS - 1));
        return this;
    }

    public DegreeSeekBar setSizeText(String sizeText) {
        this.sizeText = sizeText == null ? "" : sizeText;
        return this;
    }

    public void refresh() {
        invalidate();
    }

    /**
     * The track is inset 12 dp from each padded edge. Example: width 412 px, no padding and
     * density 1 give start 12 and end 400, so index 2 lies at 12 + 388 * 2 / 4 = 206.
     */
    private float levelX(int index) {
        float start = getPaddingLeft() + 12 * dp;
        float end = getWidth() - getPaddingRight() - 12 * dp;
        return start + (end - start) * index / (LEVELS - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width follows the parent's spec; the height asks for 48 dp, but an exact or smaller
        // at-most spec wins through resolveSize.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (48 * dp), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Context context = getContext();
        int active = ContextCompat.getColor(context, available ? R.color.degree_bar_active : R.color.degree_bar_inactive);
        int track = ContextCompat.getColor(context, R.color.degree_bar_inactive);
        // The track sits two thirds of the way down, leaving room above it for the size text.
        float cy = getHeight() * 2F / 3F;

        paint.setStrokeWidth(2 * dp);
        paint.setColor(track);
        // The whole track is drawn first in the inactive colour, then the chosen part is painted
        // over it in the active colour.
        canvas.drawLine(levelX(0), cy, levelX(LEVELS - 1), cy, paint);
        paint.setColor(active);
        canvas.drawLine(levelX(0), cy, levelX(selectedIndex), cy, paint);
        for (int i = 0; i < LEVELS; i++) {
            paint.setColor(i <= selectedIndex ? active : track);
            // The chosen dot has a 7 dp radius and the others 4 dp; dots at or before the chosen
            // one take the active colour.
            canvas.drawCircle(levelX(i), cy, (i == selectedIndex ? 7 : 4) * dp, paint);
        }
        // Drawn 12 dp above the chosen dot and centred on it by the paint's CENTER alignment.
        if (available && !sizeText.isEmpty()) {
            paint.setColor(active);
            canvas.drawText(sizeText, levelX(selectedIndex), cy - 12 * dp, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on the down event means the view takes no part in the gesture.
        if (!available) {
            return false;
        }
        int action = event.getActionMasked();
        // Down and move only shift the selection and redraw.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            setSelectedIndex(nearestIndex(event.getX())).refresh();
        } else if (action == MotionEvent.ACTION_UP) {
            setSelectedIndex(nearestIndex(event.getX())).refresh();
            // The level is reported once, when the finger lifts.
            if (onDegreeListener != null) {
                onDegreeListener.onDegree(selectedIndex + 1);
            }
        }
        // Claiming every event while available makes the move and up events of the gesture arrive
        // here.
        return true;
    }

    /**
     * A dot replaces the current nearest only if strictly closer, so a tie keeps the lower index:
     * with dots at 12 and 109, x 60.5 picks index 0.
     */
    private int nearestIndex(float x) {
        int nearest = 0;
        for (int i = 1; i < LEVELS; i++) {
            if (Math.abs(levelX(i) - x) < Math.abs(levelX(nearest) - x)) {
                nearest = i;
            }
        }
        return nearest;
    }
}
