/*
 * Supplies a wheel widget with rows built fresh on each call as centered text of
 * String.valueOf(item), so a null item reads "null". setItems swaps the list without notifying the
 * wheel.
 */
package com.belviren.idphoto.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * Shows each item of a wheel as one row of text (the item's toString).
 */
public class WheelAdapter implements WheelViewAdapter {
    private final Context context;
    private List items = new ArrayList();

    public WheelAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List items) {
        // A null list becomes an empty one, so counts and lookups never meet null.
        this.items = items != null ? items : new ArrayList();
    }

    public Object getItem(int index) {
        // An index out of range yields null instead of throwing.
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public int indexOf(Object item) {
        // Uses equals and returns -1 when the item is absent.
        return items.indexOf(item);
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // convertView is not reused; a new TextView is made on every call.
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(0xFF333333);
        text.setText(String.valueOf(items.get(index)));
        return text;
    }
}
