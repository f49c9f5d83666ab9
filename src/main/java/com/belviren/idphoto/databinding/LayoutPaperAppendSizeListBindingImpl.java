/*
 * Concrete binding for the append-size list layout. It locates the root FrameLayout, the ListView
 * and the StatusLayout, but binds no expressions, so no view is written from the view model.
 * setViewModel only stores the reference, observes nothing and requests no rebind, and
 * executeBindings just clears the dirty flags.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;

public class LayoutPaperAppendSizeListBindingImpl extends LayoutPaperAppendSizeListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts =
            null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Both views are found by id into slots 1 and 2; slot 0 is the root, which makes the 3
        // passed to mapBindings.
        sViewsWithIds.put(R.id.list_view, 1);
        sViewsWithIds.put(R.id.status_layout, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public LayoutPaperAppendSizeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewsWithIds));
    }
    private LayoutPaperAppendSizeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered, which is why
        // onFieldChange can return false for every change.
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[1]
            , (com.belviren.idphoto.ui.view.StatusLayout) bindings[2]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single invalidate bit; its only visible effect is that
                // hasPendingBindings reports true until executeBindings clears it.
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
        // Returns true for BR.viewModel, even though the value is only stored; any other id
        // returns false.
        boolean variableSet = true;
            if (BR.viewModel == variableId) {
                setViewModel((com.belviren.idphoto.ui.activity.orders.confirmation.paper.appendsize.PaperAppendSizeProductsViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.orders.confirmation.paper.appendsize.PaperAppendSizeProductsViewModel ViewModel) {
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
