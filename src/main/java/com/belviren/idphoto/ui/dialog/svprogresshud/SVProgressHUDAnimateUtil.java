/*
 * Picks an animation resource for a HUD from its gravity and whether it is showing: CENTER fades,
 * while BOTTOM and TOP slide from that edge.
 */
package com.belviren.idphoto.ui.dialog.svprogresshud;

import android.view.Gravity;

import com.belviren.idphoto.R;
import com.belviren.idphoto.utils.LogUtils;

public class SVProgressHUDAnimateUtil {

    /**
     * Returns the show or hide animation for the gravity, or -1 if the gravity is invalid.
     */
    static int getAnimResId(int gravity, boolean show) {
        int animResId = -1;
        // Matching is on exact values, so a combined gravity such as CENTER|TOP reaches the
        // default branch and returns -1.
        switch (gravity) {
            case Gravity.CENTER:
                animResId = show ? R.anim.svfade_in_center : R.anim.svfade_out_center;
                break;
            case Gravity.BOTTOM:
                animResId = show ? R.anim.svslide_in_bottom : R.anim.svslide_out_bottom;
                break;
            case Gravity.TOP:
                animResId = show ? R.anim.svslide_in_top : R.anim.svslide_out_top;
                break;
            default:
                LogUtils.log("SVProgressHUDAnimateUtil", "INVALID:"+animResId);
                break;
        }

        return animResId;
    }


}
