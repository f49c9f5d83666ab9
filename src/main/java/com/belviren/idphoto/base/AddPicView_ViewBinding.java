/*
 * Fills AddPicView's four view fields from the views with matching ids under the source view, and
 * routes clicks on the retry view to its loadMore method. unbind clears the fields and the
 * listener again.
 */
package com.belviren.idphoto.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belviren.idphoto.R;

public class AddPicView_ViewBinding implements Unbinder {
    private AddPicView target;

    private View viewRetry;

    @UiThread
    public AddPicView_ViewBinding(final AddPicView target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if its id is missing or the view has another type, so the
        // layout must contain all four views.
        target.mContainerShell = Utils.findRequiredViewAsType(source, R.id.container_shell, "field 'mContainerShell'", LinearLayoutCompat.class);
        target.mItemLoadmoreContainerLoading = Utils.findRequiredViewAsType(source, R.id.item_loadmore_container_loading, "field 'mItemLoadmoreContainerLoading'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.item_loadmore_tv_retry, "field 'mItemLoadmoreTvRetry' and method 'loadMore'");
        target.mItemLoadmoreTvRetry = Utils.castView(view, R.id.item_loadmore_tv_retry, "field 'mItemLoadmoreTvRetry'", RelativeLayout.class);
        // The retry view is kept here so that unbind can remove its click listener after the
        // target's field is cleared.
        viewRetry = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // calls loadMore only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loadMore();
            }
        });
        target.mAllContainer = Utils.findRequiredViewAsType(source, R.id.all_container, "field 'mAllContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddPicView target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainerShell = null;
        target.mItemLoadmoreContainerLoading = null;
        target.mItemLoadmoreTvRetry = null;
        target.mAllContainer = null;

        viewRetry.setOnClickListener(null);
        viewRetry = null;
    }
}
