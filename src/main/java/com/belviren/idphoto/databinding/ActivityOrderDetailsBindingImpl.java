/*
 * Binds the order details screen by passing its view model down to the included order details
 * layout; no view here is bound directly. The constructor maps 8 slots, including the nested
 * binding built inside the FrameLayout in slot 1. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each also act on the nested binding, so the pair behaves as one.
 * executeBindings hands the model down when it changes or on a full invalidate, then runs the
 * nested binding's pending work in the same pass.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;

public class ActivityOrderDetailsBindingImpl extends ActivityOrderDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the FrameLayout, includes layout_order_details, whose binding is stored in slot
        // 2 of the 8-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"layout_order_details"},
            new int[] {2},
            new int[] {R.layout.layout_order_details});
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views fill slots 3 to 7.
        sViewsWithIds.put(R.id.system_status_bar_fix, 3);
        sViewsWithIds.put(R.id.root_view, 4);
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.status_layout, 6);
        sViewsWithIds.put(R.id.system_navi_bar_fix, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ActivityOrderDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityOrderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field slot 0 is the included binding, as handled in onFieldChange.
        super(bindingComponent, root, 1
            , (com.belviren.idphoto.ui.view.TitleBarView) bindings[5]
            , (com.belviren.idphoto.databinding.LayoutOrderDetailsBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (com.belviren.idphoto.ui.view.StatusLayout) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidates the nested binding too, so a full rebind here also rebinds every expression
        // in the included layout.
        orderDetailsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the nested binding counts as pending here, even when this
        // binding's own bits are all clear.
        if (orderDetailsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.belviren.idphoto.ui.activity.orders.details.OrderDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only marks 0x2; the model reaches the nested binding in executeBindings.
     */
    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.orders.details.OrderDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout's observers follow the same lifecycle as this
        // screen.
        orderDetailsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIncludedBindingChanged((com.belviren.idphoto.databinding.LayoutOrderDetailsBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 from the included binding marks 0x1 and asks for a rebind. That bit alone does
     * not pass the model down again.
     */
    private boolean onIncludedBindingChanged(com.belviren.idphoto.databinding.LayoutOrderDetailsBinding OrderDetailsLayout, int fieldId) {
        switch (fieldId) {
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
        com.belviren.idphoto.ui.activity.orders.details.OrderDetailsViewModel viewModel = mViewModel;

        // 0x6 means the model changed or a full invalidate ran. For example, flags 0x2 pass the
        // new model down, while 0x1 alone skips this step. The nested binding's pending bindings
        // are run right after in either case.
        if ((dirtyFlags & 0x6L) != 0) {
            orderDetailsLayout.setViewModel(viewModel);
        }
        // batch finished
        executeBindingsOn(orderDetailsLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderDetailsLayout
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
