/*
 * Helpers for detaching views, styling the window through ImmersionBar, and placing spans on a
 * SpannableStringBuilder. Each span helper finds only the first occurrence of its text with
 * indexOf and marks it with an exclusive span, so text later inserted at either edge is not
 * covered. The gradient form uses GradientSpan to paint its colours across the text.
 */
package com.belviren.idphoto.utils;

import android.app.Activity;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UpdateAppearance;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.gyf.immersionbar.ImmersionBar;

public class ViewUtils {

    /**
     * 将 View 从其父容器中移除，没有父容器时不做处理
     */
    public static void removeFromParent(View view) {
        ViewParent parent = view.getParent();
        // The instanceof test also handles a null parent.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * 页面窗口的统一样式：白色状态栏、深色状态栏文字，内容排在状态栏下方
     */
    public static void setupWindow(Activity activity) {
        // init applies the settings collected by the builder chain above.
        ImmersionBar.with(activity)
                .statusBarColor(android.R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Colours the first occurrence of text in builder; nothing changes when it is absent.
     */
    public static void highlightText(SpannableStringBuilder builder, String text, int color) {
        // Example: in "a b a", highlighting "a" colours only indexes 0 to 1.
        int start = builder.toString().indexOf(text);
        if (start >= 0) {
            builder.setSpan(new ForegroundColorSpan(color), start, start + text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * As highlightText, with the colours as a horizontal gradient across the text.
     */
    public static void highlightText(SpannableStringBuilder builder, String text, int[] colors) {
        int start = builder.toString().indexOf(text);
        if (start >= 0) {
            builder.setSpan(new GradientSpan(text, colors), start, start + text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Makes the first occurrence of text in builder clickable, calling listener with the clicked
     * view; nothing changes when it is absent. The text view needs a LinkMovementMethod.
     */
    public static void setClickableSpan(SpannableStringBuilder builder, String text, View.OnClickListener listener) {
        int start = builder.toString().indexOf(text);
        if (start >= 0) {
            // The span only forwards the click to listener with the clicked view; ClickableSpan's
            // default link drawing still applies.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onClick(widget);
                }
            }, start, start + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Paints its text through a gradient shader; the text and colours are fixed at construction.
     */
    private static final class GradientSpan extends CharacterStyle implements UpdateAppearance {
        private final String text;
        private final int[] colors;

        GradientSpan(String text, int[] colors) {
            this.text = text;
            this.colors = colors;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            // The gradient runs from x 0 to the width of text measured with this paint; null
            // positions spread the colours evenly, and CLAMP keeps the end colours beyond that
            // width.
            paint.setShader(new LinearGradient(0, 0, paint.measureText(text), 0, colors, null,
                    Shader.TileMode.CLAMP));
        }
    }
}
