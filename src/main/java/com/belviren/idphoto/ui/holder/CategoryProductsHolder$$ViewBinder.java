/*
 * Fills the three view fields of a CategoryProductsHolder from its inflated layout, and unbind
 * nulls them again so the holder stops referencing those views.
 */
package com.belviren.idphoto.ui.holder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belviren.idphoto.R;

public class CategoryProductsHolder$$ViewBinder<T extends CategoryProductsHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field in its message, if the id is absent from
    // source; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.category_products_list, "field 'mCategoryProductsList'");
    target.mCategoryProductsList = finder.castView(view, R.id.category_products_list, "field 'mCategoryProductsList'");
    view = finder.findRequiredView(source, R.id.center_horizontal_line, "field 'mCenterHorizontalLine'");
    target.mCenterHorizontalLine = view;
    view = finder.findRequiredView(source, R.id.center_vertical_line, "field 'mCenterVerticalLine'");
    target.mCenterVerticalLine = view;
  }

  @Override public void unbind(T target) {
    target.mCategoryProductsList = null;
    target.mCenterHorizontalLine = null;
    target.mCenterVerticalLine = null;
  }
}
