package com.belviren.idphoto.ui.activity.aigc.order.preview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.belviren.idphoto.ui.indicator.IconPageIndicator;

/**
 * Page icons under the AIGC image pager; ImagePreviewPagerAdapter supplies the icon.
 */
public class ImagePreviewPagerIndicator extends IconPageIndicator {
    public ImagePreviewPagerIndicator(Context context) {
        super(context);
    }

    public ImagePreviewPagerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
