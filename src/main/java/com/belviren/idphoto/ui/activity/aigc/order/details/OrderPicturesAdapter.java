/*
 * Shows a grid of order pictures from URL strings, in one of two modes picked by which setter
 * filled the list. In the processing mode each picture is blurred, gets an animated overlay, and
 * does not take clicks. In the finished mode each picture is shown sharp with an AI label. Each
 * setter replaces the whole list and rebinds every row. Each row reads the shared width and mode
 * fields when it binds, so changing them later only takes effect through the rebind that the
 * setters and setPictureWidth trigger.
 */
package com.belviren.idphoto.ui.activity.aigc.order.details;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.belviren.idphoto.R;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class OrderPicturesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned copy of the caller's list; the setters clear and refill it rather than keeping the
     * caller's reference.
     */
    private final List<String> pictures = new ArrayList<>();
    private OnEventListener listener;
    /**
     * Shared by every row and read both when a row binds and when it is clicked; set to false by
     * setPictures and true by setProcessingPictures.
     */
    private boolean processing;

    /**
     * A value of -1 or any value of zero or less keeps the picture size from the layout file; only
     * a positive width resizes the pictures.
     */
    private int pictureWidth = -1;

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    public class AIGCPictureItemViewHolder extends RecyclerView.ViewHolder {

        public AIGCPictureItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * The position is captured here for the click callback, so it stays as bound until the
         * next rebind; all setters call notifyDataSetChanged, which keeps it current.
         */
        public void bind(final int position, String picture) {
            Context context = itemView.getContext();

            ImageView pictureView = itemView.findViewById(R.id.item_picture);
            View aiLabel = itemView.findViewById(R.id.item_ai_label);
            ImageView processingView = itemView.findViewById(R.id.item_processing);

            // Picture height follows a 3:4 aspect ratio of the configured width
            if (pictureWidth > 0) {
                ViewGroup.LayoutParams lp = pictureView.getLayoutParams();
                lp.width = pictureWidth;
                // For example a width of 299 gives 299 times four thirds, about 398.67, which is
                // rounded up to 399.
                lp.height = (int) Math.ceil(lp.width * 1.3333333333333333);
                pictureView.setLayoutParams(lp);
            }

            // The corner radius is applied last in each transform chain, so it clips the already
            // blurred or cropped bitmap.
            int corners = context.getResources().getDimensionPixelSize(R.dimen.aigc_orders_details_picture_corners);
            RoundedCorners transformRound = new RoundedCorners(corners);

            if (processing) {
                aiLabel.setVisibility(View.GONE);
                processingView.setVisibility(View.VISIBLE);
                // The blur runs before the crop and the rounding, so the rounded edges stay crisp
                // rather than being smeared.
                Glide.with(context).asBitmap()
                        .load(picture)
                        .transform(new BlurTransformation(25, 3), new CenterCrop(), transformRound)
                        .into(pictureView);

                // The overlay is loaded as an animated GIF into its own view, stacked above the
                // blurred picture.
                Glide.with(context).asGif()
                        .load(R.drawable.aigc_order_processing)
                        .centerInside()
                        .into(processingView);
            } else {
                aiLabel.setVisibility(View.VISIBLE);
                // The overlay is hidden again here because a recycled row may still carry it from
                // processing mode.
                processingView.setVisibility(View.GONE);
                Glide.with(context).asBitmap()
                        .load(picture)
                        .transform(new CenterCrop(), transformRound)
                        .into(pictureView);
            }

            // Clicks are ignored while the pictures are still being processed
            itemView.setOnClickListener(view -> {
                if (listener != null && !processing) {
                    listener.onPictureClick(position, picture);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String picture = pictures.get(position);
        // The cast holds because onCreateViewHolder is the only place holders are made and it
        // always returns this type.
        AIGCPictureItemViewHolder viewHolder = (AIGCPictureItemViewHolder) holder;
        viewHolder.bind(position, picture);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // The layout is inflated with no parent, so the root's XML layout attributes are dropped
        // and the RecyclerView assigns default layout params.
        View rootView = View.inflate(parent.getContext(), R.layout.item_aigc_order_picture, null);
        return new AIGCPictureItemViewHolder(rootView);
    }

    /**
     * Replacing the list resets the mode to finished, so pictures become sharp and clickable after
     * the full rebind.
     */
    public void setPictures(@NonNull List<String> pictures) {
        this.pictures.clear();
        this.pictures.addAll(pictures);
        processing = false;
        notifyDataSetChanged();
    }

    /**
     * Same replacement as setPictures but switches every row into the blurred, non-clickable
     * processing mode.
     */
    public void setProcessingPictures(@NonNull List<String> pictures) {
        this.pictures.clear();
        this.pictures.addAll(pictures);
        processing = true;
        notifyDataSetChanged();
    }

    public void setOnEventListener(OnEventListener listener) {
        this.listener = listener;
    }

    public interface OnEventListener {
        void onPictureClick(int position, String picture);
    }

    /**
     * The width is not validated here; a non-positive value simply leaves the layout sizes as they
     * are in each bind.
     */
    public void setPictureWidth(int pictureWidth) {
        this.pictureWidth = pictureWidth;
        notifyDataSetChanged();
    }
}
