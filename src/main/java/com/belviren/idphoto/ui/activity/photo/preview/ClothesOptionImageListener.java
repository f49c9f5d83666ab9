/*
 * Glide listener for one clothes option image: when the picture is ready it removes the
 * ImageView's background, so a background set while the option had no image does not stay behind
 * the loaded picture.
 */
package com.belviren.idphoto.ui.activity.photo.preview;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * @description：服装选项预览图加载监听
 */
class ClothesOptionImageListener implements RequestListener<Drawable> {
    final ClothesOptionItemViewModel viewModel;
    final ImageView imageView;


    ClothesOptionImageListener(ClothesOptionItemViewModel viewModel, ImageView imageView) {
        this.viewModel = viewModel;
        this.imageView = imageView;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        imageView.setBackground(null);
        // Returning false leaves the event unhandled, so Glide still puts the drawable into the
        // target.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide run its own failure handling on the target; nothing else is
        // done here.
        return false;
    }
}
