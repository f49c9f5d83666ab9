/*
 * Binds the history order details layout to a HistoryOrderDetailViewModel. The constructor maps
 * the layout's views into slots, and executeBindings copies view-model state into them. Three
 * dirty bits record what changed: 0x1 when the observed loading flag fires, 0x2 when setViewModel
 * swaps the model, and 0x4 when invalidateAll asks for a full rebind. The bits are guarded by
 * synchronizing on this binding. executeBindings takes and clears the bits, then applies only the
 * view updates whose mask they hit. Clicks on sendEmailText come back through
 * _internalCallbackOnClick, which reads the current view model when the click happens.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;

public class LayoutHistoryOrderDetailsBindingImpl extends LayoutHistoryOrderDetailsBinding implements com.belviren.idphoto.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 6-10 for the views found by id rather than by binding tag.
     * Slots 0-5 are filled from tags, so the slot array must hold 11 entries, as the constructor
     * asks mapBindings for.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.aigc_promotion, 6);
        sViewsWithIds.put(R.id.order_detail_notice_view, 7);
        sViewsWithIds.put(R.id.order_detail_item_info, 8);
        sViewsWithIds.put(R.id.fee_detail_view, 9);
        sViewsWithIds.put(R.id.order_detail_order_info, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mContainer;
    @NonNull
    private final android.widget.TextView sendEmailText;
    /**
     * Built once in the constructor and attached only when flag 0x4 is set, so swapping the view
     * model never replaces it.
     */
    @Nullable
    private final android.view.View.OnClickListener sendEmailClickListener;

    public LayoutHistoryOrderDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutHistoryOrderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves the single observable slot, id 0, which executeBindings
        // uses for viewModel.loading. Each cast must match the slot that view occupies in the
        // layout.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.belviren.idphoto.ui.activity.orders.history.HistoryOrderFeeDetailView) bindings[9]
            , (com.belviren.idphoto.ui.view.ScrollListView) bindings[8]
            , (com.belviren.idphoto.ui.view.NoticeView) bindings[7]
            , (com.belviren.idphoto.ui.activity.orders.history.HistoryOrderInfoView) bindings[10]
            , (android.widget.Button) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find these views; the views in slots
        // 6-10 were found by id and keep their tags.
        this.operateLayout.setTag(null);
        this.statusIcon.setTag(null);
        this.bottomBar.setTag(null);
        this.mContainer = (android.widget.LinearLayout) bindings[3];
        this.mContainer.setTag(null);
        this.sendEmailText = (android.widget.TextView) bindings[4];
        this.sendEmailText.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // Passes this binding as the callback Listener, with source id 1.
        sendEmailClickListener = new com.belviren.idphoto.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial value with 0x4, so the first executeBindings sets every
        // view, including the one-time send-email listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so earlier pending bits are dropped; that is harmless
                // because 0x4 alone satisfies every mask in executeBindings (0x7, 0x6 and 0x4).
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
            setViewModel((com.belviren.idphoto.ui.activity.orders.history.details.HistoryOrderDetailViewModel) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.orders.history.details.HistoryOrderDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 makes the next pass re-read the loading field and both click listeners.
            // requestRebind schedules executeBindings instead of running it here, so several
            // setter calls in a row cost one pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the ObservableBoolean registered by updateRegistration(0, ...) in
        // executeBindings; any other id returns false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        // 0 is the id for "all properties"
        if (fieldId == BR._all) {
            synchronized(this) {
                    // An ObservableBoolean set() reports BR._all, so this is the path a loading
                    // change takes; returning true lets the base class request a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock means a change arriving during this pass sets
        // fresh bits and causes another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int sendEmailVisibility = 0;
        boolean viewModelLoading = false;
        int contentVisibility = 0;
        com.belviren.idphoto.ui.activity.orders.history.details.HistoryOrderDetailViewModel viewModel = this.viewModel;
        android.view.View.OnClickListener saveToAlbumClick = null;
        android.view.View.OnClickListener callCustomerClick = null;
        androidx.databinding.ObservableBoolean viewModelLoadingField = null;

        // Example: if only loading changed, dirtyFlags is 0x1. 0x1 & 0x7 is nonzero, so visibility
        // is recomputed. 0x1 & 0x6 is zero, so the click listeners stay as they were.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoadingField = viewModel.loading;
                }
                // Re-registers slot 0 on every such pass so the binding listens to the current
                // view model's loading field; passing null, when there is no view model, drops the
                // old listener.
                updateRegistration(0, viewModelLoadingField);


                // With no view model or no field, viewModelLoading stays false, so operateLayout
                // ends up INVISIBLE and sendEmailText GONE.
                if (viewModelLoadingField != null) {
                    // read viewModel.loading.get()
                    viewModelLoading = viewModelLoadingField.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                // When loading is false, operateLayout becomes INVISIBLE and keeps its space,
                // while sendEmailText becomes GONE and takes none.
                if(viewModelLoading) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.loading.get() ? View.VISIBLE : View.INVISIBLE
                contentVisibility = ((viewModelLoading) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                sendEmailVisibility = ((viewModelLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The click listeners are plain fields of the view model, not observables, so they are
        // re-read only for a new view model (0x2) or a full rebind (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

            // A null view model leaves both listeners null, which removes any listener the two
            // views had.
            if (viewModel != null) {
                // read viewModel::callCustomerClick
                callCustomerClick = viewModel.callCustomerClick;
                // read viewModel::saveToAlbumClick
                saveToAlbumClick = viewModel.saveToAlbumClick;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.operateLayout.setVisibility(contentVisibility);
            this.sendEmailText.setVisibility(sendEmailVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.statusIcon.setOnClickListener(callCustomerClick);
            this.actionButton.setOnClickListener(saveToAlbumClick);
        }
        // Only a full invalidation reattaches this listener; it needs no view-model data because
        // the callback looks up the view model at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.sendEmailText.setOnClickListener(sendEmailClickListener);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {

        // Read at click time, so a view model set after binding is used without reattaching the
        // listener. sourceId is not checked, as sendEmailText is the only view given this
        // callback.
        com.belviren.idphoto.ui.activity.orders.history.details.HistoryOrderDetailViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model the click does nothing.
        if (viewModelJavaLangObjectNull) {




            viewModel.showSendEmailDialog();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flags 3-6 (0x8L-0x40L): branches of viewModel.loading.get()
    flag mapping end*/
}
