package com.belviren.idphoto.core.net.callback;

import com.belviren.idphoto.core.model.Order;
import com.belviren.idphoto.ui.activity.AppBaseActivity;
import com.belviren.idphoto.ui.activity.UserOrderCallback;

/**
 * The answer of an older order call (core.Api): the order as the server took it.
 */
public abstract class OrderDetailCallback extends UserOrderCallback<Order> {

    public OrderDetailCallback(AppBaseActivity activity) {
        super(activity);
    }
}
