/*
 * Detects the soft keyboard opening and closing by comparing the root view height with the visible
 * window frame after each global layout, and tells listeners on each change of state. The
 * constructor registers the layout listener at once, and the keyboard is assumed closed unless the
 * caller says otherwise.
 */
package com.belviren.idphoto.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * <p>Description: 监测键盘的隐藏或显示</p>
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    private int keyboardHeight;

    public interface SoftKeyboardStateListener {
        /**
         * 键盘展示
         *
         * @param keyboardHeight 键盘高度
         */
        void onKeyboardShown(int keyboardHeight);

        /**
         * 键盘隐藏
         */
        void onKeyboardHidden();
    }

    private final List<SoftKeyboardStateListener> listeners = new LinkedList<SoftKeyboardStateListener>();
    private final View view;
    private boolean keyboardShown;

    public SoftKeyboardStateHelper(View view) {
        this(view, false);
    }

    public SoftKeyboardStateHelper(Activity activity) {
        this(activity.getWindow().getDecorView(), false);
    }

    public SoftKeyboardStateHelper(View activityRootView, boolean isSoftKeyboardOpened) {
        view = activityRootView;
        keyboardShown = isSoftKeyboardOpened;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        // The part of the root view outside the visible frame is taken as the keyboard height: a
        // 2000 px root with a 1200 px visible frame gives 800.
        int heightDiff = view.getRootView().getHeight() - (r.bottom - r.top);

        // Only transitions notify listeners. A difference above 300 marks the keyboard shown, one
        // below 300 marks it hidden, and exactly 300 leaves the state unchanged.
        if (!keyboardShown && heightDiff > 300) {
            keyboardShown = true;
            notifyKeyboardShown(heightDiff);
        } else if (keyboardShown && heightDiff < 300) {
            keyboardShown = false;
            notifyKeyboardHidden();
        }
    }

    public void addListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    private void notifyKeyboardShown(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
        for (SoftKeyboardStateListener listener : listeners) {
            // addListener accepts null, so null entries can sit in the list; they are skipped.
            if (listener != null) {
                listener.onKeyboardShown(keyboardHeight);
            }
        }
    }

    private void notifyKeyboardHidden() {
        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardHidden();
            }
        }
    }

}
