/*
 * Holds final references to the views of a photo-editing screen and to the bindings of three
 * included function panels, plus a protected view model field. The subclass hands every view and
 * included binding to the constructor, which stores each one once. The constructor links each
 * included binding to this one with setContainedBinding, so rebind requests raised inside a panel
 * go through this binding. The view types come from the platform, ConstraintLayout, the Material
 * TabLayout, ShadowView and GifImageView.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.optimizephoto.OptimizePhotoViewModel;
import com.belviren.idphoto.ui.view.PhotoBeautyAnimationView;
import com.belviren.idphoto.ui.view.TitleBarView;
import com.google.android.material.tabs.TabLayout;
import com.loopeer.shadow.ShadowView;
import pl.droidsonroids.gif.GifImageView;

public abstract class ActivityOptimizePhotoBinding extends ViewDataBinding {

    @NonNull
    public final TitleBarView appbar;
    @NonNull
    public final TextView mPaperTitle;
    @NonNull
    public final ImageButton compareSwitch;
    /**
     * This field and the next two are bindings of included layouts rather than views. The panels'
     * own views are reached through these bindings.
     */
    @NonNull
    public final LayoutOptimizePhotoFunctionBackgroundBinding functionBackground;
    @NonNull
    public final LayoutOptimizePhotoFunctionClothesBinding functionClothes;
    @NonNull
    public final LayoutOptimizePhotoFunctionSkinBinding functionSkin;
    @NonNull
    public final TabLayout functionTabs;
    @NonNull
    public final LinearLayout functions;
    @NonNull
    public final ShadowView functionsShadow;
    @NonNull
    public final ConstraintLayout mPhotoButton;
    @NonNull
    public final ConstraintLayout mPaperLayout;
    @NonNull
    public final ImageView paper;
    @NonNull
    public final ShadowView paperShadow;
    @NonNull
    public final TextView mCompareSwitch;
    @NonNull
    public final PhotoBeautyAnimationView photoBeautyAnimation;
    /**
     * A GIF-capable image view. photoClothesMask below is a plain View.
     */
    @NonNull
    public final GifImageView photoClothesGif;
    @NonNull
    public final View photoClothesMask;
    @NonNull
    public final ConstraintLayout photoContainer;
    @NonNull
    public final ImageView photoMark;
    @NonNull
    public final ImageView photoOriginalPicture;
    @NonNull
    public final ImageView photoPicture;
    @NonNull
    public final ShadowView photoShadow;
    @NonNull
    public final LinearLayout previewContainer;
    @NonNull
    public final ConstraintLayout previewPhoto;
    /**
     * mPhotoListGroup, mPaperTitle and mCompareSwitch are public TextView fields, even though
     * their names carry an m prefix.
     */
    @NonNull
    public final TextView mPhotoListGroup;
    @NonNull
    public final TextView reductionDesc;
    @NonNull
    public final TextView reductionPrice;
    @NonNull
    public final LinearLayout mPaperButton;
    @NonNull
    public final View systemNaviBarFix;
    @NonNull
    public final View systemStatusBarFix;

    /**
     * Null until the subclass's setter assigns it.
     */
    @Bindable
    protected OptimizePhotoViewModel mViewModel;

    /**
     * Order matters because many arguments share a type. paper, photoMark, photoOriginalPicture
     * and photoPicture are all ImageView. mPhotoButton, mPaperLayout, photoContainer and
     * previewPhoto are all ConstraintLayout. paperShadow, photoShadow and functionsShadow are all
     * ShadowView. A swap compiles but binds the wrong view.
     */
    protected ActivityOptimizePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TitleBarView appbar
        , TextView mPaperTitle
        , ImageButton compareSwitch
        , LayoutOptimizePhotoFunctionBackgroundBinding functionBackground
        , LayoutOptimizePhotoFunctionClothesBinding functionClothes
        , LayoutOptimizePhotoFunctionSkinBinding functionSkin
        , TabLayout functionTabs
        , LinearLayout functions
        , ShadowView functionsShadow
        , ConstraintLayout mPhotoButton
        , ConstraintLayout mPaperLayout
        , ImageView paper
        , ShadowView paperShadow
        , TextView mCompareSwitch
        , PhotoBeautyAnimationView photoBeautyAnimation
        , GifImageView photoClothesGif
        , View photoClothesMask
        , ConstraintLayout photoContainer
        , ImageView photoMark
        , ImageView photoOriginalPicture
        , ImageView photoPicture
        , ShadowView photoShadow
        , LinearLayout previewContainer
        , ConstraintLayout previewPhoto
        , TextView mPhotoListGroup
        , TextView reductionDesc
        , TextView reductionPrice
        , LinearLayout mPaperButton
        , View systemNaviBarFix
        , View systemStatusBarFix
    ) {
        // The local field count goes to ViewDataBinding first, because the fields below can only
        // be assigned after the super call returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.mPaperTitle = mPaperTitle;
        this.compareSwitch = compareSwitch;
        this.functionBackground = functionBackground;
        // Runs right after the assignment so the stored binding is the one that gets linked. From
        // then on, the included binding forwards its rebind requests to this binding instead of
        // scheduling its own.
        setContainedBinding(this.functionBackground);
        this.functionClothes = functionClothes;
        // Same linking for the clothes panel binding. Leaving it out would let that panel rebind
        // on its own schedule.
        setContainedBinding(this.functionClothes);
        this.functionSkin = functionSkin;
        // Same linking for the skin panel binding. This is the last of the three contained
        // bindings.
        setContainedBinding(this.functionSkin);
        this.functionTabs = functionTabs;
        this.functions = functions;
        this.functionsShadow = functionsShadow;
        this.mPhotoButton = mPhotoButton;
        this.mPaperLayout = mPaperLayout;
        this.paper = paper;
        this.paperShadow = paperShadow;
        this.mCompareSwitch = mCompareSwitch;
        this.photoBeautyAnimation = photoBeautyAnimation;
        this.photoClothesGif = photoClothesGif;
        this.photoClothesMask = photoClothesMask;
        this.photoContainer = photoContainer;
        this.photoMark = photoMark;
        this.photoOriginalPicture = photoOriginalPicture;
        this.photoPicture = photoPicture;
        this.photoShadow = photoShadow;
        this.previewContainer = previewContainer;
        this.previewPhoto = previewPhoto;
        this.mPhotoListGroup = mPhotoListGroup;
        this.reductionDesc = reductionDesc;
        this.reductionPrice = reductionPrice;
        this.mPaperButton = mPaperButton;
        this.systemNaviBarFix = systemNaviBarFix;
        this.systemStatusBarFix = systemStatusBarFix;
    }
}
