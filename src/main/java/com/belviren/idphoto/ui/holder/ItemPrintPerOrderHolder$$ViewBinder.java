/*
 * Looks up the six views of an order row in the inflated row and stores them in the holder's
 * fields, then clears those fields on unbind. castView checks the image, text and RelativeLayout
 * fields against their widget types, while the divider line is stored as a plain View.
 * Construction must run right after inflation and before any field is read.
 */
package com.belviren.idphoto.ui.holder;

import android.view.View;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviren.idphoto.R;

public class ItemPrintPerOrderHolder$$ViewBinder<T extends ItemPrintPerOrderHolder> implements Unbinder {
  private T target;

  public ItemPrintPerOrderHolder$$ViewBinder(final T target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted description names
    // the field in that error, so a layout missing any of these ids fails here instead of with a
    // later NullPointerException.
    view = Utils.findRequiredView(source, R.id.per_product_image, "field 'mPerProductImage'");
    target.mPerProductImage = Utils.castView(view, R.id.per_product_image, "field 'mPerProductImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.per_product_name, "field 'mPerProductName'");
    target.mPerProductName = Utils.castView(view, R.id.per_product_name, "field 'mPerProductName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.per_product_count, "field 'mPerProductCount'");
    target.mPerProductCount = Utils.castView(view, R.id.per_product_count, "field 'mPerProductCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.per_product_price, "field 'mPerProductPrice'");
    target.mPerProductPrice = Utils.castView(view, R.id.per_product_price, "field 'mPerProductPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.per_product_line, "field 'mPerProductLine'");
    target.mPerProductLine = view;
    view = Utils.findRequiredView(source, R.id.bg_color_view, "field 'mBgColorView'");
    target.mBgColorView = Utils.castView(view, R.id.bg_color_view, "field 'mBgColorView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    target.mPerProductImage = null;
    target.mPerProductName = null;
    target.mPerProductCount = null;
    target.mPerProductPrice = null;
    target.mPerProductLine = null;
    target.mBgColorView = null;
  }
}
