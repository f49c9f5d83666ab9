/*
 * Binds the order-detail screen's layout to a HistoryOrderDetailViewModel; the layout's detail
 * section is an included layout with its own binding. The outer binding does no view work itself.
 * executeBindings hands the view model to the included binding when the model changed or
 * everything was invalidated, then runs the child's pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each also act on the child, so parent and child behave
 * as one unit. Dirty bits live in mDirtyFlags and are accessed while synchronized on the binding.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;

public class ActivityHistoryOrderDetailsBindingImpl extends ActivityHistoryOrderDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six slots. The include sits in slot 2 inside its parent container in slot 1,
        // which is why contentContainer is cast from bindings[1] and detailsLayout from
        // bindings[2].
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"layout_history_order_details"},
            new int[] {2},
            new int[] {com.belviren.idphoto.R.layout.layout_history_order_details});
        // Slots 3 to 5 are found by id; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belviren.idphoto.R.id.system_status_bar_fix, 3);
        sViewsWithIds.put(com.belviren.idphoto.R.id.appbar, 4);
        sViewsWithIds.put(com.belviren.idphoto.R.id.system_navi_bar_fix, 5);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityHistoryOrderDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityHistoryOrderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means slot 0 tracks the included binding, which is the case
        // that onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.belviren.idphoto.ui.view.TitleBarView) bindings[4]
            , (com.belviren.idphoto.databinding.LayoutHistoryOrderDetailsBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the mapping tags on the root and on the include's container.
        this.mboundView0.setTag(null);
        this.contentContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. It falls inside executeBindings' 0x6 mask, so the
                // view model is pushed to the child again even if it did not change.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated as well, because its views are refreshed only by its own pass.
        detailsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the child counts as pending here, because executeBindings runs it.
        if (detailsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.belviren.idphoto.ui.activity.orders.history.details.HistoryOrderDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.orders.history.details.HistoryOrderDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model as changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes lifecycle-aware data against the same owner
        // as this one.
        detailsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayout((com.belviren.idphoto.databinding.LayoutHistoryOrderDetailsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayout(com.belviren.idphoto.databinding.LayoutHistoryOrderDetailsBinding Layout, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets the layout bit 0x1. Any other id returns false, meaning nothing
            // here was marked.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belviren.idphoto.ui.activity.orders.history.details.HistoryOrderDetailViewModel viewModel = mViewModel;
        // For example, flags of 0x1 (only the layout bit) give 0x1 & 0x6 = 0, so the model is not
        // pushed again; flags of 0x2 or 0x4 do push it.
        if ((dirtyFlags & 0x6L) != 0) {
            this.detailsLayout.setViewModel(viewModel);
        }
        // This runs outside the mask check, so the child's own pending changes are applied on
        // every pass of the parent.
        executeBindingsOn(detailsLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layout
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
