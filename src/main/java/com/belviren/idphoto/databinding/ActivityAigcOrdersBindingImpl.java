/*
 * Connects the AIGC orders layout to this binding: mapBindings fills ten slots, the root and nine
 * views found by id, and the constructor casts them into the base fields, including the
 * TwinklingRefreshLayout and StatusLayout. No value is bound from AIGCOrdersViewModel; it is only
 * stored, and each executeBindings pass only clears the dirty flags.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;

public class ActivityAigcOrdersBindingImpl extends ActivityAigcOrdersBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 9 come from these ids; with slot 0 for the root, 10 slots are requested.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.system_status_bar_fix, 1);
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.orders_layout, 3);
        sViewsWithIds.put(R.id.orders_refresh, 4);
        sViewsWithIds.put(R.id.orders, 5);
        sViewsWithIds.put(R.id.bottom_buttons, 6);
        sViewsWithIds.put(R.id.button_make, 7);
        sViewsWithIds.put(R.id.status_layout, 8);
        sViewsWithIds.put(R.id.system_navi_bar_fix, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityAigcOrdersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * A view whose class differs from its cast, such as a non-RecyclerView at slot 5, makes
     * construction throw ClassCastException; the 0 means no observable fields.
     */
    private ActivityAigcOrdersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belviren.idphoto.ui.view.TitleBarView) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[4]
            , (com.belviren.idphoto.ui.view.StatusLayout) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[1]
            );
        // Slot 0 must be the ConstraintLayout root; its tag is cleared before setRootTag links the
        // root view to this binding.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 so one pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // variableSet stays true only for BR.viewModel, letting callers see which ids this layout
        // takes; a non-null value of another class fails the cast.
        boolean variableSet = true;
        // 2: binding variable id of the view model
        if (BR.viewModel == variableId) {
            setViewModel((com.belviren.idphoto.ui.activity.aigc.order.list.AIGCOrdersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model without setting a dirty bit or asking for a rebind; no view here depends on
     * it.
     */
    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.aigc.order.list.AIGCOrdersViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The lock makes this read-and-clear of mDirtyFlags atomic with respect to invalidateAll
        // and hasPendingBindings.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
