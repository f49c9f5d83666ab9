/*
 * Looks up HistoryOrderFeeDetailView's fee list and total TextView inside the given source view
 * and stores them in the view's fields. unbind releases both references.
 */
package com.belviren.idphoto.ui.activity.orders.history;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.view.ScrollListView;

public class HistoryOrderFeeDetailView_ViewBinding implements Unbinder {
  private HistoryOrderFeeDetailView target;

  @UiThread
  public HistoryOrderFeeDetailView_ViewBinding(HistoryOrderFeeDetailView target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field when the id is absent or the view has
    // another type.
    target.mFeeDetailList = Utils.findRequiredViewAsType(source, R.id.fee_detail_list, "field 'mFeeDetailList'", ScrollListView.class);
    target.mTotalFeeShow = Utils.findRequiredViewAsType(source, R.id.total_fee_show, "field 'mTotalFeeShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryOrderFeeDetailView target = this.target;
    // target is already null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeeDetailList = null;
    target.mTotalFeeShow = null;
  }
}
