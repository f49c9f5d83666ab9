/*
 * Injects the ten views of ItemOrderItemInfoHolder from the source view and nulls them again on
 * unbind, so the holder drops its references to the layout.
 */
package com.belviren.idphoto.ui.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviren.idphoto.R;

public class ItemOrderItemInfoHolder_ViewBinding implements Unbinder {
  private ItemOrderItemInfoHolder target;

  @UiThread
  public ItemOrderItemInfoHolder_ViewBinding(ItemOrderItemInfoHolder target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is absent or the view is not of the field's type, so a
    // layout edit fails here rather than in bind.
    target.flPerProductImage = Utils.findRequiredViewAsType(source, R.id.fl_per_product_image, "field 'flPerProductImage'", FrameLayout.class);
    target.mPerProductImage = Utils.findRequiredViewAsType(source, R.id.per_product_image, "field 'mPerProductImage'", ImageView.class);
    target.mPerProductName = Utils.findRequiredViewAsType(source, R.id.per_product_name, "field 'mPerProductName'", TextView.class);
    target.mPerProductSize = Utils.findRequiredViewAsType(source, R.id.per_product_size, "field 'mPerProductSize'", TextView.class);
    target.mPerProductAmount = Utils.findRequiredViewAsType(source, R.id.per_product_amount, "field 'mPerProductAmount'", TextView.class);
    target.mPerProductBgColor = Utils.findRequiredViewAsType(source, R.id.per_product_bg_color, "field 'mPerProductBgColor'", TextView.class);
    target.mPerProductPrice = Utils.findRequiredViewAsType(source, R.id.per_product_price, "field 'mPerProductPrice'", TextView.class);
    target.mPerProductCount = Utils.findRequiredViewAsType(source, R.id.per_product_count, "field 'mPerProductCount'", TextView.class);
    // These two fields are plain Views, so only their presence is checked, not their type.
    target.mPerProductLine = Utils.findRequiredView(source, R.id.per_product_line, "field 'mPerProductLine'");
    target.mBgColorView = Utils.findRequiredView(source, R.id.bg_color_view, "field 'mBgColorView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemOrderItemInfoHolder target = this.target;
    // Calling unbind twice throws; target is nulled first, so the second call finds it null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here; a field added to one list must be added
    // to the other.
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
