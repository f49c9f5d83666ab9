/*
 * Assigns the icon, name and description views of an ItemCategoryHolder from its inflated layout
 * and sets them back to null on unbind.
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

public class ItemCategoryHolder_ViewBinding implements Unbinder {
  private ItemCategoryHolder target;

  @UiThread
  public ItemCategoryHolder_ViewBinding(ItemCategoryHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type.
    target.mProductIcon = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'mProductIcon'", ImageView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    target.mProductDes = Utils.findRequiredViewAsType(source, R.id.product_des, "field 'mProductDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target first lets the binding drop its reference before the fields are cleared;
    // a second call finds null and throws.
    ItemCategoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductIcon = null;
    target.mProductName = null;
    target.mProductDes = null;
  }
}
