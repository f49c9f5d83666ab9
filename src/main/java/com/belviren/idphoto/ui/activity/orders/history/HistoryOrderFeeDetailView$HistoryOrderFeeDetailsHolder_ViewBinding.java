/*
 * Binds HistoryOrderFeeDetailsHolder's two TextViews to fee_type_name and fee_price_show in the
 * item view, and unbind clears them again. The constructor fails if either id is absent or is not
 * a TextView. unbind may run once; a second call throws IllegalStateException.
 */
package com.belviren.idphoto.ui.activity.orders.history;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviren.idphoto.R;

public class HistoryOrderFeeDetailView$HistoryOrderFeeDetailsHolder_ViewBinding implements Unbinder {
  private HistoryOrderFeeDetailView.HistoryOrderFeeDetailsHolder target;

  @UiThread
  public HistoryOrderFeeDetailView$HistoryOrderFeeDetailsHolder_ViewBinding(
      HistoryOrderFeeDetailView.HistoryOrderFeeDetailsHolder target, View source) {
    this.target = target;

    target.mFeeTypeName = Utils.findRequiredViewAsType(source, R.id.fee_type_name, "field 'mFeeTypeName'", TextView.class);
    target.mFeePriceShow = Utils.findRequiredViewAsType(source, R.id.fee_price_show, "field 'mFeePriceShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryOrderFeeDetailView.HistoryOrderFeeDetailsHolder target = this.target;
    // target is checked and then nulled before the fields are cleared, so a repeated unbind is
    // caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeeTypeName = null;
    target.mFeePriceShow = null;
  }
}
