/*
 * Binds the premium screen layout to a PremiumViewModel. Two ObservableBoolean fields,
 * premiumAbsent and premiumActive, decide which of the two included panel bindings is visible and
 * whether the background view is white or transparent, and a tap on mboundView1 asks the view
 * model to refresh its status. Each change only ORs a bit into mDirtyFlags under the object lock
 * and requests a rebind; executeBindings later takes the bits, recomputes what they cover, and
 * pushes the results to the views and the two nested bindings. Bit 0x20 means full rebind, 0x10 a
 * new view model, 0x2 and 0x8 the two observables, 0x1 and 0x4 the nested bindings.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;

public class ActivityPremiumBindingImpl extends ActivityPremiumBinding implements com.belviren.idphoto.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // Slot 2 of the 9-entry bindings array is the FrameLayout hosting both included layouts;
        // the unsubscribed layout fills slot 4 and the subscribed one slot 5, which is where the
        // constructor reads them back.
        sIncludes.setIncludes(2, 
            new String[] {"layout_premium_unsubscribed", "layout_premium_subscribed"},
            new int[] {4, 5},
            new int[] {com.belviren.idphoto.R.layout.layout_premium_unsubscribed,
                com.belviren.idphoto.R.layout.layout_premium_subscribed});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by resource id land in slots 6 to 8; slots 0 to 3 are views located by their
        // binding tags.
        sViewsWithIds.put(com.belviren.idphoto.R.id.system_status_bar_fix, 6);
        sViewsWithIds.put(com.belviren.idphoto.R.id.appbar, 7);
        sViewsWithIds.put(com.belviren.idphoto.R.id.iv_back, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityPremiumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an array of 9 views and nested
        // bindings, indexed as the static tables describe.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPremiumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observable local fields, one per case in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.belviren.idphoto.databinding.LayoutPremiumSubscribedBinding) bindings[5]
            , (com.belviren.idphoto.databinding.LayoutPremiumUnsubscribedBinding) bindings[4]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The binding tags were only needed for mapBindings to locate these views, so each is
        // cleared once the view is captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mBackground.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first pass attaches the listener and computes the initial
        // visibilities and background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing is enough because 0x20 is part of every top-level
                // mask executeBindings tests.
                mDirtyFlags = 0x20L;
        }
        // The nested bindings keep their own dirty flags, so they are invalidated separately
        // before the rebind is requested.
        layoutPackages.invalidateAll();
        layoutStatus.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either nested binding also counts, so a caller waiting on this
            // binding also waits on both panels.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutPackages.hasPendingBindings()) {
            return true;
        }
        if (layoutStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.belviren.idphoto.ui.activity.account.premium.PremiumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.account.premium.PremiumViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 makes the next pass re-read both observables from the new model,
            // re-register them, and hand the model to both nested bindings.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner down so both nested bindings share this binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutPackages.setLifecycleOwner(lifecycleOwner);
        layoutStatus.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId says which registered field changed: 1 and 3 are the view model's
        // observables, 0 and 2 the nested bindings.
        switch (localFieldId) {
            case 0 :
                return onChangeSubscribed((com.belviren.idphoto.databinding.LayoutPremiumSubscribedBinding) object, fieldId);
            case 1 :
                return onChangeViewModelPremiumActive((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeUnsubscribed((com.belviren.idphoto.databinding.LayoutPremiumUnsubscribedBinding) object, fieldId);
            case 3 :
                return onChangeViewModelPremiumAbsent((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubscribed(com.belviren.idphoto.databinding.LayoutPremiumSubscribedBinding Subscribed, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit dirty; any other fieldId returns
        // false and no rebind follows. The three handlers below work the same way with 0x2, 0x4
        // and 0x8.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPremiumActive(androidx.databinding.ObservableBoolean ViewModelPremiumActive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUnsubscribed(com.belviren.idphoto.databinding.LayoutPremiumUnsubscribedBinding Unsubscribed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPremiumAbsent(androidx.databinding.ObservableBoolean ViewModelPremiumAbsent, int fieldId) {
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
            // Swapping the flags out under the lock means changes arriving during this pass set
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belviren.idphoto.ui.activity.account.premium.PremiumViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelPremiumActive = null;
        boolean showUnsubscribed = true;
        int unsubscribedVisibility = android.view.View.VISIBLE;
        boolean premiumAbsentNotSet;
        boolean premiumActive;
        int subscribedVisibility;
        int backgroundColor;

        // 0x3a covers full rebind, new view model, premiumAbsent and premiumActive; a change in
        // either nested binding alone (0x1 or 0x4) skips this recomputation and only reaches the
        // executeBindingsOn calls at the end.
        if ((dirtyFlags & 0x3aL) != 0) {
            androidx.databinding.ObservableBoolean viewModelPremiumAbsent = null;
            if (viewModel != null) {
                // read viewModel.premiumAbsent
                viewModelPremiumAbsent = viewModel.premiumAbsent;
            }
            // Registration id 3 routes later premiumAbsent changes to
            // onChangeViewModelPremiumAbsent; a null model passes null, which drops any earlier
            // registration for that id.
            updateRegistration(3, viewModelPremiumAbsent);
            // read !viewModel.premiumAbsent.get()
            premiumAbsentNotSet = viewModelPremiumAbsent == null || !viewModelPremiumAbsent.get();
            // The local bits 0x800 and 0x8000 record that premiumAbsent is null or false; they are
            // what lets the next block read premiumActive.
            if (premiumAbsentNotSet) {
                dirtyFlags |= 0x800L;
                dirtyFlags |= 0x8000L;
            }
            else {
                dirtyFlags |= 0x400L;
                dirtyFlags |= 0x4000L;
            }
        }
        else {
            premiumAbsentNotSet = false;
        }
        // When premiumAbsent is true this block is skipped, so premiumActive is neither read nor
        // re-registered in this pass.
        if ((dirtyFlags & 0x8800L) != 0) {
            if (viewModel != null) {
                // read viewModel.premiumActive
                viewModelPremiumActive = viewModel.premiumActive;
            }
            updateRegistration(1, viewModelPremiumActive);
            // read viewModel.premiumActive.get()
            premiumActive = viewModelPremiumActive != null && viewModelPremiumActive.get();
            // showUnsubscribed stays true only when premiumAbsent is null or false and
            // premiumActive is null or false; absent false with active true gives false.
            if ((dirtyFlags & 0x8000L) == 0 || premiumActive) {
                showUnsubscribed = false;
            }
        }
        else {
            premiumActive = false;
            showUnsubscribed = false;
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            // while premiumAbsent is set, neither panel is shown
            if (!premiumAbsentNotSet) {
                premiumActive = false;
                showUnsubscribed = false;
            }
            if (premiumActive) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
            if (showUnsubscribed) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
            // Example: absent false and active true gives the subscribed visibility VISIBLE,
            // unsubscribed GONE and a white background; absent false and active false gives the
            // reverse visibilities on transparent; absent true hides both on transparent.
            backgroundColor = getColorFromResource(this.mBackground, premiumActive ? com.belviren.idphoto.R.color.white : com.belviren.idphoto.R.color.transparent);
            subscribedVisibility = premiumActive ? android.view.View.VISIBLE : android.view.View.GONE;
            if (!showUnsubscribed) {
                unsubscribedVisibility = android.view.View.GONE;
            }
        }
        else {
            subscribedVisibility = android.view.View.VISIBLE;
            backgroundColor = 0;
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            // layoutStatus follows premiumActive and layoutPackages follows showUnsubscribed.
            this.layoutStatus.getRoot().setVisibility(subscribedVisibility);
            this.layoutPackages.getRoot().setVisibility(unsubscribedVisibility);
            // convertColorToDrawable wraps the resolved color int in a drawable for the background
            // view.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mBackground, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Both panels get the model on a full rebind or a new model, so their bindings read
            // the same instance as this one.
            this.layoutStatus.setViewModel(viewModel);
            this.layoutPackages.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The listener never changes, so it is attached only on a full rebind.
            this.mboundView1.setOnClickListener(mCallback1);
        }
        // The nested bindings are flushed last so they run with the view model just handed to
        // them.
        executeBindingsOn(layoutPackages);
        executeBindingsOn(layoutStatus);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // premiumViewModel
        com.belviren.idphoto.ui.activity.account.premium.PremiumViewModel premiumViewModel = mViewModel;
        // premiumViewModel != null
        boolean premiumViewModelJavaLangObjectNull = false;

        // A tap with no view model set does nothing; sourceId is not checked because mCallback1 is
        // this binding's one listener.
        premiumViewModelJavaLangObjectNull = (premiumViewModel) != (null);
        if (premiumViewModelJavaLangObjectNull) {
            premiumViewModel.refreshStatus();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
