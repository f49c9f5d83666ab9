/*
 * Binds the profile camera screen to a ProfileCameraViewModel. Three observables drive visibility:
 * photoSelected swaps mboundView6 with optionImage and mSwitchMode, a pageIndex of 2 shows
 * mPhotoCapture1, and an empty photoPath shows cameraView and mboundView1 instead of mboundView8.
 * The model's optionViewModel is forwarded to the nested genderBar binding, and three click
 * listeners route taps back to the model. Each change ORs a bit into mDirtyFlags under the lock
 * and requests a rebind; executeBindings takes the bits, recomputes only what they cover, and
 * flushes genderBar last.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;

public class ActivityProfileCameraBindingImpl extends ActivityProfileCameraBinding implements com.belviren.idphoto.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 6 of the 29-entry bindings array is the FrameLayout hosting
        // layout_profile_option_panel, whose binding lands in slot 10 and is the one nested
        // binding the superclass receives.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(6, 
            new String[] {"layout_profile_option_panel"},
            new int[] {10},
            new int[] {com.belviren.idphoto.R.layout.layout_profile_option_panel});
        // Slots 11 to 28 are views found by resource id; slots 0 to 9 are located by binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belviren.idphoto.R.id.system_status_bar_fix, 11);
        sViewsWithIds.put(com.belviren.idphoto.R.id.appbar, 12);
        sViewsWithIds.put(com.belviren.idphoto.R.id.button_back, 13);
        sViewsWithIds.put(com.belviren.idphoto.R.id.button_flash, 14);
        sViewsWithIds.put(com.belviren.idphoto.R.id.button_reverse_camera, 15);
        sViewsWithIds.put(com.belviren.idphoto.R.id.profile_frame, 16);
        sViewsWithIds.put(com.belviren.idphoto.R.id.rolling_notes, 17);
        sViewsWithIds.put(com.belviren.idphoto.R.id.self_timer, 18);
        sViewsWithIds.put(com.belviren.idphoto.R.id.tip_no_camera, 19);
        sViewsWithIds.put(com.belviren.idphoto.R.id.bottom_buttons, 20);
        sViewsWithIds.put(com.belviren.idphoto.R.id.mode_bar, 21);
        sViewsWithIds.put(com.belviren.idphoto.R.id.button_mode_self_timer, 22);
        sViewsWithIds.put(com.belviren.idphoto.R.id.button_mode_normal, 23);
        sViewsWithIds.put(com.belviren.idphoto.R.id.button_take, 24);
        sViewsWithIds.put(com.belviren.idphoto.R.id.button_guide, 25);
        sViewsWithIds.put(com.belviren.idphoto.R.id.confirming_photo, 26);
        sViewsWithIds.put(com.belviren.idphoto.R.id.confirming_bottom, 27);
        sViewsWithIds.put(com.belviren.idphoto.R.id.system_navi_bar_fix, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityProfileCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityProfileCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 local fields are photoSelected, pageIndex, photoPath and the option panel,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.google.android.cameraview.CameraView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[16]
            , (com.belviren.idphoto.databinding.LayoutProfileOptionPanelBinding) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextSwitcher) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[19]
            );
        // Each view located by its binding tag has the tag cleared once captured, since only
        // mapBindings needed it.
        this.galleryThumbnail.setTag(null);
        this.mPhotoCapture1.setTag(null);
        this.cameraView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.optionImage.setTag(null);
        this.mSwitchMode.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 2);
        // Sets the full-rebind bit so the first pass attaches the listeners and computes every
        // visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 is enough because every mask executeBindings tests contains 0x20.
                mDirtyFlags = 0x20L;
        }
        // genderBar keeps its own dirty flags, so it is invalidated separately.
        genderBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested genderBar binding counts as pending here too.
        if (genderBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.belviren.idphoto.ui.activity.profile.camera.ProfileCameraViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.profile.camera.ProfileCameraViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 makes the next pass re-read all three observables and optionViewModel from
            // the new model, re-register the observables, and pass optionViewModel to genderBar
            // again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // genderBar shares this binding's lifecycle owner.
        genderBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the registration ids: 0, 1 and 2 are passed to updateRegistration
        // in executeBindings, and 3 is the option panel binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCameraReady((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelPageIndex((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelTip((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeOptionPanel((com.belviren.idphoto.databinding.LayoutProfileOptionPanelBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCameraReady(androidx.databinding.ObservableBoolean ViewModelCameraReady, int fieldId) {
        // Only a whole-object change (BR._all) marks 0x1 dirty; any other fieldId returns false
        // and no rebind follows. The three handlers below do the same with 0x2, 0x4 and 0x8.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageIndex(androidx.databinding.ObservableInt ViewModelPageIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTip(androidx.databinding.ObservableField<java.lang.String> ViewModelTip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOptionPanel(com.belviren.idphoto.databinding.LayoutProfileOptionPanelBinding OptionPanel, int fieldId) {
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
        synchronized(this) {
            // Swapping the flags out under the lock means changes arriving mid-pass set new bits
            // for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null unless the model is dirty and non-null; under mask 0x30 it is handed to
        // genderBar as is, so a null model passes null on.
        com.belviren.idphoto.ui.activity.profile.profileoption.ProfileOptionViewModel viewModelOptionViewModel = null;
        com.belviren.idphoto.ui.activity.profile.camera.ProfileCameraViewModel viewModel = mViewModel;
        // Zero is View.VISIBLE, but each of these is applied only under the same mask that
        // computes it, so the initial value never reaches a view.
        int cameraReadyVisibility = 0;
        int cameraNotReadyVisibility = 0;
        int pageIndexVisibility = 0;
        int tipEmptyVisibility = 0;
        int tipVisibility = 0;

        // 0x37 is every bit except 0x8: a change inside the option panel alone recomputes nothing
        // here and only reaches executeBindingsOn(genderBar).
        if ((dirtyFlags & 0x37L) != 0) {

                // optionViewModel is read as a plain field, not an observable, so it is re-read
                // only on a new model or a full rebind.
                if ((dirtyFlags & 0x30L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.optionViewModel
                            viewModelOptionViewModel = viewModel.optionViewModel;
                        }
                }
                if ((dirtyFlags & 0x31L) != 0) {
                        androidx.databinding.ObservableBoolean viewModelCameraReady = null;
                        if (viewModel != null) {
                            // read viewModel.photoSelected
                            viewModelCameraReady = viewModel.photoSelected;
                        }
                        // Registration id 0 routes later photoSelected changes to
                        // onChangeViewModelCameraReady; with no model null is passed, which drops
                        // any earlier registration for that id.
                        updateRegistration(0, viewModelCameraReady);

                        // A missing observable counts as false, so with no model optionImage and
                        // mSwitchMode show and mboundView6 is gone.
                        boolean cameraReady = false;
                        if (viewModelCameraReady != null) {
                            // read viewModel.photoSelected.get()
                            cameraReady = viewModelCameraReady.get();
                        }
                        if (cameraReady) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                        // When ready, mboundView6 shows and optionImage and mSwitchMode are gone.
                        // When not ready, it is the reverse.
                        cameraReadyVisibility = cameraReady ? android.view.View.VISIBLE : android.view.View.GONE;
                        if (!cameraReady) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                        cameraNotReadyVisibility = !cameraReady ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                if ((dirtyFlags & 0x32L) != 0) {
                        androidx.databinding.ObservableInt viewModelPageIndex = null;
                        if (viewModel != null) {
                            // read viewModel.pageIndex
                            viewModelPageIndex = viewModel.pageIndex;
                        }
                        // Registration id 1 matches onChangeViewModelPageIndex.
                        updateRegistration(1, viewModelPageIndex);

                        // read viewModel.pageIndex.get() == 2
                        boolean pageIndexIsTwo = (viewModelPageIndex != null ? viewModelPageIndex.get() : 0) == 2;
                        if (pageIndexIsTwo) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                        pageIndexVisibility = pageIndexIsTwo ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                if ((dirtyFlags & 0x34L) != 0) {
                        androidx.databinding.ObservableField<java.lang.String> viewModelTip = null;
                        if (viewModel != null) {
                            // read viewModel.photoPath
                            viewModelTip = viewModel.photoPath;
                        }
                        // Registration id 2 matches onChangeViewModelTip; TextUtils.isEmpty treats
                        // a null path and a null observable alike.
                        updateRegistration(2, viewModelTip);

                        // read TextUtils.isEmpty(viewModel.photoPath.get())
                        boolean tipEmpty = android.text.TextUtils.isEmpty(viewModelTip != null ? viewModelTip.get() : null);
                        // Null or zero-length tip text shows cameraView and mboundView1 and
                        // hides mboundView8. Any text flips all three.
                        if (tipEmpty) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                        tipEmptyVisibility = tipEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
                        if (!tipEmpty) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                        tipVisibility = !tipEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
                }
        }
        // The listeners never change, so they are attached only on a full rebind. galleryThumbnail
        // runs onGalleryClick, mboundView9 runs submitPhoto, and optionImage runs
        // setPhotoSelected(true).
        if ((dirtyFlags & 0x20L) != 0) {
            this.galleryThumbnail.setOnClickListener(mCallback2);
            this.mboundView9.setOnClickListener(mCallback3);
            this.optionImage.setOnClickListener(mCallback1);
        }
        // Each view update below is gated by the same mask as the value it applies, so a view is
        // touched only when its source changed or on a full or view-model rebind.
        if ((dirtyFlags & 0x32L) != 0) {
            this.mPhotoCapture1.setVisibility(pageIndexVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.cameraView.setVisibility(tipEmptyVisibility);
            this.mboundView1.setVisibility(tipEmptyVisibility);
            this.mboundView8.setVisibility(tipVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView6.setVisibility(cameraReadyVisibility);
            this.optionImage.setVisibility(cameraNotReadyVisibility);
            this.mSwitchMode.setVisibility(cameraNotReadyVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // genderBar gets optionViewModel only under 0x30, so reassigning that field on the
            // same model reaches genderBar only after setViewModel or invalidateAll.
            this.genderBar.setViewModel(viewModelOptionViewModel);
        }
        // genderBar's pending bindings run last so it binds with the model just handed to it.
        executeBindingsOn(genderBar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.belviren.idphoto.ui.activity.profile.camera.ProfileCameraViewModel viewModel = mViewModel;

        // sourceId is the integer given to each listener in the constructor; in every case a tap
        // with no view model does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.setPhotoSelected(true)
                    viewModel.setPhotoSelected(true);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.submitPhoto()
                    viewModel.submitPhoto();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onGalleryClick()
                    viewModel.onGalleryClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
