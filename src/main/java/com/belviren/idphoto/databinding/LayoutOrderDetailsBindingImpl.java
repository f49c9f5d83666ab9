/*
 * Binds an order details screen to an OrderDetailsViewModel. Three observable strings on the view
 * model drive the text and visibility of a few views, and nine click listeners forward taps to
 * view-model actions. setViewModel and invalidateAll record changes as bits in mDirtyFlags and
 * request a rebind directly; the field handlers set bits and return true so the base class
 * schedules it. executeBindings then consumes the bits and updates only the views whose inputs
 * changed, re-registering the observed fields on each pass. Click listeners read the current view
 * model at tap time, so they are attached once and survive view-model replacement.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.generated.callback.OnClickListener;

/**
 * Implementing OnClickListener.Listener lets the nine listeners built in the constructor route
 * every click back into _internalCallbackOnClick, tagged with their id.
 */
public class LayoutOrderDetailsBindingImpl extends LayoutOrderDetailsBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts =
            null;
    /**
     * Maps layout ids of views that carry no bound expressions to fixed slots 13 to 20 of the
     * bindings array. Slots 0 to 12 hold the 13 views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tracking_icon, 13);
        sViewsWithIds.put(R.id.tracking_arrow, 14);
        sViewsWithIds.put(R.id.layout_address, 15);
        sViewsWithIds.put(R.id.layout_items, 16);
        sViewsWithIds.put(R.id.fee_details, 17);
        sViewsWithIds.put(R.id.order_info, 18);
        sViewsWithIds.put(R.id.aigc_promotion, 19);
        sViewsWithIds.put(R.id.layout_buttons, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Shows the viewModel.notice string as text, and calls showNoticePop when tapped.
     */
    @NonNull
    private final android.widget.TextView titleView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public LayoutOrderDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the total number of view slots, 0 to 20, which mapBindings fills into the array
        // that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludedLayouts, sViewsWithIds));
    }
    private LayoutOrderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields this binding can track at once, matching
        // registration slots 0, 1 and 2 used in executeBindings and onFieldChange.
        super(bindingComponent, root, 3
            , (com.belviren.idphoto.ui.view.BannerView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (com.belviren.idphoto.ui.activity.orders.views.OrderFeeDetailsView) bindings[17]
            , (com.belviren.idphoto.ui.activity.orders.views.ExpressAddressView) bindings[15]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.belviren.idphoto.ui.activity.orders.views.OrderInfoView) bindings[18]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[4]
            );
        // Clears each bound view's layout tag, which served only to locate the view during
        // mapBindings.
        this.cancelButton.setTag(null);
        this.downloadButton.setTag(null);
        this.payButton.setTag(null);
        this.payTipText.setTag(null);
        this.mergeButton.setTag(null);
        this.refundButton.setTag(null);
        this.adjustButton.setTag(null);
        this.customerServiceButton.setTag(null);
        this.noticeView.setTag(null);
        this.expressButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.expressInfoText.setTag(null);
        // Associates this binding with the root view, so DataBindingUtil can later return it from
        // that view.
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 8);
        // Each listener carries the id that _internalCallbackOnClick receives as sourceId;
        // executeBindings attaches them to their views.
        mCallback6 = new OnClickListener(this, 6);
        mCallback4 = new OnClickListener(this, 4);
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        mCallback9 = new OnClickListener(this, 9);
        mCallback7 = new OnClickListener(this, 7);
        mCallback5 = new OnClickListener(this, 5);
        mCallback3 = new OnClickListener(this, 3);
        // Marks only the invalidate bit 0x10, which every view-updating mask in executeBindings
        // includes, so the first pass sets all text, visibility and click listeners.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the flags: 0x10 alone is enough, because each mask in
     * executeBindings contains it, so pending field bits need not be kept.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Reports true from any recorded change until executeBindings takes and clears the flags.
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
     * Accepts only BR.viewModel; any other id leaves the binding unchanged and returns false. A
     * value of the wrong type fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.viewModel == variableId) {
                setViewModel((com.belviren.idphoto.ui.activity.orders.details.OrderDetailsViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Bit 0x8 is part of all three field masks, so the next pass re-reads notice, payTip and
     * expressInfo from the new view model and moves the registrations to its fields. A null view
     * model makes all three strings null, hiding noticeView, payTipText and expressButton.
     */
    @Override
    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.orders.details.OrderDetailsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding's own viewModel property; the view update itself
        // waits for the scheduled rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 for viewModel.notice, 1 for
     * viewModel.payTip, 2 for viewModel.expressInfo. Returning true tells the base class the
     * change needs a rebind; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onSubtitleFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onNoteFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-value change an ObservableField reports when set; only that sets bit
     * 0x1, which mask 0x19 turns into an update of noticeView and titleView.
     */
    private boolean onTitleFieldChanged(androidx.databinding.ObservableField<java.lang.String> TitleField, int fieldId) {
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
    /**
     * Slot 1 follows the same rule: bit 0x2 selects the payTipText update under mask 0x1a.
     */
    private boolean onSubtitleFieldChanged(androidx.databinding.ObservableField<java.lang.String> SubtitleField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 sets bit 0x4, which mask 0x1c turns into an update of expressButton and
     * expressInfoText.
     */
    private boolean onNoteFieldChanged(androidx.databinding.ObservableField<java.lang.String> NoteField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The flags are taken and cleared under the lock, so a change that arrives mid-pass sets fresh
     * bits for the next pass instead of being lost. Each mask joins one field bit with 0x8 and
     * 0x10. For example, if only payTip changed, dirtyFlags is 0x2, so only the 0x1a blocks run
     * and only payTipText is touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subtitleFieldGet = null;
        int viewModelTitleFieldEmptyViewGONEViewVISIBLE = 0;
        java.lang.String viewModelTitleFieldGet = null;
        java.lang.String viewModelNoticeFieldGet = null;
        // Reading this.viewModel once keeps the whole pass on one view model, even if setViewModel
        // runs meanwhile.
        com.belviren.idphoto.ui.activity.orders.details.OrderDetailsViewModel viewModel = this.viewModel;
        int viewModelSubtitleFieldEmptyViewGONEViewVISIBLE = 0;
        int viewModelNoticeFieldEmptyViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSubtitleField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNoticeField = null;
        boolean textUtilsIsEmptyViewModelTitleFieldGet = false;
        boolean textUtilsIsEmptySubtitleFieldGet = false;
        boolean textUtilsIsEmptyViewModelNoticeFieldGet = false;

        // 0x1f covers every bit that can require a field read; with none set, all reads are
        // skipped.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.titleField
                        viewModelTitleField = viewModel.notice;
                    }
                    // Registering on every pass moves slot 0's listener to whatever field the view
                    // model now holds; passing null clears the slot.
                    updateRegistration(0, viewModelTitleField);

                    // A null view model or field leaves the string null. TextUtils.isEmpty treats
                    // null and an empty string alike, so either case hides noticeView.
                    if (viewModelTitleField != null) {
                        // read viewModel.titleField.get()
                        viewModelTitleFieldGet = viewModelTitleField.get();
                    }


                    // read TextUtils.isEmpty(viewModel.titleField.get())
                    textUtilsIsEmptyViewModelTitleFieldGet = android.text.TextUtils.isEmpty(viewModelTitleFieldGet);
                if((dirtyFlags & 0x19L) != 0) {
                    if(textUtilsIsEmptyViewModelTitleFieldGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read TextUtils.isEmpty(viewModel.titleField.get()) ? View.GONE : View.VISIBLE
                    viewModelTitleFieldEmptyViewGONEViewVISIBLE = textUtilsIsEmptyViewModelTitleFieldGet ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // viewModel.payTip goes into slot 1; its text and its emptiness both drive payTipText.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.subtitleField
                        viewModelSubtitleField = viewModel.payTip;
                    }
                    updateRegistration(1, viewModelSubtitleField);

                    if (viewModelSubtitleField != null) {
                        // read viewModel.subtitleField.get()
                        subtitleFieldGet = viewModelSubtitleField.get();
                    }


                    // read TextUtils.isEmpty(viewModel.subtitleField.get())
                    textUtilsIsEmptySubtitleFieldGet = android.text.TextUtils.isEmpty(subtitleFieldGet);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(textUtilsIsEmptySubtitleFieldGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read TextUtils.isEmpty(viewModel.subtitleField.get()) ? View.GONE : View.VISIBLE
                    viewModelSubtitleFieldEmptyViewGONEViewVISIBLE = textUtilsIsEmptySubtitleFieldGet ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // viewModel.expressInfo goes into slot 2; its emptiness decides whether expressButton
            // is shown, and its text fills expressInfoText.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.noticeField
                        viewModelNoticeField = viewModel.expressInfo;
                    }
                    updateRegistration(2, viewModelNoticeField);

                    if (viewModelNoticeField != null) {
                        // read viewModel.noticeField.get()
                        viewModelNoticeFieldGet = viewModelNoticeField.get();
                    }


                    // read TextUtils.isEmpty(viewModel.noticeField.get())
                    textUtilsIsEmptyViewModelNoticeFieldGet = android.text.TextUtils.isEmpty(viewModelNoticeFieldGet);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(textUtilsIsEmptyViewModelNoticeFieldGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read TextUtils.isEmpty(viewModel.noticeField.get()) ? View.GONE : View.VISIBLE
                    viewModelNoticeFieldEmptyViewGONEViewVISIBLE = textUtilsIsEmptyViewModelNoticeFieldGet ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        // noticeView is visible only when viewModel.notice holds a non-empty string, and titleView
        // shows that same string.
        if ((dirtyFlags & 0x19L) != 0) {

            this.noticeView.setVisibility(viewModelTitleFieldEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleFieldGet);
        }
        // An empty or null payTip both blanks payTipText and sets it to GONE.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payTipText, subtitleFieldGet);
            this.payTipText.setVisibility(viewModelSubtitleFieldEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.expressButton.setVisibility(viewModelNoticeFieldEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expressInfoText, viewModelNoticeFieldGet);
        }
        // Listeners are attached only on a full invalidate. Each callback looks up the view model
        // at click time, so it needs no rebinding when the view model or its fields change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.cancelButton.setOnClickListener(mCallback6);
            this.downloadButton.setOnClickListener(mCallback5);
            this.payButton.setOnClickListener(mCallback7);
            this.mergeButton.setOnClickListener(mCallback4);
            this.refundButton.setOnClickListener(mCallback8);
            this.adjustButton.setOnClickListener(mCallback3);
            this.customerServiceButton.setOnClickListener(mCallback9);
            this.expressButton.setOnClickListener(mCallback2);
            this.titleView.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Maps sourceId to the view it was attached to: 1 titleView, 2 expressButton, 3
        // adjustButton, 4 mergeButton, 5 downloadButton, 6 cancelButton, 7 payButton, 8
        // refundButton, 9 customerServiceButton. Every case reads the current view model and does
        // nothing if it is null; any other id is ignored.
        switch(sourceId) {
            case 8: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.belviren.idphoto.ui.activity.orders.details.OrderDetailsViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.goRefund();
                }
                break;
            }
            case 6: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.belviren.idphoto.ui.activity.orders.details.OrderDetailsViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.showCancelAlert();
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.belviren.idphoto.ui.activity.orders.details.OrderDetailsViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onConvertClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.belviren.idphoto.ui.activity.orders.details.OrderDetailsViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openExpressQuery();
                }
                break;
            }
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.belviren.idphoto.ui.activity.orders.details.OrderDetailsViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.showNoticePop();
                }
                break;
            }
            case 9: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.belviren.idphoto.ui.activity.orders.details.OrderDetailsViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.callCustomerService();
                }
                break;
            }
            case 7: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.belviren.idphoto.ui.activity.orders.details.OrderDetailsViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onPayClick();
                }
                break;
            }
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.belviren.idphoto.ui.activity.orders.details.OrderDetailsViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.saveToAlbum();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.belviren.idphoto.ui.activity.orders.details.OrderDetailsViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openAdjustment();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.titleField
        flag 1 (0x2L): viewModel.subtitleField
        flag 2 (0x4L): viewModel.noticeField
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): TextUtils.isEmpty(viewModel.noticeField.get()) ? View.GONE : View.VISIBLE
        flag 6 (0x40L): TextUtils.isEmpty(viewModel.noticeField.get()) ? View.GONE : View.VISIBLE
        flag 7 (0x80L): TextUtils.isEmpty(viewModel.titleField.get()) ? View.GONE : View.VISIBLE
        flag 8 (0x100L): TextUtils.isEmpty(viewModel.titleField.get()) ? View.GONE : View.VISIBLE
        flag 9 (0x200L): TextUtils.isEmpty(viewModel.subtitleField.get()) ? View.GONE : View.VISIBLE
        flag 10 (0x400L): TextUtils.isEmpty(viewModel.subtitleField.get()) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
