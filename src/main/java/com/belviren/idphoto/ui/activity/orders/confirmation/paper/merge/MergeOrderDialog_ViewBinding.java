/*
 * Binds MergeOrderDialog's button and list fields to views in its inflated layout, and routes
 * clicks on close, merge and pay now to closeClick, mergeOrder and payNow. ButterKnife.bind(this,
 * view) in the dialog's initView creates this binding, and unbind reverses it. Each required
 * lookup throws if the id is missing or the view has the wrong type, and names the field in the
 * message.
 */
package com.belviren.idphoto.ui.activity.orders.confirmation.paper.merge;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.view.ScrollListView;

public class MergeOrderDialog_ViewBinding implements Unbinder {
  private MergeOrderDialog target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View closeView;

  private View mergeView;

  private View payNowView;

  /**
   * Each click goes through DebouncingOnClickListener, which drops repeat clicks that arrive
   * before the first one has been handled, so a quick double tap on merge does not call mergeOrder
   * twice.
   */
  @UiThread
  public MergeOrderDialog_ViewBinding(final MergeOrderDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close, "field 'uiButtonClose' and method 'closeClick'");
    target.uiButtonClose = Utils.castView(view, R.id.close, "field 'uiButtonClose'", Button.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
    target.uiOrderList = Utils.findRequiredViewAsType(source, R.id.order_container, "field 'uiOrderList'", ScrollListView.class);
    view = Utils.findRequiredView(source, R.id.button_merge, "field 'uiButtonMerge' and method 'mergeOrder'");
    target.uiButtonMerge = Utils.castView(view, R.id.button_merge, "field 'uiButtonMerge'", Button.class);
    mergeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mergeOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_pay_now, "field 'uiButtonPayNow' and method 'payNow'");
    target.uiButtonPayNow = Utils.castView(view, R.id.button_pay_now, "field 'uiButtonPayNow'", Button.class);
    payNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payNow();
      }
    });
  }

  /**
   * target is cleared first, so a second call throws. The method nulls the dialog's fields and
   * removes the three click listeners, so the views no longer reach the dialog.
   */
  @Override
  @CallSuper
  public void unbind() {
    MergeOrderDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uiButtonClose = null;
    target.uiOrderList = null;
    target.uiButtonMerge = null;
    target.uiButtonPayNow = null;

    closeView.setOnClickListener(null);
    closeView = null;
    mergeView.setOnClickListener(null);
    mergeView = null;
    payNowView.setOnClickListener(null);
    payNowView = null;
  }
}
