package com.belviren.idphoto.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.belviren.idphoto.R;

public class ItemPrintPerOrderHolder$$ViewBinder<T extends ItemPrintPerOrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    // There is no cast here because the field is declared as a plain View.
    target.mPerProductLine = view;
    view = finder.findRequiredView(source, R.id.bg_color_view, "field 'mBgColorView'");
    target.mBgColorView = finder.castView(view, R.id.bg_color_view, "field 'mBgColorView'");
  }

  @Override
  public void unbind(T target) {
    target.mPerProductImage = null;
    target.mPerProductName = null;
    target.mPerProductCount = null;
    target.mPerProductPrice = null;
    target.mPerProductLine = null;
    target.mBgColorView = null;
  }
}
