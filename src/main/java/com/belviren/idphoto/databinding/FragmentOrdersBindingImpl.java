/*
 * Binds the orders screen to its view model. It finds the layout's views, listens to the view
 * model's order list and logged-in flag, and pushes their state into the views. Every change sets
 * a bit in a dirty mask (list 0x1, logged-in 0x2, view model replaced 0x4, full invalidate 0x8)
 * and requests a rebind. executeBindings then takes and clears the mask under a lock and updates
 * only the views whose inputs changed. The logged-in flag switches between the content and empty
 * layouts, and the list, item binding and adapter feed the recycler view.
 */
package com.belviren.idphoto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.activity.orders.list.OrderListItemViewModel;
import com.belviren.idphoto.ui.activity.orders.list.OrdersFragmentViewModel;
import com.belviren.idphoto.ui.view.adapter.ViewAdapter;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class FragmentOrdersBindingImpl extends FragmentOrdersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with these ids go into fixed slots 5 to 12 of the bindings array. Slots 0 to 4
        // hold the root and the views matched by their layout tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.system_status_bar_fix, 5);
        sViewsWithIds.put(R.id.appbar, 6);
        sViewsWithIds.put(R.id.appbar_right_button, 7);
        sViewsWithIds.put(R.id.logo_login, 8);
        sViewsWithIds.put(R.id.button_login, 9);
        sViewsWithIds.put(R.id.status_layout, 10);
        sViewsWithIds.put(R.id.orders, 11);
        sViewsWithIds.put(R.id.orders_tip, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    private final android.widget.FrameLayout emptyLayout;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call overwrites it with 0x8
     * before the first bind.
     */
    private long dirtyFlags = -1;
    public FragmentOrdersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated view tree into a 13-slot array, with 0 to 4 for tagged views and 5 to
        // 12 for the ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentOrdersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 matches the two observable slots used below: 0 for the order list and 1 for
        // the logged-in flag.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (com.belviren.idphoto.ui.view.StatusLayout) bindings[10]
            , (android.view.View) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout used to mark these views for lookup, now that each one is held
        // in a field.
        this.rootLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.emptyLayout = (android.widget.FrameLayout) bindings[2];
        this.emptyLayout.setTag(null);
        this.ordersList.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Bit 0x8 is matched by every mask in
                // executeBindings, so the next pass re-reads all view model state. It also sets
                // the recycler view's layout manager, which no other bit does.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the view model variable belongs to this layout. Any other id returns false and
        // nothing is stored.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((OrdersFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted. The next pass then sees no list, no commands and a logged-in value of
     * false.
     */
    public void setViewModel(@Nullable OrdersFragmentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Asks for executeBindings to run later rather than now, so changes made before it runs
        // share one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids are the ones passed to updateRegistration. Returning true tells the base class
        // a rebind is needed; false leaves the views alone.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOrderListItems((androidx.databinding.ObservableList<OrderListItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoggedIn((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOrderListItems(androidx.databinding.ObservableList<OrderListItemViewModel> ViewModelOrderListItems, int fieldId) {
        // Only a whole-object notification marks the list dirty. Any other property id returns
        // false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoggedIn(androidx.databinding.ObservableBoolean ViewModelIsLoggedIn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a change arriving while the views
            // are being updated sets a fresh bit for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OrdersFragmentViewModel viewModel = this.viewModel;
        BindingCommand viewModelRefreshCommand = null;
        BindingCommand viewModelLoadMoreCommand = null;
        int viewModelIsLoggedInViewVISIBLEViewGONE = 0;
        ObservableList viewModelOrderListItems = null;
        ItemBinding viewModelOrderListItemBinding = null;
        BindingRecyclerViewAdapter viewModelOrderListAdapter = null;
        int viewModelIsLoggedInViewGONEViewVISIBLE = 0;
        ObservableBoolean viewModelIsLoggedIn = null;
        boolean viewModelIsLoggedInGet = false;

        // Each mask combines the source bit with 0x4 and 0x8, so replacing the view model or
        // invalidating re-reads everything. For example, a logged-in change alone gives 0x2, which
        // passes 0xe but not 0xd or 0xc. Only the two layouts' visibility is then updated, and the
        // adapter and commands are left untouched.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelOrderListItemBinding = viewModel.itemBinding;
                    viewModelOrderListItems = viewModel.orderItems;
                    viewModelOrderListAdapter = viewModel.adapter;
                }
                // Moves the list listener onto the current list, or removes it when the list is
                // null, so later list changes arrive as slot 0.
                updateRegistration(0, viewModelOrderListItems);
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    viewModelRefreshCommand = viewModel.refreshCommand;
                    viewModelLoadMoreCommand = viewModel.loadMoreCommand;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelIsLoggedIn = viewModel.loggedIn;
                }
                updateRegistration(1, viewModelIsLoggedIn);
                if (viewModelIsLoggedIn != null) {
                    viewModelIsLoggedInGet = viewModelIsLoggedIn.get();
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModelIsLoggedInGet) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }
                }
                // When the flag is true, the empty layout is shown and the content layout hidden.
                // When it is false, including when the view model or the flag is null, the reverse
                // applies.
                viewModelIsLoggedInViewVISIBLEViewGONE = viewModelIsLoggedInGet ? View.VISIBLE : View.GONE;
                viewModelIsLoggedInViewGONEViewVISIBLE = viewModelIsLoggedInGet ? View.GONE : View.VISIBLE;
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {
            this.contentLayout.setVisibility(viewModelIsLoggedInViewGONEViewVISIBLE);
            this.emptyLayout.setVisibility(viewModelIsLoggedInViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on full invalidation, so a new view model reuses the existing layout
            // manager.
            this.ordersList.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this.ordersList.getContext()));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.ordersList, viewModelOrderListItemBinding, viewModelOrderListItems, viewModelOrderListAdapter, null, null, null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The refresh and load-more commands are handed over together, so both are replaced
            // whenever the view model is.
            ViewAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, viewModelRefreshCommand, viewModelLoadMoreCommand);
        }
    }
}
