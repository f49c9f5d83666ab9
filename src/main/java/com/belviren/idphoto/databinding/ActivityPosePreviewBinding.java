/*
 * Holds final references to twenty-five views of a pose preview screen, including a beauty seek
 * bar and panel, function tabs, a preview image with overlays, five pose options and a pay button,
 * plus a protected view model field. A subclass passes every view through the constructor, which
 * stores each one once. None is an included binding.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.pose.preview.PosePreviewViewModel;
import com.belviren.idphoto.ui.view.TitleBarView;

public abstract class ActivityPosePreviewBinding extends ViewDataBinding {

    @NonNull
    public final TitleBarView titleBar;
    @NonNull
    public final ImageView beautyBubble;
    @NonNull
    public final ImageView beautyLogo;
    /**
     * An AppCompatSeekBar, so its value is read through the platform SeekBar progress methods.
     */
    @NonNull
    public final AppCompatSeekBar beautySwitcher;
    @NonNull
    public final View beautyButton;
    @NonNull
    public final ConstraintLayout beautyPanel;
    @NonNull
    public final View functionBeautyBackground;
    @NonNull
    public final LinearLayout colorOptionsPanel;
    @NonNull
    public final LinearLayout functionTabs;
    @NonNull
    public final LinearLayout functionsBlock;
    @NonNull
    public final TextView payButton;
    @NonNull
    public final ImageView previewImage;
    @NonNull
    public final FrameLayout previewContainer;
    @NonNull
    public final ImageView photoMark;
    @NonNull
    public final ImageView previewOverlay;
    /**
     * captureView is a plain View, as are beautyButton and functionBeautyBackground.
     */
    @NonNull
    public final View captureView;
    /**
     * poseOption1 is declared before poseOption0, so code that collects these fields in
     * declaration order gets option 1 first.
     */
    @NonNull
    public final ImageView poseOption1;
    @NonNull
    public final ImageView poseOption0;
    @NonNull
    public final ImageView poseOption2;
    @NonNull
    public final ImageView poseOption3;
    @NonNull
    public final ImageView poseOption4;
    @NonNull
    public final View systemNaviBarFix;
    @NonNull
    public final View systemStatusBarFix;
    @NonNull
    public final TextView tab0;
    @NonNull
    public final TextView tab1;

    /**
     * Null until the subclass's setter assigns it.
     */
    @Bindable
    protected PosePreviewViewModel mViewModel;

    /**
     * Arguments follow declaration order, not the numeric suffixes. The pose options arrive as
     * poseOption1, poseOption0, poseOption2, poseOption3 and poseOption4, so passing options 0 and
     * 1 in numeric order would compile but swap the two views. tab0 and tab1 are both TextView and
     * have the same risk.
     */
    protected ActivityPosePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TitleBarView titleBar
        , ImageView beautyBubble
        , ImageView beautyLogo
        , AppCompatSeekBar beautySwitcher
        , View beautyButton
        , ConstraintLayout beautyPanel
        , View functionBeautyBackground
        , LinearLayout colorOptionsPanel
        , LinearLayout functionTabs
        , LinearLayout functionsBlock
        , TextView payButton
        , ImageView previewImage
        , FrameLayout previewContainer
        , ImageView photoMark
        , ImageView previewOverlay
        , View captureView
        , ImageView poseOption1
        , ImageView poseOption0
        , ImageView poseOption2
        , ImageView poseOption3
        , ImageView poseOption4
        , View systemNaviBarFix
        , View systemStatusBarFix
        , TextView tab0
        , TextView tab1
    ) {
        // Forwards the observable-field count before the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.beautyBubble = beautyBubble;
        this.beautyLogo = beautyLogo;
        this.beautySwitcher = beautySwitcher;
        this.beautyButton = beautyButton;
        this.beautyPanel = beautyPanel;
        this.functionBeautyBackground = functionBeautyBackground;
        this.colorOptionsPanel = colorOptionsPanel;
        this.functionTabs = functionTabs;
        this.functionsBlock = functionsBlock;
        this.payButton = payButton;
        this.previewImage = previewImage;
        this.previewContainer = previewContainer;
        this.photoMark = photoMark;
        this.previewOverlay = previewOverlay;
        this.captureView = captureView;
        this.poseOption1 = poseOption1;
        this.poseOption0 = poseOption0;
        this.poseOption2 = poseOption2;
        this.poseOption3 = poseOption3;
        this.poseOption4 = poseOption4;
        this.systemNaviBarFix = systemNaviBarFix;
        this.systemStatusBarFix = systemStatusBarFix;
        this.tab0 = tab0;
        this.tab1 = tab1;
    }
}
