// Stand-in for the unserved MSA device-identifier library (com.bun.miitmdid): its native part can't be had, so there is nothing to load.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
