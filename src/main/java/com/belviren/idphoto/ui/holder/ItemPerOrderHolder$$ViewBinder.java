/*
 * Fills the views of an ItemPerOrderHolder from a layout. bind looks up each of twelve views by
 * resource id in source and casts it into the holder field of the same name. unbind sets the same
 * twelve fields back to null. ButterKnife.bind in the holder's createView runs bind, so the fields
 * can be used only after that call.
 */
package com.belviren.idphoto.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.belviren.idphoto.R;

/**
 * T may be ItemPerOrderHolder or a subclass, so the same binder also fills the fields that a
 * subclass inherits.
 */
public class ItemPerOrderHolder$$ViewBinder<T extends com.belviren.idphoto.ui.holder.ItemPerOrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the field when the layout has no view with
    // this id, so a missing id in item_per_order shows up at bind time instead of as a later null
    // field.
    view = finder.findRequiredView(source, R.id.order_num_text, "field 'mOrderNumText'");
    target.mOrderNumText = finder.castView(view, R.id.order_num_text, "field 'mOrderNumText'");
    view = finder.findRequiredView(source, R.id.per_order_num, "field 'mPerOrderNum'");
    target.mPerOrderNum = finder.castView(view, R.id.per_order_num, "field 'mPerOrderNum'");
    view = finder.findRequiredView(source, R.id.per_order_status, "field 'mPerOrderStatus'");
    target.mPerOrderStatus = finder.castView(view, R.id.per_order_status, "field 'mPerOrderStatus'");
    view = finder.findRequiredView(source, R.id.per_product_list, "field 'mPerProductList'");
    target.mPerProductList = finder.castView(view, R.id.per_product_list, "field 'mPerProductList'");
    view = finder.findRequiredView(source, R.id.per_order_total_price, "field 'mPerOrderTotalPrice'");
    target.mPerOrderTotalPrice = finder.castView(view, R.id.per_order_total_price, "field 'mPerOrderTotalPrice'");
    view = finder.findRequiredView(source, R.id.per_order_delete_order, "field 'mPerOrderDeleteOrder'");
    target.mPerOrderDeleteOrder = finder.castView(view, R.id.per_order_delete_order, "field 'mPerOrderDeleteOrder'");
    view = finder.findRequiredView(source, R.id.per_order_pay_now, "field 'mPerOrderPayNow'");
    target.mPerOrderPayNow = finder.castView(view, R.id.per_order_pay_now, "field 'mPerOrderPayNow'");
    view = finder.findRequiredView(source, R.id.per_order_refund, "field 'mPerOrderRefund'");
    target.mPerOrderRefund = finder.castView(view, R.id.per_order_refund, "field 'mPerOrderRefund'");
    view = finder.findRequiredView(source, R.id.per_order_logistics, "field 'mPerOrderLogistics'");
    target.mPerOrderLogistics = finder.castView(view, R.id.per_order_logistics, "field 'mPerOrderLogistics'");
    view = finder.findRequiredView(source, R.id.order_button_container, "field 'mOrderButtonContainer'");
    target.mOrderButtonContainer = finder.castView(view, R.id.order_button_container, "field 'mOrderButtonContainer'");
    view = finder.findRequiredView(source, R.id.per_order_print_photo, "field 'mPerOrderPrintPhoto'");
    target.mPerOrderPrintPhoto = finder.castView(view, R.id.per_order_print_photo, "field 'mPerOrderPrintPhoto'");
    view = finder.findRequiredView(source, R.id.per_order_save_photo, "field 'mPerOrderSavePhoto'");
    target.mPerOrderSavePhoto = finder.castView(view, R.id.per_order_save_photo, "field 'mPerOrderSavePhoto'");
  }

  @Override
  public void unbind(T target) {
    // The field order matches bind, and every field bound above is cleared here, so the holder
    // keeps no views after unbind.
    target.mOrderNumText = null;
    target.mPerOrderNum = null;
    target.mPerOrderStatus = null;
    target.mPerProductList = null;
    target.mPerOrderTotalPrice = null;
    target.mPerOrderDeleteOrder = null;
    target.mPerOrderPayNow = null;
    target.mPerOrderRefund = null;
    target.mPerOrderLogistics = null;
    target.mOrderButtonContainer = null;
    target.mPerOrderPrintPhoto = null;
    target.mPerOrderSavePhoto = null;
  }
}
