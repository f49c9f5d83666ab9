/*
 * Turns an array into wheel items, one centred, single-line, 16 sp TextView for each element.
 */
package com.belviren.idphoto.ui.widget.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belviren.idphoto.R;

/**
 * Wheel items from an array, each shown as its text.
 */
public class ArrayWheelAdapter<T> extends AbstractWheelAdapter {

    private final Context context;
    private final T[] items;

    /**
     * Keeps the array reference as given, so items must not be null and the count follows its
     * length.
     */
    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // A TextView passed in is restyled and reused. Anything else, null included, gets a new
        // TextView.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(ContextCompat.getColor(context, R.color.wheel_item_text));
        T item = items[index];
        // A null element shows as empty text, so toString is never called on null.
        view.setText(item == null ? "" : item.toString());
        return view;
    }
}
