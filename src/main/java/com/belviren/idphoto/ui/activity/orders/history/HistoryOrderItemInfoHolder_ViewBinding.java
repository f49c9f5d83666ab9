/*
 * Connects the annotated fields of HistoryOrderItemInfoHolder to views of an inflated layout and
 * later releases them. The constructor looks up each id in the source view and assigns the result
 * to the holder. unbind clears the same fields and drops the holder reference, and it can succeed
 * only once.
 */
package com.belviren.idphoto.ui.activity.orders.history;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviren.idphoto.R;

public class HistoryOrderItemInfoHolder_ViewBinding implements Unbinder {
    private HistoryOrderItemInfoHolder target;

    @UiThread
    public HistoryOrderItemInfoHolder_ViewBinding(HistoryOrderItemInfoHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted field name goes into that error message.
        target.flPerProductImage = Utils.findRequiredViewAsType(source, R.id.fl_per_product_image, "field 'flPerProductImage'", FrameLayout.class);
        target.mPerProductImage = Utils.findRequiredViewAsType(source, R.id.per_product_image, "field 'mPerProductImage'", ImageView.class);
        target.mPerProductName = Utils.findRequiredViewAsType(source, R.id.per_product_name, "field 'mPerProductName'", TextView.class);
        target.mPerProductSize = Utils.findRequiredViewAsType(source, R.id.per_product_size, "field 'mPerProductSize'", TextView.class);
        target.mPerProductAmount = Utils.findRequiredViewAsType(source, R.id.per_product_amount, "field 'mPerProductAmount'", TextView.class);
        target.mPerProductBgColor = Utils.findRequiredViewAsType(source, R.id.per_product_bg_color, "field 'mPerProductBgColor'", TextView.class);
        target.mPerProductPrice = Utils.findRequiredViewAsType(source, R.id.per_product_price, "field 'mPerProductPrice'", TextView.class);
        target.mPerProductCount = Utils.findRequiredViewAsType(source, R.id.per_product_count, "field 'mPerProductCount'", TextView.class);
        // These two fields are plain Views, so findRequiredView is used with no type check or
        // cast.
        target.mPerProductLine = Utils.findRequiredView(source, R.id.per_product_line, "field 'mPerProductLine'");
        target.mBgColorView = Utils.findRequiredView(source, R.id.bg_color_view, "field 'mBgColorView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryOrderItemInfoHolder target = this.target;
        // target is nulled before the fields are cleared, so any later unbind call fails at this
        // check instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field lets the inflated views be garbage-collected while the holder lives
        // on; running bindData after this would dereference these nulls.
        target.flPerProductImage = null;
        target.mPerProductImage = null;
        target.mPerProductName = null;
        target.mPerProductSize = null;
        target.mPerProductAmount = null;
        target.mPerProductBgColor = null;
        target.mPerProductPrice = null;
        target.mPerProductCount = null;
        target.mPerProductLine = null;
        target.mBgColorView = null;
    }
}
