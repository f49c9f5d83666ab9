/*
 * onMeasure and onLayout walk the children with the same wrapping rule, so the laid-out positions
 * match the measured size, and both skip GONE children. Measure tracks the right edge of the
 * widest row and the height of all rows; layout places each child at its measured size.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.belviren.idphoto.R;

/**
 * Lays its children out left to right and starts a new row when the next child no longer fits.
 * Children are spaced by the flow_layout_spacing dimension both ways.
 */
public class FlowLayout extends ViewGroup {

    private final int spacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = context.getResources().getDimensionPixelSize(R.dimen.flow_layout_spacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit every child fits on one row.
        int maxRight = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // A child that does not fit starts the next row, unless it is the first of its row.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                // The next row starts below the tallest child of the finished row plus the
                // spacing.
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += w;
            // Taken before the spacing is added, so the spacing after a row's last child does not
            // count toward the width.
            widest = Math.max(widest, x);
            x += spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Example: children 100 and 80 wide, spacing 8, no padding, at most 150: the first ends at
        // 100 and x becomes 108; 108 + 80 > 150 wraps the second, so the width is 100.
        int width = resolveSize(widest + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(y + rowHeight + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit comes from the bounds the parent gave rather than from the measure spec.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same wrap test as in onMeasure.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
