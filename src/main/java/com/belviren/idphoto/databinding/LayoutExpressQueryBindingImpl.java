/*
 * Binds the tracking panel to its query view model. Four text views show the status, company,
 * tracking number and phone from the current tracking info. A recycler view lists the trace
 * entries through the view model's item binding and adapter, and tapping the phone text runs the
 * view model's call command. The entry list and tracking info are watched in slots 0 and 1, and
 * their changes set dirty bits 0x1 and 0x2. A new view model sets 0x4 and full invalidation sets
 * 0x8. executeBindings takes and clears that mask under a lock and redoes only the groups whose
 * bits are set.
 */
package com.belviren.idphoto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.ExpressTrackInfo;
import com.belviren.idphoto.ui.activity.orders.express.ExpressItemViewModel;
import com.belviren.idphoto.ui.activity.orders.express.ExpressQueryViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class LayoutExpressQueryBindingImpl extends LayoutExpressQueryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These five views found only by id fill slots 6 to 10. Slots 0 to 5 are the root and the
        // views found by layout tag.
        sViewsWithIds.put(R.id.express_status_text, 6);
        sViewsWithIds.put(R.id.express_company_text, 7);
        sViewsWithIds.put(R.id.express_num_text, 8);
        sViewsWithIds.put(R.id.express_phone_text, 9);
        sViewsWithIds.put(R.id.no_express_info, 10);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public LayoutExpressQueryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 11 slots in all, matching the highest index, 10, used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutExpressQueryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are used: 0 for the trace list and 1 for the tracking info field.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            );
        this.expressCompany.setTag(null);
        this.traces.setTag(null);
        this.trackingNumber.setTag(null);
        this.officialPhone.setTag(null);
        this.status.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets this binding be found again from its root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in every mask, so the first pass fills all the texts, the adapter and
                // the click command. It also sets the layout manager, which happens only on this
                // bit.
                mDirtyFlags = 0x8L;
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
        // This is the only variable this layout accepts; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((ExpressQueryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ExpressQueryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 sits in the masks 0xd, 0xe and 0xc, so a replaced or null view model rebinds
            // the list, the texts and the click command.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration calls. Returning true asks the base class for a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((androidx.databinding.ObservableList<ExpressItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelTrackInfo((androidx.databinding.ObservableField<com.belviren.idphoto.api.bean.ExpressTrackInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.databinding.ObservableList<ExpressItemViewModel> ViewModelItems, int fieldId) {
        // Only a whole-object notification counts. Other property ids return false and cause no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTrackInfo(androidx.databinding.ObservableField<com.belviren.idphoto.api.bean.ExpressTrackInfo> ViewModelTrackInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is snapshotted and cleared under the lock, so a change made during this
            // pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemBinding viewModelItemBinding = null;
        java.lang.String viewModelTrackInfoTrackingNumber = null;
        java.lang.String viewModelTrackInfoExpressCompany = null;
        java.lang.String viewModelTrackInfoOfficialPhone = null;
        java.lang.String viewModelTrackInfoStatus = null;
        ObservableList viewModelItems = null;
        ExpressQueryViewModel viewModel = this.viewModel;
        BindingCommand viewModelOnPhoneClickCommand = null;
        ObservableField<ExpressTrackInfo> viewModelTrackInfo = null;
        BindingRecyclerViewAdapter viewModelAdapter = null;
        ExpressTrackInfo viewModelTrackInfoGet = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelItemBinding = viewModel.itemBinding;
                    viewModelAdapter = viewModel.adapter;
                    viewModelItems = viewModel.items;
                }
                // Moves the listener onto the current list, or drops it when there is none, so
                // list changes come back as slot 0.
                updateRegistration(0, viewModelItems);
            }
            // For example, a tracking info update alone gives 0x2, which matches 0xe but not 0xd
            // or 0xc, so only the four texts are set again.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelTrackInfo = viewModel.expressInfo;
                }
                updateRegistration(1, viewModelTrackInfo);
                if (viewModelTrackInfo != null) {
                    viewModelTrackInfoGet = viewModelTrackInfo.get();
                }
                // With no info object, all four strings stay null and the texts are blanked.
                if (viewModelTrackInfoGet != null) {
                    viewModelTrackInfoStatus = viewModelTrackInfoGet.status;
                    viewModelTrackInfoTrackingNumber = viewModelTrackInfoGet.trackingNumber;
                    viewModelTrackInfoOfficialPhone = viewModelTrackInfoGet.officialPhone;
                    viewModelTrackInfoExpressCompany = viewModelTrackInfoGet.expressCompany;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    viewModelOnPhoneClickCommand = viewModel.callPhoneCommand;
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.expressCompany, viewModelTrackInfoExpressCompany);
            TextViewBindingAdapter.setText(this.trackingNumber, viewModelTrackInfoTrackingNumber);
            TextViewBindingAdapter.setText(this.officialPhone, viewModelTrackInfoOfficialPhone);
            TextViewBindingAdapter.setText(this.status, viewModelTrackInfoStatus);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on full invalidation, so a new view model keeps the existing layout
            // manager.
            this.traces.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this.traces.getContext()));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.traces, viewModelItemBinding, viewModelItems, viewModelAdapter, null, null, null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The false argument leaves the library's throttle-first option off for this click.
            ViewAdapter.onClickCommand(this.officialPhone, viewModelOnPhoneClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags =~ 0L;
}
