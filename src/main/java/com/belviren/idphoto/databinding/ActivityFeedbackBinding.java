/*
 * Declares the feedback screen's views: the content and contact inputs, an image view that the
 * subclass uses as the clear-phone control, a title bar and the two bar spacers. It also holds the
 * FeedbackViewModel slot.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.system.feddback.FeedbackViewModel;
import com.belviren.idphoto.ui.view.TitleBarView;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final EditText contentInput;
    @NonNull
    public final TitleBarView titleBar;
    @NonNull
    public final EditText contactInput;
    @NonNull
    public final View naviBarFix;
    @NonNull
    public final View statusBarFix;


    /**
     * This field is protected so that the subclass's setViewModel and its inverse listeners can
     * read and write it directly.
     */
    @Bindable
    protected FeedbackViewModel viewModel;

    /**
     * The view arguments come in the same order that the subclass pulls them from its bindings
     * array.
     */
    protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , EditText contentInput
        , TitleBarView titleBar
        , EditText contactInput
        , android.view.View naviBarFix
        , android.view.View statusBarFix
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.contentInput = contentInput;
        this.titleBar = titleBar;
        this.contactInput = contactInput;
        this.naviBarFix = naviBarFix;
        this.statusBarFix = statusBarFix;
    }
}
