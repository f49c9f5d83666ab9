package com.belviren.idphoto.ui.dialog;

import com.belviren.idphoto.ui.view.ItemMenuView;
import com.belviren.idphoto.ui.view.MenuItem;
import com.belviren.idphoto.ui.view.OnMenuListener;

/**
 * Closes the menu dialog on a choice or on cancel, and hands a chosen item to the dialog's listener.
 */
class ItemMenuListener implements OnMenuListener {
    final ItemMenuDialog dialog;

    ItemMenuListener(ItemMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onMenuItemClick(ItemMenuView menu, MenuItem item) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onMenuItemClick(dialog, item);
        }
    }

    @Override
    public void onMenuCancel(ItemMenuView menu) {
        dialog.dismiss();
    }
}
