package com.belviren.idphoto.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.belviren.idphoto.R;

public class ItemPrintPhotoHolder$$ViewBinder<T extends ItemPrintPhotoHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.print_photo_show, "field 'mPrintPhotoShow'");
    target.mPrintPhotoShow = finder.castView(view, R.id.print_photo_show, "field 'mPrintPhotoShow'");
    view = finder.findRequiredView(source, R.id.print_item_munus, "field 'mPrintItemMunus'");
    target.mPrintItemMunus = finder.castView(view, R.id.print_item_munus, "field 'mPrintItemMunus'");
    view = finder.findRequiredView(source, R.id.print_photo_item_count, "field 'mPrintPhotoItemCount'");
    target.mPrintPhotoItemCount = finder.castView(view, R.id.print_photo_item_count, "field 'mPrintPhotoItemCount'");
    view = finder.findRequiredView(source, R.id.print_item_add, "field 'mPrintItemAdd'");
    target.mPrintItemAdd = finder.castView(view, R.id.print_item_add, "field 'mPrintItemAdd'");
    view = finder.findRequiredView(source, R.id.print_item_delete, "field 'mPrintItemDelete'");
    target.mPrintItemDelete = finder.castView(view, R.id.print_item_delete, "field 'mPrintItemDelete'");
    view = finder.findRequiredView(source, R.id.edit_count_container, "field 'mEditCountContainer'");
    target.mEditCountContainer = finder.castView(view, R.id.edit_count_container, "field 'mEditCountContainer'");
  }

  @Override
  public void unbind(T target) {
    target.mPrintPhotoShow = null;
    target.mPrintItemMunus = null;
    target.mPrintPhotoItemCount = null;
    target.mPrintItemAdd = null;
    target.mPrintItemDelete = null;
    target.mEditCountContainer = null;
  }
}
