/*
 * Binder for ItemPrintOrderGoodsHolder: the constructor finds six views in the inflated row and
 * assigns them to the target's fields, and unbind sets each of them back to null through the
 * stored target.
 */
package com.belviren.idphoto.ui.holder;

import android.view.View;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviren.idphoto.R;

public class ItemPrintOrderGoodsHolder$$ViewBinder<T extends ItemPrintOrderGoodsHolder> implements Unbinder {
  private T target;

  public ItemPrintOrderGoodsHolder$$ViewBinder(final T target, View source) {
    this.target = target;
    View view;
    // A missing id makes findRequiredView throw with the field name in the message; castView fails
    // the same way if the view is not the expected ImageView, TextView or RelativeLayout.
    view = Utils.findRequiredView(source, R.id.per_product_image, "field 'mPerProductImage'");
    target.mPerProductImage = Utils.castView(view, R.id.per_product_image, "field 'mPerProductImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.per_product_name, "field 'mPerProductName'");
    target.mPerProductName = Utils.castView(view, R.id.per_product_name, "field 'mPerProductName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.per_product_count, "field 'mPerProductCount'");
    target.mPerProductCount = Utils.castView(view, R.id.per_product_count, "field 'mPerProductCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.per_product_price, "field 'mPerProductPrice'");
    target.mPerProductPrice = Utils.castView(view, R.id.per_product_price, "field 'mPerProductPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.per_product_line, "field 'mPerProductLine'");
    // The divider field is a plain View, so it is assigned directly with no cast.
    target.mPerProductLine = view;
    view = Utils.findRequiredView(source, R.id.bg_color_view, "field 'mBgColorView'");
    target.mBgColorView = Utils.castView(view, R.id.bg_color_view, "field 'mBgColorView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Once these fields are null, the holder's bindItem would throw on its first view access.
    T target = this.target;
    target.mPerProductImage = null;
    target.mPerProductName = null;
    target.mPerProductCount = null;
    target.mPerProductPrice = null;
    target.mPerProductLine = null;
    target.mBgColorView = null;
  }
}
