package com.belviren.idphoto.ui.view;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.OnWheelScrollListener;

/**
 * Tells the chooser's listener the item shown once a drag of the wheel ends.
 */
class WheelChangeHandler implements OnWheelScrollListener {
    final WheelChooserView view;

    WheelChangeHandler(WheelChooserView view) {
        this.view = view;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        if (view.selectionListener != null) {
            view.selectionListener.onSelectionChanged(view, view.getCurrentItem());
        }
    }
}
