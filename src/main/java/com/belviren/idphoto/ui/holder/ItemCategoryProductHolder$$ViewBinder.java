/*
 * Fills the icon, name and description fields of an ItemCategoryProductHolder from its inflated
 * item layout; unbind nulls all three so the holder no longer references the views.
 */
package com.belviren.idphoto.ui.holder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belviren.idphoto.R;

public class ItemCategoryProductHolder$$ViewBinder<T extends ItemCategoryProductHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // Each view is required: a missing id throws with the field name in the message, and castView
    // converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.product_icon, "field 'mProductIcon'");
    target.mProductIcon = finder.castView(view, R.id.product_icon, "field 'mProductIcon'");
    view = finder.findRequiredView(source, R.id.product_name, "field 'mProductName'");
    target.mProductName = finder.castView(view, R.id.product_name, "field 'mProductName'");
    view = finder.findRequiredView(source, R.id.product_des, "field 'mProductDes'");
    target.mProductDes = finder.castView(view, R.id.product_des, "field 'mProductDes'");
  }

  @Override public void unbind(T target) {
    target.mProductIcon = null;
    target.mProductName = null;
    target.mProductDes = null;
  }
}
