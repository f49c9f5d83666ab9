/*
 * Styles a TextView in code: padding from two dimensions, centred 13 sp text, and the chip's text
 * colour and background from resources. The keyword text is set by whoever creates it.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belviren.idphoto.R;

/**
 * One hot-search keyword, shown as a rounded chip in the search screen's flow layout.
 */
public class HotSearchItemView extends TextView {

    public HotSearchItemView(Context context) {
        super(context);
        int h = getResources().getDimensionPixelSize(R.dimen.hot_search_item_padding_h);
        int v = getResources().getDimensionPixelSize(R.dimen.hot_search_item_padding_v);
        setPadding(h, v, h, v);
        setGravity(Gravity.CENTER);
        // Single line, so a long keyword keeps the chip one row high.
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setTextColor(ContextCompat.getColor(context, R.color.hot_search_item_text));
        setBackgroundResource(R.drawable.hot_search_item_bg);
    }
}
