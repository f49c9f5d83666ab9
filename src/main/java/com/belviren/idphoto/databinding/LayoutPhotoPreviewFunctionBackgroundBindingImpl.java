/*
 * Binds the background-colour row of the photo preview to a PhotoPreviewViewModel. Four ImageView
 * options are shown or hidden according to the view model's backgroundColors. The option whose
 * number equals selectedBackgroundColor gets a tick drawable, and a click on an option passes its
 * number, 1 to 4, to setBackgroundColor. setViewModel, invalidateAll and the two observed fields
 * each OR a bit into mDirtyFlags and ask for a rebind. executeBindings later takes and clears
 * those bits and updates only the views that depend on them. Click listeners are attached only on
 * a full invalidation, which the constructor performs.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;

/**
 * Implements the OnClickListener Listener interface so the four option callbacks can route clicks
 * back into _internalCallbackOnClick, each with its own id.
 */
@SuppressWarnings("unchecked")
public class LayoutPhotoPreviewFunctionBackgroundBindingImpl extends LayoutPhotoPreviewFunctionBackgroundBinding implements com.belviren.idphoto.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other bound layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array that mapBindings fills.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 and 6 are found by view id. Slots 0 to 4 are found by the tags that mapBindings
        // reads, which is why the constructor clears those views' tags.
        sViewsWithIds.put(R.id.background_options, 5);
        sViewsWithIds.put(R.id.background_option_single_tip, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each callback carries the option number it reports. That number, not the field name, decides
     * which colour a click selects.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public LayoutPhotoPreviewFunctionBackgroundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, one slot for each view index from 0 to 6. It must
        // grow if the layout gains a bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutPhotoPreviewFunctionBackgroundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observable fields this binding watches: local id 0 is
        // selectedBackgroundColor and local id 1 is backgroundColors, the ids used by
        // updateRegistration and onFieldChange. The casts fix which slot becomes which base-class
        // view.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            );
        // Clears the binding tags that let mapBindings locate these views.
        this.switcherBackground.setTag(null);
        this.switcherBackground3.setTag(null);
        this.switcherBackground4.setTag(null);
        this.switcherBackgroundTransparent.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root so the binding can be found again from its view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 2);
        mCallback4 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 1);
        // Runs after the mDirtyFlags initializer and replaces its all-ones value with 0x8, so the
        // first bind sets every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 stands for a full refresh. It is part of every mask in executeBindings,
                // and it alone attaches the click listeners. Assigning rather than ORing drops
                // older bits, which 0x8 already covers.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work. The read is locked because other
            // threads may OR bits in.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known. Any other id returns false and leaves the binding
        // unchanged, and a value of the wrong type fails the cast.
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
        // The field is assigned before the bit is set, so the rebind reads the new object.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks a new view model. It is in both the tick mask 0xd and the visibility mask
            // 0xe, so both groups are recomputed from the new object.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that its viewModel property changed before the rebind is
        // queued.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings. Returning true
        // means the change affects this binding and a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedBackgroundColor((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelBackgroundColors((androidx.databinding.ObservableField<com.belviren.idphoto.ui.activity.photo.preview.PhotoPreviewViewModel.SupportedBackgroundColors>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedBackgroundColor(androidx.databinding.ObservableInt ViewModelSelectedBackgroundColor, int fieldId) {
        // Only a BR._all notification counts; any other field id returns false and sets no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 is only in the tick mask 0xd, so a new selection recomputes the
                    // ticks but not the visibility.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBackgroundColors(androidx.databinding.ObservableField<com.belviren.idphoto.ui.activity.photo.preview.PhotoPreviewViewModel.SupportedBackgroundColors> ViewModelBackgroundColors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 is only in the visibility mask 0xe, so a new colour set changes
                    // visibility but leaves the ticks alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives while views
            // are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once, so every expression below uses the same object even if
        // setViewModel runs meanwhile.
        com.belviren.idphoto.ui.activity.photo.preview.PhotoPreviewViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelSelectedBackgroundColorInt1Switch = null;
        android.graphics.drawable.Drawable viewModelSelectedBackgroundColorInt2Switch = null;
        android.graphics.drawable.Drawable viewModelSelectedBackgroundColorInt3Switch = null;
        android.graphics.drawable.Drawable viewModelSelectedBackgroundColorInt4Switch = null;
        androidx.databinding.ObservableInt viewModelSelectedBackgroundColor = null;
        androidx.databinding.ObservableField<com.belviren.idphoto.ui.activity.photo.preview.PhotoPreviewViewModel.SupportedBackgroundColors> viewModelBackgroundColors = null;
        com.belviren.idphoto.ui.activity.photo.preview.PhotoPreviewViewModel.SupportedBackgroundColors viewModelColors = null;
        int viewModelSelectedBackgroundColorGet = 0;
        boolean viewModelSelectedBackgroundColorInt1 = false;
        boolean viewModelSelectedBackgroundColorInt2 = false;
        boolean viewModelSelectedBackgroundColorInt3 = false;
        boolean viewModelSelectedBackgroundColorInt4 = false;
        boolean viewModelColorsSupportsColor1 = false;
        boolean viewModelColorsSupportsColor2 = false;
        boolean viewModelColorsSupportsColor3 = false;
        boolean viewModelColorsSupportsColor4 = false;
        int viewModelColorsSupportsColor1ViewVISIBLEVISIBLEGONE = 0;
        int viewModelColorsSupportsColor2ViewVISIBLEVISIBLEGONE = 0;
        int viewModelColorsSupportsColor3ViewVISIBLEVISIBLEGONE = 0;
        int viewModelColorsSupportsColor4ViewVISIBLEVISIBLEGONE = 0;

        // Mask 0xf covers all four trigger bits. 0xd (0x1, 0x4, 0x8) drives the ticks, and 0xe
        // (0x2, 0x4, 0x8) drives visibility.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedBackgroundColor
                        viewModelSelectedBackgroundColor = viewModel.selectedBackgroundColor;
                    }
                    // Re-registering on each pass moves the observer for local id 0 to whatever
                    // selectedBackgroundColor field is current.
                    updateRegistration(0, viewModelSelectedBackgroundColor);


                    // With no view model or field the value stays 0, which matches no option, so
                    // all four ticks are cleared.
                    if (viewModelSelectedBackgroundColor != null) {
                        // read viewModel.selectedBackgroundColor.get()
                        viewModelSelectedBackgroundColorGet = viewModelSelectedBackgroundColor.get();
                    }


                    // read viewModel.selectedBackgroundColor.get() == 2
                    viewModelSelectedBackgroundColorInt2 = (viewModelSelectedBackgroundColorGet) == (2);
                    // read viewModel.selectedBackgroundColor.get() == 1
                    viewModelSelectedBackgroundColorInt1 = (viewModelSelectedBackgroundColorGet) == (1);
                    // read viewModel.selectedBackgroundColor.get() == 3
                    viewModelSelectedBackgroundColorInt3 = (viewModelSelectedBackgroundColorGet) == (3);
                    // read viewModel.selectedBackgroundColor.get() == 4
                    viewModelSelectedBackgroundColorInt4 = (viewModelSelectedBackgroundColorGet) == (4);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelSelectedBackgroundColorInt2) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelSelectedBackgroundColorInt1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelSelectedBackgroundColorInt3) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelSelectedBackgroundColorInt4) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // the selected option shows a tick, the white option uses its own tick
                    viewModelSelectedBackgroundColorInt2Switch = ((viewModelSelectedBackgroundColorInt2) ? (ViewDataBinding.getDrawableFromResource(switcherBackground4, R.drawable.photo_bg_option_tick)) : (null));
                    viewModelSelectedBackgroundColorInt1Switch = ((viewModelSelectedBackgroundColorInt1) ? (ViewDataBinding.getDrawableFromResource(switcherBackground, R.drawable.photo_bg_option_tick)) : (null));
                    // Example: a value of 3 leaves only Int3 true. switcherBackgroundTransparent
                    // gets the white-variant tick, and the other three receive null, which removes
                    // any tick from a previous selection.
                    viewModelSelectedBackgroundColorInt3Switch = ((viewModelSelectedBackgroundColorInt3) ? (ViewDataBinding.getDrawableFromResource(switcherBackgroundTransparent, R.drawable.photo_bg_option_tick_for_white)) : (null));
                    viewModelSelectedBackgroundColorInt4Switch = ((viewModelSelectedBackgroundColorInt4) ? (ViewDataBinding.getDrawableFromResource(switcherBackground3, R.drawable.photo_bg_option_tick)) : (null));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backgroundColors
                        viewModelBackgroundColors = viewModel.backgroundColors;
                    }
                    // Same as local id 0, but for backgroundColors under local id 1.
                    updateRegistration(1, viewModelBackgroundColors);


                    if (viewModelBackgroundColors != null) {
                        // read viewModel.backgroundColors.get()
                        viewModelColors = viewModelBackgroundColors.get();
                    }
                // If backgroundColors is unset or holds null, all four supports flags stay false
                // and every option is set to GONE.
                if (viewModelColors != null) {
                    // read viewModel.backgroundColors.get().supportsColor3
                    viewModelColorsSupportsColor3 = viewModelColors.supportsColor3;
                    // read viewModel.backgroundColors.get().supportsColor4
                    viewModelColorsSupportsColor4 = viewModelColors.supportsColor4;
                    // read viewModel.backgroundColors.get().supportsColor1
                    viewModelColorsSupportsColor1 = viewModelColors.supportsColor1;
                    // read viewModel.backgroundColors.get().supportsColor2
                    viewModelColorsSupportsColor2 = viewModelColors.supportsColor2;
                }
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelColorsSupportsColor3) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelColorsSupportsColor4) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelColorsSupportsColor1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelColorsSupportsColor2) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read viewModel.backgroundColors.get().supportsColor3 ? View.VISIBLE : View.GONE
                viewModelColorsSupportsColor3ViewVISIBLEVISIBLEGONE = ((viewModelColorsSupportsColor3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.backgroundColors.get().supportsColor4 ? View.VISIBLE : View.GONE
                viewModelColorsSupportsColor4ViewVISIBLEVISIBLEGONE = ((viewModelColorsSupportsColor4) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.backgroundColors.get().supportsColor1 ? View.VISIBLE : View.GONE
                viewModelColorsSupportsColor1ViewVISIBLEVISIBLEGONE = ((viewModelColorsSupportsColor1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.backgroundColors.get().supportsColor2 ? View.VISIBLE : View.GONE
                viewModelColorsSupportsColor2ViewVISIBLEVISIBLEGONE = ((viewModelColorsSupportsColor2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Listeners are attached only on a full refresh and the callback objects are reused. The
        // option-to-colour mapping is switcherBackground 1, switcherBackground4 2,
        // switcherBackgroundTransparent 3 and switcherBackground3 4.
        if ((dirtyFlags & 0x8L) != 0) {

            this.switcherBackground.setOnClickListener(mCallback1);
            this.switcherBackground3.setOnClickListener(mCallback4);
            this.switcherBackground4.setOnClickListener(mCallback2);
            this.switcherBackgroundTransparent.setOnClickListener(mCallback3);
        }
        // Null drawables are applied too, which is how the previously ticked option loses its
        // tick.
        if ((dirtyFlags & 0xdL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.switcherBackground, viewModelSelectedBackgroundColorInt1Switch);
            ImageViewBindingAdapter.setImageDrawable(this.switcherBackground3, viewModelSelectedBackgroundColorInt4Switch);
            ImageViewBindingAdapter.setImageDrawable(this.switcherBackground4, viewModelSelectedBackgroundColorInt2Switch);
            ImageViewBindingAdapter.setImageDrawable(this.switcherBackgroundTransparent, viewModelSelectedBackgroundColorInt3Switch);
        }
        // GONE rather than INVISIBLE, so unsupported options take no layout space.
        if ((dirtyFlags & 0xeL) != 0) {

            this.switcherBackground.setVisibility(viewModelColorsSupportsColor1ViewVISIBLEVISIBLEGONE);
            this.switcherBackground3.setVisibility(viewModelColorsSupportsColor4ViewVISIBLEVISIBLEGONE);
            this.switcherBackground4.setVisibility(viewModelColorsSupportsColor2ViewVISIBLEVISIBLEGONE);
            this.switcherBackgroundTransparent.setVisibility(viewModelColorsSupportsColor3ViewVISIBLEVISIBLEGONE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int ui, android.view.View arg1) {
        // ui is the id given to each callback in the constructor. An id outside 1 to 4 does
        // nothing.
        switch(ui) {
            case 1: {
                com.belviren.idphoto.ui.activity.photo.preview.PhotoPreviewViewModel viewModel = mViewModel;
                // mViewModel is read at click time, so a click before any view model is set is
                // ignored.
                if (viewModel != null) {
                    viewModel.setBackgroundColor(1);
                }
                break;
            }
            case 2: {
                com.belviren.idphoto.ui.activity.photo.preview.PhotoPreviewViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setBackgroundColor(2);
                }
                break;
            }
            case 3: {
                com.belviren.idphoto.ui.activity.photo.preview.PhotoPreviewViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setBackgroundColor(3);
                }
                break;
            }
            case 4: {
                com.belviren.idphoto.ui.activity.photo.preview.PhotoPreviewViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setBackgroundColor(4);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
