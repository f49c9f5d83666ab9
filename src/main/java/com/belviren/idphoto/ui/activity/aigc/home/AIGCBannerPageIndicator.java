package com.belviren.idphoto.ui.activity.aigc.home;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.belviren.idphoto.ui.indicator.IconPageIndicator;

/**
 * Page icons under the AIGC home banner; the banner's adapter supplies the icon.
 */
public class AIGCBannerPageIndicator extends IconPageIndicator {
    public AIGCBannerPageIndicator(Context context) {
        super(context);
    }

    public AIGCBannerPageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
