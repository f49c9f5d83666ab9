/*
 * Declares the AIGC image preview screen's views as public final fields, plus a bindable slot for
 * its AIGCImagePreviewViewModel; a subclass finds the views in the inflated layout and passes them
 * to the constructor, which only stores them.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.belviren.idphoto.ui.activity.aigc.order.preview.ImagePreviewPagerIndicator;
import com.belviren.idphoto.ui.view.TitleBarView;

public abstract class ActivityAigcImagePreviewBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TitleBarView titleBar;
    @NonNull
    public final TextView downloadButton;
    @NonNull
    public final TextView imageIndexText;
    @NonNull
    public final ViewPager imagePager;
    @NonNull
    public final ImagePreviewPagerIndicator pagerIndicator;
    @NonNull
    public final View naviBarFix;
    @NonNull
    public final View statusBarFix;
    // variables
    @Bindable
    protected com.belviren.idphoto.ui.activity.aigc.order.preview.AIGCImagePreviewViewModel mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; the
     * seven views are stored as given, in this parameter order, with no null or type check here,
     * so the subclass's arguments must follow the same order.
     */
    protected ActivityAigcImagePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TitleBarView titleBar, TextView downloadButton, TextView imageIndexText, ViewPager imagePager,
        ImagePreviewPagerIndicator pagerIndicator, View naviBarFix, View statusBarFix) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.downloadButton = downloadButton;
        this.imageIndexText = imageIndexText;
        this.imagePager = imagePager;
        this.pagerIndicator = pagerIndicator;
        this.naviBarFix = naviBarFix;
        this.statusBarFix = statusBarFix;
    }
}
