/*
 * Connects a PhotoCameraViewModel to the camera screen views and keeps three visibility rules in
 * step with it. Setters and observable callbacks only raise bits in mDirtyFlags under the object
 * lock and ask for a rebind. executeBindings later takes and clears those bits, reads the view
 * model once, registers listeners on its observables and touches only the views whose inputs
 * changed. The photo frame shows only when the selected index is 2, and the camera and content
 * layouts show while the photo path is empty. The confirmation bar shows in the opposite case.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;

/**
 * Binds the camera screen to PhotoCameraViewModel. It watches two observables: selectedIndex in
 * slot 0 and photoPath in slot 1. Click handling goes through _internalCallbackOnClick.
 */
public class ActivityPhotoCameraBindingImpl extends ActivityPhotoCameraBinding implements com.belviren.idphoto.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are layout view ids and values are slots in the array built by mapBindings. Slots 0
        // to 6 are absent here and belong to the views the constructor reads directly.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.system_status_bar_fix, 7);
        sViewsWithIds.put(R.id.appbar, 8);
        sViewsWithIds.put(R.id.button_back, 9);
        sViewsWithIds.put(R.id.button_flash, 10);
        sViewsWithIds.put(R.id.button_reverse_camera, 11);
        sViewsWithIds.put(R.id.photo_frame, 12);
        sViewsWithIds.put(R.id.rolling_notes, 13);
        sViewsWithIds.put(R.id.self_timer, 14);
        sViewsWithIds.put(R.id.tip_no_camera, 15);
        sViewsWithIds.put(R.id.bottom_buttons, 16);
        sViewsWithIds.put(R.id.mode_bar, 17);
        sViewsWithIds.put(R.id.button_mode_self_timer, 18);
        sViewsWithIds.put(R.id.button_mode_normal, 19);
        sViewsWithIds.put(R.id.button_take, 20);
        sViewsWithIds.put(R.id.button_guide, 21);
        sViewsWithIds.put(R.id.confirming_photo, 22);
        sViewsWithIds.put(R.id.confirming_bottom, 23);
        sViewsWithIds.put(R.id.system_navi_bar_fix, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout confirmingBottomLayout;
    @NonNull
    private final android.widget.TextView tipTextView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityPhotoCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 25 is the array length, one more than the highest slot, 24, used above and below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityPhotoCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable registration slots, matching slot 0 for selectedIndex
        // and slot 1 for photoPath in updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.google.android.cameraview.CameraView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextSwitcher) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[15]
            );
        // Clearing the tag removes the marker mapBindings used to locate these views, so they end
        // up untagged like the other views.
        this.galleryThumbnail.setTag(null);
        this.photoFrame.setTag(null);
        this.cameraView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.confirmingBottomLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.confirmingBottomLayout.setTag(null);
        this.tipTextView = (android.widget.TextView) bindings[6];
        this.tipTextView.setTag(null);
        // Attaches this binding to the root view so data binding lookups on that view can return
        // it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 2);
        // Must run after both callbacks exist, because the 0x8 pass it schedules attaches them;
        // calling it earlier would install null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the pending bits rather than adding to them. It still forces a
                // full pass because the masks 0xd and 0xe used in executeBindings both contain
                // 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, and executeBindings clears all of them at once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.belviren.idphoto.ui.activity.photo.camera.PhotoCameraViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.photo.camera.PhotoCameraViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both 0xd and 0xe, so a new view model, or null, makes the next pass
            // re-read and re-register both observables. With null, the index reads as 0 and the
            // path as null, which gives a hidden frame and the camera state.
            mDirtyFlags |= 0x4L;
        }
        // Lets observers of this binding's own viewModel property learn of the change.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so 0 arrives from selectedIndex
        // and 1 from photoPath; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onStatusChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onStatusChanged(androidx.databinding.ObservableInt ViewModelSelectedIndex, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-value change an observable sends on set; returning true tells
            // the base class to schedule a rebind.
            case 0: {
                synchronized(this) {
                        // 0x1 lies only in 0xd, so only the photo frame visibility is recomputed.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTextChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelPhotoPath, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x2 lies only in 0xe, so only the camera, content and confirmation bar
                        // visibilities are recomputed.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that lands during this pass sets
            // fresh bits for a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            androidx.databinding.ObservableInt viewModelSelectedIndex = null;
        int viewModelSelectedIndexInt0 = 0;
        int viewModelSelectedIndexInt0ViewVISIBLEViewGONE = 0;
        int viewModelPhotoPathEmptyViewVISIBLEViewGONE = 0;
        int viewModelPhotoPathEmptyViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhotoPath = null;
        // Read once so the whole pass works on one view model even if setViewModel runs meanwhile.
        com.belviren.idphoto.ui.activity.photo.camera.PhotoCameraViewModel viewModel = mViewModel;
        boolean viewModelSelectedIndexInt0Int2 = false;
        boolean viewModelPhotoPathEmpty = false;
        java.lang.String viewModelPhotoPathGet = null;

        // 0xf covers the four input bits 0x1 to 0x8; without any of them nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedIndex
                    viewModelSelectedIndex = viewModel.selectedIndex;
                }
                // Called even when the value is null, so the listener on a previous view model's
                // selectedIndex is dropped and that object no longer triggers rebinds.
                updateRegistration(0, viewModelSelectedIndex);


                // With no view model the index stays 0, so the comparison with 2 fails and the
                // frame is GONE.
                if (viewModelSelectedIndex != null) {
                    // read viewModel.selectedIndex.get()
                    viewModelSelectedIndexInt0 = viewModelSelectedIndex.get();
                }


                // read viewModel.selectedIndex.get() == 2
                viewModelSelectedIndexInt0Int2 = (viewModelSelectedIndexInt0) == (2);
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelSelectedIndexInt0Int2) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read viewModel.selectedIndex.get() == 2 ? View.VISIBLE : View.GONE
                viewModelSelectedIndexInt0ViewVISIBLEViewGONE = ((viewModelSelectedIndexInt0Int2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.photoPath
                    viewModelPhotoPath = viewModel.photoPath;
                }
                // As with slot 0, passing null here unregisters the old photoPath listener.
                updateRegistration(1, viewModelPhotoPath);


                if (viewModelPhotoPath != null) {
                    // read viewModel.photoPath.get()
                    viewModelPhotoPathGet = viewModelPhotoPath.get();
                }


                // read TextUtils.isEmpty(viewModel.photoPath.get())
                viewModelPhotoPathEmpty = android.text.TextUtils.isEmpty(viewModelPhotoPathGet);
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelPhotoPathEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelPhotoPathEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read TextUtils.isEmpty(viewModel.photoPath.get()) ? View.VISIBLE : View.GONE
                viewModelPhotoPathEmptyViewVISIBLEViewGONE = ((viewModelPhotoPathEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read TextUtils.isEmpty(viewModel.photoPath.get()) ? View.GONE : View.VISIBLE
                viewModelPhotoPathEmptyViewGONEViewVISIBLE = ((viewModelPhotoPathEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // 0x8 is set only by invalidateAll, so the click listeners are attached on full
        // invalidation and not when the view model changes. Clicks read mViewModel when they
        // happen.
        if ((dirtyFlags & 0x8L) != 0) {

            this.galleryThumbnail.setOnClickListener(mCallback1);
            this.tipTextView.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // For example, setting selectedIndex to 2 raises 0x1, and the next pass computes
            // VISIBLE here; any other value gives GONE.
            this.photoFrame.setVisibility(viewModelSelectedIndexInt0ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.cameraView.setVisibility(viewModelPhotoPathEmptyViewVISIBLEViewGONE);
            this.contentLayout.setVisibility(viewModelPhotoPathEmptyViewVISIBLEViewGONE);
            // This value is always the inverse of the two lines above, so the capture views and
            // the confirmation bar are never shown together.
            this.confirmingBottomLayout.setVisibility(viewModelPhotoPathEmptyViewGONEViewVISIBLE);
        }
    }

    // dispatches the clicks of mCallback1 and mCallback2 to the view model
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg0) {
        // The sourceId comes from the constructor: 1 is galleryThumbnail, which goes to onGalleryClick,
        // and 2 is tipTextView, which goes to confirmPhoto. A click while no view model is set
        // does nothing.
        switch (sourceId) {
            case 1: {
                // Copies mViewModel into a local so the null check and the call use the same
                // reference.
                com.belviren.idphoto.ui.activity.photo.camera.PhotoCameraViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onGalleryClick();
                }
                break;
            }
            case 2: {
                com.belviren.idphoto.ui.activity.photo.camera.PhotoCameraViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.confirmPhoto();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedIndex
        flag 1 (0x2L): viewModel.photoPath
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): TextUtils.isEmpty(viewModel.photoPath.get()) ? View.GONE : View.VISIBLE
        flag 5 (0x20L): TextUtils.isEmpty(viewModel.photoPath.get()) ? View.GONE : View.VISIBLE
        flag 6 (0x40L): TextUtils.isEmpty(viewModel.photoPath.get()) ? View.VISIBLE : View.GONE
        flag 7 (0x80L): TextUtils.isEmpty(viewModel.photoPath.get()) ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.selectedIndex.get() == 2 ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.selectedIndex.get() == 2 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
