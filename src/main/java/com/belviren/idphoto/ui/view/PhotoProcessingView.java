/*
 * Inflates a layout holding the photo, the scan line and the note, and keeps references to them.
 * setPhoto loads the image with Glide; startProcessing shows the line and the note and starts an
 * endless reversing sweep; stopProcessing clears the sweep and hides both. A second start replaces
 * the running animation.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.belviren.idphoto.R;

import java.io.File;

/**
 * The photo being processed, with a scan line that sweeps up and down over it and a "processing"
 * note while the work runs.
 */
public class PhotoProcessingView extends FrameLayout {

    private ImageView photoView;
    private View scanLine;
    private View processingText;

    public PhotoProcessingView(Context context) {
        this(context, null);
    }

    public PhotoProcessingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_photo_processing, this);
        photoView = findViewById(R.id.processing_photo);
        scanLine = findViewById(R.id.processing_scan_line);
        processingText = findViewById(R.id.processing_text);
    }

    public void setPhoto(String filepath) {
        // A null path leaves whatever the photo view already shows.
        if (filepath != null) {
            Glide.with(getContext()).load(new File(filepath)).into(photoView);
        }
    }

    public void startProcessing() {
        scanLine.setVisibility(VISIBLE);
        processingText.setVisibility(VISIBLE);
        // From the top edge of the photo to its bottom edge and back, until stopped.
        TranslateAnimation sweep = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0F, Animation.RELATIVE_TO_PARENT, 0F,
                Animation.RELATIVE_TO_PARENT, 0F, Animation.RELATIVE_TO_PARENT, 1F);
        // Each sweep takes 1.5 s in each direction at constant speed; INFINITE with REVERSE makes
        // it go down, then up, and repeat.
        sweep.setDuration(1500);
        sweep.setInterpolator(new LinearInterpolator());
        sweep.setRepeatCount(Animation.INFINITE);
        sweep.setRepeatMode(Animation.REVERSE);
        scanLine.startAnimation(sweep);
    }

    public void stopProcessing() {
        scanLine.clearAnimation();
        // INVISIBLE rather than GONE keeps the views' space, so the layout does not shift between
        // the two states.
        scanLine.setVisibility(INVISIBLE);
        processingText.setVisibility(INVISIBLE);
    }
}
