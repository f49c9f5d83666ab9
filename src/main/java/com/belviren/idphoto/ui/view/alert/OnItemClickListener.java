package com.belviren.idphoto.ui.view.alert;

/**
 * Button taps of an AlertView: position is the index in the destructive buttons followed by the
 * other buttons, or AlertView.CANCELPOSITION (-1) for the cancel button.
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
