/*
 * Assigns LoadMoreHolder's four view fields from the views with matching ids under the source
 * view, and sets them back to null on unbind. No click listeners are attached.
 */
package com.belviren.idphoto.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviren.idphoto.R;

public class LoadMoreHolder_ViewBinding implements Unbinder {
    private LoadMoreHolder target;

    @UiThread
    public LoadMoreHolder_ViewBinding(LoadMoreHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the source or the view has another type, so
        // item_load_more must contain all four.
        target.mItemLoadmoreContainerLoading = Utils.findRequiredViewAsType(source, R.id.item_loadmore_container_loading, "field 'mItemLoadmoreContainerLoading'", LinearLayout.class);
        target.mItemLoadmoreContainerRetry = Utils.findRequiredViewAsType(source, R.id.item_loadmore_container_retry, "field 'mItemLoadmoreContainerRetry'", LinearLayout.class);
        target.mItemLoadmoreTvRetry = Utils.findRequiredViewAsType(source, R.id.item_loadmore_tv_retry, "field 'mItemLoadmoreTvRetry'", TextView.class);
        target.mItemEmpty = Utils.findRequiredViewAsType(source, R.id.item_empty, "field 'mItemEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoadMoreHolder target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItemLoadmoreContainerLoading = null;
        target.mItemLoadmoreContainerRetry = null;
        target.mItemLoadmoreTvRetry = null;
        target.mItemEmpty = null;
    }
}
