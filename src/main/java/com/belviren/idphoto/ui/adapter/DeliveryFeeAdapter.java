/*
 * Binds a list of SelectableDeliveryFee wrappers to rows built from item_delivery_fee. Each row
 * shows the wrapped DeliveryFee's name, its price through the formatMoney string, and a checked or
 * unchecked icon taken from the wrapper's selected flag. Selection lives in the wrappers, not
 * here, so callers change selected and then call setItems or notifyDataSetChanged to redraw.
 */
package com.belviren.idphoto.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belviren.idphoto.R;
import com.belviren.idphoto.core.model.DeliveryFee;
import com.belviren.idphoto.ui.model.SelectableDeliveryFee;

import java.util.ArrayList;
import java.util.List;

/**
 * The delivery fees to choose from: name, price and a check on the chosen one.
 */
public class DeliveryFeeAdapter extends BaseAdapter {
    /**
     * Raw list: every element must be a SelectableDeliveryFee whose data is a DeliveryFee, or
     * getView throws ClassCastException.
     */
    private List items = new ArrayList();

    public void setItems(List items) {
        // Keeps the caller's own list; a null list makes getCount throw.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_delivery_fee, parent, false);
        }
        // Name, price and icon are all set on every bind, so a recycled row shows nothing from its
        // previous item.
        SelectableDeliveryFee item = (SelectableDeliveryFee) items.get(position);
        DeliveryFee fee = (DeliveryFee) item.data;
        ((TextView) convertView.findViewById(R.id.viewName)).setText(fee.name);
        ((TextView) convertView.findViewById(R.id.viewPrice)).setText(
                parent.getContext().getString(R.string.formatMoney, fee.price));
        ((ImageView) convertView.findViewById(R.id.viewCheck)).setImageResource(
                item.selected ? R.drawable.icon_checked : R.drawable.icon_unchecked);
        return convertView;
    }
}
