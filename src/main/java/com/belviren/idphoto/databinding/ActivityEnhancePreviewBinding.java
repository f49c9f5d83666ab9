/*
 * Holds final references to twelve views of a preview screen, including a title bar, several image
 * views, layouts and a compare button, plus a protected view model field. A subclass passes the
 * views through the constructor once and sets the view model later. This class attaches no
 * listeners and binds no values itself.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.enhance.preview.EnhancePreviewViewModel;
import com.belviren.idphoto.ui.view.TitleBarView;

public abstract class ActivityEnhancePreviewBinding extends ViewDataBinding {

    @NonNull
    public final TitleBarView titleBar;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageButton compareButton;
    @NonNull
    public final ImageView discountIcon;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final LinearLayout layoutFunctions;
    @NonNull
    public final FrameLayout previewContainer;
    @NonNull
    public final ImageView previewImage;
    @NonNull
    public final ImageView markImage;
    @NonNull
    public final View systemNaviBarFix;
    @NonNull
    public final View systemStatusBarFix;

    /**
     * Protected so the subclass's setter can write it. It is null until a view model is set.
     */
    @Bindable
    protected EnhancePreviewViewModel mViewModel;

    /**
     * Argument order is the contract with the subclass. previewImage, markImage and discountIcon
     * are all ImageView, rootLayout and layoutFunctions are both LinearLayout, and the two spacer
     * Views share a type. Swapping any such pair compiles but binds the wrong view.
     */
    protected ActivityEnhancePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TitleBarView titleBar
        , ConstraintLayout bottomLayout
        , LinearLayout rootLayout
        , ImageButton compareButton
        , ImageView discountIcon
        , TextView hintText
        , LinearLayout layoutFunctions
        , FrameLayout previewContainer
        , ImageView previewImage
        , ImageView markImage
        , View systemNaviBarFix
        , View systemStatusBarFix
    ) {
        // Hands the observable-field count to ViewDataBinding before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.bottomLayout = bottomLayout;
        this.rootLayout = rootLayout;
        this.compareButton = compareButton;
        this.discountIcon = discountIcon;
        this.hintText = hintText;
        this.layoutFunctions = layoutFunctions;
        this.previewContainer = previewContainer;
        this.previewImage = previewImage;
        this.markImage = markImage;
        this.systemNaviBarFix = systemNaviBarFix;
        this.systemStatusBarFix = systemStatusBarFix;
    }
}
