/*
 * Creates one page per image URL. Each page's ImageView is sized from the pager width and the
 * padding dimensions, and Glide loads the URL into it as a bitmap. A null list becomes an empty
 * one, and the list is wrapped read-only. Each page is its own key object, and it provides the
 * same indicator icon for every page.
 */
package com.belviren.idphoto.ui.activity.aigc.order.preview;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.indicator.IconPagerAdapter;

import java.util.Collections;
import java.util.List;

public class ImagePreviewPagerAdapter extends PagerAdapter implements IconPagerAdapter {

    private final List<String> images;

    public ImagePreviewPagerAdapter(List<String> images) {
        this.images = images == null ? Collections.emptyList() : Collections.unmodifiableList(images);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key object is the page view that instantiateItem returns, which is also why
        // isViewFromObject compares by identity.
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final String imageUrl = images.get(position);

        final Context context = container.getContext();
        Resources resources = context.getResources();

        // Inflating with a null parent keeps the page unattached until container.addView below.
        View page = View.inflate(context, R.layout.aigc_image_preview_item, null);
        ImageView imageView = page.findViewById(R.id.preview_image);

        // The image padding is subtracted here and added back on the next line, so the net width
        // is the container width minus twice the pager padding. Example: 1080 - 32 = 1048. The
        // height is then (1048 - 16) * 1.5 + 16 = 1564, which matches the pager height the
        // activity sets.
        int width = container.getMeasuredWidth()
                - resources.getDimensionPixelSize(R.dimen.aigc_image_preview_pager_padding) * 2
                - resources.getDimensionPixelSize(R.dimen.aigc_image_preview_image_padding) * 2;

        width += resources.getDimensionPixelSize(R.dimen.aigc_image_preview_image_padding) * 2;
        // height is 1.5 times the image width without padding, plus the padding
        int height = (int) ((width - resources.getDimensionPixelSize(R.dimen.aigc_image_preview_image_padding) * 2) * 1.5f)
                + resources.getDimensionPixelSize(R.dimen.aigc_image_preview_image_padding) * 2;

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        imageView.setLayoutParams(layoutParams);

        Glide.with(context).asBitmap()
                .load(imageUrl)
                .into(imageView);

        container.addView(page);
        return page;
    }

    @Override
    public int getIconResId(int index) {
        // Every index gets the same selector drawable.
        return R.drawable.aigc_selector_picture_preview_indicator;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
