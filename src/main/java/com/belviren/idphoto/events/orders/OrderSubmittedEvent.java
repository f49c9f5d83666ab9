package com.belviren.idphoto.events.orders;

import com.belviren.idphoto.events.AppEvent;

/**
 * Posted when a new order has been submitted, so that order lists reload.
 */
public final class OrderSubmittedEvent implements AppEvent {
}
