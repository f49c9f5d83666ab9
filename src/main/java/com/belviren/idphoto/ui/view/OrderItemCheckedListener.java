/*
 * Writes the check into the view's order item first and then tells the row's change listener, with
 * the button as source, so the listener already sees the new selection.
 */
package com.belviren.idphoto.ui.view;

import android.widget.CompoundButton;

/**
 * The row's check: the order item's selection follows it.
 */
class OrderItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final OrderItemView view;

    OrderItemCheckedListener(OrderItemView view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        view.getOrderItem().selected = checked;
        if (view.onChangeListener != null) {
            view.onChangeListener.onOrderItemChanged(view, button);
        }
    }
}
