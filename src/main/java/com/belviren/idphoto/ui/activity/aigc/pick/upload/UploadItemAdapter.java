/*
 * Drives a RecyclerView of photos chosen for upload, followed by an append button while room
 * remains. The item count is capped by maxCount, and getItemViewType picks the button only at the
 * position just past the last photo, so the button disappears once the photos fill the cap.
 * Binding wires the button to onAppendClick and each photo's remove control to onRemoveClick, both
 * through the listener given to setListener, which may be null.
 */
package com.belviren.idphoto.ui.activity.aigc.pick.upload;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belviren.idphoto.R;

import java.util.ArrayList;
import java.util.List;

public class UploadItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_BUTTON_APPEND = 1;
    private static final int ITEM_UPLOAD = 2;

    /**
     * Upper bound on the number of rows, counting the append button while it shows.
     */
    private final int maxCount;
    private OnViewEventListener listener;

    public interface OnViewEventListener {

        void onAppendClick();

        void onRemoveClick(@NonNull UploadPhoto photo);
    }

    private final List<UploadPhoto> photos = new ArrayList<>();

    public UploadItemAdapter(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setPhotos(List<UploadPhoto> photos) {
        this.photos.clear();
        this.photos.addAll(photos);

        notifyDataSetChanged();
    }

    /**
     * Example with maxCount 9: three photos give min(4, 9) = 4 rows, the last being the button;
     * nine photos give min(10, 9) = 9 rows, all photos, so no button appears.
     */
    @Override
    public int getItemCount() {
        // 添加追加按钮
        return Math.min(photos.size() + 1, maxCount);
    }

    @Override
    public int getItemViewType(int position) {

        // 最后一个 item 显示追加按钮
        if (position == photos.size()) {
            // Only reachable while photos.size() is below maxCount, because otherwise this
            // position lies past the item count.
            return ITEM_BUTTON_APPEND;
        }

        return ITEM_UPLOAD;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM_BUTTON_APPEND) {
            UploadItemViewHolders.ButtonAppend viewHolder = (UploadItemViewHolders.ButtonAppend) holder;
            viewHolder.setClickListener(v -> {
                // The listener is read when the click happens, not at bind time, so one set after
                // binding is still used and a null one makes the click do nothing.
                OnViewEventListener listener = this.listener;
                if (listener != null) {
                    listener.onAppendClick();
                }
            });
            return;
        }

        UploadPhoto photo = photos.get(position);

        UploadItemViewHolders.UploadItem viewHolder = (UploadItemViewHolders.UploadItem) holder;

        viewHolder.setPhoto(photo);

        // The photo passed on is fetched from the holder when clicked rather than taken from this
        // bind's local variable.
        viewHolder.setRemoveClickListener(v -> {
            OnViewEventListener listener = this.listener;
            if (listener != null) {
                listener.onRemoveClick(viewHolder.getPhoto());
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == ITEM_BUTTON_APPEND) {
            View itemView = View.inflate(context, R.layout.item_aigc_pick_photo_button_append, null);
            return new UploadItemViewHolders.ButtonAppend(itemView);
        }

        // ITEM_UPLOAD
        UploadItemView itemView = new UploadItemView(context);

        return new UploadItemViewHolders.UploadItem(itemView);
    }

    public void setListener(OnViewEventListener listener) {
        this.listener = listener;
    }
}
