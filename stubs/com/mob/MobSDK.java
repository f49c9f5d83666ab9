// Stand-in for the unserved MobSDK: the sign-in/share service is not rebuilt, so there is nothing to set up or report to.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }

    public static void init(Context context, String appKey) {
    }

    /** The user's answer to the privacy policy has nowhere to go; onSubmitted still runs when given. */
    public static void submitPolicyGrantResult(boolean granted, Runnable onSubmitted) {
        if (onSubmitted != null) {
            onSubmitted.run();
        }
    }
}
