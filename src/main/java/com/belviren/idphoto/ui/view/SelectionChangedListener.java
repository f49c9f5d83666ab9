/*
 * Receives the item a WheelChooserView shows once its wheel stops.
 */
package com.belviren.idphoto.ui.view;

public interface SelectionChangedListener {
    void onSelectionChanged(WheelChooserView view, Object item);
}
