/*
 * Shows a list of photos whose upload failed, one FailItemView per photo; setPhotos copies the
 * given list in and redraws every row, and binding hands each photo to its view, which draws the
 * thumbnail and the error text.
 */
package com.belviren.idphoto.ui.activity.aigc.pick.upload;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FailItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<UploadPhoto> photos = new ArrayList<>();

    /**
     * The entries are copied, so later changes to the caller's list do not show until setPhotos is
     * called again; notifyDataSetChanged then redraws every row, since no per-item change is
     * worked out.
     */
    public void setPhotos(List<UploadPhoto> photos) {
        this.photos.clear();
        this.photos.addAll(photos);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UploadPhoto photo = photos.get(position);
        // The cast holds because onCreateViewHolder only ever creates FailItem holders.
        FailItem viewHolder = (FailItem) holder;
        viewHolder.bind(photo);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        FailItemView view = new FailItemView(context);

        return new FailItem(view);
    }

    static class FailItem extends RecyclerView.ViewHolder {

        private final FailItemView view;
        private UploadPhoto photo;

        public FailItem(@NonNull FailItemView view) {
            super(view);
            this.view = view;
        }

        public void bind(UploadPhoto photo) {
            this.photo = photo;
            view.setItem(photo);
        }
    }
}
