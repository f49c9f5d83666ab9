/*
 * Models live in an adapter-owned list that setItems refills, so later changes to the caller's
 * list do not show until setItems is called again. Row positions depend on the editing flag
 * through offset(): outside edit mode row 0 is the new button and every model row is shifted by
 * one. Each setter calls notifyDataSetChanged, so any change rebinds every row. Clicks go out
 * through the one OnViewEventListener, which is read when the tap happens, so it may be set after
 * the rows are bound.
 */
package com.belviren.idphoto.ui.activity.aigc.product.usermodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.AIGCUserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's saved models in one row, after a button for a new model. The selected model is
 * framed; in edit mode the new button is hidden and each model shows a remove button.
 */
public class UserModelItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types: ITEM_NEW for the leading button row, ITEM_MODEL for each saved model.
     */
    private static final int ITEM_NEW = 1;
    private static final int ITEM_MODEL = 2;

    private final List<AIGCUserModel> models = new ArrayList<>();
    /**
     * Compared by id only, so it need not be the same object as an entry of models.
     */
    private AIGCUserModel selectedModel;
    private boolean editing;
    private OnViewEventListener listener;

    public interface OnViewEventListener {

        void onNewClick();

        void onItemClick(@NonNull AIGCUserModel model);

        void onRemoveClick(@NonNull AIGCUserModel model);
    }

    public void setOnViewEventListener(OnViewEventListener listener) {
        this.listener = listener;
    }

    public void setItems(@NonNull List<AIGCUserModel> models) {
        this.models.clear();
        this.models.addAll(models);
        notifyDataSetChanged();
    }

    public void setSelectedModel(@Nullable AIGCUserModel model) {
        this.selectedModel = model;
        notifyDataSetChanged();
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
        notifyDataSetChanged();
    }

    /**
     * The new button takes the first row only outside edit mode.
     */
    private int offset() {
        return editing ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Example: 3 models give 4 rows outside edit mode and 3 rows in edit mode.
        return models.size() + offset();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be ITEM_NEW, and only while offset() is 1.
        return position < offset() ? ITEM_NEW : ITEM_MODEL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int layout = viewType == ITEM_NEW ? R.layout.item_aigc_user_model_new : R.layout.item_aigc_user_model;
        View itemView = View.inflate(context, layout, null);
        // A bare ViewHolder is enough because onBindViewHolder finds the child views again on each
        // bind.
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        if (getItemViewType(position) == ITEM_NEW) {
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onNewClick();
                }
            });
            // Returning here skips the image and remove button, which only the model layout has.
            return;
        }

        // Example: outside edit mode position 1 maps to models index 0; in edit mode position 0
        // maps to index 0.
        AIGCUserModel model = models.get(position - offset());
        ImageView image = itemView.findViewById(R.id.user_model_image);
        View buttonRemove = itemView.findViewById(R.id.button_remove);

        int corners = itemView.getResources().getDimensionPixelSize(R.dimen.aigc_user_model_item_corners);
        Glide.with(image)
                .load(model.imageUrl)
                .transform(new CenterCrop(), new RoundedCorners(corners))
                .into(image);

        // Models are matched by id, so a reloaded list keeps the same one framed.
        boolean selected = selectedModel != null && selectedModel.id == model.id;
        // The frame is hidden while editing, even for the selected model.
        itemView.setSelected(selected && !editing);
        buttonRemove.setVisibility(editing ? View.VISIBLE : View.GONE);

        itemView.setOnClickListener(v -> {
            // editing is read when the tap happens, so an item bound before edit mode started
            // still ignores taps during it.
            if (listener != null && !editing) {
                listener.onItemClick(model);
            }
        });
        // Set on every model row, but the button is only visible in edit mode.
        buttonRemove.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRemoveClick(model);
            }
        });
    }
}
