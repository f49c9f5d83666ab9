/*
 * Assigns the two fee text views of a FeeDetailHolder from its inflated view and clears them again
 * on unbind, which throws if called a second time.
 */
package com.belviren.idphoto.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviren.idphoto.R;

public class FeeDetailHolder_ViewBinding implements Unbinder {
  private FeeDetailHolder target;

  @UiThread
  public FeeDetailHolder_ViewBinding(FeeDetailHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, so a layout change
    // fails at bind time.
    target.mFeeTypeName = Utils.findRequiredViewAsType(source, R.id.fee_type_name, "field 'mFeeTypeName'", TextView.class);
    target.mFeePriceShow = Utils.findRequiredViewAsType(source, R.id.fee_price_show, "field 'mFeePriceShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeeDetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeeTypeName = null;
    target.mFeePriceShow = null;
  }
}
