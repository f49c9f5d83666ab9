// Stand-in for the unserved mvvmhabit library (me.goldze.mvvmhabit): log switch.
package me.goldze.mvvmhabit.utils;

public class KLog {
    private static boolean showLog;

    /** Turns the library's logging on or off. */
    public static void init(boolean isShowLog) {
        showLog = isShowLog;
    }
}
