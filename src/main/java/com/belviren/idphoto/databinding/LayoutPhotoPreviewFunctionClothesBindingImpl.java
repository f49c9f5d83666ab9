/*
 * Binds the clothes row of the photo preview to a PhotoPreviewViewModel. The option list is
 * visible only while selectedTab is 2, and it takes its items, item binding and adapter from the
 * view model. The separate option view shows a selected background whenever no clothes are chosen
 * and calls cancelClothes when clicked. Three observed fields, plus setViewModel and
 * invalidateAll, each set a bit in mDirtyFlags, and executeBindings updates only the views that
 * depend on those bits. The horizontal layout manager and the click listener are set only on a
 * full refresh, which the constructor performs.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Implements the Listener interface so mCallback1 can deliver clicks to _internalCallbackOnClick.
 */
@SuppressWarnings("unchecked")
public class LayoutPhotoPreviewFunctionClothesBindingImpl extends LayoutPhotoPreviewFunctionClothesBinding implements com.belviren.idphoto.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view ids are mapped: the root, optionView and optionsList are all found through tags,
        // which the constructor clears.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public LayoutPhotoPreviewFunctionClothesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the bindings array size: slot 0 is the root, 1 is optionView and 2 is optionsList.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutPhotoPreviewFunctionClothesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable fields: local id 0 is selectedTab, 1 is selectedClothes and 2 is
        // clothesOptions.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.optionsList.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.optionView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x10 so the first pass sets every view and the
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits are 0x1 selectedTab, 0x2 selectedClothes, 0x4 clothesOptions, 0x8 new view
                // model and 0x10 full refresh. Each view's mask adds 0x8 and 0x10 to its own field
                // bit, for example 0x19 = 0x1 + 0x8 + 0x10.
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
            setViewModel((com.belviren.idphoto.ui.activity.photo.preview.PhotoPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.photo.preview.PhotoPreviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in all three view masks, so a new view model refreshes visibility, background
            // and adapter.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the updateRegistration ids in executeBindings. A true return means
        // a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOptionType((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelSelectedItem((androidx.databinding.ObservableField<com.belviren.idphoto.api.bean.ClothesItem>) object, fieldId);
            case 2 :
                return onChangeViewModelOptionItems((androidx.databinding.ObservableList<com.belviren.idphoto.ui.activity.photo.preview.ClothesOptionItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOptionType(androidx.databinding.ObservableInt ViewModelOptionType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedItem(androidx.databinding.ObservableField<com.belviren.idphoto.api.bean.ClothesItem> ViewModelSelectedItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOptionItems(androidx.databinding.ObservableList<com.belviren.idphoto.ui.activity.photo.preview.ClothesOptionItemViewModel> ViewModelOptionItems, int fieldId) {
        // Only a BR._all notification sets 0x4, which makes the next pass call setAdapter again.
        if (fieldId == BR._all) {
            synchronized(this) {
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
            // Taking and clearing the flags under the lock keeps a change made during the pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ViewModelOptionTypeInt2OptionsListViewVISIBLEVISIBLEINVISIBLE = 0;
        androidx.databinding.ObservableInt viewModelOptionType = null;
        com.belviren.idphoto.ui.activity.photo.preview.PhotoPreviewViewModel viewModel = mViewModel;
        // Starts true, so with no view model or field the option view shows the selected remove
        // background.
        boolean viewModelSelectedItemJavaLangObjectNull = true;
        android.graphics.drawable.Drawable viewModelSelectedItemJavaLangObjectNullOptionViewAndroidDrawableR1drawableShapePhotoPreviewClothesRemoveOptionBgSelectedOptionViewAndroidDrawableR2drawableShapePhotoPreviewClothesOptionBg = null;
        boolean viewModelOptionTypeInt2 = false;
        androidx.databinding.ObservableField<com.belviren.idphoto.api.bean.ClothesItem> viewModelSelectedItem = null;
        com.belviren.idphoto.api.bean.ClothesItem viewModelSelectedItemGet = null;
        int viewModelOptionTypeGet = 0;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelClothesItemBinding = null;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter viewModelClothesAdapter = null;
        androidx.databinding.ObservableList viewModelOptionItems = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedTab
                        viewModelOptionType = viewModel.selectedTab;
                    }
                    updateRegistration(0, viewModelOptionType);


                    // Without a view model or field the tab value stays 0, so the list becomes
                    // INVISIBLE.
                    if (viewModelOptionType != null) {
                        // read viewModel.selectedTab.get()
                        viewModelOptionTypeGet = viewModelOptionType.get();
                    }


                    // read viewModel.selectedTab.get() == 2
                    viewModelOptionTypeInt2 = (viewModelOptionTypeGet) == (2);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelOptionTypeInt2) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.selectedTab.get() == 2 ? View.VISIBLE : View.INVISIBLE
                    ViewModelOptionTypeInt2OptionsListViewVISIBLEVISIBLEINVISIBLE = ((viewModelOptionTypeInt2) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedClothes
                        viewModelSelectedItem = viewModel.selectedClothes;
                    }
                    updateRegistration(1, viewModelSelectedItem);


                    // If selectedClothes holds nothing, the item stays null and counts as no
                    // selection.
                    if (viewModelSelectedItem != null) {
                        // read viewModel.selectedClothes.get()
                        viewModelSelectedItemGet = viewModelSelectedItem.get();
                    }
                    // read viewModel.selectedClothes.get() == null
                    viewModelSelectedItemJavaLangObjectNull = (viewModelSelectedItemGet) == (null);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelSelectedItemJavaLangObjectNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // no clothes chosen: the remove option is shown as selected
                    viewModelSelectedItemJavaLangObjectNullOptionViewAndroidDrawableR1drawableShapePhotoPreviewClothesRemoveOptionBgSelectedOptionViewAndroidDrawableR2drawableShapePhotoPreviewClothesOptionBg = ((viewModelSelectedItemJavaLangObjectNull) ? (ViewDataBinding.getDrawableFromResource(optionView, R.drawable.shape_photo_preview_clothes_remove_option_bg_selected)) : (ViewDataBinding.getDrawableFromResource(optionView, R.drawable.shape_photo_preview_clothes_option_bg)));
            }
            // clothesItemBinding and clothesAdapter are plain fields that are not registered. New
            // values for them reach the list only when 0x4, 0x8 or 0x10 triggers this block.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clothesItemBinding
                        viewModelClothesItemBinding = viewModel.clothesItemBinding;
                        // read viewModel.clothesAdapter
                        viewModelClothesAdapter = viewModel.clothesAdapter;
                        // read viewModel.clothesOptions
                        viewModelOptionItems = viewModel.clothesOptions;
                    }
                    // Only clothesOptions is observed, under local id 2.
                    updateRegistration(2, viewModelOptionItems);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // INVISIBLE rather than GONE keeps the list's layout space reserved while another tab
            // is selected.
            this.optionsList.setVisibility(ViewModelOptionTypeInt2OptionsListViewVISIBLEVISIBLEINVISIBLE);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // A horizontal, non-reversed LinearLayoutManager is set only on a full refresh, not on
            // every rebind.
            this.optionsList.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this.optionsList.getContext(), androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false));
            this.optionView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The items, item binding and adapter all come from the view model, so a null view
            // model passes nulls for all three.
            BindingRecyclerViewAdapters.setAdapter(this.optionsList, viewModelClothesItemBinding, viewModelOptionItems, viewModelClothesAdapter, null, null, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Example: selecting an item gives shape_photo_preview_clothes_option_bg, and setting
            // selectedClothes back to null gives the selected remove background.
            ViewBindingAdapter.setBackground(this.optionView, viewModelSelectedItemJavaLangObjectNullOptionViewAndroidDrawableR1drawableShapePhotoPreviewClothesRemoveOptionBgSelectedOptionViewAndroidDrawableR2drawableShapePhotoPreviewClothesOptionBg);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int ui, android.view.View arg1) {
        // The callback id is not checked, since this binding has a single listener. A click with
        // no view model does nothing.
        com.belviren.idphoto.ui.activity.photo.preview.PhotoPreviewViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.cancelClothes();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
