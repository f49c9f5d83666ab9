/*
 * Shows and hides the soft keyboard through InputMethodManager, and judges whether it is open from
 * the window's visible frame.
 */
package com.belviren.idphoto.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyBoardUtils {

    /**
     * 为 view 弹出软键盘
     */
    public static void showKeyboard(View view, Context context) {
        // The view takes focus first, because the input method shows only for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 收起 view 所在窗口的软键盘
     */
    public static void hideKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 软键盘是否弹出：可见区域比窗口矮出四分之一以上时视为弹出
     */
    public static boolean isKeyboardShown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getHeight();
        // Example: a root 2400 px tall with the visible bottom at 1400 gives 1000, which is more
        // than 600, so the keyboard counts as shown.
        return height - visible.bottom > height / 4;
    }
}
