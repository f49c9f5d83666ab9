// Stand-in for the unserved kankan wheel library: told when a drag of the wheel starts and when it ends.
package kankan.wheel.widget;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
