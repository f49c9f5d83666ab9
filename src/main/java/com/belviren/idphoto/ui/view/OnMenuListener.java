/*
 * Receives an ItemMenuView's row taps and its cancel, each with the menu that raised it.
 */
package com.belviren.idphoto.ui.view;

public interface OnMenuListener {
    void onMenuItemClick(ItemMenuView menu, MenuItem item);

    void onMenuCancel(ItemMenuView menu);
}
