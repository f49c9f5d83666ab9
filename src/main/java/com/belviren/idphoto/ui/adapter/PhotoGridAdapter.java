/*
 * Binds print-package items to grid cells. Each cell has a fixed-size thumbnail and a copy count,
 * and its minus, plus and delete buttons show only in deletable mode. A count change edits the
 * PackageItem in place, redraws the grid and then tells the listener. A delete tap only asks the
 * listener, which has to remove the item and pass a new list through setItems. setDeletable does
 * not redraw by itself, so the change shows on the next bind.
 */
package com.belviren.idphoto.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belviren.idphoto.R;
import com.belviren.idphoto.core.model.PackageItem;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The photos of a print package, each with its number of copies (at least 1), which the user
 * changes, and a delete button while deletable.
 */
public class PhotoGridAdapter extends BaseAdapter {
    /**
     * Applied to each thumbnail's layout params on every bind, so all cells share one size
     * whatever the image.
     */
    private final int photoWidth;
    private final int photoHeight;
    private List<PackageItem> items = new ArrayList<PackageItem>();
    /**
     * May be null; then delete taps do nothing and count changes only redraw.
     */
    private PhotoAdapterListener listener;
    private boolean deletable;

    public PhotoGridAdapter(int photoWidth, int photoHeight) {
        this.photoWidth = photoWidth;
        this.photoHeight = photoHeight;
    }

    public void setListener(PhotoAdapterListener listener) {
        this.listener = listener;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public void setItems(List<PackageItem> items) {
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
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_print_photo_item, parent, false);
        }
        // Final so the click listeners below act on this row's item. They are set again on each
        // bind because a recycled view would otherwise keep the previous row's item.
        final PackageItem item = items.get(position);
        ImageView photo = (ImageView) convertView.findViewById(R.id.viewPhoto);
        photo.getLayoutParams().width = photoWidth;
        photo.getLayoutParams().height = photoHeight;
        Glide.with(photo).load(new File(item.source.path)).into(photo);
        ((TextView) convertView.findViewById(R.id.viewCount)).setText(String.valueOf(item.count));
        View minus = convertView.findViewById(R.id.buttonMinus);
        View plus = convertView.findViewById(R.id.buttonPlus);
        View delete = convertView.findViewById(R.id.buttonDelete);
        minus.setVisibility(deletable ? View.VISIBLE : View.GONE);
        plus.setVisibility(deletable ? View.VISIBLE : View.GONE);
        delete.setVisibility(deletable ? View.VISIBLE : View.GONE);
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Count never drops below 1: at 1 the minus button does nothing, and at 3 it goes
                // to 2.
                if (item.count > 1) {
                    item.count--;
                    changed(item);
                }
            }
        });
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper limit on copies.
                item.count++;
                changed(item);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPhotoDeleted(item);
                }
            }
        });
        return convertView;
    }

    private void changed(PackageItem item) {
        // Redraws first, so the cell already shows the new count when the listener reacts to it.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onPhotoCountChanged(item);
        }
    }
}
