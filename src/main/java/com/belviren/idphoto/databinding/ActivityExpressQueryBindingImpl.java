/*
 * Binds the express-query screen and passes work down to the included layout's binding. The
 * constructor maps the include into slot 2 inside the container in slot 1. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also act on layoutBinding. The
 * only expression here passes this binding's view model into the included binding, which does the
 * actual view work.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belviren.idphoto.BR;

public class ActivityExpressQueryBindingImpl extends ActivityExpressQueryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots to match mapBindings. setIncludes(1, ...) means the include named
        // layout_express_query sits inside the view in slot 1 and its binding is stored in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"layout_express_query"},
            new int[] {2},
            new int[] {com.belviren.idphoto.R.layout.layout_express_query});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belviren.idphoto.R.id.system_status_bar_fix, 3);
        sViewsWithIds.put(com.belviren.idphoto.R.id.express_query_title, 4);
        sViewsWithIds.put(com.belviren.idphoto.R.id.status_layout, 5);
        sViewsWithIds.put(com.belviren.idphoto.R.id.system_navi_bar_fix, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityExpressQueryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 7 covers slots 0 to 6, the highest being system_navi_bar_fix at 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityExpressQueryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: local id 0 stands for the included binding, as onFieldChange shows.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (com.belviren.idphoto.ui.view.TitleBarView) bindings[4]
            , (com.belviren.idphoto.databinding.LayoutExpressQueryBinding) bindings[2]
            , (com.belviren.idphoto.ui.view.StatusLayout) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[3]
            );
        this.containerLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the null bit. It lies inside the mask 0x6, so the view model is pushed to
                // the included binding on the next pass.
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated as well, so its own views refresh fully too.
        layoutBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change still pending in the included layout also counts as pending here.
        if (layoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.belviren.idphoto.ui.activity.orders.express.ExpressQueryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.orders.express.ExpressQueryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks the viewModel variable, which is also inside the mask 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any LiveData it observes follows the same
        // lifecycle.
        layoutBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLayoutChanged((com.belviren.idphoto.databinding.LayoutExpressQueryBinding) object, fieldId);
        }
        return false;
    }
    private boolean onLayoutChanged(com.belviren.idphoto.databinding.LayoutExpressQueryBinding LayoutBinding, int fieldId) {
        // This sets 0x1, which is outside 0x6: the view model is not pushed again, but the rebind
        // still runs executeBindingsOn for the included binding.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            com.belviren.idphoto.ui.activity.orders.express.ExpressQueryViewModel ViewModel = viewModel;

        // 0x6 is 0x2 | 0x4, meaning a new view model or a full invalidation.
        if ((dirtyFlags & 0x6L) != 0) {
            // pass the view model on to the included layout
            layoutBinding.setViewModel(ViewModel);
        }
        // This runs on every pass, so changes pending in the included binding are applied within
        // this binding's pass.
        executeBindingsOn(layoutBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layout
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
