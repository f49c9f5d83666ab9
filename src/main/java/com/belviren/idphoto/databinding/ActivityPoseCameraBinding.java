/*
 * Holds final references to nineteen views of a pose camera screen and to the binding of an
 * included option panel, plus a protected view model field. The constructor stores each one once.
 * It links the option panel binding to this one with setContainedBinding, so rebind requests from
 * the panel go through this binding.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.pose.camera.PoseCameraViewModel;
import com.google.android.cameraview.CameraView;

public abstract class ActivityPoseCameraBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout appBar;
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
    public final ImageView switchCameraButton;
    /**
     * An ImageView here, unlike the TextView shutter in the photo camera binding.
     */
    @NonNull
    public final ImageView shutterButton;
    /**
     * Typed ConstraintLayout, so it is a container rather than a text view.
     */
    @NonNull
    public final ConstraintLayout confirmingText;
    @NonNull
    public final CameraView cameraView;
    @NonNull
    public final ConstraintLayout confirmingBottom;
    @NonNull
    public final ImageView photoPreview;
    @NonNull
    public final ImageView poseFrameImage;
    /**
     * Binding of an included layout rather than a view. The panel's views are reached through it.
     */
    @NonNull
    public final LayoutPoseOptionPanelBinding optionPanel;
    @NonNull
    public final ImageView poseOptionImage;
    @NonNull
    public final ImageView rollingNotes;
    @NonNull
    public final TextSwitcher notesSwitcher;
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
    protected PoseCameraViewModel mViewModel;

    /**
     * Order matters. galleryThumbnail, backButton, flashButton, switchCameraButton, shutterButton,
     * photoPreview, poseFrameImage, poseOptionImage and rollingNotes are all ImageView, so a swap
     * among them compiles but binds the wrong view.
     */
    protected ActivityPoseCameraBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout appBar
        , ConstraintLayout bottomButtons
        , ImageView galleryThumbnail
        , ImageView backButton
        , ImageView flashButton
        , TextView guideButton
        , ImageView switchCameraButton
        , ImageView shutterButton
        , ConstraintLayout confirmingText
        , CameraView cameraView
        , ConstraintLayout confirmingBottom
        , ImageView photoPreview
        , ImageView poseFrameImage
        , LayoutPoseOptionPanelBinding optionPanel
        , ImageView poseOptionImage
        , ImageView rollingNotes
        , TextSwitcher notesSwitcher
        , View systemNaviBarFix
        , View systemStatusBarFix
        , TextView tipNoCamera
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bottomButtons = bottomButtons;
        this.galleryThumbnail = galleryThumbnail;
        this.backButton = backButton;
        this.flashButton = flashButton;
        this.guideButton = guideButton;
        this.switchCameraButton = switchCameraButton;
        this.shutterButton = shutterButton;
        this.confirmingText = confirmingText;
        this.cameraView = cameraView;
        this.confirmingBottom = confirmingBottom;
        this.photoPreview = photoPreview;
        this.poseFrameImage = poseFrameImage;
        this.optionPanel = optionPanel;
        // Runs right after the assignment so the stored binding is the one that gets linked.
        // Without it, the panel would schedule its own rebinds.
        setContainedBinding(this.optionPanel);
        this.poseOptionImage = poseOptionImage;
        this.rollingNotes = rollingNotes;
        this.notesSwitcher = notesSwitcher;
        this.systemNaviBarFix = systemNaviBarFix;
        this.systemStatusBarFix = systemStatusBarFix;
        this.tipNoCamera = tipNoCamera;
    }
}
