/*
 * A row view for a photo being uploaded: it inflates its layout once at construction, then setItem
 * draws the local file as a center-cropped, rounded thumbnail and shows either the remove button
 * or an animated GIF loading indicator according to the photo's state. The remove button's click
 * handler is set separately through setOnRemoveClickListener, so a caller binds a photo and its
 * handler in two calls.
 */
package com.belviren.idphoto.ui.activity.aigc.pick.upload;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.belviren.idphoto.R;

import java.io.File;

import pl.droidsonroids.gif.GifImageView;

public class UploadItemView extends FrameLayout {

    public UploadItemView(@NonNull Context context) {
        this(context, null);
    }

    public UploadItemView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(@NonNull Context context) {
        inflate(context, R.layout.item_aigc_pick_photo_upload_item, this);
    }

    public void setItem(@NonNull UploadPhoto photo) {
        Context context = getContext();
        ImageView image = findViewById(R.id.photo_image);
        ImageView buttonRemove = findViewById(R.id.button_remove);
        GifImageView loading = findViewById(R.id.loading);

        int cornersRadius = context.getResources().getDimensionPixelSize(R.dimen.aigc_pick_photo_upload_item_corners);
        // As in the failed-row view, cropping comes before rounding, and a reused row's ImageView
        // gets the new request in place of the old one.
        Glide.with(this)
                .asBitmap()
                .load(new File(photo.path))
                .transform(
                        new CenterCrop(),
                        new RoundedCorners(cornersRadius)
                )
                .into(image);

        // Queue and Uploading count as processing, so the remove button hides and the loader
        // shows; Uploaded and Fail show the remove button instead. Both branches set both views,
        // so a reused row never keeps the previous photo's visibility.
        if (photo.isProcessing()) {
            buttonRemove.setVisibility(GONE);
            loading.setVisibility(VISIBLE);
        } else {
            buttonRemove.setVisibility(VISIBLE);
            loading.setVisibility(GONE);
        }
    }

    public void setOnRemoveClickListener(OnClickListener listener) {
        findViewById(R.id.button_remove).setOnClickListener(listener);
    }
}
