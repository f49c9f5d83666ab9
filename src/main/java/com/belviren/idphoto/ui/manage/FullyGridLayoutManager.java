/*
 * Sizes the RecyclerView to fit its content rather than the incoming spec. onMeasure walks every
 * position and has measureItem fill the shared childSize array with one child's size, margins
 * included. It adds that size once per row (vertical) or column (horizontal), and takes the
 * cross-axis size from the first pass. The result goes to setMeasuredDimension and is also stored
 * in the two measured fields.
 */
package com.belviren.idphoto.ui.manage;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * Last width and height handed to setMeasuredDimension, written through the setters at the end
     * of onMeasure.
     */
    private int measuredWidth;
    private int measuredHeight;
    /**
     * Scratch buffer reused by every measureItem call: index 0 is width, 1 is height, both
     * including margins; a failed measurement leaves the previous values in place.
     */
    private int[] childSize = new int[2];

    protected FullyGridLayoutManager() {
        super(null, 1);
    }

    public void setMeasuredHeight(int measuredHeight) {
        this.measuredHeight = measuredHeight;
    }


    public void setMeasuredWidth(int measuredWidth) {
        this.measuredWidth = measuredWidth;
    }


    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int
            widthSpec, int heightSpec) {

        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);


        int width = 0;
        int height = 0;
        int count = getItemCount();
        int span = getSpanCount();
        // Example: vertical, span 3, seven items, child 100x50 with no margins; i = 0, 3 and 6
        // start rows, so height = 150 and width = 100. With zero items the size stays 0x0.
        for (int i = 0; i < count; i++) {
            //只计算第一项的尺寸
            measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                    .makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);

            // Sum one item per row or column along the scroll direction
            if (getOrientation() == GridLayoutManager.HORIZONTAL) {
                if (i % span == 0) {
                    width = width + childSize[0];
                }
                if (i == 0) {
                    height = childSize[1];
                }
            } else {
                if (i % span == 0) {
                    height = height + childSize[1];
                }
                if (i == 0) {
                    width = childSize[0];
                }
            }
        }

        // Exact specs take precedence over the computed size
        width = widthMode == View.MeasureSpec.EXACTLY ? widthSize : width;
        // Under AT_MOST or UNSPECIFIED the summed size is kept as is, even when it is larger than
        // the spec size.
        height = heightMode == View.MeasureSpec.EXACTLY ? heightSize : height;
        setMeasuredHeight(height);
        setMeasuredWidth(width);
        setMeasuredDimension(width, height);
    }

    private void measureItem(RecyclerView.Recycler recycler, int i, int widthSpec, int heightSpec, int[] size) {
        if (i < getItemCount()) {
            try {
                // Always measures the view at position 0
                View view = recycler.getViewForPosition(0);

                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    // getChildMeasureSpec subtracts the layout manager's padding from the parent
                    // spec and combines it with the child's own layout width or height.
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    size[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    size[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // The measured view goes back to the recycler once its size is read, so the
                    // pass keeps no child attached.
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
