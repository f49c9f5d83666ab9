/*
 * Classification tabs of the home screen, each paired with an integer from 1 to 3.
 */
package com.belviren.idphoto.ui.activity.aigc.home;

public enum AIGCHomeClassificationTabs {
    Recommend(1),
    Hot(2),
    New(3);

    public final Integer value;

    AIGCHomeClassificationTabs(Integer value) {
        this.value = value;
    }
}
