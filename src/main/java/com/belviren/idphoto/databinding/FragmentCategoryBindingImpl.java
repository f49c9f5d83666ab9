/*
 * Wires the category screen binding, which embeds a view_search layout as a child binding.
 * Construction maps six slots, passes them to the base class, tags the root and marks everything
 * dirty. Invalidation, pending checks and the lifecycle owner are each forwarded to the search
 * child. executeBindings clears this binding's mask under the lock and then runs the child's
 * pending bindings, so parent and child refresh together.
 */
package com.belviren.idphoto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;

public class FragmentCategoryBindingImpl extends FragmentCategoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots: 0 is the root, 1 is the included search layout, and 2 to 5 are the
        // ids below. setIncludes records that slot 0 holds the include whose child sits at index 1
        // and inflates R.layout.view_search.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"view_search"},
            new int[] {1},
            new int[] {R.layout.view_search});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.system_status_bar_fix, 2);
        // The appbar id takes slot 3, which the constructor casts to TitleBarView for the titleBar
        // field.
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.tabs_container, 4);
        sViewsWithIds.put(R.id.tab_pager, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count. It gives one observable slot, whose id 0 onFieldChange
        // routes to the search binding.
        super(bindingComponent, root, 1
            , (com.belviren.idphoto.databinding.ViewSearchBinding) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.belviren.idphoto.ui.view.TitleBarView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated as well, so a full rebind also refreshes the search layout.
        searchBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for this binding, even when this binding's
        // own mask is zero.
        if (searchBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.belviren.idphoto.ui.activity.main.category.CategoryFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.main.category.CategoryFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the child the same owner, so any LiveData it observes follows this screen's
        // lifecycle.
        searchBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the search binding; any other id falls through and returns
                // false.
                return onChangeSearchBinding((com.belviren.idphoto.databinding.ViewSearchBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchBinding(com.belviren.idphoto.databinding.ViewSearchBinding SearchBinding, int fieldId) {
        // Only a change reported as BR._all sets bit 0x1 and returns true. Any other field id
        // leaves the mask untouched and returns false.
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
        // Delegates to the child on every pass, and the child decides for itself whether it has
        // work to run.
        executeBindingsOn(searchBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchBinding
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
