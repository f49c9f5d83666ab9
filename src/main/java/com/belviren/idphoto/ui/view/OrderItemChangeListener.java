package com.belviren.idphoto.ui.view;

import android.view.View;

/**
 * Told of what the user does on an OrderItemView: its check, or a click on one of its parts.
 */
public interface OrderItemChangeListener {
    void onOrderItemChanged(OrderItemView itemView, View source);
}
