package com.belviren.idphoto.ui.view;

import android.view.View;

import com.belviren.idphoto.R;
import com.belviren.idphoto.core.model.OrderItem;

/**
 * The row's parts: decrease and increase change the order item's count (at least 1); every click
 * is told to the row's listener.
 */
class OrderItemClickListener implements View.OnClickListener {
    final OrderItemView view;

    OrderItemClickListener(OrderItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        OrderItem item = view.getOrderItem();
        if (v.getId() == R.id.buttonDecrease && item.count > 1) {
            item.count--;
            view.refreshCount();
        } else if (v.getId() == R.id.buttonIncrease) {
            item.count++;
            view.refreshCount();
        }
        if (view.onChangeListener != null) {
            view.onChangeListener.onOrderItemChanged(view, v);
        }
    }
}
