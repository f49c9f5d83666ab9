/*
 * Binds ItemOrderPerProductHolder's eleven view fields to the views of an inflated row by id, and
 * clears them in unbind. It follows the same steps as the binding for ItemOrderPerGoodsHolder
 * because both holders use the same ids and field types.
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
import com.belviren.idphoto.ui.view.ItemBgSelectedSwitch;
import com.belviren.idphoto.ui.view.ItemEditPhotoCountView;

public class ItemOrderPerProductHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind; null marks the bindings as already
   * cleared.
   */
  private ItemOrderPerProductHolder target;

  @UiThread
  public ItemOrderPerProductHolder_ViewBinding(ItemOrderPerProductHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the row lacks the id or holds a view of
    // another class, so the layout must contain all eleven ids.
    target.flPerProductImage = Utils.findRequiredViewAsType(source, R.id.fl_per_product_image, "field 'flPerProductImage'", FrameLayout.class);
    target.mPerProductImage = Utils.findRequiredViewAsType(source, R.id.per_product_image, "field 'mPerProductImage'", ImageView.class);
    target.mPerProductName = Utils.findRequiredViewAsType(source, R.id.per_product_name, "field 'mPerProductName'", TextView.class);
    target.mPerProductSize = Utils.findRequiredViewAsType(source, R.id.per_product_size, "field 'mPerProductSize'", TextView.class);
    target.mPerProductAmount = Utils.findRequiredViewAsType(source, R.id.per_product_amount, "field 'mPerProductAmount'", TextView.class);
    target.mPerProductBgColor = Utils.findRequiredViewAsType(source, R.id.per_product_bg_color, "field 'mPerProductBgColor'", TextView.class);
    target.mPerProductPrice = Utils.findRequiredViewAsType(source, R.id.per_product_price, "field 'mPerProductPrice'", TextView.class);
    target.mPerProductCount = Utils.findRequiredViewAsType(source, R.id.per_product_count, "field 'mPerProductCount'", TextView.class);
    // The divider field is typed as plain View, so it needs no class check.
    target.mPerProductLine = Utils.findRequiredView(source, R.id.per_product_line, "field 'mPerProductLine'");
    target.mBgSelectSwitch = Utils.findRequiredViewAsType(source, R.id.bg_select_switch, "field 'mBgSelectSwitch'", ItemBgSelectedSwitch.class);
    target.mEditPhotoCount = Utils.findRequiredViewAsType(source, R.id.edit_photo_count, "field 'mEditPhotoCount'", ItemEditPhotoCountView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemOrderPerProductHolder target = this.target;
    // A second unbind throws IllegalStateException instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before the fields are cleared, so this binder no longer
    // keeps the holder or its views reachable.
    this.target = null;

    target.flPerProductImage = null;
    target.mPerProductImage = null;
    target.mPerProductName = null;
    target.mPerProductSize = null;
    target.mPerProductAmount = null;
    target.mPerProductBgColor = null;
    target.mPerProductPrice = null;
    target.mPerProductCount = null;
    target.mPerProductLine = null;
    target.mBgSelectSwitch = null;
    target.mEditPhotoCount = null;
  }
}
