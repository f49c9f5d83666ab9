/*
 * Binds ItemOrderPerGoodsHolder to its inflated row. The constructor looks up each of the holder's
 * eleven annotated views by id and stores it in the matching field, and unbind nulls all of them
 * again. Ids and field types here must match the @BindView declarations in the holder.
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

public class ItemOrderPerGoodsHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder between construction and unbind; null afterwards means the bindings are
   * cleared.
   */
  private ItemOrderPerGoodsHolder target;

  @UiThread
  public ItemOrderPerGoodsHolder_ViewBinding(ItemOrderPerGoodsHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent from the source view or
    // the view found has a different class.
    target.flPerProductImage = Utils.findRequiredViewAsType(source, R.id.fl_per_product_image, "field 'flPerProductImage'", FrameLayout.class);
    target.mPerProductImage = Utils.findRequiredViewAsType(source, R.id.per_product_image, "field 'mPerProductImage'", ImageView.class);
    target.mPerProductName = Utils.findRequiredViewAsType(source, R.id.per_product_name, "field 'mPerProductName'", TextView.class);
    target.mPerProductSize = Utils.findRequiredViewAsType(source, R.id.per_product_size, "field 'mPerProductSize'", TextView.class);
    target.mPerProductAmount = Utils.findRequiredViewAsType(source, R.id.per_product_amount, "field 'mPerProductAmount'", TextView.class);
    target.mPerProductBgColor = Utils.findRequiredViewAsType(source, R.id.per_product_bg_color, "field 'mPerProductBgColor'", TextView.class);
    target.mPerProductPrice = Utils.findRequiredViewAsType(source, R.id.per_product_price, "field 'mPerProductPrice'", TextView.class);
    target.mPerProductCount = Utils.findRequiredViewAsType(source, R.id.per_product_count, "field 'mPerProductCount'", TextView.class);
    // The divider field is a plain View, so the untyped lookup is used.
    target.mPerProductLine = Utils.findRequiredView(source, R.id.per_product_line, "field 'mPerProductLine'");
    target.mBgSelectSwitch = Utils.findRequiredViewAsType(source, R.id.bg_select_switch, "field 'mBgSelectSwitch'", ItemBgSelectedSwitch.class);
    target.mEditPhotoCount = Utils.findRequiredViewAsType(source, R.id.edit_photo_count, "field 'mEditPhotoCount'", ItemEditPhotoCountView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemOrderPerGoodsHolder target = this.target;
    // Bindings can be cleared only once; a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binder no longer holds the
    // holder.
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
