/*
 * Binds the pose camera screen's views to a PoseCameraViewModel and keeps their visibility and
 * click handling in step with it. Setting the view model, calling invalidateAll or a change
 * reported through onFieldChange raises bits in mDirtyFlags and asks for a rebind. executeBindings
 * then takes and clears those bits under the lock. It reads only the view-model fields whose bits
 * are set, registers for their changes, writes visibility values to the views, and finally rebinds
 * the included option panel. Clicks on four views come back through _internalCallbackOnClick,
 * which calls a view-model method only when a view model is set.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.generated.callback.OnClickListener;

public class ActivityPoseCameraBindingImpl extends ActivityPoseCameraBinding implements com.belviren.idphoto.generated.callback.OnClickListener.Listener {

    /**
     * The view at binding slot 8 includes layout_pose_option_panel, and that layout's binding is
     * stored at slot 13; the size 26 matches the slot count given to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no bound expressions map to slots 14 to 25 of the bindings array,
     * which the constructor then casts into the parent's fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 26 is one more than the highest slot used, 25, and must equal the count passed to
        // mapBindings in the public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(8, 
            new String[] {"layout_pose_option_panel"},
            new int[] {13},
            new int[] {com.belviren.idphoto.R.layout.layout_pose_option_panel});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belviren.idphoto.R.id.system_status_bar_fix, 14);
        sViewsWithIds.put(com.belviren.idphoto.R.id.app_bar, 15);
        sViewsWithIds.put(com.belviren.idphoto.R.id.button_back, 16);
        sViewsWithIds.put(com.belviren.idphoto.R.id.pose_frame, 17);
        sViewsWithIds.put(com.belviren.idphoto.R.id.rolling_notes, 18);
        sViewsWithIds.put(com.belviren.idphoto.R.id.tip_no_camera, 19);
        sViewsWithIds.put(com.belviren.idphoto.R.id.bottom_buttons, 20);
        sViewsWithIds.put(com.belviren.idphoto.R.id.button_take, 21);
        sViewsWithIds.put(com.belviren.idphoto.R.id.button_guide, 22);
        sViewsWithIds.put(com.belviren.idphoto.R.id.confirming_photo, 23);
        sViewsWithIds.put(com.belviren.idphoto.R.id.confirming_bottom, 24);
        sViewsWithIds.put(com.belviren.idphoto.R.id.system_navi_bar_fix, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.FrameLayout mboundView8;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback11;

    public ActivityPoseCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills a 26-slot array with the views and the
        // included binding it finds. The private constructor below only casts those slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityPoseCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local field ids this binding can observe: 0 to 2 for the
        // view-model observables and 3 for the option panel, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.google.android.cameraview.CameraView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[17]
            , (com.belviren.idphoto.databinding.LayoutPoseOptionPanelBinding) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextSwitcher) bindings[18]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[19]
            );
        // The tags mapBindings used to locate each bound view are cleared, so the views carry no
        // leftover tag values.
        this.galleryThumbnail.setTag(null);
        this.flashButton.setTag(null);
        this.switchCameraButton.setTag(null);
        this.confirmingText.setTag(null);
        this.cameraView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.poseOptionImage.setTag(null);
        this.rollingNotes.setTag(null);
        // setRootTag stores this binding on the root view, so the binding can be looked up again
        // from that view.
        setRootTag(root);
        // listeners
        mCallback12 = new OnClickListener(this, 3);
        mCallback9 = new OnClickListener(this, 4);
        mCallback10 = new OnClickListener(this, 1);
        mCallback11 = new OnClickListener(this, 2);
        // This call comes last, so every view field and listener above is set before the first
        // rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, replaces the all-ones starting value with 0x20 alone.
                // executeBindings still rebinds everything, because each mask it tests (0x37,
                // 0x30, 0x31, 0x32, 0x34, 0x20) includes 0x20.
                mDirtyFlags = 0x20L;
        }
        // The panel keeps its own flags, so it has to be invalidated separately for the next
        // executeBindingsOn to redo it.
        optionPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true when this binding or the option panel has unapplied changes. The panel is
        // checked outside this lock because it has its own state.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (optionPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner is passed to the included panel so that both bindings follow one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        optionPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false, so the caller learns that the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A value of the wrong type fails the cast here with a ClassCastException rather than
            // being ignored.
            setViewModel((com.belviren.idphoto.ui.activity.pose.camera.PoseCameraViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.pose.camera.PoseCameraViewModel ViewModel) {
        // Null is allowed. executeBindings then treats every field as unset: the options frame is
        // GONE, the option image and notes are VISIBLE, the camera buttons are GONE, the camera
        // view is shown, and clicks do nothing.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of every field mask in executeBindings, so a new view model causes all
            // of its fields to be read again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration. Returning true means a bit was
        // raised and the caller should schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOptionsVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelCameraState((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelPhotoPath((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                // Id 3 raises 0x8, and no mask in executeBindings tests that bit. The panel is
                // still redone on every pass through executeBindingsOn.
                return onChangeOptionPanel((com.belviren.idphoto.databinding.LayoutPoseOptionPanelBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOptionsVisible(androidx.databinding.ObservableBoolean ViewModelOptionsVisible, int fieldId) {
        // Only a whole-object change (BR._all), which is how the simple observables report set,
        // marks the field dirty. Any other field id returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCameraState(androidx.databinding.ObservableInt ViewModelCameraState, int fieldId) {
        // Same rule as above, marking bit 0x2 for the camera state.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhotoPath(androidx.databinding.ObservableField<java.lang.String> ViewModelPhotoPath, int fieldId) {
        // Same rule as above, marking bit 0x4 for the photo path.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOptionPanel(com.belviren.idphoto.databinding.LayoutPoseOptionPanelBinding OptionPanel, int fieldId) {
        // Same rule, marking bit 0x8 for a change reported by the included panel binding.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a change flagged while the views
        // are being written stays in mDirtyFlags for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelOptionsVisible = null;
        int viewModelPhotoPathStringLengthInt0ViewVISIBLEViewGONE = 0;
        int viewModelCameraStateViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableInt viewModelCameraState = null;
        java.lang.String viewModelPhotoPathGetValue = null;
        int viewModelPhotoPathStringLengthInt0ViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhotoPath = null;
        boolean viewModelCameraStateInt2 = false;
        com.belviren.idphoto.ui.activity.pose.poseoption.PoseOptionViewModel viewModelPoseOptionViewModel = null;
        // mViewModel is read once, so every read in this pass uses the same instance even if
        // setViewModel runs at the same time.
        com.belviren.idphoto.ui.activity.pose.camera.PoseCameraViewModel viewModel = mViewModel;
        boolean viewModelOptionsVisibleGet = false;
        int viewModelOptionsVisibleViewGONE = 0;
        boolean viewModelPhotoPathStringLengthInt0 = false;
        int viewModelOptionsVisibleViewVISIBLE = 0;
        int viewModelCameraStateViewVISIBLE = 0;

        // 0x37 covers the view-model bit, the full-invalidation bit and the three field bits. It
        // leaves out only the panel's 0x8.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x30L) != 0) {

                    // With a null view model the local stays null, and the option panel is later
                    // given null.
                    if (viewModel != null) {
                        // read viewModel.poseOptionViewModel
                        viewModelPoseOptionViewModel = viewModel.poseOptionViewModel;
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.optionsVisible
                        viewModelOptionsVisible = viewModel.optionsVisible;
                    }
                    // Registering under id 0 routes this observable's changes to case 0 of
                    // onFieldChange. Passing null drops an earlier registration, so an old view
                    // model's flag stops marking this binding dirty.
                    updateRegistration(0, viewModelOptionsVisible);


                    if (viewModelOptionsVisible != null) {
                        // read viewModel.optionsVisible.get()
                        viewModelOptionsVisibleGet = viewModelOptionsVisible.get();
                    }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelOptionsVisibleGet) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read viewModel.optionsVisible.get() ? View.GONE : View.VISIBLE
                    viewModelOptionsVisibleViewGONE = ((viewModelOptionsVisibleGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.optionsVisible.get() ? View.VISIBLE : View.GONE
                    viewModelOptionsVisibleViewVISIBLE = ((viewModelOptionsVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Example: cameraState 2 makes the flash, switch-camera and confirming views VISIBLE.
            // Any other value, including the 0 used when the observable is null, makes them GONE.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cameraState
                        viewModelCameraState = viewModel.cameraState;
                    }
                    // Same as the registration above, under id 1, so camera state changes reach
                    // case 1 of onFieldChange.
                    updateRegistration(1, viewModelCameraState);


                    // Despite its name, viewModelCameraStateViewVISIBLE holds the raw state
                    // integer, not a visibility constant.
                    if (viewModelCameraState != null) {
                        // read viewModel.cameraState.get()
                        viewModelCameraStateViewVISIBLE = viewModelCameraState.get();
                    }


                    // read viewModel.cameraState.get() == 2
                    viewModelCameraStateInt2 = (viewModelCameraStateViewVISIBLE) == (2);
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelCameraStateInt2) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.cameraState.get() == 2 ? View.VISIBLE : View.GONE
                    viewModelCameraStateViewVISIBLEViewGONE = ((viewModelCameraStateInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Example: a null or empty path makes isEmpty true, so the camera view and mboundView1
            // are VISIBLE and mboundView10 is GONE. Any non-empty path swaps all three.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photoPath
                        viewModelPhotoPath = viewModel.photoPath;
                    }
                    // Registration under id 2 makes photo path updates raise bit 0x4 through
                    // onFieldChange.
                    updateRegistration(2, viewModelPhotoPath);


                    if (viewModelPhotoPath != null) {
                        // read viewModel.photoPath.get()
                        viewModelPhotoPathGetValue = viewModelPhotoPath.get();
                    }


                    // read TextUtils.isEmpty(viewModel.photoPath.get())
                    viewModelPhotoPathStringLengthInt0 = android.text.TextUtils.isEmpty(viewModelPhotoPathGetValue);
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelPhotoPathStringLengthInt0) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelPhotoPathStringLengthInt0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read TextUtils.isEmpty(viewModel.photoPath.get()) ? View.VISIBLE : View.GONE
                    viewModelPhotoPathStringLengthInt0ViewVISIBLEViewGONE = ((viewModelPhotoPathStringLengthInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read TextUtils.isEmpty(viewModel.photoPath.get()) ? View.GONE : View.VISIBLE
                    viewModelPhotoPathStringLengthInt0ViewGONEViewVISIBLE = ((viewModelPhotoPathStringLengthInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Listeners are attached only on full invalidation and not when the view model changes.
        // That is enough because each click reads mViewModel when it happens.
        if ((dirtyFlags & 0x20L) != 0) {

            this.galleryThumbnail.setOnClickListener(mCallback11);
            this.mboundView11.setOnClickListener(mCallback12);
            this.mboundView12.setOnClickListener(mCallback9);
            this.poseOptionImage.setOnClickListener(mCallback10);
        }
        // Each group of views is written only under the same mask that computed its values above,
        // so a view is never set from an uncomputed default.
        if ((dirtyFlags & 0x34L) != 0) {

            this.cameraView.setVisibility(viewModelPhotoPathStringLengthInt0ViewVISIBLEViewGONE);
            this.mboundView1.setVisibility(viewModelPhotoPathStringLengthInt0ViewVISIBLEViewGONE);
            this.mboundView10.setVisibility(viewModelPhotoPathStringLengthInt0ViewGONEViewVISIBLE);
        }
        // These three views share one value, so they always appear and disappear together.
        if ((dirtyFlags & 0x32L) != 0) {

            this.flashButton.setVisibility(viewModelCameraStateViewVISIBLEViewGONE);
            this.switchCameraButton.setVisibility(viewModelCameraStateViewVISIBLEViewGONE);
            this.confirmingText.setVisibility(viewModelCameraStateViewVISIBLEViewGONE);
        }
        // The options frame and the option image with notes get opposite values, so exactly one of
        // the two is shown.
        if ((dirtyFlags & 0x31L) != 0) {

            this.mboundView8.setVisibility(viewModelOptionsVisibleViewVISIBLE);
            this.poseOptionImage.setVisibility(viewModelOptionsVisibleViewGONE);
            this.rollingNotes.setVisibility(viewModelOptionsVisibleViewGONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The panel receives whatever poseOptionViewModel holds at this moment, and null when
            // there is no view model.
            this.optionPanel.setViewModel(viewModelPoseOptionViewModel);
        }
        // This runs on every pass, so the panel's own pending changes are applied even when none
        // of this binding's bits were set.
        executeBindingsOn(optionPanel);
    }
    // Listener Stub Implementations

        @Override
        public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
            // sourceId is the id given to each OnClickListener in the constructor: 1
            // poseOptionImage, 2 galleryThumbnail, 3 mboundView11, 4 mboundView12. Keep the two lists
            // in step.
            switch(sourceId) {
                // Opens the options panel. setOptionsVisible(true) is expected to flip
                // optionsVisible, which then hides the option image and notes on the next rebind.
                case 1: {
                    // localize variables for thread safety
                    // viewModel
                    final com.belviren.idphoto.ui.activity.pose.camera.PoseCameraViewModel viewModel = mViewModel;
                    // viewModel != null
                    final boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    // viewModel.setOptionsVisible(true)

                    if (viewModelJavaLangObjectNull) {
                            // The click is dropped without error when no view model is set; the
                            // same holds for every case below.
                            viewModel.setOptionsVisible(true);
                    }
                    break;
                }
                // Gallery thumbnail click; the view model decides what opening the gallery does.
                case 2: {
                    // localize variables for thread safety
                    // viewModel
                    final com.belviren.idphoto.ui.activity.pose.camera.PoseCameraViewModel viewModel = mViewModel;
                    // viewModel != null
                    final boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    // viewModel.onGalleryClicked()

                    if (viewModelJavaLangObjectNull) {
                            viewModel.onGalleryClicked();
                    }
                    break;
                }
                // Clearing the photo path makes the path empty again, which on rebind shows the
                // camera view and hides the confirming area in mboundView10.
                case 3: {
                    // localize variables for thread safety
                    // viewModel
                    final com.belviren.idphoto.ui.activity.pose.camera.PoseCameraViewModel viewModel = mViewModel;
                    // viewModel != null
                    final boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    // viewModel.clearPhotoPath()

                    if (viewModelJavaLangObjectNull) {
                            viewModel.clearPhotoPath();
                    }
                    break;
                }
                // Source id 4 comes from mCallback9, which is attached to mboundView12, and asks
                // the view model to confirm the current photo.
                case 4: {
                    // localize variables for thread safety
                    // viewModel
                    final com.belviren.idphoto.ui.activity.pose.camera.PoseCameraViewModel viewModel = mViewModel;
                    // viewModel != null
                    final boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    // viewModel.confirmPhoto()

                    if (viewModelJavaLangObjectNull) {
                            viewModel.confirmPhoto();
                    }
                    break;
                }
            }
        }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
