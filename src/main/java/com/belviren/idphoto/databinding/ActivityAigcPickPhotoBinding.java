/*
 * Declares the AIGC pick-photo screen's views as public final fields, namely a title bar, a make
 * button, an upload list and a fails list each with a title, the fails container and two bar
 * views, plus a bindable AIGCPickPhotoViewModel slot; the subclass passes the views into the
 * constructor, which stores them as given.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.view.ScrollRecyclerView;
import com.belviren.idphoto.ui.view.TitleBarView;

public abstract class ActivityAigcPickPhotoBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TitleBarView titleBar;
    @NonNull
    public final TextView makeButton;
    @NonNull
    public final ScrollRecyclerView failsPhotosList;
    @NonNull
    public final TextView failsTitle;
    @NonNull
    public final LinearLayout failsLayout;
    @NonNull
    public final View naviBarFix;
    @NonNull
    public final View statusBarFix;
    /**
     * Both photo lists are ScrollRecyclerView, so the subclass casts slots 4 and 7 to that type.
     */
    @NonNull
    public final ScrollRecyclerView uploadPhotosList;
    @NonNull
    public final TextView uploadTitle;
    // variables
    @Bindable
    protected com.belviren.idphoto.ui.activity.aigc.pick.AIGCPickPhotoViewModel mViewModel;

    /**
     * Nine views follow _localFieldCount in a fixed order that the subclass's casts must match;
     * _localFieldCount tells ViewDataBinding how many observable fields to track.
     */
    protected ActivityAigcPickPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TitleBarView titleBar, TextView makeButton, ScrollRecyclerView failsPhotosList, TextView failsTitle,
        LinearLayout failsLayout, View naviBarFix, View statusBarFix, ScrollRecyclerView uploadPhotosList,
        TextView uploadTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.makeButton = makeButton;
        this.failsPhotosList = failsPhotosList;
        this.failsTitle = failsTitle;
        this.failsLayout = failsLayout;
        this.naviBarFix = naviBarFix;
        this.statusBarFix = statusBarFix;
        this.uploadPhotosList = uploadPhotosList;
        this.uploadTitle = uploadTitle;
    }
}
