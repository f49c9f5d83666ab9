/*
 * Reads the images, the selection and the listeners from the ImagePickerGridView it was made with,
 * and changes the selection only through that grid's updateSelection. The adapter keeps no list of
 * its own. Each bind sets the check from the grid's current selection and replaces both click
 * listeners of the recycled holder.
 */
package com.belviren.idphoto.ui.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.model.ImageItem;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * The image grid's adapter: a tap on the image reports a click, a tap on the check box selects
 * within the grid's limit (single selection swaps the one selected image).
 */
class ImageGridListener extends RecyclerView.Adapter<ImageGridListener.Holder> {
    private final ImagePickerGridView grid;

    ImageGridListener(ImagePickerGridView grid) {
        this.grid = grid;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_image_picker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // Each element of the grid's list must be an ImageItem for this cast.
        final ImageItem item = (ImageItem) grid.images.get(position);
        // Glide loads the file into the view, and the error drawable also serves as the
        // placeholder while it loads.
        Glide.with(holder.image).load(new File(item.getPath()))
                .placeholder(R.drawable.image_picker_error).error(R.drawable.image_picker_error)
                .into(holder.image);
        // Set on every bind, because a recycled holder would otherwise show the check state of an
        // earlier item.
        holder.check.setChecked(grid.isSelected(item));
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (grid.itemClickListener != null) {
                    // getAdapterPosition gives the holder's position at click time rather than at
                    // bind time.
                    grid.itemClickListener.onImageItemClick(item, holder.getAdapterPosition());
                }
            }
        });
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, since the item may have moved since it was bound.
                int pos = holder.getAdapterPosition();
                if (grid.isSelected(item)) {
                    grid.updateSelection(item, false, pos, false);
                } else if (grid.singleSelection) {
                    // Clearing first leaves the tapped image as the only selected one.
                    grid.selectedImages.clear();
                    grid.updateSelection(item, true, pos, true);
                } else if (grid.selectedImages.size() < grid.maxSelection) {
                    grid.updateSelection(item, true, pos, false);
                } else {
                    // At the limit the click has already toggled the check box on, so it is set
                    // back to unchecked.
                    holder.check.setChecked(false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return grid.images.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final CheckBox check;

        Holder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.viewImage);
            check = (CheckBox) itemView.findViewById(R.id.viewCheck);
        }
    }
}
