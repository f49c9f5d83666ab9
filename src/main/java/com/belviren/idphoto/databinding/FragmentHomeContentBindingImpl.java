/*
 * Wires the home content screen binding, whose layout embeds a view_search child bound as
 * searchBar. Construction maps fourteen slots, hands thirteen of them to the base class in its
 * parameter order and keeps slot 0 as the root LinearLayout. Invalidation, pending checks and the
 * lifecycle owner are forwarded to searchBar. executeBindings clears this binding's mask under the
 * lock and then runs the child's pending bindings. setVariable accepts only the viewModel
 * variable, of the home view model type.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;

public class FragmentHomeContentBindingImpl extends FragmentHomeContentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are fourteen slots: 0 is the root, 1 is the included search layout, and 2 to 13
        // are the ids listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // Slot 0 holds the include; the child named view_search sits at index 1 and inflates
        // R.layout.view_search.
        sIncludes.setIncludes(0, 
            new String[] {"view_search"},
            new int[] {1},
            new int[] {com.belviren.idphoto.R.layout.view_search});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banner_view, 2);
        sViewsWithIds.put(R.id.top_container, 3);
        sViewsWithIds.put(R.id.more_text, 4);
        sViewsWithIds.put(R.id.history_container, 5);
        sViewsWithIds.put(R.id.function_container, 6);
        sViewsWithIds.put(R.id.function_grid, 7);
        sViewsWithIds.put(R.id.recommend_container, 8);
        sViewsWithIds.put(R.id.size_grid, 9);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.list_view, 11);
        sViewsWithIds.put(R.id.notice_container, 12);
        sViewsWithIds.put(R.id.title_text, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHomeContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count must cover the highest index, 13, because the private constructor reads
        // bindings[13].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentHomeContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not in slot order. For
        // example, function_container from slot 6 comes first, and title_text from slot 13 comes
        // fourth.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.belviren.idphoto.ui.view.BannerView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[10]
            , (com.belviren.idphoto.ui.view.ScrollGridView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (com.belviren.idphoto.ui.view.ScrollListView) bindings[11]
            , (com.belviren.idphoto.databinding.ViewSearchBinding) bindings[1]
            , (com.belviren.idphoto.ui.view.ScrollGridView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, which the flag table below labels null, and discards any
                // other pending bits.
                mDirtyFlags = 0x4L;
        }
        // Forwarded so that a full invalidate also rebinds the search bar.
        searchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own mask is
        // zero.
        if (searchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.belviren.idphoto.ui.activity.main.home.HomeFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.main.home.HomeFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the search bar the same owner, so any LiveData it observes follows this screen's
        // lifecycle.
        searchBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the search bar; any other id falls through and returns false.
                return onChangeSearchBar((com.belviren.idphoto.databinding.ViewSearchBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchBar(com.belviren.idphoto.databinding.ViewSearchBinding SearchBar, int fieldId) {
        // Only a BR._all change sets bit 0x1 and returns true; narrower field ids are ignored.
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
            // The mask is read and reset under the lock. An invalidateAll on another thread
            // therefore either lands before the read or leaves its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(searchBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchBar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
