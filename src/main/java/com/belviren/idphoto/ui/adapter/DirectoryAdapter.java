/*
 * Binds a list of File objects to the platform's single-text row and shows each file's last path
 * segment, so "/sdcard/DCIM" reads "DCIM".
 */
package com.belviren.idphoto.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of directories, each showing the directory's name.
 */
public class DirectoryAdapter extends BaseAdapter {

    /**
     * Raw list; each element must be a File.
     */
    private List items = new ArrayList();

    public void setItems(List items) {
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
            // That layout's root is a TextView, which is why the row can be cast straight to it
            // below.
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(((File) items.get(position)).getName());
        return convertView;
    }
}
