/*
 * Binds the paper order confirmation layout to its view model. It shows the view model's print
 * notice text, hides the hint layout when that text is empty, and sends clicks from six views to
 * view-model methods. Construction maps sixteen view slots, builds six numbered click listeners
 * and requests a full rebind. executeBindings reads printNotice and registers it as observable
 * slot 0, so later changes to that field come back through onFieldChange and cause another rebind.
 * It attaches the listeners only on a full rebind. The click handlers read mViewModel at click
 * time and do nothing while it is null.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.activity.orders.confirmation.paper.PaperOrderConfirmationViewModel;

public class ActivityPaperOrderConfirmationBindingImpl extends ActivityPaperOrderConfirmationBinding implements com.belviren.idphoto.generated.callback.OnClickListener.Listener {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The IDs fill slots 9 to 15. Slots 0 to 8 are the root and eight views found by layout
        // tag, and the constructor clears each of their tags.
        sViewsWithIds.put(R.id.system_status_bar_fix, 9);
        sViewsWithIds.put(R.id.appbar, 10);
        sViewsWithIds.put(R.id.product_info, 11);
        sViewsWithIds.put(R.id.layout_append_size_items, 12);
        sViewsWithIds.put(R.id.fee_details, 13);
        sViewsWithIds.put(R.id.layout_pay, 14);
        sViewsWithIds.put(R.id.system_navi_bar_fix, 15);
    }
    // pending rebind bits: 0x1 printNotice changed, 0x2 view model set, 0x4 full rebind;
    // 0x8 / 0x10 record whether printNotice was non-empty / empty
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;
    /**
     * Held only here, not in the parent class. It shows the text of printNotice.
     */
    @NonNull
    private final TextView mPrintNoticeText;
    /**
     * Held only here, not in the parent class. Its clicks reach onSubmitClicked.
     */
    @NonNull
    private final TextView mSubmitText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mPayClickListener;
    /**
     * Each listener is created once and kept, so every full rebind attaches the same instance.
     */
    @Nullable
    private final android.view.View.OnClickListener mRadioFirstClickListener;
    @Nullable
    private final android.view.View.OnClickListener mAddressClickListener;
    @Nullable
    private final android.view.View.OnClickListener mRadioSecondClickListener;
    @Nullable
    private final android.view.View.OnClickListener mSubmitClickListener;
    @Nullable
    private final android.view.View.OnClickListener mAppendSizeClickListener;

    public ActivityPaperOrderConfirmationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: index 0 is the root, 1 to 8 are the tagged views and 9 to 15 are the IDs
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityPaperOrderConfirmationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable-field slot, which executeBindings fills with printNotice.
        super(bindingComponent, root, 1
            , (com.belviren.idphoto.ui.view.TitleBarView) bindings[10]
            , (TextView) bindings[7]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (com.belviren.idphoto.ui.activity.orders.views.OrderFeeDetailsView) bindings[13]
            , (com.belviren.idphoto.ui.activity.orders.views.ExpressAddressView) bindings[3]
            , (LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (LinearLayout) bindings[14]
            , (TextView) bindings[8]
            , (com.belviren.idphoto.ui.activity.orders.views.OrderItemView) bindings[11]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[9]
            );
        // Clears the tags that mapBindings matched on, now that these views sit in the parent's
        // fields.
        this.confirmText.setTag(null);
        this.radioFirst.setTag(null);
        this.radioSecond.setTag(null);
        this.addressView.setTag(null);
        this.textHintLayout.setTag(null);
        // The root and two text views have no parent field, so they are held here.
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mPrintNoticeText = (TextView) bindings[2];
        this.mPrintNoticeText.setTag(null);
        this.mSubmitText = (TextView) bindings[4];
        this.mSubmitText.setTag(null);
        this.payText.setTag(null);

        setRootTag(root);
        // listeners
        mPayClickListener = new com.belviren.idphoto.generated.callback.OnClickListener(this, 6);
        mRadioFirstClickListener = new com.belviren.idphoto.generated.callback.OnClickListener(this, 3);
        mAddressClickListener = new com.belviren.idphoto.generated.callback.OnClickListener(this, 1);
        mRadioSecondClickListener = new com.belviren.idphoto.generated.callback.OnClickListener(this, 4);
        mSubmitClickListener = new com.belviren.idphoto.generated.callback.OnClickListener(this, 2);
        mAppendSizeClickListener = new com.belviren.idphoto.generated.callback.OnClickListener(this, 5);
        // Overwrites the all-ones start with bit 0x4, so the first executeBindings both attaches
        // the listeners and binds printNotice.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask, so a full rebind also rereads printNotice.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PaperOrderConfirmationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PaperOrderConfirmationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies inside the 0x7 mask, so the next rebind reads printNotice from the new view
            // model and moves the field registration to it. The listeners are not reattached.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field. Any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPrintNotice((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPrintNotice(ObservableField<java.lang.String> ViewModelPrintNotice, int fieldId) {
        // ObservableField reports its changes with BR._all, so that is the only id acted on.
        // Returning true makes the base class request a rebind.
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
        // These defaults cover a null view model: the text stays null, and isEmpty(null) is true,
        // so the hint layout becomes GONE.
        java.lang.String viewModelPrintNoticeGet = null;
        com.belviren.idphoto.ui.activity.orders.confirmation.paper.PaperOrderConfirmationViewModel viewModel = mViewModel;
        boolean androidTextTextUtilsIsEmptyViewModelPrintNotice = false;
        int textHintLayoutAndroidVisibilityGone = 0;
        ObservableField<java.lang.String> viewModelPrintNotice = null;

        // Any of the three low bits rereads the whole chain from the view model to the field to
        // its value.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.printNotice
                    viewModelPrintNotice = viewModel.printNotice;
                }
                // Registers the field in slot 0 and drops any listener left on a previously bound
                // field. When the view model is null, passing null only unregisters.
                updateRegistration(0, viewModelPrintNotice);


                if (viewModelPrintNotice != null) {
                    // read viewModel.printNotice.get()
                    viewModelPrintNoticeGet = viewModelPrintNotice.get();
                }


                // read TextUtils.isEmpty(viewModel.printNotice.get())
                androidTextTextUtilsIsEmptyViewModelPrintNotice = android.text.TextUtils.isEmpty(viewModelPrintNoticeGet);
            if ((dirtyFlags & 0x7L) != 0) {
                if (androidTextTextUtilsIsEmptyViewModelPrintNotice) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read TextUtils.isEmpty(viewModel.printNotice.get()) ? 8 : 0
                textHintLayoutAndroidVisibilityGone = ((androidTextTextUtilsIsEmptyViewModelPrintNotice) ? (8) : (0));
        }
        // Listeners are attached only on a full rebind. They read mViewModel when clicked, so a
        // new view model needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {

            // confirmText carries the append-size listener, number 5.
            this.confirmText.setOnClickListener(mAppendSizeClickListener);
            this.radioFirst.setOnClickListener(mRadioFirstClickListener);
            this.radioSecond.setOnClickListener(mRadioSecondClickListener);
            this.addressView.setOnClickListener(mAddressClickListener);
            this.mSubmitText.setOnClickListener(mSubmitClickListener);
            this.payText.setOnClickListener(mPayClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // 8 is View.GONE and 0 is View.VISIBLE. For printNotice "Note", isEmpty is false, so 0
            // is used and the hint shows. For null or "", isEmpty is true, so 8 is used and the
            // hint layout is hidden.
            this.textHintLayout.setVisibility(textHintLayoutAndroidVisibilityGone);
            // TextViewBindingAdapter.setText returns early when the new text equals the current
            // text, so rebinding an unchanged notice does not reset the view.
            TextViewBindingAdapter.setText(this.mPrintNoticeText, viewModelPrintNoticeGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the number each listener was built with. A number with no case does
        // nothing.
        switch(sourceId) {
            case 6: {
                com.belviren.idphoto.ui.activity.orders.confirmation.paper.PaperOrderConfirmationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Each case repeats this null check, so any click made while no view model is set
                // is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onPayClicked();
                }
                break;
            }
            case 2: {
                com.belviren.idphoto.ui.activity.orders.confirmation.paper.PaperOrderConfirmationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onSubmitClicked();
                }
                break;
            }
            case 3: {
                com.belviren.idphoto.ui.activity.orders.confirmation.paper.PaperOrderConfirmationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // The first radio passes false here; the second radio, case 4, passes true to
                    // the same method.
                    viewModel.changeExpress(false);
                }
                break;
            }
            case 5: {
                com.belviren.idphoto.ui.activity.orders.confirmation.paper.PaperOrderConfirmationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {






                    viewModel.onAppendSizeClicked();
                }
                break;
            }
            case 4: {
                com.belviren.idphoto.ui.activity.orders.confirmation.paper.PaperOrderConfirmationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {






                    viewModel.changeExpress(true);
                }
                break;
            }
            case 1: {
                com.belviren.idphoto.ui.activity.orders.confirmation.paper.PaperOrderConfirmationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onAddressClicked();
                }
                break;
            }
        }
    }
}
