/*
 * Binds ItemProductHolder's icon, name and description fields to views found by id in the source
 * row, and nulls them in unbind. Each lookup throws if the id is missing or the view has a
 * different class.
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

public class ItemProductHolder_ViewBinding implements Unbinder {
  private ItemProductHolder target;

  @UiThread
  public ItemProductHolder_ViewBinding(ItemProductHolder target, View source) {
    this.target = target;

    target.mProductIcon = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'mProductIcon'", ImageView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    target.mProductDes = Utils.findRequiredViewAsType(source, R.id.product_des, "field 'mProductDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemProductHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so any later unbind hits the check above and throws.
    this.target = null;

    target.mProductIcon = null;
    target.mProductName = null;
    target.mProductDes = null;
  }
}
