/*
 * Keeps the main screen's four fragment containers in step with the view model's current tab, so
 * that only the container matching the tab is shown and the others are gone. The constructor maps
 * the inflated views into slots, tags each container with a tab-name string and schedules a first
 * bind. setViewModel and changes to the observed tab field only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock,
 * re-registers the tab observer and applies the visibilities. With no view model, no tab field or
 * a null tab, all four containers are hidden.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create for this screen.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that carry an id but no binding expression, each mapped to its slot in the
        // bindings array: the tab bar goes to 5 and the nav host to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_nav_tabs, 5);
        sViewsWithIds.put(R.id.main_nav_host_fragment, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the inflated root into an array of 7 slots. Slot 0 is the root layout, the
     * four expression-bound containers fill slots 1 to 4, and the id-only views fill 5 and 6.
     */
    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for observing viewModel.tab; it is slot 0 in both
        // onFieldChange and updateRegistration.
        super(bindingComponent, root, 1
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            , (androidx.fragment.app.FragmentContainerView) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            , (androidx.fragment.app.FragmentContainerView) bindings[3]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[5]
            );
        // Tags are set once here and no later bind touches them. The first container gets the
        // category name, the second home, the third mine and the fourth orders, matching the
        // visibility rules in executeBindings.
        this.firstFragmentContainer.setTag(firstFragmentContainer.getResources().getString(R.string.main_tab_category));
        this.secondFragmentContainer.setTag(secondFragmentContainer.getResources().getString(R.string.main_tab_home));
        this.thirdFragmentContainer.setTag(thirdFragmentContainer.getResources().getString(R.string.main_tab_mine));
        this.fourthFragmentContainer.setTag(fourthFragmentContainer.getResources().getString(R.string.main_tab_orders));
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's layout tag; setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind; until executeBindings runs, hasPendingBindings reports true.
        invalidateAll();
    }

    /**
     * Replaces all bits with 0x4, flag 2 in the mapping below. That bit falls inside
     * executeBindings' 0x7 mask, so every visibility is recomputed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending; only executeBindings clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the viewModel variable belongs to this layout, and any other id returns false so the
     * caller can tell the value was not applied. A value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.belviren.idphoto.ui.activity.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only marks bit 0x2 and asks for a rebind; the views change later in executeBindings, which
     * reads mViewModel at that time. A null model is accepted and hides all four containers on
     * that pass.
     */
    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.main.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Local field 0 is the tab ObservableField registered in executeBindings; any other slot
     * reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTabStateChanged((androidx.databinding.ObservableField<com.belviren.idphoto.ui.activity.main.MainViewModel.Tabs>) object, fieldId);
        }
        return false;
    }
    /**
     * A change with field id 0 marks bit 0x1 and returns true, which makes the base class schedule
     * a rebind; other field ids are ignored.
     */
    private boolean onTabStateChanged(androidx.databinding.ObservableField<com.belviren.idphoto.ui.activity.main.MainViewModel.Tabs> ViewModelTab, int fieldId) {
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
        // Bits are copied and zeroed in one locked step. A change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so the whole pass works from one reference even if
        // setViewModel runs meanwhile.
        com.belviren.idphoto.ui.activity.main.MainViewModel viewModel = mViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelTabGetViewModelTabEnumOrdersViewVisibleViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelTabGetViewModelTabEnumMineViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<com.belviren.idphoto.ui.activity.main.MainViewModel.Tabs> viewModelTab = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelTabGetViewModelTabEnumMine = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelTabGetViewModelTabEnumCategoryViewVISIBLEViewGONE = 0;
        com.belviren.idphoto.ui.activity.main.MainViewModel.Tabs viewModelTabGetValue = null;
        boolean viewModelTabGetValueViewModelTabsHome = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelTabGetViewModelTabEnumHome = 0;
        boolean viewModelTabGetValueViewModelTabsCategory = false;
        boolean viewModelTabGetValueViewModelTabsOrders = false;

        // The 0x7 mask covers the tab field, the model and a full invalidate; any one of them
        // recomputes everything below.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.tab
                    viewModelTab = viewModel.tab;
                }
                // Re-registers slot 0 on the current tab field every pass, so replacing the model
                // moves the listener to the new model's field. A null field leaves the slot with
                // no listener.
                updateRegistration(0, viewModelTab);


                // A null model or field leaves the value null, so all four comparisons below come
                // out false.
                if (viewModelTab != null) {
                    // read viewModel.tab.get()
                    viewModelTabGetValue = viewModelTab.get();
                }


                // read ViewModelTabGetValue==ViewModelTabs.home
                viewModelTabGetValueViewModelTabsHome = (viewModelTabGetValue) == (com.belviren.idphoto.ui.activity.main.MainViewModel.Tabs.home);
                // read ViewModelTabGetValue==ViewModelTabs.category
                viewModelTabGetValueViewModelTabsCategory = (viewModelTabGetValue) == (com.belviren.idphoto.ui.activity.main.MainViewModel.Tabs.category);
                // read ViewModelTabGetValue==ViewModelTabs.orders
                viewModelTabGetValueViewModelTabsOrders = (viewModelTabGetValue) == (com.belviren.idphoto.ui.activity.main.MainViewModel.Tabs.orders);
                // read ViewModelTabGetValue==ViewModelTabs.mine
                androidxDatabindingViewDataBindingSafeUnboxViewModelTabGetViewModelTabEnumMine = (viewModelTabGetValue) == (com.belviren.idphoto.ui.activity.main.MainViewModel.Tabs.mine);
            // Bits 0x400 and 0x200 record which way the home comparison went; the pairs below do
            // the same for category, orders and mine, as flags 3 to 10 in the mapping.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelTabGetValueViewModelTabsHome) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelTabGetValueViewModelTabsCategory) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelTabGetValueViewModelTabsOrders) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelTabGetViewModelTabEnumMine) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read ViewModelTab.get()==ViewModelTabs.home ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxViewModelTabGetViewModelTabEnumHome = ((viewModelTabGetValueViewModelTabsHome) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // Each container gets VISIBLE only when the tab equals its value. For example, tab
                // == orders gives the fourth container VISIBLE and the first three GONE.
                androidxDatabindingViewDataBindingSafeUnboxViewModelTabGetViewModelTabEnumOrdersViewVisibleViewGONE = ((viewModelTabGetValueViewModelTabsOrders) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                androidxDatabindingViewDataBindingSafeUnboxViewModelTabGetViewModelTabEnumMineViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelTabGetViewModelTabEnumMine) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                androidxDatabindingViewDataBindingSafeUnboxViewModelTabGetViewModelTabEnumCategoryViewVISIBLEViewGONE = ((viewModelTabGetValueViewModelTabsCategory) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Visibility goes to first = category, second = home, third = mine and fourth =
            // orders, the same order as the tags set in the constructor.
            this.firstFragmentContainer.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelTabGetViewModelTabEnumCategoryViewVISIBLEViewGONE);
            this.secondFragmentContainer.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelTabGetViewModelTabEnumHome);
            this.thirdFragmentContainer.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelTabGetViewModelTabEnumMineViewVISIBLEViewGONE);
            this.fourthFragmentContainer.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelTabGetViewModelTabEnumOrdersViewVisibleViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tab
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.tab.get() == Tabs.mine ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.tab.get() == Tabs.mine ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.tab.get() == Tabs.category ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.tab.get() == Tabs.category ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.tab.get() == Tabs.orders ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.tab.get() == Tabs.orders ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.tab.get() == Tabs.home ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.tab.get() == Tabs.home ? View.VISIBLE : View.GONE
    flag mapping end*/
}
