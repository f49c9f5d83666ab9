/*
 * Binds the beauty layout's seek bar to the view model's beautyEnabled flag, setting progress to 1
 * when it is true and 0 otherwise. setViewModel, invalidateAll and a change of the observed
 * beautyEnabled field each OR a bit into mDirtyFlags and request a rebind. executeBindings takes
 * those bits and, since any of them matters, rewrites the progress. Only the seek bar is bound;
 * the other views are just held for callers.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;

@SuppressWarnings("unchecked")
public class LayoutPhotoPreviewFunctionBeautyBindingImpl extends LayoutPhotoPreviewFunctionBeautyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 5 are found by view id. Slot 1, the seek bar, and slot 0, the root, are found
        // by their tags, which the constructor then clears.
        sViewsWithIds.put(R.id.function_beauty_background, 2);
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.beauty_switcher_touch, 4);
        sViewsWithIds.put(R.id.beauty_bubble, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutPhotoPreviewFunctionBeautyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the bindings array size, covering slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutPhotoPreviewFunctionBeautyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field is tracked: local id 0, for beautyEnabled.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[1]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.beautySeekBar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 so the first pass sets the progress.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is a full refresh, 0x2 a new view model and 0x1 a beautyEnabled change.
                // All three fall in mask 0x7.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.belviren.idphoto.ui.activity.photo.preview.PhotoPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.photo.preview.PhotoPreviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the id used with updateRegistration in executeBindings.
                return onChangeViewModelBeautyEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBeautyEnabled(androidx.databinding.ObservableBoolean ViewModelBeautyEnabled, int fieldId) {
        // Only BR._all notifications set 0x1; other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps a change made during the pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelBeautyEnabledInt1 = false;
        androidx.databinding.ObservableBoolean viewModelBeautyEnabled = null;
        com.belviren.idphoto.ui.activity.photo.preview.PhotoPreviewViewModel viewModel = mViewModel;
        int viewModelBeautyEnabledInt1Int = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.beautyEnabled
                        viewModelBeautyEnabled = viewModel.beautyEnabled;
                    }
                    // Moves the observer for local id 0 to the current beautyEnabled field.
                    updateRegistration(0, viewModelBeautyEnabled);


                    // Without a view model or field the flag stays false and the progress becomes
                    // 0.
                    if (viewModelBeautyEnabled != null) {
                        // read viewModel.beautyEnabled.get()
                        viewModelBeautyEnabledInt1 = viewModelBeautyEnabled.get();
                    }
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelBeautyEnabledInt1) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // Example: true gives progress 1 and false gives 0. No other progress value comes
                // from this binding.
                if(viewModelBeautyEnabledInt1) {
                    viewModelBeautyEnabledInt1Int = 1;
                }
                else {
                    viewModelBeautyEnabledInt1Int = 0;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Any progress the user dragged to is replaced by 0 or 1 whenever a dirty bit triggers
            // this pass.
            SeekBarBindingAdapter.setProgress(this.beautySeekBar, viewModelBeautyEnabledInt1Int);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
