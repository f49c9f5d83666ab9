/*
 * Assigns the grid and the three divider views of a FirstProductListHolder from its inflated
 * layout, and clears them on unbind, which throws if called a second time.
 */
package com.belviren.idphoto.ui.holder;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviren.idphoto.R;

public class FirstProductListHolder_ViewBinding implements Unbinder {
  private FirstProductListHolder target;

  @UiThread
  public FirstProductListHolder_ViewBinding(FirstProductListHolder target, View source) {
    this.target = target;

    // Only the grid is type-checked; the lines are kept as plain View, and any missing id throws
    // here.
    target.mFirstProductList = Utils.findRequiredViewAsType(source, R.id.first_product_list, "field 'mFirstProductList'", GridView.class);
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.mLeftLine = Utils.findRequiredView(source, R.id.left_line, "field 'mLeftLine'");
    target.mRightLine = Utils.findRequiredView(source, R.id.right_line, "field 'mRightLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstProductListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail the null check above.
    this.target = null;

    target.mFirstProductList = null;
    target.mBottomLine = null;
    target.mLeftLine = null;
    target.mRightLine = null;
  }
}
