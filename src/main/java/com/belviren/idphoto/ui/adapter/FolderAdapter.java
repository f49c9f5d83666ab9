/*
 * Binds ImageFolder entries, such as those FolderLoader builds, to folder rows that show the
 * folder name and the size of its image list. setItems keeps the given list and redraws.
 */
package com.belviren.idphoto.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.model.ImageFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The image picker's folder list: each row shows a folder's name and image count.
 */
public class FolderAdapter extends BaseAdapter {
    private List<ImageFolder> items = new ArrayList<ImageFolder>();

    public void setItems(List<ImageFolder> items) {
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
            // Inflated only when no recycled row is passed in; both texts are set on every bind,
            // so a reused row drops its old values.
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_image_folder_item, parent, false);
        }
        ImageFolder folder = items.get(position);
        ((TextView) convertView.findViewById(R.id.viewFolderName)).setText(folder.name);
        ((TextView) convertView.findViewById(R.id.viewFolderCount)).setText(String.valueOf(folder.images.size()));
        return convertView;
    }
}
