/*
 * Wires a MergeOrderItemHolder's photo container, order number, checkbox, price and goods list
 * fields to views under the given root, and clears them all again on unbind.
 */
package com.belviren.idphoto.ui.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.view.ScrollListView;

public class MergeOrderItemHolder_ViewBinding implements Unbinder {
  private MergeOrderItemHolder target;

  @UiThread
  public MergeOrderItemHolder_ViewBinding(MergeOrderItemHolder target, View source) {
    this.target = target;

    // Any missing or wrongly typed view throws here. Every field is set before the holder binds
    // data.
    target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rlPhoto'", RelativeLayout.class);
    target.mMergeOrderNum = Utils.findRequiredViewAsType(source, R.id.merge_order_num, "field 'mMergeOrderNum'", TextView.class);
    target.mMergeOrderCheckbox = Utils.findRequiredViewAsType(source, R.id.merge_order_checkbox, "field 'mMergeOrderCheckbox'", CheckBox.class);
    target.mMergeOrderPrice = Utils.findRequiredViewAsType(source, R.id.merge_order_price, "field 'mMergeOrderPrice'", TextView.class);
    target.mMergeOrderItemList = Utils.findRequiredViewAsType(source, R.id.merge_order_item_list, "field 'mMergeOrderItemList'", ScrollListView.class);
  }

  /**
   * There are no click listeners in this binding, so unbinding only clears fields; a second call
   * throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    MergeOrderItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the fields, so a second unbind finds
    // null and throws instead of clearing again.
    this.target = null;

    // After unbind the holder no longer holds any of these views.
    target.rlPhoto = null;
    target.mMergeOrderNum = null;
    target.mMergeOrderCheckbox = null;
    target.mMergeOrderPrice = null;
    target.mMergeOrderItemList = null;
  }
}
