/*
 * Wires ItemEditPhotoCountView's three child views into its fields and routes taps on the minus
 * and plus images to subtract and add. Both tappable views are also kept in fields so unbind can
 * remove their listeners. DebouncingOnClickListener filters rapid repeated taps before they reach
 * the target.
 */
package com.belviren.idphoto.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belviren.idphoto.R;

public class ItemEditPhotoCountView_ViewBinding implements Unbinder {
  private ItemEditPhotoCountView target;

  private View viewPhotoCountSubtract;

  private View viewPhotoCountAdd;

  @UiThread
  public ItemEditPhotoCountView_ViewBinding(final ItemEditPhotoCountView target, View source) {
    this.target = target;

    View view;
    // One lookup serves both a field and a click method here. The lookup and castView share the
    // view, and the message names both uses in case the id is missing.
    view = Utils.findRequiredView(source, R.id.photo_count_subtract, "field 'mPhotoCountSubtract' and method 'subtract'");
    target.mPhotoCountSubtract = Utils.castView(view, R.id.photo_count_subtract, "field 'mPhotoCountSubtract'", ImageView.class);
    viewPhotoCountSubtract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.subtract();
      }
    });
    target.mPhotoCount = Utils.findRequiredViewAsType(source, R.id.photo_count, "field 'mPhotoCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.photo_count_add, "field 'mPhotoCountAdd' and method 'add'");
    target.mPhotoCountAdd = Utils.castView(view, R.id.photo_count_add, "field 'mPhotoCountAdd'", ImageView.class);
    viewPhotoCountAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemEditPhotoCountView target = this.target;
    // A second unbind throws because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoCountSubtract = null;
    target.mPhotoCount = null;
    target.mPhotoCountAdd = null;

    // Removing the listeners drops the references to the target that the anonymous listeners hold.
    viewPhotoCountSubtract.setOnClickListener(null);
    viewPhotoCountSubtract = null;
    viewPhotoCountAdd.setOnClickListener(null);
    viewPhotoCountAdd = null;
  }
}
