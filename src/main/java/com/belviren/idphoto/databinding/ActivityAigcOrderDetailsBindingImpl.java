/*
 * Connects the AIGC order details layout to this binding without binding any values: mapBindings
 * collects sixteen slots, the root and fifteen views found by id, and the constructor casts them
 * into the base class's fields for the screen to use directly. Setting an
 * AIGCOrderDetailsViewModel only stores it, and an executeBindings pass clears the dirty flags and
 * touches no view.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;

public class ActivityAigcOrderDetailsBindingImpl extends ActivityAigcOrderDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets its own slot from 1 to 15; the top index 15 plus the root's slot 0 is why
        // mapBindings is asked for 16 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.system_status_bar_fix, 1);
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.order_info, 3);
        sViewsWithIds.put(R.id.picture_template, 4);
        sViewsWithIds.put(R.id.product_name, 5);
        sViewsWithIds.put(R.id.order_status_desc, 6);
        sViewsWithIds.put(R.id.order_tip, 7);
        sViewsWithIds.put(R.id.order_pictures, 8);
        sViewsWithIds.put(R.id.bottom_buttons, 9);
        sViewsWithIds.put(R.id.bottom_buttons_all, 10);
        sViewsWithIds.put(R.id.button_make, 11);
        sViewsWithIds.put(R.id.button_save, 12);
        sViewsWithIds.put(R.id.bottom_buttons_uncompleted, 13);
        sViewsWithIds.put(R.id.button_make_uncompleted, 14);
        sViewsWithIds.put(R.id.system_navi_bar_fix, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityAigcOrderDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The order of these casts must match the base constructor's parameter list, and each view in
     * the layout must have the cast type, or a ClassCastException is thrown; the 0 declares no
     * observable fields to track.
     */
    private ActivityAigcOrderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belviren.idphoto.ui.view.TitleBarView) bindings[2]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (com.belviren.idphoto.ui.view.ScrollRecyclerView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[1]
            );
        // The root must be a ConstraintLayout; its tag is cleared and setRootTag then ties the
        // root view to this binding.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flags to 0x2, overwriting the all-ones initial value, and requests a
        // pass.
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
        // True from construction or invalidateAll until executeBindings zeroes the flags;
        // setViewModel sets no bit, so on its own it leaves this false.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; the cast rejects a non-null value of another class, and
        // null is stored as is.
        boolean variableSet = true;
        // 2: binding variable id of the view model
        if (BR.viewModel == variableId) {
            setViewModel((com.belviren.idphoto.ui.activity.aigc.order.details.AIGCOrderDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.aigc.order.details.AIGCOrderDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
