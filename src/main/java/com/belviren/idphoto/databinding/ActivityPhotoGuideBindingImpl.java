/*
 * Binds a PhotoGuideViewModel to the photo guide screen's views. It shows or hides four background
 * option views, the product type text and the description rows, fills the title, subtitle, name
 * and detail texts, and routes two clicks to the view model. Changes arrive by three paths:
 * setViewModel, invalidateAll, and observable notifications passed through onFieldChange. Each
 * path only sets bits in mDirtyFlags and asks for a rebind. executeBindings later takes and clears
 * those bits under the lock, rereads only the observables whose bits are set, re-registers them
 * under local field ids 0 to 8, and writes only the views tied to those bits. Bits 0x1 to 0x100
 * stand for the nine observables, 0x200 for the view model variable and 0x400 for a full rebind.
 */
package com.belviren.idphoto.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.activity.photo.guide.PhotoGuideViewModel;

/**
 * Implements the callback Listener interface so that both wrapped click listeners report back to
 * _internalCallbackOnClick with the source id they were created with.
 */
public class ActivityPhotoGuideBindingImpl extends ActivityPhotoGuideBinding implements com.belviren.idphoto.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts, mapBindings has no nested bindings to create for this screen.
        sIncludes = null;
        // Maps view ids to their slots 14 to 24 in the bindings array; slots 0 to 13 hold the
        // views reached without this table, and every index here must stay below the 25 passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.system_status_bar_fix, 14);
        sViewsWithIds.put(R.id.appbar, 15);
        sViewsWithIds.put(R.id.pager_container, 16);
        sViewsWithIds.put(R.id.pager, 17);
        sViewsWithIds.put(R.id.pager_indicator, 18);
        sViewsWithIds.put(R.id.product_colors, 19);
        sViewsWithIds.put(R.id.product_colors_container, 20);
        sViewsWithIds.put(R.id.product_type, 21);
        sViewsWithIds.put(R.id.product_type_digital, 22);
        sViewsWithIds.put(R.id.product_description, 23);
        sViewsWithIds.put(R.id.system_navi_bar_fix, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout productTypeContainer;
    /**
     * Held in this class beside productTypeContainer because both take the visibility derived from
     * dpiText in executeBindings.
     */
    @NonNull
    private final android.view.View productTypeDivider;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Created once in the constructor with source ids 1 and 2, and attached to views only when bit
     * 0x400 is set, so a new view model does not recreate or reattach them.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Looks up 25 view slots under root and hands them to the private constructor; the count must
     * exceed the highest slot index used, 24.
     */
    public ActivityPhotoGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 9 as the local field count, one slot for each observable id 0 to 8 used with
     * updateRegistration, and casts each slot to the type the superclass expects, so a view of
     * another type fails here with ClassCastException.
     */
    private ActivityPhotoGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (com.belviren.idphoto.ui.view.TitleBarView) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.viewpager.widget.ViewPager) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (com.lwj.widget.viewpagerindicator.ViewPagerIndicator) bindings[18]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[14]
            );
        // Clears the lookup tag on each bound view once it is held, and setRootTag then tags root
        // with this binding so the binding can be found from its root view.
        this.btnCustomSize.setTag(null);
        this.ibBackground0.setTag(null);
        this.mainLayout.setTag(null);
        this.productTypeContainer = (android.widget.LinearLayout) bindings[10];
        this.productTypeContainer.setTag(null);
        this.productTypeDivider = (android.view.View) bindings[9];
        this.productTypeDivider.setTag(null);
        this.ibBackground1.setTag(null);
        this.ibBackground2.setTag(null);
        this.ibBackground3.setTag(null);
        this.productBackgroundSpecial.setTag(null);
        this.tvGuideDetail.setTag(null);
        this.subTitle.setTag(null);
        this.title.setTag(null);
        this.productName.setTag(null);
        this.productTypeText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x400: every view mask in executeBindings includes 0x400, so this
     * one bit rereads all nine observables and reattaches the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Only this binding's own bits count; with no included layouts there are no child bindings to
     * ask.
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
     * Returns false for any variable id other than BR.viewModel so the caller learns the layout
     * has no such variable; a value of the wrong type for BR.viewModel fails at the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.belviren.idphoto.ui.activity.photo.guide.PhotoGuideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x200 is in every mask except the listener one, so the next pass rereads all nine
     * observables of the new view model, or treats them all as null when ViewModel is null; the
     * click listeners stay, since they read this.viewModel when clicked.
     */
    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.photo.guide.PhotoGuideViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the id an observable was registered with in executeBindings, so case n must
     * match updateRegistration(n, ...); true asks for a rebind, and an unknown id falls through to
     * false and is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onShowBackgroundChangedPrimary((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onGuideTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onGuideSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onShowTypeChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onShowColorsChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onDescriptionChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onShowLayoutChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onShowBackgroundChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onProductNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets the one bit of its observable, 1 shifted left by its local id (id 3 gives
     * 0x8), but only for BR._all, the field id these observables report when set; any other field
     * id returns false and marks nothing.
     */
    private boolean onShowBackgroundChangedPrimary(androidx.databinding.ObservableBoolean ViewModelShowBackground, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onGuideTitleChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelGuideTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onGuideSubtitleChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelGuideSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowTypeChanged(androidx.databinding.ObservableBoolean ViewModelShowType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowColorsChanged(androidx.databinding.ObservableBoolean ViewModelShowColors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onDescriptionChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local id 7, so its bit is 0x80 even though it is declared before the handler for id
     * 6.
     */
    private boolean onShowBackgroundChanged(androidx.databinding.ObservableBoolean ViewModelShowBackground, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowLayoutChanged(androidx.databinding.ObservableBoolean ViewModelShowLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onProductNameChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelProductName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * The bits are copied and cleared inside the lock, so a change that lands while views are
     * being written sets fresh bits and leads to a later pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one view model even if setViewModel runs
        // meanwhile.
        PhotoGuideViewModel viewModel = this.viewModel;
        String productNameText = null;
        int showBackgroundPrimaryVisibility;
        String guideTitleText;
        String guideSubtitleText;
        int showTypeVisibility;
        int showColorsVisibility;
        String descriptionText;
        int descriptionVisibility;
        int showLayoutVisibility;
        int showBackgroundVisibility;

        // 0x7ff covers all eleven input bits; when none is set every value takes the defaults
        // below, and no view is written because each write is guarded by a narrower mask.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Each section rereads its observable when its own bit, 0x200 or 0x400 is set; for
            // example setViewModel alone gives 0x200, and 0x200 & 0x601 is non-zero, so
            // bgColor2Enabled is read again.
            long showBackgroundPrimaryFlags = dirtyFlags & 0x601L;
            if (showBackgroundPrimaryFlags != 0) {
                // read viewModel.bgColor2Enabled
                ObservableBoolean viewModelShowBackgroundPrimary = ((viewModel) != (null)) ? viewModel.bgColor2Enabled : null;
                // Registration is redone each pass so the listener for id 0 follows the current
                // observable, or is dropped when it is null, and a replaced view model's field no
                // longer triggers rebinds.
                updateRegistration(0, viewModelShowBackgroundPrimary);
                // A null view model or field counts as false, so ibBackground2 becomes GONE; true
                // gives VISIBLE.
                boolean showBackgroundPrimary = viewModelShowBackgroundPrimary != null && viewModelShowBackgroundPrimary.get();
                if (showBackgroundPrimaryFlags != 0) {
                    dirtyFlags |= showBackgroundPrimary ? 0x40000L : 0x20000L;
                }
                showBackgroundPrimaryVisibility = showBackgroundPrimary ? View.VISIBLE : View.GONE;
            } else {
                // 0 equals View.VISIBLE, but this default is used only when bit 0x601 is clear,
                // and then ibBackground2 is not written, so it never reaches the view; the same
                // holds for the other zero defaults.
                showBackgroundPrimaryVisibility = 0;
            }
            if ((dirtyFlags & 0x602L) != 0) {
                // read viewModel.sizeInMmText
                ObservableField<String> viewModelGuideTitle = ((viewModel) != (null)) ? viewModel.sizeInMmText : null;
                updateRegistration(1, viewModelGuideTitle);
                // Null when there is no view model or field, and setText with null leaves title
                // empty.
                guideTitleText = viewModelGuideTitle != null ? viewModelGuideTitle.get() : null;
            } else {
                guideTitleText = null;
            }
            if ((dirtyFlags & 0x604L) != 0) {
                // read viewModel.sizeInPxText
                ObservableField<String> viewModelGuideSubtitle = ((viewModel) != (null)) ? viewModel.sizeInPxText : null;
                updateRegistration(2, viewModelGuideSubtitle);
                guideSubtitleText = viewModelGuideSubtitle != null ? viewModelGuideSubtitle.get() : null;
            } else {
                guideSubtitleText = null;
            }
            long showTypeFlags = dirtyFlags & 0x608L;
            if (showTypeFlags != 0) {
                // read viewModel.customSize
                ObservableBoolean viewModelShowType = ((viewModel) != (null)) ? viewModel.customSize : null;
                updateRegistration(3, viewModelShowType);
                // Example: customSize true gives GONE for productTypeText, while false or a
                // missing view model gives VISIBLE, the reverse of every other flag in this
                // method.
                boolean showType = viewModelShowType != null && viewModelShowType.get();
                if (showTypeFlags != 0) {
                    dirtyFlags |= showType ? 0x100000L : 0x80000L;
                }
                // shown while the flag is off
                showTypeVisibility = showType ? View.GONE : View.VISIBLE;
            } else {
                showTypeVisibility = 0;
            }
            long showColorsFlags = dirtyFlags & 0x610L;
            if (showColorsFlags != 0) {
                // read viewModel.bgColor4Enabled
                ObservableBoolean viewModelShowColors = ((viewModel) != (null)) ? viewModel.bgColor4Enabled : null;
                updateRegistration(4, viewModelShowColors);
                boolean showColors = viewModelShowColors != null && viewModelShowColors.get();
                if (showColorsFlags != 0) {
                    dirtyFlags |= showColors ? 0x10000L : 0x8000L;
                }
                showColorsVisibility = showColors ? View.VISIBLE : View.GONE;
            } else {
                showColorsVisibility = 0;
            }
            long descriptionFlags = dirtyFlags & 0x620L;
            if (descriptionFlags != 0) {
                // read viewModel.dpiText
                ObservableField<String> viewModelDescription = ((viewModel) != (null)) ? viewModel.dpiText : null;
                updateRegistration(5, viewModelDescription);
                descriptionText = viewModelDescription != null ? viewModelDescription.get() : null;
                // TextUtils.isEmpty treats null and "" alike, so a missing view model, a null
                // dpiText or an empty string all hide productTypeContainer and productTypeDivider,
                // and any non-empty text shows both.
                boolean descriptionEmpty = TextUtils.isEmpty(descriptionText);
                if (descriptionFlags != 0) {
                    dirtyFlags |= descriptionEmpty ? 0x4000L : 0x2000L;
                }
                descriptionVisibility = descriptionEmpty ? View.GONE : View.VISIBLE;
            } else {
                descriptionText = null;
                descriptionVisibility = 0;
            }
            long showLayoutFlags = dirtyFlags & 0x640L;
            if (showLayoutFlags != 0) {
                // read viewModel.bgColor3Enabled
                ObservableBoolean viewModelShowLayout = ((viewModel) != (null)) ? viewModel.bgColor3Enabled : null;
                updateRegistration(6, viewModelShowLayout);
                boolean showLayout = viewModelShowLayout != null && viewModelShowLayout.get();
                if (showLayoutFlags != 0) {
                    dirtyFlags |= showLayout ? 0x400000L : 0x200000L;
                }
                showLayoutVisibility = showLayout ? View.VISIBLE : View.GONE;
            } else {
                showLayoutVisibility = 0;
            }
            long showBackgroundFlags = dirtyFlags & 0x680L;
            if (showBackgroundFlags != 0) {
                // read viewModel.bgColor1Enabled
                ObservableBoolean viewModelShowBackground = ((viewModel) != (null)) ? viewModel.bgColor1Enabled : null;
                updateRegistration(7, viewModelShowBackground);
                boolean showBackground = viewModelShowBackground != null && viewModelShowBackground.get();
                if (showBackgroundFlags != 0) {
                    dirtyFlags |= showBackground ? 0x1000L : 0x800L;
                }
                showBackgroundVisibility = showBackground ? View.VISIBLE : View.GONE;
            } else {
                showBackgroundVisibility = 0;
            }
            if ((dirtyFlags & 0x700L) != 0) {
                // read viewModel.nameText
                ObservableField<String> viewModelProductName = ((viewModel) != (null)) ? viewModel.nameText : null;
                updateRegistration(8, viewModelProductName);
                // productNameText keeps its initial null when the field is missing, so productName
                // is then given null text.
                if (viewModelProductName != null) {
                    productNameText = viewModelProductName.get();
                }
            }
        } else {
            productNameText = null;
            guideTitleText = null;
            guideSubtitleText = null;
            descriptionText = null;
            showBackgroundVisibility = 0;
            showBackgroundPrimaryVisibility = 0;
            showLayoutVisibility = 0;
            showColorsVisibility = 0;
            descriptionVisibility = 0;
            showTypeVisibility = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x400L) != 0) {
            this.btnCustomSize.setOnClickListener(mCallback2);
            this.ibBackground0.setOnClickListener(mCallback1);
        }
        // The two rows and the detail text share mask 0x620, so one dpiText change updates their
        // visibility and the text together.
        if ((dirtyFlags & 0x620L) != 0) {
            this.productTypeContainer.setVisibility(descriptionVisibility);
            this.productTypeDivider.setVisibility(descriptionVisibility);
            TextViewBindingAdapter.setText(this.tvGuideDetail, descriptionText);
        }
        // ibBackground1 follows bgColor1Enabled (0x80), ibBackground2 bgColor2Enabled (0x1),
        // ibBackground3 bgColor4Enabled (0x10) and productBackgroundSpecial bgColor3Enabled
        // (0x40).
        if ((dirtyFlags & 0x680L) != 0) {
            this.ibBackground1.setVisibility(showBackgroundVisibility);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.ibBackground2.setVisibility(showBackgroundPrimaryVisibility);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            this.ibBackground3.setVisibility(showColorsVisibility);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            this.productBackgroundSpecial.setVisibility(showLayoutVisibility);
        }
        // The guide subtitle is written into subTitle, not into a view named after it.
        if ((dirtyFlags & 0x604L) != 0) {
            TextViewBindingAdapter.setText(this.subTitle, guideSubtitleText);
        }
        // title receives sizeInMmText under bit 0x2.
        if ((dirtyFlags & 0x602L) != 0) {
            TextViewBindingAdapter.setText(this.title, guideTitleText);
        }
        // productName receives nameText under bit 0x100.
        if ((dirtyFlags & 0x700L) != 0) {
            TextViewBindingAdapter.setText(this.productName, productNameText);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            this.productTypeText.setVisibility(showTypeVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // sourceId is the id given to the listener in the constructor: 2 belongs to btnCustomSize
        // and calls onGalleryClick, 1 belongs to ibBackground0 and calls onCameraClick, and any
        // other id is ignored.
        switch(sourceId) {
            case 2: {
                    // The view model is read when the click happens, so the click reaches the
                    // current one, and with none set nothing is called.
                    PhotoGuideViewModel viewModel = this.viewModel;
                    if (viewModel != null) {
                        viewModel.onGalleryClick();
                    }
                }
                break;
            case 1: {
                    PhotoGuideViewModel viewModel = this.viewModel;
                    if (viewModel != null) {
                        viewModel.onCameraClick();
                    }
                }
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
