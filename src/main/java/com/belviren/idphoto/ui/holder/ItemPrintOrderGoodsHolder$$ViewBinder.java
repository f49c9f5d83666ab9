package com.belviren.idphoto.ui.holder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belviren.idphoto.R;

/**
 * Binds all six ids as required. mPerProductLine is a plain View. The other ids go through
 * castView, so their types in item_print_per_order must match the fields.
 */
public class ItemPrintOrderGoodsHolder$$ViewBinder<T extends ItemPrintOrderGoodsHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.per_product_image, "field 'mPerProductImage'");
    target.mPerProductImage = finder.castView(view, R.id.per_product_image, "field 'mPerProductImage'");
    view = finder.findRequiredView(source, R.id.per_product_name, "field 'mPerProductName'");
    target.mPerProductName = finder.castView(view, R.id.per_product_name, "field 'mPerProductName'");
    view = finder.findRequiredView(source, R.id.per_product_count, "field 'mPerProductCount'");
    target.mPerProductCount = finder.castView(view, R.id.per_product_count, "field 'mPerProductCount'");
    view = finder.findRequiredView(source, R.id.per_product_price, "field 'mPerProductPrice'");
    target.mPerProductPrice = finder.castView(view, R.id.per_product_price, "field 'mPerProductPrice'");
    view = finder.findRequiredView(source, R.id.per_product_line, "field 'mPerProductLine'");
    target.mPerProductLine = view;
    view = finder.findRequiredView(source, R.id.bg_color_view, "field 'mBgColorView'");
    target.mBgColorView = finder.castView(view, R.id.bg_color_view, "field 'mBgColorView'");
  }

  /**
   * Clears all six fields set in bind, so the holder holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mPerProductImage = null;
    target.mPerProductName = null;
    target.mPerProductCount = null;
    target.mPerProductPrice = null;
    target.mPerProductLine = null;
    target.mBgColorView = null;
  }
}
