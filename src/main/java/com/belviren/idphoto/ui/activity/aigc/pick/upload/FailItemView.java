/*
 * A row view for a failed upload: it inflates its layout into itself once at construction, and
 * setItem then loads the local file as a center-cropped, rounded thumbnail through Glide and puts
 * the photo's error message in the text field.
 */
package com.belviren.idphoto.ui.activity.aigc.pick.upload;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.belviren.idphoto.R;

import java.io.File;

public class FailItemView extends FrameLayout {
    public FailItemView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Both constructors end here, so the layout is inflated once per view and the findViewById
     * calls in setItem can find its children.
     */
    public FailItemView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(@NonNull Context context) {
        inflate(context, R.layout.item_aigc_pick_photo_fail_item, this);
    }

    public void setItem(@NonNull UploadPhoto photo) {
        Context context = getContext();
        ImageView image = findViewById(R.id.photo_image);
        TextView info = findViewById(R.id.fail_desc);

        // Cropping runs before rounding, so the corners are cut on the already cropped bitmap; the
        // radius comes from a dimension resource converted to pixels.
        int cornersRadius = context.getResources().getDimensionPixelSize(R.dimen.aigc_pick_photo_upload_item_corners);
        // Glide.with(this) ties the load to this view, and into(image) replaces any earlier
        // request on the same ImageView when the row is reused.
        Glide.with(this)
                .asBitmap()
                .load(new File(photo.path))
                .transform(
                        new CenterCrop(),
                        new RoundedCorners(cornersRadius)
                )
                .into(image);

        info.setText(photo.errorMessage);
    }
}
