/*
 * Binds one order summary row to an OrderListItemViewModel. The constructor collects the row's
 * views from the inflated layout and creates five click listeners, then marks everything dirty.
 * setViewModel and the onXChanged handlers set bits in the mDirtyFlags mask. executeBindings then
 * reads that mask, takes values from the view model and its observables, and pushes them into the
 * row's views. Clicks come back through _internalCallbackOnClick, which maps each listener id to a
 * view-model method.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that each OnClickListener built with (this, id) reports
 * its click to _internalCallbackOnClick with that id.
 */
public class LayoutOrderBriefItemBindingImpl extends LayoutOrderBriefItemBinding implements OnClickListener.Listener {

    /**
     * Always null, because this layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression. Each layout id maps to its slot in the
     * bindings array: order_num_text goes to 10 and order_button_container goes to 11.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.order_num_text, 10);
        sViewsWithIds.put(R.id.order_button_container, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mRootView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // dirty flags, all set until the first binding
    private long mDirtyFlags = -1L;

    /**
     * mapBindings returns a 12-slot array: slot 0 is the root, slots 1 to 9 are the bound views,
     * and slots 10 and 11 are the id-only views from sViewsWithIds.
     */
    public LayoutOrderBriefItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The casts are passed by position, so their order has to match the superclass constructor's
     * parameters. The value 8 is the number of observable slots, local field ids 0 to 7, used by
     * onFieldChange.
     */
    private LayoutOrderBriefItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.belviren.idphoto.ui.view.ScrollGetTouchListView) bindings[3]
            );
        this.mRootView = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views, so the views
        // hold no binding tags.
        this.mRootView.setTag(null);
        this.payButton.setTag(null);
        this.cancelButton.setTag(null);
        this.orderIdText.setTag(null);
        this.payAmountButton.setTag(null);
        this.detailsButton.setTag(null);
        this.statusText.setTag(null);
        this.totalCountText.setTag(null);
        this.payAmountText.setTag(null);
        this.listView.setTag(null);
        // Tags the root with this binding so the binding can be found again from the root view.
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 5);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 4);
        mCallback2 = new OnClickListener(this, 2);
        // Sets 0x200 and requests a rebind, so the first executeBindings pass also attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x200 is included in every mask that
                // executeBindings tests, so it alone forces every view to refresh and the
                // listeners to be reattached.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the initial -1L before the first invalidateAll, counts
            // as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for BR.viewModel. Any other id is ignored and reported as not set.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.belviren.idphoto.ui.activity.orders.list.OrderListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.orders.list.OrderListItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is included in every view-model mask (0x3xx), so a new view model causes
            // every observable to be reread and re-registered.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. The slots are 0
        // statusText, 1 confirm, 2 pay, 3 inProgress, 4 cancel, 5 payAmount, 6 details and 7
        // totalCount. An unknown slot returns false and changes nothing.
        switch (localFieldId) {
            case 0 :
                return onStatusTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onConfirmActionChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onPayActionChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onInProgressChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onCancelActionChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onPayAmountChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onDetailsActionChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onTotalCountChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onStatusTextChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelStatusText, int fieldId) {
        // Only the whole-object change id BR._all marks the bit. Any other field id returns false
        // and leaves the flags as they are. The same pattern is repeated in the handlers below,
        // with bit 1 << slot.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onConfirmActionChanged(androidx.databinding.ObservableBoolean ViewModelConfirmAction, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onPayActionChanged(androidx.databinding.ObservableBoolean ViewModelPayAction, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onInProgressChanged(androidx.databinding.ObservableBoolean ViewModelInProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onCancelActionChanged(androidx.databinding.ObservableBoolean ViewModelCancelAction, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onPayAmountChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelPayAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onDetailsActionChanged(androidx.databinding.ObservableBoolean ViewModelDetailsAction, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onTotalCountChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelTotalCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock. A change that arrives during this
        // pass sets new bits and is applied on the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderIdTextJavaLangStringValueOf = null;
        boolean viewModelInProgressJavaLangObjectNull = false;
        int viewModelPayActionJavaLangObjectNullViewVISIBLEViewGONE = 0;
        int viewModelCancelActionJavaLangObjectNullViewVISIBLEViewGONE = 0;
        boolean viewModelCancelActionGet = false;
        com.belviren.idphoto.ui.activity.orders.list.OrderListItemViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelStatusText = null;
        int viewModelConfirmActionJavaLangObjectNullViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelTotalCount = null;
        java.lang.String viewModelTotalCountGet = null;
        androidx.databinding.ObservableBoolean viewModelCancelAction = null;
        java.lang.String viewModelPayAmountGet = null;
        androidx.databinding.ObservableBoolean viewModelConfirmAction = null;
        java.lang.String viewModelStatusTextGet = null;
        int viewModelDetailsActionJavaLangObjectNullViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelPayAction = null;
        boolean viewModelPayActionGet = false;
        androidx.databinding.ObservableBoolean viewModelInProgress = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPayAmount = null;
        androidx.databinding.ObservableBoolean viewModelDetailsAction = null;
        boolean viewModelDetailsActionGet = false;
        me.goldze.mvvmhabit.binding.command.BindingCommand<com.belviren.idphoto.ui.view.ScrollGetTouchListView> viewModelOnItemClick = null;
        boolean viewModelConfirmActionGet = false;
        com.belviren.idphoto.api.bean.Order viewModelOrder = null;

        // 0x3ff covers the eight observable bits plus 0x100 (view model) and 0x200 (invalidate
        // all). For example, if only statusText changed, the flags are 0x1: only the 0x301 branch
        // below runs, and only statusText gets new text.
        if ((dirtyFlags & 0x3ffL) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.statusText
                        viewModelStatusText = viewModel.statusText;
                    }
                    // Moves listener slot 0 onto the current statusText object, so its later
                    // changes come back through onFieldChange case 0.
                    updateRegistration(0, viewModelStatusText);


                    // With no view model, or with a null observable, the value stays null and the
                    // text view is set to null.
                    if (viewModelStatusText != null) {
                        // read viewModel.statusText.get()
                        viewModelStatusTextGet = viewModelStatusText.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confirmAction
                        viewModelConfirmAction = viewModel.showConfirmAction;
                    }
                    updateRegistration(1, viewModelConfirmAction);


                    if (viewModelConfirmAction != null) {
                        // read viewModel.confirmAction.get()
                        viewModelConfirmActionGet = viewModelConfirmAction.get();
                    }
                // This is the same test as the enclosing branch, so it always passes here. The
                // 0x1000/0x2000 bits record the chosen branch only in the local copy of the flags.
                if((dirtyFlags & 0x302L) != 0) {
                    if(viewModelConfirmActionGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.confirmAction.get() ? View.VISIBLE : View.GONE
                    viewModelConfirmActionJavaLangObjectNullViewVISIBLEViewGONE = ((viewModelConfirmActionGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.payAction
                        viewModelPayAction = viewModel.showPayAction;
                    }
                    updateRegistration(2, viewModelPayAction);


                    if (viewModelPayAction != null) {
                        // read viewModel.payAction.get()
                        viewModelPayActionGet = viewModelPayAction.get();
                    }
                if((dirtyFlags & 0x304L) != 0) {
                    if(viewModelPayActionGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.payAction.get() ? View.VISIBLE : View.GONE
                    viewModelPayActionJavaLangObjectNullViewVISIBLEViewGONE = ((viewModelPayActionGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inProgress
                        viewModelInProgress = viewModel.inProgress;
                    }
                    updateRegistration(3, viewModelInProgress);


                    if (viewModelInProgress != null) {
                        // read viewModel.inProgress.get()
                        viewModelInProgressJavaLangObjectNull = viewModelInProgress.get();
                    }
            }
            // Bit 0x300 alone (new view model or invalidate all) drives the order id and the list
            // command. These are plain fields, not observables, so they refresh only when the
            // whole view model changes.
            if ((dirtyFlags & 0x300L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onItemClick
                        viewModelOnItemClick = viewModel.listViewCommand;
                        // read viewModel.order
                        viewModelOrder = viewModel.order;
                    }


                    // Falls back to 0 when there is no view model or no order. In that case the id
                    // text shows "0".
                    long viewModelOrderOrderId = 0L;
                    if (viewModelOrder != null) {
                        // read viewModel.order.orderId
                        viewModelOrderOrderId = viewModelOrder.orderId;
                    }


                    // read String.valueOf(viewModel.order.orderId)
                    orderIdTextJavaLangStringValueOf = java.lang.String.valueOf(viewModelOrderOrderId);
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cancelAction
                        viewModelCancelAction = viewModel.showCancelAction;
                    }
                    updateRegistration(4, viewModelCancelAction);


                    if (viewModelCancelAction != null) {
                        // read viewModel.cancelAction.get()
                        viewModelCancelActionGet = viewModelCancelAction.get();
                    }
                // As in the confirm branch above, this inner test repeats the outer mask. The bits
                // it sets are seen only in the local dirtyFlags.
                if((dirtyFlags & 0x310L) != 0) {
                    if(viewModelCancelActionGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read viewModel.cancelAction.get() ? View.VISIBLE : View.GONE
                    viewModelCancelActionJavaLangObjectNullViewVISIBLEViewGONE = ((viewModelCancelActionGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.payAmount
                        viewModelPayAmount = viewModel.payAmountText;
                    }
                    updateRegistration(5, viewModelPayAmount);


                    if (viewModelPayAmount != null) {
                        // read viewModel.payAmount.get()
                        viewModelPayAmountGet = viewModelPayAmount.get();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailsAction
                        viewModelDetailsAction = viewModel.showDetailsAction;
                    }
                    updateRegistration(6, viewModelDetailsAction);


                    if (viewModelDetailsAction != null) {
                        // read viewModel.detailsAction.get()
                        viewModelDetailsActionGet = viewModelDetailsAction.get();
                    }
                if((dirtyFlags & 0x340L) != 0) {
                    if(viewModelDetailsActionGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.detailsAction.get() ? View.VISIBLE : View.GONE
                    viewModelDetailsActionJavaLangObjectNullViewVISIBLEViewGONE = ((viewModelDetailsActionGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The last observable, in slot 7, bit 0x80. Together with 0x100 and 0x200 it gives the
            // 0x380 mask used here and again when the text is applied.
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.totalCount
                        viewModelTotalCount = viewModel.totalCountText;
                    }
                    updateRegistration(7, viewModelTotalCount);


                    if (viewModelTotalCount != null) {
                        // read viewModel.totalCount.get()
                        viewModelTotalCountGet = viewModelTotalCount.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payAmountText, viewModelPayAmountGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            this.payButton.setVisibility(viewModelCancelActionJavaLangObjectNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            this.cancelButton.setVisibility(viewModelConfirmActionJavaLangObjectNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.detailsButton.setVisibility(viewModelDetailsActionJavaLangObjectNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.payAmountButton.setVisibility(viewModelPayActionJavaLangObjectNullViewVISIBLEViewGONE);
        }
        // The listeners do not depend on the view model, so they are attached only on a full
        // invalidate, not on each setViewModel.
        if ((dirtyFlags & 0x200L) != 0) {

            this.payButton.setOnClickListener(mCallback2);
            this.cancelButton.setOnClickListener(mCallback3);
            this.payAmountButton.setOnClickListener(mCallback5);
            this.detailsButton.setOnClickListener(mCallback4);
            this.mRootView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderIdText, orderIdTextJavaLangStringValueOf);
            // Passes the list command to the list view through the library's view adapter. With no
            // view model, the command is null.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.listView, viewModelOnItemClick);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // The enabled state follows viewModel.inProgress. With no view model or observable,
            // the value is false.
            this.statusText.setEnabled(viewModelInProgressJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelStatusTextGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalCountText, viewModelTotalCountGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener. Per the wiring above: 1 is the root
        // row, 2 is payButton, 3 is cancelButton, 4 is detailsButton and 5 is payAmountButton.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.belviren.idphoto.ui.activity.orders.list.OrderListItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // If the view model is cleared before the click, the click does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // The root row click opens the order details.
                    viewModel.openOrderDetails();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.belviren.idphoto.ui.activity.orders.list.OrderListItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source 2 (payButton) calls the same method as the root row.
                    viewModel.openOrderDetails();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.belviren.idphoto.ui.activity.orders.list.OrderListItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source 3 (cancelButton) calls openExpressQuery.
                    viewModel.openExpressQuery();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.belviren.idphoto.ui.activity.orders.list.OrderListItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source 4 (detailsButton) calls saveImagesToAlbum.
                    viewModel.saveImagesToAlbum();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.belviren.idphoto.ui.activity.orders.list.OrderListItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source 5 (payAmountButton) calls the flagged variant of the details opener.
                    viewModel.openOrderDetailsWithFlag();
                }
                break;
            }
        }
    }
}
