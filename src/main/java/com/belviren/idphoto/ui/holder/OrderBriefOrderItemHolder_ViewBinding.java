/*
 * Connects the annotated view fields of OrderBriefOrderItemHolder to the views of an inflated row
 * and disconnects them again. The constructor looks up each required id in the source view and
 * assigns it to the matching field. unbind nulls those fields and may be called only once per
 * binding.
 */
package com.belviren.idphoto.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviren.idphoto.R;

public class OrderBriefOrderItemHolder_ViewBinding implements Unbinder {
    private OrderBriefOrderItemHolder target;

    @UiThread
    public OrderBriefOrderItemHolder_ViewBinding(OrderBriefOrderItemHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type. The
        // quoted field name is used in that failure message.
        target.viewPicture = Utils.findRequiredViewAsType(source, R.id.item_picture, "field 'viewPicture'", ImageView.class);
        target.viewName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'viewName'", TextView.class);
        target.viewSizeMM = Utils.findRequiredViewAsType(source, R.id.item_size_mm, "field 'viewSizeMM'", TextView.class);
        target.viewSizePX = Utils.findRequiredViewAsType(source, R.id.item_size_px, "field 'viewSizePX'", TextView.class);
        target.viewCount = Utils.findRequiredViewAsType(source, R.id.item_count, "field 'viewCount'", TextView.class);
        // viewLine is looked up as a plain View, so no cast is checked for it.
        target.viewLine = Utils.findRequiredView(source, R.id.item_line, "field 'viewLine'");
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderBriefOrderItemHolder target = this.target;
        // A second unbind on the same binding reaches this branch, because target was cleared by
        // the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields are nulled, so even a partly finished unbind counts
        // as done.
        this.target = null;

        target.viewPicture = null;
        target.viewName = null;
        target.viewSizeMM = null;
        target.viewSizePX = null;
        target.viewCount = null;
        target.viewLine = null;
    }
}
