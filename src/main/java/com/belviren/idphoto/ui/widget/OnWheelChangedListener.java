package com.belviren.idphoto.ui.widget;

/**
 * Told when a wheel's current item changes, by scrolling or by setCurrentItem.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
