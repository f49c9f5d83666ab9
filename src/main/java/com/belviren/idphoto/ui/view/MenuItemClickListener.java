package com.belviren.idphoto.ui.view;

import android.view.View;

import com.belviren.idphoto.R;

/**
 * A tap on a menu row reports the row's item, kept in its R.id.tagData tag.
 */
class MenuItemClickListener implements View.OnClickListener {
    final ItemMenuView menu;

    MenuItemClickListener(ItemMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        if (menu.menuListener != null) {
            menu.menuListener.onMenuItemClick(menu, (MenuItem) v.getTag(R.id.tagData));
        }
    }
}
