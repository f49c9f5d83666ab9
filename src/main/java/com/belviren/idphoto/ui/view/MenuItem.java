package com.belviren.idphoto.ui.view;

/**
 * One row of an ItemMenuView: an id that tells the rows apart and its title.
 */
public class MenuItem {
    public int id;
    public String title;

    public MenuItem(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
