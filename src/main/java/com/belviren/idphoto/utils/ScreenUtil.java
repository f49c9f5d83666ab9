/*
 * Converts between dp, pixels and millimetres, and reads or sets window brightness. The screen
 * size is captured when the singleton is built.
 */
package com.belviren.idphoto.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.belviren.idphoto.base.BaseApplication;

/**
 * <p>Description: 屏幕相关工具类</p>
 */
public class ScreenUtil {

    /**
     * Both fields are zero until getInstance first constructs the instance, and they are set only
     * in that constructor here.
     */
    public static int screenHeight;
    public static int screenWidth;

    private static ScreenUtil instance;

    private ScreenUtil() {
        Context context = BaseApplication.getContext();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();// 创建了一张白纸
        wm.getDefaultDisplay().getMetrics(dm);// 给白纸设置宽高
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * dp 转成 px
     */
    public static int dpToPx(float dp) {
        Context context = BaseApplication.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest value: 3 dp at density 1.5 is 4.5,
        // which gives 5, where truncation alone would give 4.
        return (int) (dp * density + 0.5f);
    }

    /**
     * px 转成 mm，按 300DPI 计算
     */
    public static int pxToMm(int px) {
        Context context = BaseApplication.getContext();
        float xdpi = context.getResources().getDisplayMetrics().xdpi;
        // The factor is 25.4/300 mm per pixel at 300 dpi, so 600 px gives 50.8, which rounds to
        // 51.
        return Math.round(px * 0.08466666f);
    }

    /**
     * 获取屏幕宽度
     *
     * @return screen width
     */
    public int getScreenWidth() {
        return screenWidth;
    }

    /**
     * mm 转成 px，按 300DPI 计算
     */
    public static int ptToPx(int pt) {
        Context context = BaseApplication.getContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float px = pt;
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, px, metrics);
        // The factor is 300/25.4 pixels per millimetre at 300 dpi: 35 gives about 413.39, which
        // rounds to 413.
        return Math.round(px * 11.811024f);
    }

    /**
     * 获取单例的屏幕工具类
     */
    public static ScreenUtil getInstance() {
        if (instance == null) {
            instance = new ScreenUtil();
        }
        return instance;
    }

    /**
     * 获取屏幕高度
     *
     * @return screen height
     */
    public int getScreenHeight() {
        return screenHeight;
    }

    /**
     * 获取屏幕亮度值
     *
     * @param context activity
     * @return brightness
     */
    public static float getScreenBrightness(Activity context) {
        // The value is the window's own override, which is negative when the window follows the
        // system brightness.
        return context.getWindow().getAttributes().screenBrightness;
    }

    /**
     * 设置屏幕亮度\透明度
     *
     * @param mActivity context
     * @param alpha     0~255
     */
    public static void setScreenBrightness(Activity mActivity, int alpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        // The factor is 1/255, which maps 0..255 onto 0.0..1.0: 255 gives 1.0 and 128 gives about
        // 0.502.
        lp.screenBrightness = Float.valueOf(alpha) * 0.003921569f;
        mActivity.getWindow().setAttributes(lp);
    }
}
