// Stand-in for the unserved TwinklingRefreshLayout library: wraps one scrolling view; a pull down at its top refreshes (showing the header), a pull up at its end loads more.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    private final int touchSlop;
    private final int pullDistance;
    private RefreshListenerAdapter listener;
    private View headerView;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (64 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        header.setVisibility(refreshing ? VISIBLE : GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /** Finishes the refresh: the header goes away. */
    public void finishRefreshing() {
        refreshing = false;
        if (headerView != null) {
            // The header vanishes at once here, while the library animates it back out of sight.
            headerView.setVisibility(GONE);
        }
    }

    /** Marks a load-more as running, so that pulls up wait for it. */
    public void startLoadMore() {
        // This only sets the flag, while the library's startLoadMore also shows its footer and
        // calls onLoadMore.
        loadingMore = true;
    }

    /** Finishes the load-more. */
    public void finishLoadmore() {
        loadingMore = false;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View content = content();
            float dy = ev.getY() - downY;
            if (content != null && (dy > touchSlop && !content.canScrollVertically(-1)
                    || dy < -touchSlop && !content.canScrollVertically(1))) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            // The pull is judged only on release here, while the library's header follows the
            // finger during the pull.
            if (dy >= pullDistance && !refreshing) {
                refreshing = true;
                if (headerView != null) {
                    headerView.setVisibility(VISIBLE);
                }
                if (listener != null) {
                    listener.onRefresh(this);
                }
            } else if (dy <= -pullDistance && !loadingMore) {
                loadingMore = true;
                if (listener != null) {
                    listener.onLoadMore(this);
                }
            }
        }
        return true;
    }
}
