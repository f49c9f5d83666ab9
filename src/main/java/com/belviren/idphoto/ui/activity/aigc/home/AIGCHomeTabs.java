/*
 * Home screen tabs; All carries a null value, Female 0 and Male 1.
 */
package com.belviren.idphoto.ui.activity.aigc.home;

public enum AIGCHomeTabs {
    All(null),
    Female(0),
    Male(1);

    public final Integer value;

    AIGCHomeTabs(Integer value) {
        this.value = value;
    }
}
