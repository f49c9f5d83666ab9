/*
 * Switches a container among four exclusive states (loading spinner, error retry button, empty
 * content and success) by toggling the visibility of views inflated from one layout. Callers
 * supply empty content through inflateEmpty or inflateNoScroll, and whichever was called last
 * decides which container setStatus(empty) reveals. The first attach to a window puts the view
 * into loading, and detaching stops the spinner. Swipe-to-refresh stays disabled until a listener
 * is registered.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belviren.idphoto.R;
import com.belviren.idphoto.utils.ScreenUtil;

public class StatusLayout extends FrameLayout {

    public enum Status { error, empty, loading, success }

    View retryButton;
    View loadingContainer;
    ImageView loadingIcon;
    SwipeRefreshLayout refreshLayout;
    ViewGroup emptyContainer;
    ViewGroup emptyNoScrollContainer;

    /**
     * Set after the first attach so that a later attach does not force the status back to loading.
     */
    private boolean initialized = false;
    /**
     * Set by the most recent inflate call; true makes the empty state show emptyNoScrollContainer
     * instead of refreshLayout.
     */
    private boolean noScrollContent = false;

    public StatusLayout(@NonNull Context context) {
        this(context, null);
    }

    public StatusLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // In the layout editor nothing is inflated or bound, so every view field stays null;
        // onDetachedFromWindow checks isInEditMode for the same reason.
        if(isInEditMode()) return;

        LayoutInflater.from(context).inflate(R.layout.layout_status, this, true);
        refreshLayout = findViewById(R.id.empty_refresh);
        retryButton = findViewById(R.id.error_btn_retry);
        loadingContainer = findViewById(R.id.loading_container);
        loadingIcon = findViewById(R.id.iv_circleProgressBar);
        emptyContainer = findViewById(R.id.empty_container);
        emptyNoScrollContainer = findViewById(R.id.empty_no_scroll);
        // Pull-to-refresh starts disabled and not spinning; only setEmptyRefreshListener turns it
        // on.
        resetRefresh();
    }

    public View inflateEmpty(@LayoutRes int layoutId) {
        noScrollContent = false;
        // Old content is removed so that repeated calls replace views rather than stack them.
        // Because attachToRoot is true, inflate returns the container itself, not the inflated
        // layout's root.
        emptyContainer.removeAllViews();
        return LayoutInflater.from(getContext()).inflate(layoutId, emptyContainer, true);
    }

    public View inflateNoScroll(@LayoutRes int layoutId) {
        noScrollContent = true;
        emptyNoScrollContainer.removeAllViews();
        return LayoutInflater.from(getContext()).inflate(layoutId, emptyNoScrollContainer, true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(!initialized && !isInEditMode()) {
            setStatus(Status.loading);
            initialized = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(isInEditMode()) return;
        // Clears the endless rotation started by the loading state.
        loadingIcon.clearAnimation();
    }

    public void setEmptyRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(listener);
    }

    private void resetRefresh() {
        refreshLayout.setEnabled(false);
        refreshLayout.setRefreshing(false);
    }

    /**
     * Each branch sets all four of emptyNoScrollContainer, refreshLayout, retryButton and
     * loadingContainer, so the result does not depend on the previous status. Only loading starts
     * an animation; the other branches clear it.
     */
    public void setStatus(Status status) {
        if(status == Status.error) {
            emptyNoScrollContainer.setVisibility(GONE);
            refreshLayout.setVisibility(GONE);
            retryButton.setVisibility(VISIBLE);
            loadingContainer.setVisibility(GONE);
            loadingIcon.clearAnimation();
        } else if(status == Status.empty) {
            if(noScrollContent) {
                emptyNoScrollContainer.setVisibility(VISIBLE);
                refreshLayout.setVisibility(GONE);
            } else {
                emptyNoScrollContainer.setVisibility(GONE);
                refreshLayout.setVisibility(VISIBLE);
            }
            retryButton.setVisibility(GONE);
            loadingContainer.setVisibility(GONE);
            loadingIcon.clearAnimation();
        } else if(status == Status.loading) {
            emptyNoScrollContainer.setVisibility(GONE);
            refreshLayout.setVisibility(GONE);
            retryButton.setVisibility(GONE);
            loadingContainer.setVisibility(VISIBLE);
            // The pivot is given in absolute pixels, 10dp from the icon's left and top, which is
            // the centre of a 20dp square. One full turn takes 500 ms and repeats forever.
            RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, ScreenUtil.dpToPx(10f), ScreenUtil.dpToPx(10f));
            rotateAnimation.setDuration(500);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            loadingIcon.startAnimation(rotateAnimation);
        } else if(status == Status.success) {
            emptyNoScrollContainer.setVisibility(GONE);
            refreshLayout.setVisibility(GONE);
            retryButton.setVisibility(GONE);
            loadingContainer.setVisibility(GONE);
            loadingIcon.clearAnimation();
        }
    }
}
