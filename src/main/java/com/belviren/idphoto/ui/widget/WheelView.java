package com.belviren.idphoto.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;

import androidx.core.content.ContextCompat;

import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.widget.adapters.AbstractWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel. The adapter's items stand in a column that scrolls under the marked
 * middle row, and the item in that row is the current one. A drag or fling comes to rest on the
 * nearest item. Every change of the current item, by scrolling or by setCurrentItem, is reported
 * to the changed listeners.
 */
public class WheelView extends ViewGroup {

    private final List<OnWheelChangedListener> changedListeners = new ArrayList<>();
    private final OverScroller scroller;
    private final Paint linePaint = new Paint();
    private final int itemHeight;
    private AbstractWheelAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    private VelocityTracker velocityTracker;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        itemHeight = getResources().getDimensionPixelSize(R.dimen.wheel_item_height);
        linePaint.setColor(ContextCompat.getColor(context, R.color.wheel_center_line));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /**
     * Replaces the items. The current item stays where it was when the new items reach that far,
     * and is the last item otherwise; listeners are not told.
     */
    public void setViewAdapter(AbstractWheelAdapter adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        removeAllViews();
        int count = getItemsCount();
        for (int i = 0; i < count; i++) {
            View item = adapter.getItem(i, null, this);
            // An adapter may hand back the same views again.
            if (item.getParent() instanceof ViewGroup) {
                ((ViewGroup) item.getParent()).removeView(item);
            }
            addView(item);
        }
        currentItem = Math.max(0, Math.min(currentItem, count - 1));
        scrollTo(0, currentItem * itemHeight);
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, count - 1));
        scroller.forceFinished(true);
        scrollTo(0, index * itemHeight);
        setCurrent(index);
    }

    public void addChangedListener(OnWheelChangedListener listener) {
        changedListeners.add(listener);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void setCurrent(int index) {
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : new ArrayList<>(changedListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private int maxScroll() {
        return Math.max(0, getItemsCount() - 1) * itemHeight;
    }

    /**
     * Makes the item nearest the middle row the current one.
     */
    private void updateCurrentFromScroll() {
        if (getItemsCount() > 0) {
            int index = Math.round((float) getScrollY() / itemHeight);
            setCurrent(Math.max(0, Math.min(index, getItemsCount() - 1)));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
                width = Math.max(width, child.getMeasuredWidth());
            }
        }
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
        setMeasuredDimension(width, resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Item i stands i rows below the middle row; scrolling by i rows brings it into the middle.
        int top = (b - t - itemHeight) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, top + i * itemHeight, r - l, top + (i + 1) * itemHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The items take no touches; every gesture turns the wheel.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int y = getScrollY() + (int) (lastY - ev.getY());
                lastY = ev.getY();
                scrollTo(0, Math.max(0, Math.min(y, maxScroll())));
                updateCurrentFromScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // Where a fling would stop, moved to the nearest item.
                scroller.fling(0, getScrollY(), 0, -velocity, 0, 0, 0, maxScroll());
                int target = Math.round((float) scroller.getFinalY() / itemHeight) * itemHeight;
                scroller.forceFinished(true);
                scroller.startScroll(0, getScrollY(), 0, target - getScrollY(), 300);
                postInvalidateOnAnimation();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            updateCurrentFromScroll();
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Lines above and below the middle row; the canvas is already moved by the scroll.
        float top = getScrollY() + (getHeight() - itemHeight) / 2F;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }
}
