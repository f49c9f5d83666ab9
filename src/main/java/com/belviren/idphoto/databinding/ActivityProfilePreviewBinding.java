/*
 * Exposes the views of the profile preview screen as final, non-null fields, plus the
 * ProfilePreviewViewModel slot that bindings read. The constructor takes its view arguments in one
 * fixed order and stores each into the field of the same name. A subclass must keep that order
 * exactly: many parameters share a type (ImageView, LinearLayout, ConstraintLayout,
 * PhotoPreviewSizeLineView), so a swapped argument would compile yet bind the wrong view. None of
 * the fields here is an included layout, so no contained binding is registered.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.profile.preview.ProfilePreviewViewModel;
import com.belviren.idphoto.ui.view.PhotoBeautyAnimationView;
import com.belviren.idphoto.ui.view.PhotoPreviewSizeLineView;
import com.belviren.idphoto.ui.view.TitleBarView;

public abstract class ActivityProfilePreviewBinding extends ViewDataBinding {

    @NonNull
    public final TitleBarView titleBar;
    /**
     * PhotoBeautyAnimationView is the app's own view class, from com.belviren.idphoto.ui.view.
     */
    @NonNull
    public final PhotoBeautyAnimationView beautyAnimation;
    @NonNull
    public final ImageView beautyBubble;
    @NonNull
    public final ImageView beautyLogo;
    /**
     * AppCompatSeekBar is the AndroidX compatibility form of SeekBar, so the usual progress
     * listener applies.
     */
    @NonNull
    public final AppCompatSeekBar beautySlider;
    /**
     * beautyButton is typed as plain View, so only View methods are reachable on it without a
     * cast.
     */
    @NonNull
    public final View beautyButton;
    @NonNull
    public final ConstraintLayout enhanceAvailableInfo;
    @NonNull
    public final ImageView discountIcon;
    @NonNull
    public final TextView functionDiscountButton;
    /**
     * enhanceButton is a LinearLayout container, not a Button.
     */
    @NonNull
    public final LinearLayout enhanceButton;
    @NonNull
    public final ConstraintLayout functionTabBeauty;
    @NonNull
    public final View functionBeautyBackground;
    @NonNull
    public final LinearLayout functionTabEnhance;
    @NonNull
    public final LinearLayout functionTabs;
    @NonNull
    public final LinearLayout layoutFunctions;
    @NonNull
    public final LinearLayout orderPayButton;
    @NonNull
    public final ConstraintLayout previewContainer;
    @NonNull
    public final ImageView previewImage;
    @NonNull
    public final ImageView previewMark;
    @NonNull
    public final ConstraintLayout previewPhotoContainer;
    /**
     * The four PhotoPreviewSizeLineView fields share one type, and the constructor tells them
     * apart only by parameter position.
     */
    @NonNull
    public final PhotoPreviewSizeLineView mmHeightText;
    @NonNull
    public final PhotoPreviewSizeLineView mmWidthText;
    @NonNull
    public final PhotoPreviewSizeLineView pxHeightText;
    @NonNull
    public final PhotoPreviewSizeLineView pxWidthText;
    /**
     * The five colour option buttons are separate fields rather than an array, so code that treats
     * them as a group must name each one.
     */
    @NonNull
    public final ImageView profileColorOptionButton1;
    @NonNull
    public final ImageView profileColorOptionButton2;
    @NonNull
    public final ImageView profileColorOptionButton3;
    @NonNull
    public final ImageView profileColorOptionButton4;
    @NonNull
    public final ImageView profileColorOptionButton5;
    @NonNull
    public final View systemNaviBarFix;
    @NonNull
    public final View systemStatusBarFix;
    @NonNull
    public final TextView profileTabPrint;
    @NonNull
    public final TextView profileTabVoucher;

    @Bindable
    protected ProfilePreviewViewModel mViewModel;

    /**
     * The parameter order here is the contract with subclasses; adding a view means adding both a
     * field and a parameter at the matching place.
     */
    protected ActivityProfilePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TitleBarView titleBar
        , PhotoBeautyAnimationView beautyAnimation
        , ImageView beautyBubble
        , ImageView beautyLogo
        , AppCompatSeekBar beautySlider
        , View beautyButton
        , ConstraintLayout enhanceAvailableInfo
        , ImageView discountIcon
        , TextView functionDiscountButton
        , LinearLayout enhanceButton
        , ConstraintLayout functionTabBeauty
        , View functionBeautyBackground
        , LinearLayout functionTabEnhance
        , LinearLayout functionTabs
        , LinearLayout layoutFunctions
        , LinearLayout orderPayButton
        , ConstraintLayout previewContainer
        , ImageView previewImage
        , ImageView previewMark
        , ConstraintLayout previewPhotoContainer
        , PhotoPreviewSizeLineView mmHeightText
        , PhotoPreviewSizeLineView mmWidthText
        , PhotoPreviewSizeLineView pxHeightText
        , PhotoPreviewSizeLineView pxWidthText
        , ImageView profileColorOptionButton1
        , ImageView profileColorOptionButton2
        , ImageView profileColorOptionButton3
        , ImageView profileColorOptionButton4
        , ImageView profileColorOptionButton5
        , View systemNaviBarFix
        , View systemStatusBarFix
        , TextView profileTabPrint
        , TextView profileTabVoucher
    ) {
        // The base class must get the component, root and local field count before any field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.beautyAnimation = beautyAnimation;
        this.beautyBubble = beautyBubble;
        this.beautyLogo = beautyLogo;
        this.beautySlider = beautySlider;
        this.beautyButton = beautyButton;
        this.enhanceAvailableInfo = enhanceAvailableInfo;
        this.discountIcon = discountIcon;
        this.functionDiscountButton = functionDiscountButton;
        this.enhanceButton = enhanceButton;
        this.functionTabBeauty = functionTabBeauty;
        this.functionBeautyBackground = functionBeautyBackground;
        this.functionTabEnhance = functionTabEnhance;
        this.functionTabs = functionTabs;
        this.layoutFunctions = layoutFunctions;
        this.orderPayButton = orderPayButton;
        this.previewContainer = previewContainer;
        this.previewImage = previewImage;
        this.previewMark = previewMark;
        this.previewPhotoContainer = previewPhotoContainer;
        this.mmHeightText = mmHeightText;
        this.mmWidthText = mmWidthText;
        this.pxHeightText = pxHeightText;
        this.pxWidthText = pxWidthText;
        this.profileColorOptionButton1 = profileColorOptionButton1;
        this.profileColorOptionButton2 = profileColorOptionButton2;
        this.profileColorOptionButton3 = profileColorOptionButton3;
        this.profileColorOptionButton4 = profileColorOptionButton4;
        this.profileColorOptionButton5 = profileColorOptionButton5;
        this.systemNaviBarFix = systemNaviBarFix;
        this.systemStatusBarFix = systemStatusBarFix;
        this.profileTabPrint = profileTabPrint;
        this.profileTabVoucher = profileTabVoucher;
    }
}
