/*
 * Receives the chosen menu item together with the ItemMenuDialog it came from.
 */
package com.belviren.idphoto.ui.dialog;

import com.belviren.idphoto.ui.view.MenuItem;

public interface MenuItemClickListener {
    void onMenuItemClick(ItemMenuDialog dialog, MenuItem item);
}
