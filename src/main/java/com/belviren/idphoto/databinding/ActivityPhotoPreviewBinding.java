/*
 * Declares the typed view references and the view model variable for the photo preview screen's
 * binding, for a subclass that looks the views up and passes them to the protected constructor.
 * The constructor stores each view in a public final field and ties the three included function
 * panel bindings to this binding with setContainedBinding. The class itself holds references only;
 * mViewModel is the @Bindable slot that code outside this class assigns.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.loopeer.shadow.ShadowView;
import com.belviren.idphoto.ui.activity.photo.preview.PhotoPreviewViewModel;
import com.belviren.idphoto.ui.view.PhotoBeautyAnimationView;
import com.belviren.idphoto.ui.view.PhotoPreviewSizeLineView;
import com.belviren.idphoto.ui.view.TitleBarView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Abstract because ViewDataBinding leaves executeBindings, setVariable and the dirty tracking to a
 * subclass, while this type gives callers typed access to the views.
 */
public abstract class ActivityPhotoPreviewBinding extends ViewDataBinding {

    @NonNull
    public final TitleBarView titleBar;
    @NonNull
    public final PhotoBeautyAnimationView beautyAnimationView;
    @NonNull
    public final ImageView cropButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout resultContainer;
    @NonNull
    public final LinearLayout functionLayout;
    @NonNull
    public final ConstraintLayout previewContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final GifImageView loadingGif;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final LinearLayout sizeContainer;
    @NonNull
    public final LinearLayout toolbarLayout;
    @NonNull
    public final ImageView rotateButton;
    @NonNull
    public final ImageView zoomButton;

    /**
     * Bindings of included layouts rather than views; the constructor registers each one with
     * setContainedBinding.
     */
    @NonNull
    public final LayoutPhotoPreviewFunctionBackgroundBinding backgroundFunction;
    @NonNull
    public final LayoutPhotoPreviewFunctionBeautyBinding beautyFunction;
    @NonNull
    public final LayoutPhotoPreviewFunctionClothesBinding clothesFunction;

    @Bindable
    protected PhotoPreviewViewModel mViewModel;
    @NonNull
    public final View overlayView;
    @NonNull
    public final View footerDivider;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final PhotoPreviewSizeLineView sizeLineTop;
    @NonNull
    public final PhotoPreviewSizeLineView sizeLineBottom;
    @NonNull
    public final PhotoPreviewSizeLineView sizeLineRight;
    @NonNull
    public final PhotoPreviewSizeLineView sizeLineLeft;
    @NonNull
    public final ConstraintLayout sizeInfoContainer;
    @NonNull
    public final ConstraintLayout actionContainer;
    @NonNull
    public final ShadowView shadowView;

    /**
     * The parameter order differs from the field declaration order, so a subclass must pass views
     * by position exactly as listed here; parameters sharing a type, such as the four size lines
     * or the several ImageViews, would be swapped without any error if their order changed.
     */
    protected ActivityPhotoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          TitleBarView titleBar,
                                          PhotoBeautyAnimationView beautyAnimationView,
                                          ConstraintLayout contentLayout,
                                          LinearLayout functionLayout,
                                          ConstraintLayout previewContainer,
                                          TextView titleText,
                                          TextView subtitleText,
                                          GifImageView loadingGif,
                                          View divider,
                                          ImageView backButton,
                                          TextView tipText,
                                          LinearLayout bottomBar,
                                          LayoutPhotoPreviewFunctionBackgroundBinding backgroundFunction,
                                          LayoutPhotoPreviewFunctionBeautyBinding beautyFunction,
                                          LayoutPhotoPreviewFunctionClothesBinding clothesFunction,
                                          TabLayout tabLayout,
                                          LinearLayout sizeContainer,
                                          ConstraintLayout resultContainer,
                                          LinearLayout toolbarLayout,
                                          ImageView rotateButton,
                                          ConstraintLayout actionContainer,
                                          ImageView zoomButton,
                                          ConstraintLayout sizeInfoContainer,
                                          ShadowView shadowView,
                                          PhotoPreviewSizeLineView sizeLineTop,
                                          PhotoPreviewSizeLineView sizeLineBottom,
                                          PhotoPreviewSizeLineView sizeLineLeft,
                                          PhotoPreviewSizeLineView sizeLineRight,
                                          ImageView cropButton,
                                          View overlayView,
                                          View footerDivider
    ) {
        // _localFieldCount is the number of observable slots the subclass will register, passed
        // straight to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.beautyAnimationView = beautyAnimationView;
        this.contentLayout = contentLayout;
        this.functionLayout = functionLayout;
        this.previewContainer = previewContainer;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.loadingGif = loadingGif;
        this.divider = divider;
        this.backButton = backButton;
        this.tipText = tipText;
        this.resultContainer = resultContainer;
        this.cropButton = cropButton;
        this.sizeLineBottom = sizeLineBottom;
        this.bottomBar = bottomBar;
        this.backgroundFunction = backgroundFunction;
        // setContainedBinding records this binding as the container of the included one, which the
        // library uses to run the included layout's bindings through this binding.
        setContainedBinding(this.backgroundFunction);
        this.beautyFunction = beautyFunction;
        this.sizeLineLeft = sizeLineLeft;
        this.sizeLineRight = sizeLineRight;
        // The assignments can come in any order, except that each included binding must be stored
        // before its field is passed to setContainedBinding.
        setContainedBinding(this.beautyFunction);
        this.clothesFunction = clothesFunction;
        setContainedBinding(this.clothesFunction);
        this.sizeLineTop = sizeLineTop;
        this.sizeInfoContainer = sizeInfoContainer;
        this.overlayView = overlayView;
        this.footerDivider = footerDivider;
        this.tabLayout = tabLayout;
        this.sizeContainer = sizeContainer;
        this.toolbarLayout = toolbarLayout;
        this.rotateButton = rotateButton;
        this.zoomButton = zoomButton;
        this.shadowView = shadowView;
        this.actionContainer = actionContainer;
    }
}
