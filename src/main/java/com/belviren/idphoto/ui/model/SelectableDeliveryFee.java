package com.belviren.idphoto.ui.model;

/**
 * A delivery fee (data) in a list, and whether it is the chosen one.
 */
public class SelectableDeliveryFee {
    public boolean selected;
    public Object data;

    public SelectableDeliveryFee(boolean selected, Object data) {
        this.selected = selected;
        this.data = data;
    }
}
