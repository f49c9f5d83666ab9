/*
 * Holds typed references to the views of the AIGC camera screen and the view model bound to it, on
 * top of the androidx ViewDataBinding base class. A subclass finds each view and passes them all
 * to the constructor in one call. After that the references stay fixed for the binding's life, so
 * screen code can reach any view without looking it up again. The view model sits in a protected
 * field for the subclass's binding code.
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

import com.belviren.idphoto.ui.activity.aigc.camera.AIGCPhotoCameraViewModel;
import com.google.android.cameraview.CameraView;

/**
 * Abstract because it only declares which views exist; setting variables and running bindings are
 * left to a concrete subclass.
 */
public abstract class ActivityAigcCameraBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout appbar;
    @NonNull
    public final ConstraintLayout bottomButtons;
    @NonNull
    public final ImageView buttonAlbum;
    @NonNull
    public final ImageView buttonBack;
    @NonNull
    public final ImageView buttonFlash;
    @NonNull
    public final TextView buttonGuide;
    @NonNull
    public final TextView buttonModeNormal;
    @NonNull
    public final TextView buttonModeSelfTimer;
    @NonNull
    public final ImageView buttonReverseCamera;
    @NonNull
    public final TextView buttonTake;
    @NonNull
    public final ConstraintLayout cameraLayout;
    /**
     * CameraView comes from the com.google.android.cameraview package rather than the Android
     * framework.
     */
    @NonNull
    public final CameraView cameraView;
    @NonNull
    public final ConstraintLayout confirmingBottom;
    @NonNull
    public final ImageView confirmingPhoto;
    @NonNull
    public final LinearLayout modeBar;
    @NonNull
    public final ImageView photoFrame;
    @NonNull
    public final TextSwitcher rollingNotes;
    @NonNull
    public final TextView selfTimer;
    @NonNull
    public final View systemNaviBarFix;
    @NonNull
    public final View systemStatusBarFix;
    @NonNull
    public final TextView tipNoCamera;

    @Bindable
    protected AIGCPhotoCameraViewModel viewModel;

    /**
     * Each argument goes into the field of the same name, so callers must keep exactly this order.
     * Two neighbours of the same type, such as buttonModeNormal and buttonModeSelfTimer, could be
     * swapped without a compile error and would silently wire the wrong view.
     */
    protected ActivityAigcCameraBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout appbar
        , ConstraintLayout bottomButtons
        , ImageView buttonAlbum
        , ImageView buttonBack
        , ImageView buttonFlash
        , TextView buttonGuide
        , TextView buttonModeNormal
        , TextView buttonModeSelfTimer
        , ImageView buttonReverseCamera
        , TextView buttonTake
        , ConstraintLayout cameraLayout
        , CameraView cameraView
        , ConstraintLayout confirmingBottom
        , ImageView confirmingPhoto
        , LinearLayout modeBar
        , ImageView photoFrame
        , TextSwitcher rollingNotes
        , TextView selfTimer
        , View systemNaviBarFix
        , View systemStatusBarFix
        , TextView tipNoCamera
    ) {
        // The base class gets the root view and the local field count first, because Java requires
        // the super call before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.bottomButtons = bottomButtons;
        this.buttonAlbum = buttonAlbum;
        this.buttonBack = buttonBack;
        this.buttonFlash = buttonFlash;
        this.buttonGuide = buttonGuide;
        this.buttonModeNormal = buttonModeNormal;
        this.buttonModeSelfTimer = buttonModeSelfTimer;
        this.buttonReverseCamera = buttonReverseCamera;
        this.buttonTake = buttonTake;
        this.cameraLayout = cameraLayout;
        this.cameraView = cameraView;
        this.confirmingBottom = confirmingBottom;
        this.confirmingPhoto = confirmingPhoto;
        this.modeBar = modeBar;
        this.photoFrame = photoFrame;
        this.rollingNotes = rollingNotes;
        this.selfTimer = selfTimer;
        this.systemNaviBarFix = systemNaviBarFix;
        this.systemStatusBarFix = systemStatusBarFix;
        this.tipNoCamera = tipNoCamera;
    }
}
