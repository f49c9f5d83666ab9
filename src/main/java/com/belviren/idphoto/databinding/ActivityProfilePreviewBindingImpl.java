/*
 * Keeps the views of the profile preview screen in step with a ProfilePreviewViewModel and sends
 * taps on its buttons back to that model. Nine observable fields of the model are watched. A
 * change to one of them sets its own bit in a shared dirty mask. The next executeBindings pass
 * takes and clears that mask, re-reads only the fields whose bits are set, and pushes the derived
 * text, visibility, colour, size and drawable values into the views. Setting a new model, or
 * calling invalidateAll, sets a bit that every group tests, and the constructor wires all click
 * listeners through one callback method keyed by a numeric id.
 */
package com.belviren.idphoto.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmationPayableViewModel;
import com.belviren.idphoto.ui.activity.profile.preview.ProfilePreviewViewModel;

/**
 * Binding for one inflated layout. It implements the click Listener interface so that each of its
 * nine OnClickListener instances can call back into _internalCallbackOnClick with its own id.
 */
public class ActivityProfilePreviewBindingImpl extends ActivityProfilePreviewBinding implements com.belviren.idphoto.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but are not found
     * through the lookup the constructor clears tags for; the slots here run from 19 to 37.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With the highest slot at 37, the array has 38 entries, which is the size the public
        // constructor asks mapBindings to build.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.system_status_bar_fix, 19);
        sViewsWithIds.put(R.id.appbar, 20);
        sViewsWithIds.put(R.id.preview_container, 21);
        sViewsWithIds.put(R.id.preview_size_mm_height, 22);
        sViewsWithIds.put(R.id.preview_size_mm_width, 23);
        sViewsWithIds.put(R.id.preview_size_px_height, 24);
        sViewsWithIds.put(R.id.preview_size_px_width, 25);
        sViewsWithIds.put(R.id.preview_photo_container, 26);
        sViewsWithIds.put(R.id.preview_image, 27);
        sViewsWithIds.put(R.id.preview_mark, 28);
        sViewsWithIds.put(R.id.beauty_animation, 29);
        sViewsWithIds.put(R.id.layout_functions, 30);
        sViewsWithIds.put(R.id.function_tabs, 31);
        sViewsWithIds.put(R.id.function_beauty_background, 32);
        sViewsWithIds.put(R.id.beauty_logo, 33);
        sViewsWithIds.put(R.id.beauty_switcher_touch, 34);
        sViewsWithIds.put(R.id.beauty_bubble, 35);
        sViewsWithIds.put(R.id.discount_icon, 36);
        sViewsWithIds.put(R.id.system_navi_bar_fix, 37);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Shows payButtonText as is, with no visibility rule, so a null text simply shows nothing.
     */
    @NonNull
    private final android.widget.TextView mboundView15;
    /**
     * Shows payTimesText and is set to GONE whenever that text is null or empty.
     */
    @NonNull
    private final android.widget.TextView mboundView16;
    /**
     * Shows one of two enhance drawables, chosen by enhanceEnabled.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Its visibility follows beautifyAvailable, the same value that shows or hides
     * profileTabVoucher.
     */
    @NonNull
    private final android.view.View mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    /**
     * Id 6, attached to profileColorOptionButton4; a click calls setSizeIndex(4).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    /**
     * Id 9, attached to enhanceAvailableInfo; a click calls shareForDiscount.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    /**
     * Id 7, attached to profileColorOptionButton5; a click calls setSizeIndex(5).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    /**
     * Id 2, attached to profileTabVoucher; a click calls subscribePremium(1).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Id 8, attached to orderPayButton; a click calls pay.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    /**
     * Id 5, attached to profileColorOptionButton3; a click calls setSizeIndex(3).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    /**
     * Id 3, attached to profileColorOptionButton2; a click calls setSizeIndex(1).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    /**
     * Id 4, attached to profileColorOptionButton1; a click calls setSizeIndex(2).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback29;

    /**
     * mapBindings walks the inflated root and fills a 38-slot array of views, using sViewsWithIds
     * for the slots it lists. The private constructor then pulls typed views out of that array.
     */
    public ActivityProfilePreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the base class a count of 9 watched observable fields, which matches local ids 0 to 8
     * in onFieldChange. It also passes the views the base class exposes as fields, each cast from
     * its slot in the array.
     */
    private ActivityProfilePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (com.belviren.idphoto.ui.view.TitleBarView) bindings[20]
            , (com.belviren.idphoto.ui.view.PhotoBeautyAnimationView) bindings[29]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[33]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[13]
            , (android.view.View) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.view.View) bindings[32]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (com.belviren.idphoto.ui.view.PhotoPreviewSizeLineView) bindings[22]
            , (com.belviren.idphoto.ui.view.PhotoPreviewSizeLineView) bindings[23]
            , (com.belviren.idphoto.ui.view.PhotoPreviewSizeLineView) bindings[24]
            , (com.belviren.idphoto.ui.view.PhotoPreviewSizeLineView) bindings[25]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // These views were located by their tags while mapping. Their tags are then cleared, so no
        // view is left with a tag it did not have in the layout.
        this.beautySlider.setTag(null);
        this.enhanceAvailableInfo.setTag(null);
        this.functionDiscountButton.setTag(null);
        this.enhanceButton.setTag(null);
        this.functionTabBeauty.setTag(null);
        this.functionTabEnhance.setTag(null);
        // The mboundView fields hold bound views that the base class does not expose. They are
        // kept here so that executeBindings can write to them.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.orderPayButton.setTag(null);
        this.profileColorOptionButton1.setTag(null);
        this.profileColorOptionButton2.setTag(null);
        this.profileColorOptionButton3.setTag(null);
        this.profileColorOptionButton4.setTag(null);
        this.profileColorOptionButton5.setTag(null);
        this.profileTabPrint.setTag(null);
        this.profileTabVoucher.setTag(null);
        // Links the root view to this binding, so the binding can be looked up later from that
        // view.
        setRootTag(root);
        // listeners
        mCallback26 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 1);
        // mCallback26, built just before this one, carries id 1. It goes on profileTabPrint, and a
        // click calls subscribePremium(0). Each listener holds only its id and this binding, not a
        // model.
        mCallback31 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 6);
        mCallback34 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 9);
        mCallback32 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 7);
        mCallback27 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 2);
        mCallback33 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 8);
        mCallback30 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 5);
        mCallback28 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 3);
        mCallback29 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 4);
        // Runs last so that the first pass both fills every view and attaches the click listeners,
        // which are attached only when the 0x400 bit is present.
        invalidateAll();
    }

    /**
     * Replaces the mask with 0x400 instead of adding to it. Every group mask in executeBindings,
     * 0x601 through 0x700, includes 0x400, so the next pass recomputes every value and reattaches
     * the listeners. Bits dropped by the overwrite lose nothing, because all groups run anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        // The mask is written before the request, so the pass it triggers sees the full-refresh
        // bit.
        requestRebind();
    }

    /**
     * Any set bit, whether from a field change, a new model or invalidateAll, means the views have
     * not caught up yet.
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
     * Setter by variable id. Only BR.viewModel is known here, so any other id returns false and
     * changes nothing. A value that is not a ProfilePreviewViewModel makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.belviren.idphoto.ui.activity.profile.preview.ProfilePreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and sets 0x200, which every group mask includes. The next pass therefore
     * re-reads all nine fields from the new model and moves each registration onto the new model's
     * observables. A null model is accepted: the pass then treats every field as absent, that is
     * false, 0 or null text.
     */
    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.profile.preview.ProfilePreviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Tells observers of this binding that the variable changed, before the rebind is
        // requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when a watched observable reports a change. localFieldId is the slot that
     * executeBindings gave the observable through updateRegistration, 0 to 8. An unknown slot
     * returns false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEnhanceAvailableFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTitleTextField((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onChangeTabIndex((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeDiscountTextField((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 4 :
                return onChangeColorOptionIndex((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeSizeTextField((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 6 :
                return onChangeBeautyFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeVoucherTabFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeEnhanceFlag((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 is enhanceAvailable, bit 0x1. Only a whole-object change, reported as BR._all, marks
     * the field dirty; any other fieldId returns false. Returning true tells the base class that a
     * pass is needed.
     */
    private boolean onChangeEnhanceAvailableFlag(androidx.databinding.ObservableBoolean ObservableEnhanceAvailableFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is payTimesText, bit 0x2. Like every slot handler, it reacts only to BR._all.
     */
    private boolean onChangeTitleTextField(androidx.databinding.ObservableField<java.lang.CharSequence> ObservableTitleTextField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is selectedTab, bit 0x4. Each slot's bit is 1 shifted left by the slot number, so
     * slot 2 gives 0x4.
     */
    private boolean onChangeTabIndex(androidx.databinding.ObservableInt ObservableTabIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is shareButtonText, bit 0x8.
     */
    private boolean onChangeDiscountTextField(androidx.databinding.ObservableField<java.lang.CharSequence> ObservableDiscountTextField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is sizeIndex, bit 0x10.
     */
    private boolean onChangeColorOptionIndex(androidx.databinding.ObservableInt ObservableColorOptionIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is payButtonText, bit 0x20.
     */
    private boolean onChangeSizeTextField(androidx.databinding.ObservableField<java.lang.CharSequence> ObservableSizeTextField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is beautifyEnabled, bit 0x40.
     */
    private boolean onChangeBeautyFlag(androidx.databinding.ObservableBoolean ObservableBeautyFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 is beautifyAvailable, bit 0x80.
     */
    private boolean onChangeVoucherTabFlag(androidx.databinding.ObservableBoolean ObservableVoucherTabFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 is enhanceEnabled, bit 0x100, the last of the nine field bits.
     */
    private boolean onChangeEnhanceFlag(androidx.databinding.ObservableBoolean ObservableEnhanceFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each block below is keyed on a mask of one field bit plus 0x200 (new model) and 0x400 (full
     * refresh). A block reads its observable, registers it, and derives the view values. A second
     * series of checks, using the same masks, writes those values to the views, so only views tied
     * to a changed field are touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and cleared under the lock. A change that arrives during the pass then
        // sets a fresh bit for the next pass instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so the whole pass works from one model even if
        // setViewModel runs meanwhile.
        ProfilePreviewViewModel viewModel = mViewModel;
        // These defaults reach the views only under the same mask as the block that would have set
        // them, so a skipped block's default never overwrites a view.
        int functionEnhanceVisibility = 0;
        java.lang.CharSequence viewModelTitleTextFieldGet = null;
        int titleTextVisibility = 0;
        float profileTabVoucherTextSize = 0;
        int profileTabVoucherTextColor = 0;
        float profileTabPrintTextSize = 0;
        int profileTabPrintTextColor = 0;
        int functionTabBeautyVisibility = 0;
        int functionTabEnhanceVisibility = 0;
        java.lang.CharSequence viewModelDiscountTextFieldGet = null;
        int enhanceAvailableInfoVisibility = 0;
        Drawable colorOptionButton1Tick = null;
        Drawable colorOptionButton2Tick = null;
        Drawable colorOptionButton3Tick = null;
        Drawable colorOptionButton4Tick = null;
        Drawable colorOptionButton5Tick = null;
        java.lang.CharSequence viewModelSizeTextFieldGet = null;
        int beautySliderProgress = 0;
        int voucherTabVisibility = 0;
        Drawable enhanceImageDrawable = null;

        // 0x7ff is the union of the eleven meaningful bits: the nine field bits, 0x200 and 0x400.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // Example: enhanceAvailable changes, so the mask is 0x1. Then 0x1 & 0x601 is nonzero
            // and this block runs, while 0x1 & 0x602 is zero and the title block is skipped.
            if ((dirtyFlags & 0x601L) != 0) {
                ObservableBoolean viewModelEnhanceAvailableFlag = null;
                boolean viewModelEnhanceAvailableFlagGet = false;
                if (viewModel != null) {
                    // read viewModel.enhanceAvailable
                    viewModelEnhanceAvailableFlag = viewModel.enhanceAvailable;
                }
                // Registering slot 0 on every run points the listener at the current observable.
                // With no model this passes null, which drops any earlier registration, so the old
                // model's field no longer triggers passes.
                updateRegistration(0, viewModelEnhanceAvailableFlag);
                if (viewModelEnhanceAvailableFlag != null) {
                    // read viewModel.enhanceAvailable.get()
                    viewModelEnhanceAvailableFlagGet = viewModelEnhanceAvailableFlag.get();
                }
                if((dirtyFlags & 0x601L) != 0) {
                    if(viewModelEnhanceAvailableFlagGet) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }
                // read viewModel.enhanceAvailable.get() ? View.VISIBLE : View.GONE
                functionEnhanceVisibility = viewModelEnhanceAvailableFlagGet ? View.VISIBLE : View.GONE;
            }

            // TextUtils.isEmpty treats null and "" alike, so with no model or an empty
            // payTimesText, mboundView16 is GONE.
            if ((dirtyFlags & 0x602L) != 0) {
                ObservableField<java.lang.CharSequence> viewModelTitleTextField = null;
                if (viewModel != null) {
                    // read viewModel.payTimesText
                    viewModelTitleTextField = viewModel.payTimesText;
                }
                updateRegistration(1, viewModelTitleTextField);
                if (viewModelTitleTextField != null) {
                    // read viewModel.payTimesText.get()
                    viewModelTitleTextFieldGet = viewModelTitleTextField.get();
                }
                boolean titleTextEmpty = TextUtils.isEmpty(viewModelTitleTextFieldGet);
                if((dirtyFlags & 0x602L) != 0) {
                    if(titleTextEmpty) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                // read TextUtils.isEmpty(viewModel.payTimesText.get()) ? View.GONE : View.VISIBLE
                titleTextVisibility = titleTextEmpty ? View.GONE : View.VISIBLE;
            }

            // Reads selectedTab. With no model the value stays 0.
            if ((dirtyFlags & 0x604L) != 0) {
                ObservableInt viewModelTabIndex = null;
                int viewModelTabIndexGet = 0;
                if (viewModel != null) {
                    // read viewModel.selectedTab
                    viewModelTabIndex = viewModel.selectedTab;
                }
                updateRegistration(2, viewModelTabIndex);
                if (viewModelTabIndex != null) {
                    // read viewModel.selectedTab.get()
                    viewModelTabIndexGet = viewModelTabIndex.get();
                }
                // Example: a value of 0 styles profileTabPrint as selected and shows
                // functionTabEnhance. A value of 1 styles profileTabVoucher as selected and shows
                // functionTabBeauty. Any other value, such as 2, leaves both tabs unselected and
                // hides both panels.
                boolean viewModelTabIndexInt1 = viewModelTabIndexGet == 1;
                boolean viewModelTabIndexInt0 = viewModelTabIndexGet == 0;
                if((dirtyFlags & 0x604L) != 0) {
                    if(viewModelTabIndexInt1) {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000000L;
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000000L;
                            dirtyFlags |= 0x80000000000L;
                    }
                }
                if((dirtyFlags & 0x604L) != 0) {
                    if(viewModelTabIndexInt0) {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x4000000000L;
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x2000000000L;
                            dirtyFlags |= 0x20000000000L;
                    }
                }
                // read viewModel.selectedTab.get() == 1 ? @dimen/profile_preview_function_tab_selected : @dimen/profile_preview_function_tab_unselected
                profileTabVoucherTextSize = viewModelTabIndexInt1 ? this.profileTabVoucher.getResources().getDimension(R.dimen.profile_preview_function_tab_selected) : this.profileTabVoucher.getResources().getDimension(R.dimen.profile_preview_function_tab_unselected);
                // read viewModel.selectedTab.get() == 1 ? @color/profile_preview_function_tab_selected : @color/profile_preview_function_tab_unselected
                profileTabVoucherTextColor = getColorFromResource(this.profileTabVoucher, viewModelTabIndexInt1 ? R.color.profile_preview_function_tab_selected : R.color.profile_preview_function_tab_unselected);
                // read viewModel.selectedTab.get() == 1 ? View.VISIBLE : View.GONE
                functionTabBeautyVisibility = viewModelTabIndexInt1 ? View.VISIBLE : View.GONE;
                // read viewModel.selectedTab.get() == 0 ? View.VISIBLE : View.GONE
                functionTabEnhanceVisibility = viewModelTabIndexInt0 ? View.VISIBLE : View.GONE;
                // read viewModel.selectedTab.get() == 0 ? @color/profile_preview_function_tab_selected : @color/profile_preview_function_tab_unselected
                profileTabPrintTextColor = getColorFromResource(this.profileTabPrint, viewModelTabIndexInt0 ? R.color.profile_preview_function_tab_selected : R.color.profile_preview_function_tab_unselected);
                // read viewModel.selectedTab.get() == 0 ? @dimen/profile_preview_function_tab_selected : @dimen/profile_preview_function_tab_unselected
                profileTabPrintTextSize = this.profileTabPrint.getResources().getDimension(viewModelTabIndexInt0 ? R.dimen.profile_preview_function_tab_selected : R.dimen.profile_preview_function_tab_unselected);
            }

            // The text of shareButtonText goes to functionDiscountButton, while its emptiness
            // alone controls whether enhanceAvailableInfo is visible. A null or empty text hides
            // enhanceAvailableInfo.
            if ((dirtyFlags & 0x608L) != 0) {
                ObservableField<java.lang.CharSequence> viewModelDiscountTextField = null;
                if (viewModel != null) {
                    // read viewModel.shareButtonText
                    viewModelDiscountTextField = viewModel.shareButtonText;
                }
                updateRegistration(3, viewModelDiscountTextField);
                if (viewModelDiscountTextField != null) {
                    // read viewModel.shareButtonText.get()
                    viewModelDiscountTextFieldGet = viewModelDiscountTextField.get();
                }
                boolean discountTextEmpty = TextUtils.isEmpty(viewModelDiscountTextFieldGet);
                if((dirtyFlags & 0x608L) != 0) {
                    if(discountTextEmpty) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                // read TextUtils.isEmpty(viewModel.shareButtonText.get()) ? View.GONE : View.VISIBLE
                enhanceAvailableInfoVisibility = discountTextEmpty ? View.GONE : View.VISIBLE;
            }

            // Reads sizeIndex. With no model the value stays 0.
            if ((dirtyFlags & 0x610L) != 0) {
                ObservableInt viewModelColorOptionIndex = null;
                int viewModelColorOptionIndexGet = 0;
                if (viewModel != null) {
                    // read viewModel.sizeIndex
                    viewModelColorOptionIndex = viewModel.sizeIndex;
                }
                updateRegistration(4, viewModelColorOptionIndex);
                if (viewModelColorOptionIndex != null) {
                    // read viewModel.sizeIndex.get()
                    viewModelColorOptionIndexGet = viewModelColorOptionIndex.get();
                }
                // Each value from 1 to 5 ticks exactly one button: 2 ticks button1, 1 ticks
                // button2, and 3, 4 and 5 tick buttons 3, 4 and 5. This matches the setSizeIndex
                // argument each button sends when clicked. Example: a value of 1 gives button2 its
                // tick and null to the other four. A value outside 1 to 5, including the default
                // 0, ticks none. Button5 uses its own tick drawable.
                boolean viewModelColorOptionIndex4 = viewModelColorOptionIndexGet == 4;
                boolean viewModelColorOptionIndex3 = viewModelColorOptionIndexGet == 3;
                boolean viewModelColorOptionIndex5 = viewModelColorOptionIndexGet == 5;
                boolean viewModelColorOptionIndex1 = viewModelColorOptionIndexGet == 1;
                boolean viewModelColorOptionIndex2 = viewModelColorOptionIndexGet == 2;
                if((dirtyFlags & 0x610L) != 0) {
                    if(viewModelColorOptionIndex4) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x610L) != 0) {
                    if(viewModelColorOptionIndex3) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                if((dirtyFlags & 0x610L) != 0) {
                    if(viewModelColorOptionIndex5) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
                }
                if((dirtyFlags & 0x610L) != 0) {
                    if(viewModelColorOptionIndex1) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x610L) != 0) {
                    if(viewModelColorOptionIndex2) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // read viewModel.sizeIndex.get() == 4 ? @drawable/profile_color_option_tick : null
                colorOptionButton4Tick = viewModelColorOptionIndex4 ? getDrawableFromResource(this.profileColorOptionButton4, R.drawable.profile_color_option_tick) : null;
                // read viewModel.sizeIndex.get() == 3 ? @drawable/profile_color_option_tick : null
                colorOptionButton3Tick = viewModelColorOptionIndex3 ? getDrawableFromResource(this.profileColorOptionButton3, R.drawable.profile_color_option_tick) : null;
                // read viewModel.sizeIndex.get() == 5 ? @drawable/profile_color_option_tick_for_white : null
                colorOptionButton5Tick = viewModelColorOptionIndex5 ? getDrawableFromResource(this.profileColorOptionButton5, R.drawable.profile_color_option_tick_for_white) : null;
                // read viewModel.sizeIndex.get() == 1 ? @drawable/profile_color_option_tick : null
                colorOptionButton2Tick = viewModelColorOptionIndex1 ? getDrawableFromResource(this.profileColorOptionButton2, R.drawable.profile_color_option_tick) : null;
                // read viewModel.sizeIndex.get() == 2 ? @drawable/profile_color_option_tick : null
                colorOptionButton1Tick = viewModelColorOptionIndex2 ? getDrawableFromResource(this.profileColorOptionButton1, R.drawable.profile_color_option_tick) : null;
            }

            // No derived value here. The text is passed on as read and may be null.
            if ((dirtyFlags & 0x620L) != 0) {
                ObservableField<java.lang.CharSequence> viewModelSizeTextField = null;
                if (viewModel != null) {
                    // read viewModel.payButtonText
                    viewModelSizeTextField = viewModel.payButtonText;
                }
                updateRegistration(5, viewModelSizeTextField);
                if (viewModelSizeTextField != null) {
                    // read viewModel.payButtonText.get()
                    viewModelSizeTextFieldGet = viewModelSizeTextField.get();
                }
            }

            // Maps beautifyEnabled onto slider progress: true gives 1 and false, or no model,
            // gives 0.
            if ((dirtyFlags & 0x640L) != 0) {
                ObservableBoolean viewModelBeautyFlag = null;
                boolean viewModelBeautyFlagGet = false;
                if (viewModel != null) {
                    // read viewModel.beautifyEnabled
                    viewModelBeautyFlag = viewModel.beautifyEnabled;
                }
                updateRegistration(6, viewModelBeautyFlag);
                if (viewModelBeautyFlag != null) {
                    // read viewModel.beautifyEnabled.get()
                    viewModelBeautyFlagGet = viewModelBeautyFlag.get();
                }
                if((dirtyFlags & 0x640L) != 0) {
                    if(viewModelBeautyFlagGet) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                // read viewModel.beautifyEnabled.get() ? 1 : 0
                beautySliderProgress = viewModelBeautyFlagGet ? 1 : 0;
            }

            // beautifyAvailable feeds one visibility value that is shared by mboundView4 and
            // profileTabVoucher.
            if ((dirtyFlags & 0x680L) != 0) {
                ObservableBoolean viewModelVoucherTabFlag = null;
                boolean viewModelVoucherTabFlagGet = false;
                if (viewModel != null) {
                    // read viewModel.beautifyAvailable
                    viewModelVoucherTabFlag = viewModel.beautifyAvailable;
                }
                updateRegistration(7, viewModelVoucherTabFlag);
                if (viewModelVoucherTabFlag != null) {
                    // read viewModel.beautifyAvailable.get()
                    viewModelVoucherTabFlagGet = viewModelVoucherTabFlag.get();
                }
                if((dirtyFlags & 0x680L) != 0) {
                    if(viewModelVoucherTabFlagGet) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                // read viewModel.beautifyAvailable.get() ? View.VISIBLE : View.GONE
                voucherTabVisibility = viewModelVoucherTabFlagGet ? View.VISIBLE : View.GONE;
            }

            // Either result is a drawable resource, so mboundView2 always shows one of the two
            // images and is never left empty by this block.
            if ((dirtyFlags & 0x700L) != 0) {
                ObservableBoolean viewModelEnhanceFlag = null;
                boolean viewModelEnhanceFlagGet = false;
                if (viewModel != null) {
                    // read viewModel.enhanceEnabled
                    viewModelEnhanceFlag = viewModel.enhanceEnabled;
                }
                updateRegistration(8, viewModelEnhanceFlag);
                if (viewModelEnhanceFlag != null) {
                    // read viewModel.enhanceEnabled.get()
                    viewModelEnhanceFlagGet = viewModelEnhanceFlag.get();
                }
                if((dirtyFlags & 0x700L) != 0) {
                    if(viewModelEnhanceFlagGet) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                // read viewModel.enhanceEnabled.get() ? @drawable/icon_photo_preview_enhance_selected : @drawable/shape_photo_preview_enhance_unselected
                enhanceImageDrawable = getDrawableFromResource(this.mboundView2, viewModelEnhanceFlagGet ? R.drawable.icon_photo_preview_enhance_selected : R.drawable.shape_photo_preview_enhance_unselected);
            }
        }
        // The write-out follows. Each view is set only when its block's bits were in the taken
        // mask.
        if ((dirtyFlags & 0x640L) != 0) {
            SeekBarBindingAdapter.setProgress(this.beautySlider, beautySliderProgress);
        }
        // Listeners are attached only on a full refresh, not on a model change. They read
        // mViewModel at click time, so they stay valid after setViewModel.
        if ((dirtyFlags & 0x400L) != 0) {
            this.enhanceAvailableInfo.setOnClickListener(this.mCallback34);
            this.orderPayButton.setOnClickListener(this.mCallback33);
            this.profileColorOptionButton1.setOnClickListener(this.mCallback29);
            this.profileColorOptionButton2.setOnClickListener(this.mCallback28);
            this.profileColorOptionButton3.setOnClickListener(this.mCallback30);
            this.profileColorOptionButton4.setOnClickListener(this.mCallback31);
            this.profileColorOptionButton5.setOnClickListener(this.mCallback32);
            this.profileTabPrint.setOnClickListener(this.mCallback26);
            this.profileTabVoucher.setOnClickListener(this.mCallback27);
        }
        // enhanceAvailableInfo visibility and the functionDiscountButton text both come from
        // shareButtonText, so they change together.
        if ((dirtyFlags & 0x608L) != 0) {
            this.enhanceAvailableInfo.setVisibility(enhanceAvailableInfoVisibility);
            TextViewBindingAdapter.setText(this.functionDiscountButton, viewModelDiscountTextFieldGet);
        }
        // enhanceButton is GONE unless enhanceAvailable is true.
        if ((dirtyFlags & 0x601L) != 0) {
            this.enhanceButton.setVisibility(functionEnhanceVisibility);
        }
        // All six tab-related values come from the same selectedTab read, so tabs and panels never
        // disagree within one pass.
        if ((dirtyFlags & 0x604L) != 0) {
            this.functionTabBeauty.setVisibility(functionTabBeautyVisibility);
            this.functionTabEnhance.setVisibility(functionTabEnhanceVisibility);
            this.profileTabPrint.setTextColor(profileTabPrintTextColor);
            TextViewBindingAdapter.setTextSize(this.profileTabPrint, profileTabPrintTextSize);
            this.profileTabVoucher.setTextColor(profileTabVoucherTextColor);
            TextViewBindingAdapter.setTextSize(this.profileTabVoucher, profileTabVoucherTextSize);
        }
        // mboundView15 receives payButtonText.
        if ((dirtyFlags & 0x620L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView15, viewModelSizeTextFieldGet);
        }
        // The text and its visibility are written together, so an emptied text also hides the
        // view.
        if ((dirtyFlags & 0x602L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView16, viewModelTitleTextFieldGet);
            this.mboundView16.setVisibility(titleTextVisibility);
        }
        // mboundView2 gets the drawable that enhanceEnabled selected.
        if ((dirtyFlags & 0x700L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, enhanceImageDrawable);
        }
        // Both views get the same visibility from beautifyAvailable.
        if ((dirtyFlags & 0x680L) != 0) {
            this.mboundView4.setVisibility(voucherTabVisibility);
            this.profileTabVoucher.setVisibility(voucherTabVisibility);
        }
        // All five buttons are written together, so an earlier tick is cleared when the index
        // moves. Example: going from 3 to 4 sets button3 to null and button4 to the tick.
        if ((dirtyFlags & 0x610L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.profileColorOptionButton1, colorOptionButton1Tick);
            ImageViewBindingAdapter.setImageDrawable(this.profileColorOptionButton2, colorOptionButton2Tick);
            ImageViewBindingAdapter.setImageDrawable(this.profileColorOptionButton3, colorOptionButton3Tick);
            ImageViewBindingAdapter.setImageDrawable(this.profileColorOptionButton4, colorOptionButton4Tick);
            ImageViewBindingAdapter.setImageDrawable(this.profileColorOptionButton5, colorOptionButton5Tick);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Routes a click by the id its listener was built with: 1 and 2 are the tabs, 3 to 7 are
        // the size buttons, 8 is pay and 9 is share.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                ProfilePreviewViewModel viewModel = mViewModel;
                // A click with no model set is ignored.
                if (viewModel != null) {
                    viewModel.subscribePremium(0);
                }
                break;
            }
            case 2: {
                ProfilePreviewViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.subscribePremium(1);
                }
                break;
            }
            case 3: {
                ProfilePreviewViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setSizeIndex(1);
                }
                break;
            }
            case 4: {
                ProfilePreviewViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setSizeIndex(2);
                }
                break;
            }
            case 5: {
                ProfilePreviewViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setSizeIndex(3);
                }
                break;
            }
            case 6: {
                ProfilePreviewViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setSizeIndex(4);
                }
                break;
            }
            case 7: {
                ProfilePreviewViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setSizeIndex(5);
                }
                break;
            }
            // Reached from orderPayButton; calls pay on the current model.
            case 8: {
                OrderConfirmationPayableViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.pay();
                }
                break;
            }
            // Reached from enhanceAvailableInfo; calls shareForDiscount on the current model.
            case 9: {
                OrderConfirmationPayableViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.shareForDiscount();
                }
                break;
            }
            // Ids outside 1 to 9 do nothing.
            default:
                break;
        }
    }
}
