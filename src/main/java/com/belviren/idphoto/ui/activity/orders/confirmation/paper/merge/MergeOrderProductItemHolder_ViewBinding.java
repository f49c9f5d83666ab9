/*
 * Wires MergeOrderProductItemHolder's four text fields to their views in the product row layout
 * when createView calls ButterKnife.bind, and clears them again in unbind.
 */
package com.belviren.idphoto.ui.activity.orders.confirmation.paper.merge;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviren.idphoto.R;

public class MergeOrderProductItemHolder_ViewBinding implements Unbinder {
  private MergeOrderProductItemHolder target;

  /**
   * A missing id, or a view that is not a TextView, throws here at bind time and names the field,
   * instead of failing later in bindData.
   */
  @UiThread
  public MergeOrderProductItemHolder_ViewBinding(MergeOrderProductItemHolder target, View source) {
    this.target = target;

    target.uiProductName = Utils.findRequiredViewAsType(source, R.id.merge_order_product_name, "field 'uiProductName'", TextView.class);
    target.uiProductSize = Utils.findRequiredViewAsType(source, R.id.merge_order_product_size, "field 'uiProductSize'", TextView.class);
    target.uiProductColor = Utils.findRequiredViewAsType(source, R.id.merge_order_product_color, "field 'uiProductColor'", TextView.class);
    target.uiProductCount = Utils.findRequiredViewAsType(source, R.id.merge_order_product_count, "field 'uiProductCount'", TextView.class);
  }

  /**
   * target is nulled first, so calling unbind twice throws instead of repeating the work.
   */
  @Override
  @CallSuper
  public void unbind() {
    MergeOrderProductItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uiProductName = null;
    target.uiProductSize = null;
    target.uiProductColor = null;
    target.uiProductCount = null;
  }
}
