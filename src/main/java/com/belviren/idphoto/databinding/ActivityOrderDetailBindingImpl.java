/*
 * Fills the order-detail binding from an inflated view tree and passes its view model down to the
 * included order-detail layout. It observes nothing of its own. Its three dirty bits mark an
 * include change (0x1), a new view model (0x2) and a full invalidation (0x4). executeBindings
 * forwards the model on the last two and always reruns the include's bindings.
 */
package com.belviren.idphoto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.activity.orderdetail.OrderDetailViewModel;
import com.belviren.idphoto.ui.view.StatusLayout;
import com.belviren.idphoto.ui.view.TitleBarView;

public class ActivityOrderDetailBindingImpl extends ActivityOrderDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are eight slots: 0 is the root, 1 is the frame holding the include, 2 is the
        // include's binding, and 3 to 7 are plain views found by ID.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1,
                new String[]{"layout_order_detail"},
                new int[]{2},
                new int[]{R.layout.layout_order_detail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.system_status_bar_fix, 3);
        sViewsWithIds.put(R.id.root_view, 4);
        sViewsWithIds.put(R.id.order_detail_title, 5);
        sViewsWithIds.put(R.id.status_layout, 6);
        sViewsWithIds.put(R.id.system_navi_bar_fix, 7);
    }

    @NonNull
    private final ConstraintLayout mRootLayout;

    /**
     * Every bit is set until the constructor's invalidateAll replaces the flags with 4.
     */
    private long mDirtyFlags = -1L;

    public ActivityOrderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Bit 2 makes the next pass forward the new model, null included, to the included layout.
     */
    public void setViewModel(@Nullable OrderDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        OrderDetailViewModel viewModel = this.mViewModel;
        // Mask 6 covers a new view model or a full invalidation. An include change alone (bit 1)
        // skips the forwarding and only reruns the include's bindings below.
        if ((dirtyFlags & 6) != 0) {
            this.layoutOrderDetail.setViewModel(viewModel);
        }
        executeBindingsOn(layoutOrderDetail);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutOrderDetail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-invalidation bit, which is also in mask 6, so the model is forwarded
            // again. The include is invalidated on its own.
            mDirtyFlags = 4L;
        }
        layoutOrderDetail.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included layout, the only observed field, which matches the count
        // of 1 passed to the base constructor. Any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeLayoutOrderDetail((LayoutOrderDetailBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutOrderDetail(LayoutOrderDetailBinding LayoutOrderDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutOrderDetail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((OrderDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private ActivityOrderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must follow the slot layout set in sIncludes and sViewsWithIds, or inflation
        // fails with a ClassCastException.
        super(bindingComponent, root, 1
                , (LayoutOrderDetailBinding) bindings[2]
                , (FrameLayout) bindings[1]
                , (TitleBarView) bindings[5]
                , (LinearLayout) bindings[4]
                , (StatusLayout) bindings[6]
                , (View) bindings[7]
                , (View) bindings[3]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.contentFrame.setTag(null);
        setRootTag(root);
        // Starting with a full invalidation makes the first pass forward the current model to the
        // include.
        invalidateAll();
    }
}
