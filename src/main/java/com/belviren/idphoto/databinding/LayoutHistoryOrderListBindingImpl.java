/*
 * Binds the history order list screen to a HistoryOrderListViewModel. It observes one field, the
 * orders ObservableList (bit 0x1), alongside bits for a new view model (0x2) and a full
 * invalidation (0x4). executeBindings gives the list, item binding and adapter to
 * BindingRecyclerViewAdapters.setAdapter, hands the refresh and load-more commands to the view
 * adapters, and installs a LinearLayoutManager. The masks decide which of these steps rerun after
 * each change.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;

public class LayoutHistoryOrderListBindingImpl extends LayoutHistoryOrderListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 3, noticeText, is found by id, so mapBindings needs 4 entries and the constructor
        // leaves that view's tag alone.
        sViewsWithIds.put(R.id.tv_notice, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mRoot;

    public LayoutHistoryOrderListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutHistoryOrderListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[1]
            );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.orderRecyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone satisfies every mask in executeBindings (0x7, 0x6 and 0x4), so one
                // pass sets everything.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.belviren.idphoto.ui.activity.orders.history.list.HistoryOrderListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.orders.history.list.HistoryOrderListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the orders list that executeBindings registers.
                return onChangeViewModelOrders((androidx.databinding.ObservableList<com.belviren.idphoto.ui.activity.orders.history.list.HistoryOrderItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOrders(androidx.databinding.ObservableList<com.belviren.idphoto.ui.activity.orders.history.list.HistoryOrderItemViewModel> ViewModelOrders, int fieldId) {
        // 0 is the id for "all properties"
        if (fieldId == BR._all) {
            synchronized(this) {
                    // List changes reach here with BR._all, so any change marks 0x1 and the next
                    // pass calls setAdapter again with the current list.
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
            // Taking and zeroing the bits under the lock keeps a change made during this pass for
            // the next pass.
            mDirtyFlags = 0;
        }
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelLoadMoreCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand ViewModelRefreshCommand = null;
        androidx.databinding.ObservableList viewModelOrders = null;
        com.belviren.idphoto.ui.activity.orders.history.list.HistoryOrderListViewModel viewModel = this.viewModel;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter viewModelAdapter = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;

        // Example: with dirtyFlags 0x1, only this block and the setAdapter call run; the commands
        // and the layout manager stay as they were.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.orders
                    viewModelOrders = viewModel.orders;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                }
                // Re-registers slot 0 so list changes of the current view model are observed; null
                // drops the old listener.
                updateRegistration(0, viewModelOrders);

        }
        // The commands are plain fields, so they are re-read only for a new view model or a full
        // rebind.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loadMoreCommand
                    viewModelLoadMoreCommand = viewModel.loadMoreCommand;
                    // read viewModel.refreshCommand
                    ViewModelRefreshCommand = viewModel.refreshCommand;
                }
        }
        // Only a full invalidation creates a LinearLayoutManager, so swapping the view model keeps
        // the existing one. This block runs before setAdapter, so on the first pass the adapter is
        // attached to a RecyclerView that already has a layout manager.
        if ((dirtyFlags & 0x4L) != 0) {

            this.orderRecyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this.orderRecyclerView.getContext()));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.onLoadMoreCommand(this.orderRecyclerView, ViewModelRefreshCommand);
            // Both commands go to the refresh layout's adapter; with no view model, both are null.
            com.belviren.idphoto.ui.view.adapter.ViewAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, viewModelLoadMoreCommand, ViewModelRefreshCommand);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on any of the three bits, so a new view model, a full rebind or a list change
            // each rebinds the adapter with the current itemBinding, list and adapter.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.orderRecyclerView, viewModelItemBinding, viewModelOrders, viewModelAdapter, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.orders
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
