/*
 * Injects the icon, name and description views of ItemHomeGoodsHolder from its inflated layout and
 * clears them again on unbind.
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

public class ItemHomeGoodsHolder_ViewBinding implements Unbinder {
  private ItemHomeGoodsHolder target;

  @UiThread
  public ItemHomeGoodsHolder_ViewBinding(ItemHomeGoodsHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.mProductIcon = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'mProductIcon'", ImageView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    target.mProductDes = Utils.findRequiredViewAsType(source, R.id.product_des, "field 'mProductDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemHomeGoodsHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductIcon = null;
    target.mProductName = null;
    target.mProductDes = null;
  }
}
