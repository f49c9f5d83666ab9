/*
 * Binds one history order list item to a HistoryOrderItemViewModel. Local field 0 is
 * viewModel.statusText, field 1 the ObservableBoolean read from viewModel.actionVisible, and field
 * 2 the one read from viewModel.actionEnabled. Each field fires one dirty bit (0x1, 0x2, 0x4),
 * while 0x8 marks a new view model and 0x10 a full invalidation. executeBindings groups its reads
 * and view writes by mask, so a change to one field touches only the views that depend on it. The
 * view model's order supplies the id and price text, and its click listeners and listViewCommand
 * go to the root, the action button and touchListView.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;

public class LayoutHistoryOrderItemBindingImpl extends LayoutHistoryOrderItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 and 7 are found by id; with slots 0-5 from tags, mapBindings needs 8 entries.
        sViewsWithIds.put(R.id.order_num_text, 6);
        sViewsWithIds.put(R.id.order_button_container, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mRoot;

    public LayoutHistoryOrderItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutHistoryOrderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, matching the three updateRegistration slots used in executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.belviren.idphoto.ui.view.ScrollGetTouchListView) bindings[3]
            );
        // Slot 0 is the outer LinearLayout; executeBindings gives it the view model's detailClick
        // listener.
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags used to find the views; orderNumText and buttonContainer were
        // found by id and keep theirs.
        this.mRoot.setTag(null);
        this.orderIdText.setTag(null);
        this.actionButton.setTag(null);
        this.statusText.setTag(null);
        this.priceText.setTag(null);
        this.touchListView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone satisfies every mask in executeBindings (0x19, 0x18, 0x1a, 0x1c), so
                // one pass rebinds all views.
                mDirtyFlags = 0x10L;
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
            setViewModel((com.belviren.idphoto.ui.activity.orders.history.list.HistoryOrderItemViewModel) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.orders.history.list.HistoryOrderItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of all four masks, so a new view model re-reads every property it
            // supplies.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the slot given to updateRegistration: 0 is statusText, 1 the field
        // read from viewModel.actionVisible, and 2 the field read from viewModel.actionEnabled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatusText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelStatusEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelActionVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatusText(androidx.databinding.ObservableField<java.lang.String> ViewModelStatusText, int fieldId) {
        // 0 is the id for "all properties"
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Changes to statusText report BR._all, marking 0x1 so that only the status
                    // text is re-read.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusEnabled(androidx.databinding.ObservableBoolean ViewModelStatusEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 drives only statusText's enabled state.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionVisible(androidx.databinding.ObservableBoolean ViewModelActionVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 drives only actionButton's visibility.
                    mDirtyFlags |= 0x4L;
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
        java.lang.String viewModelStatusTextGet = null;
        android.view.View.OnClickListener viewModelDetailClick = null;
        java.lang.String orderIdString = null;
        androidx.databinding.ObservableBoolean viewModelActionVisible = null;
        com.belviren.idphoto.api.GetOrder.OrderInfo viewModelOrderOrderInfo = null;
        androidx.databinding.ObservableBoolean viewModelStatusEnabled = null;
        java.lang.String formattedTotalPrice = null;
        com.belviren.idphoto.ui.activity.orders.history.list.HistoryOrderItemViewModel viewModel = this.viewModel;
        int viewModelOrderOrderInfoTotalPrice = 0;
        com.belviren.idphoto.api.GetOrder.OrderArray viewModelOrder = null;
        boolean viewModelActionVisibleGet = false;
        int actionButtonVisibility = 0;
        long viewModelOrderOrderInfoOrderId = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelStatusText = null;
        boolean viewModelStatusEnabledGet = false;
        me.goldze.mvvmhabit.binding.command.BindingCommand<com.belviren.idphoto.ui.view.ScrollGetTouchListView> viewModelListViewCommand = null;
        android.view.View.OnClickListener viewModelSaveClick = null;

        // Example: a set() on the field read from actionEnabled gives dirtyFlags 0x4. Of the four
        // masks only 0x1c matches, so just the action button's visibility is recomputed and
        // applied.
        if ((dirtyFlags & 0x1fL) != 0) {


                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.statusText
                            viewModelStatusText = viewModel.statusText;
                        }
                        // Re-registers slot 0 so the binding follows the current view model's
                        // statusText; null drops the old listener.
                        updateRegistration(0, viewModelStatusText);


                        if (viewModelStatusText != null) {
                            // read viewModel.statusText.get()
                            viewModelStatusTextGet = viewModelStatusText.get();
                        }
                }
                // The order and the listeners are plain fields, so they are re-read only for a new
                // view model (0x8) or a full rebind (0x10).
                if ((dirtyFlags & 0x18L) != 0) {

                        if (viewModel != null) {
                            // read viewModel::detailClick
                            viewModelDetailClick = viewModel.detailClick;
                            // read viewModel::saveClick
                            viewModelSaveClick = viewModel.saveClick;
                            // read viewModel::listViewCommand
                            viewModelListViewCommand = viewModel.listViewCommand;
                            // read viewModel.order
                            viewModelOrder = viewModel.order;
                        }


                        // When order or orderInfo is null, totalPrice and orderId keep their
                        // defaults of 0, so the id text becomes "0" and the price is formatted
                        // from 0.
                        if (viewModelOrder != null) {
                            // read viewModel.order.orderInfo
                            viewModelOrderOrderInfo = viewModelOrder.orderInfo;
                        }


                        if (viewModelOrderOrderInfo != null) {
                            // read viewModel.order.orderInfo.totalPrice
                            viewModelOrderOrderInfoTotalPrice = viewModelOrderOrderInfo.totalPrice;
                            // read viewModel.order.orderInfo.orderId
                            viewModelOrderOrderInfoOrderId = viewModelOrderOrderInfo.orderId;
                        }


                        // totalPrice is an int passed unchanged to FloatUtils.formatPrice; orderId
                        // is a long turned into decimal text, for example 1024 becomes "1024".
                        formattedTotalPrice = com.belviren.idphoto.utils.FloatUtils.formatPrice(viewModelOrderOrderInfoTotalPrice);
                        orderIdString = java.lang.String.valueOf(viewModelOrderOrderInfoOrderId);
                }
                // Slot 1 holds the ObservableBoolean read from viewModel.actionVisible; its value
                // becomes statusText's enabled state.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.actionVisible (the order is in progress: wait pay, refunding, wait deliver, delivered)
                            viewModelStatusEnabled = viewModel.actionVisible;
                        }
                        updateRegistration(1, viewModelStatusEnabled);


                        if (viewModelStatusEnabled != null) {
                            // read viewModel.statusEnabled.get()
                            viewModelStatusEnabledGet = viewModelStatusEnabled.get();
                        }
                }
                // Slot 2 holds the ObservableBoolean read from viewModel.actionEnabled. True shows
                // actionButton; false makes it GONE, so it takes no space. A missing view model or
                // field counts as false.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.actionEnabled (the photos can be saved: finished, delivered)
                            viewModelActionVisible = viewModel.actionEnabled;
                        }
                        updateRegistration(2, viewModelActionVisible);


                        if (viewModelActionVisible != null) {
                            // read viewModel.actionVisible.get()
                            viewModelActionVisibleGet = viewModelActionVisible.get();
                        }
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(viewModelActionVisibleGet) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // read viewModel.actionVisible.get() ? View.VISIBLE : View.GONE
                        actionButtonVisibility = ((viewModelActionVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

        }
        // The five writes share one mask because all their values come from the same read of the
        // view model; with a null view model both click listeners are removed.
        if ((dirtyFlags & 0x18L) != 0) {

            this.mRoot.setOnClickListener(viewModelDetailClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderIdText, orderIdString);
            this.actionButton.setOnClickListener(viewModelSaveClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, formattedTotalPrice);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.touchListView, viewModelListViewCommand);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.actionButton.setVisibility(actionButtonVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.statusText.setEnabled(viewModelStatusEnabledGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelStatusTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.statusText
        flag 1 (0x2L): viewModel.statusEnabled
        flag 2 (0x4L): viewModel.actionVisible
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flags 5-6 (0x20L-0x40L): branches of viewModel.actionVisible.get()
    flag mapping end*/
}
