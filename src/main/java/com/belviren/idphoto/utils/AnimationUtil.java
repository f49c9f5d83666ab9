package com.belviren.idphoto.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * View animations of the older screens.
 */
public class AnimationUtil {

    /**
     * Fades the view out over the given time; the listener hears its start and end.
     */
    public static void fadeOut(View view, long duration, Animation.AnimationListener listener) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }
}
