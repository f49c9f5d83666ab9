/*
 * Forwards a click to the menu's listener as onMenuCancel, and does nothing while no listener is
 * set.
 */
package com.belviren.idphoto.ui.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ItemMenuView menu;

    CancelClickListener(ItemMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        if (menu.menuListener != null) {
            menu.menuListener.onMenuCancel(menu);
        }
    }
}
