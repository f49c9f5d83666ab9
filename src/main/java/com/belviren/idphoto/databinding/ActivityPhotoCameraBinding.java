/*
 * Holds final references to twenty-one views of a camera screen, including a CameraView preview,
 * mode tabs, shutter, flash and switch controls, a countdown text and a TextSwitcher for notes,
 * plus a protected view model field. A subclass passes all of them through the constructor, which
 * only stores them, since none is an included binding.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.photo.camera.PhotoCameraViewModel;
import com.google.android.cameraview.CameraView;

public abstract class ActivityPhotoCameraBinding extends ViewDataBinding {

    /**
     * Typed ConstraintLayout here, not TitleBarView, so code that treats it as a title bar view
     * cannot use it that way.
     */
    @NonNull
    public final ConstraintLayout appbar;
    @NonNull
    public final ConstraintLayout bottomButtons;
    @NonNull
    public final ImageView galleryThumbnail;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView flashButton;
    @NonNull
    public final TextView guideButton;
    @NonNull
    public final TextView normalModeTab;
    @NonNull
    public final TextView timerModeTab;
    @NonNull
    public final ImageView switchCameraButton;
    /**
     * A TextView in this binding, so it can carry text. The pose camera binding holds an ImageView
     * under the same name.
     */
    @NonNull
    public final TextView shutterButton;
    @NonNull
    public final ConstraintLayout photoFrame;
    /**
     * The camera preview widget from the cameraview package. This class only stores it and never
     * starts or stops it.
     */
    @NonNull
    public final CameraView cameraView;
    @NonNull
    public final ConstraintLayout confirmingBottom;
    @NonNull
    public final ImageView photoPreview;
    @NonNull
    public final LinearLayout modeBar;
    @NonNull
    public final ImageView headFrame;
    @NonNull
    public final TextSwitcher notesSwitcher;
    @NonNull
    public final TextView countdownText;
    @NonNull
    public final View systemNaviBarFix;
    @NonNull
    public final View systemStatusBarFix;
    @NonNull
    public final TextView tipNoCamera;

    /**
     * Null until the subclass's setter assigns it.
     */
    @Bindable
    protected PhotoCameraViewModel mViewModel;

    /**
     * The order is fixed by the subclass's call. galleryThumbnail, backButton, flashButton,
     * switchCameraButton, photoPreview and headFrame are all ImageView, and guideButton,
     * normalModeTab, timerModeTab, shutterButton, countdownText and tipNoCamera are all TextView.
     * A swap within either group compiles but binds the wrong view.
     */
    protected ActivityPhotoCameraBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout appbar
        , ConstraintLayout bottomButtons
        , ImageView galleryThumbnail
        , ImageView backButton
        , ImageView flashButton
        , TextView guideButton
        , TextView normalModeTab
        , TextView timerModeTab
        , ImageView switchCameraButton
        , TextView shutterButton
        , ConstraintLayout photoFrame
        , CameraView cameraView
        , ConstraintLayout confirmingBottom
        , ImageView photoPreview
        , LinearLayout modeBar
        , ImageView headFrame
        , TextSwitcher notesSwitcher
        , TextView countdownText
        , View systemNaviBarFix
        , View systemStatusBarFix
        , TextView tipNoCamera
    ) {
        // Forwards the observable-field count first. The fields below are then assigned in
        // declaration order.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.bottomButtons = bottomButtons;
        this.galleryThumbnail = galleryThumbnail;
        this.backButton = backButton;
        this.flashButton = flashButton;
        this.guideButton = guideButton;
        this.normalModeTab = normalModeTab;
        this.timerModeTab = timerModeTab;
        this.switchCameraButton = switchCameraButton;
        this.shutterButton = shutterButton;
        this.photoFrame = photoFrame;
        this.cameraView = cameraView;
        this.confirmingBottom = confirmingBottom;
        this.photoPreview = photoPreview;
        this.modeBar = modeBar;
        this.headFrame = headFrame;
        this.notesSwitcher = notesSwitcher;
        this.countdownText = countdownText;
        this.systemNaviBarFix = systemNaviBarFix;
        this.systemStatusBarFix = systemStatusBarFix;
        this.tipNoCamera = tipNoCamera;
    }
}
