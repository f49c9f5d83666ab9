/*
 * Finds the six views of a print photo cell in the inflated layout and assigns them to the
 * holder's fields, casting each to its declared widget type; unbind sets them all back to null. No
 * click listeners are attached here, because the holder attaches them in bindItem and setEditMode.
 */
package com.belviren.idphoto.ui.holder;

import android.view.View;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviren.idphoto.R;

public class ItemPrintPhotoHolder$$ViewBinder<T extends ItemPrintPhotoHolder> implements Unbinder {
  private T target;

  public ItemPrintPhotoHolder$$ViewBinder(final T target, View source) {
    this.target = target;
    View view;
    // A missing id makes findRequiredView throw with the quoted field description, and a view of
    // another class makes castView throw, so changing any of these six ids breaks construction at
    // once.
    view = Utils.findRequiredView(source, R.id.print_photo_show, "field 'mPrintPhotoShow'");
    target.mPrintPhotoShow = Utils.castView(view, R.id.print_photo_show, "field 'mPrintPhotoShow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.print_item_munus, "field 'mPrintItemMunus'");
    target.mPrintItemMunus = Utils.castView(view, R.id.print_item_munus, "field 'mPrintItemMunus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.print_photo_item_count, "field 'mPrintPhotoItemCount'");
    target.mPrintPhotoItemCount = Utils.castView(view, R.id.print_photo_item_count, "field 'mPrintPhotoItemCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.print_item_add, "field 'mPrintItemAdd'");
    target.mPrintItemAdd = Utils.castView(view, R.id.print_item_add, "field 'mPrintItemAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.print_item_delete, "field 'mPrintItemDelete'");
    target.mPrintItemDelete = Utils.castView(view, R.id.print_item_delete, "field 'mPrintItemDelete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edit_count_container, "field 'mEditCountContainer'");
    target.mEditCountContainer = Utils.castView(view, R.id.edit_count_container, "field 'mEditCountContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // After unbind every view field is null, so a later bind call on this holder would throw when
    // it sets text or loads the image.
    T target = this.target;
    target.mPrintPhotoShow = null;
    target.mPrintItemMunus = null;
    target.mPrintPhotoItemCount = null;
    target.mPrintItemAdd = null;
    target.mPrintItemDelete = null;
    target.mEditCountContainer = null;
  }
}
