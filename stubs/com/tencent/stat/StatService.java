// Stand-in for the unserved Tencent MTA analytics: page and event tracking is recorded nowhere.
package com.tencent.stat;

import android.content.Context;

import java.util.Properties;

public class StatService {

    public static void trackBeginPage(Context context, String page) {
    }

    public static void trackEndPage(Context context, String page) {
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
    }
}
