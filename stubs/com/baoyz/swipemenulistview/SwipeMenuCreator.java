// Stand-in for the unserved SwipeMenuListView library: fills in the menu that a swiped row shows.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
