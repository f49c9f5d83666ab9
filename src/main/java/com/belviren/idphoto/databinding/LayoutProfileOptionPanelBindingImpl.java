/*
 * Binds the profile option panel to a ProfileOptionViewModel: its option items feed a horizontal
 * RecyclerView, and its observed genderType picks the text colour and size of the two gender tabs.
 * Clicks on those tabs call setGender(1) or setGender(2) back on the view model. Changes arrive
 * through setViewModel or through the two observed fields; each sets a bit in mDirtyFlags and
 * requests a rebind, and executeBindings later takes and clears those bits and updates only the
 * views whose bits are set. The bits are 0x1 for the item list, 0x2 for the gender value, 0x4 for
 * a replaced view model, and 0x8 for a full refresh that also does the one-time listener and
 * layout manager setup.
 */
package com.belviren.idphoto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.generated.callback.OnClickListener;
import com.belviren.idphoto.ui.activity.profile.profileoption.ProfileOptionItemViewModel;
import com.belviren.idphoto.ui.activity.profile.profileoption.ProfileOptionViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class LayoutProfileOptionPanelBindingImpl extends LayoutProfileOptionPanelBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only gender_tabs is looked up by id here, at slot 4; mapBindings fills the other four slots
    // of the five-element bindings array without an id entry.
    sViewsWithIds.put(R.id.gender_tabs, 4);
  }
  @NonNull
  private final LinearLayout rootLayout;
  /**
   * Click listener for the first gender tab, created with callback id 1, which
   * _internalCallbackOnClick turns into setGender(1).
   */
  @Nullable
  private final View.OnClickListener boolean1;
  /**
   * Click listener for the second gender tab, created with callback id 2, which
   * _internalCallbackOnClick turns into setGender(2).
   */
  @Nullable
  private final View.OnClickListener boolean2;

  // pending change bits; all set until the first binding pass
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutProfileOptionPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five views are mapped: the root at 0, the first tab at 1, the second tab at 2, the list at 3
    // and the tab row at 4, matching the casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private LayoutProfileOptionPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observed local fields: slot 0 for the option item list and slot 1 for the genderType
    // integer, matching the cases in onFieldChange.
    super(bindingComponent, root, 2
      , (LinearLayout) bindings[4]
      , (RecyclerView) bindings[3]
      , (TextView) bindings[1]
      , (TextView) bindings[2]
      );
    this.rootLayout = (LinearLayout) bindings[0];
    // Tags on the bound views are cleared, and setRootTag then marks the root with this binding.
    this.rootLayout.setTag(null);
    this.optionList.setTag(null);
    this.firstGenderTab.setTag(null);
    this.secondGenderTab.setTag(null);
    setRootTag(root);
    boolean1 = new OnClickListener(this, 1);
    boolean2 = new OnClickListener(this, 2);
    // Replaces the all-ones start value with 0x8, which still runs every branch of the first
    // executeBindings pass because 0x8 lies in both 0xd and 0xe.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so pending bits are dropped; nothing is lost, because 0x8 alone
        // passes all three masks in executeBindings.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while any change bit, whether from a field, the view model or invalidateAll, is still
      // waiting for executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only the viewModel variable is accepted; any other id leaves the binding untouched and
    // returns false, so the caller knows it was not set.
    boolean variableSet = true;
    // 2: id of the viewModel variable
    if (BR.viewModel == variableId) {
      setViewModel((ProfileOptionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ProfileOptionViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x4 lies in both 0xd and 0xe, so a new view model refreshes both the list adapter and
      // the two tabs on the next pass.
      mDirtyFlags |= 0x4L;
    }
    // Reports the @Bindable viewModel property to property observers before the rebind is
    // requested.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration in executeBindings: 0 for the item
    // list, 1 for the gender value; any other slot is ignored.
    switch (localFieldId) {
        case 0 :
            return onItemListChanged((ObservableList<ProfileOptionItemViewModel>) object, fieldId);
        case 1 :
            return onGenderChanged((ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onItemListChanged(ObservableList<ProfileOptionItemViewModel> ItemList, int fieldId) {
    // Only a whole-object change (BR._all) marks the list dirty; any other field id returns false
    // and triggers no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onGenderChanged(ObservableInt Gender, int fieldId) {
    // Same rule for genderType: setting the ObservableInt reports BR._all, which sets bit 0x2 so
    // only the tab styling group reruns.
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
      // Flags are copied and cleared under the lock, so a change that arrives during this pass
      // sets fresh bits and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Despite their names, the Selected values style the second tab (genderType == 2) and the
    // Unselected values style the first tab (genderType == 1); each value is the selected or
    // unselected resource, depending on that tab's own comparison.
    float viewModelGenderSelectedGenderTabViewDimension = 0;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelGenderGender2 = false;
    ObservableList<ProfileOptionItemViewModel> viewModelOptionItems = null;
    BindingRecyclerViewAdapter<ProfileOptionItemViewModel> viewModelAdapter = null;
    int viewModelGenderSelectedGenderTabViewColor = 0;
    int viewModelGenderUnselectedGenderTabViewColor = 0;
    float viewModelGenderUnselectedGenderTabViewDimension = 0;
    ItemBinding<ProfileOptionItemViewModel> viewModelItemBinding = null;
    // Read once into a local, so the whole pass works on a single view model reference even if
    // setViewModel runs meanwhile.
    ProfileOptionViewModel viewModel = this.viewModel;
    ObservableInt viewModelGender = null;
    int viewModelGenderValue = 0;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelGenderGender1 = false;

    if ((dirtyFlags & 0xfL) != 0) {

        // List group, where 0xd combines the list bit 0x1, the view model bit 0x4 and the
        // full-refresh bit 0x8.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    viewModelOptionItems = viewModel.optionItems;
                    viewModelAdapter = viewModel.adapter;
                    viewModelItemBinding = viewModel.itemBinding;
                }
                // Re-points observation slot 0 at the current list, passing null when there is no
                // view model.
                updateRegistration(0, viewModelOptionItems);
        }
        // Tab group, where 0xe combines the gender bit 0x2, the view model bit 0x4 and the
        // full-refresh bit 0x8.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    viewModelGender = viewModel.genderType;
                }
                updateRegistration(1, viewModelGender);

                // A missing view model or genderType counts as 0, which matches neither tab, so
                // both tabs get the unselected colour and size.
                viewModelGenderValue = viewModelGender != null ? viewModelGender.get() : 0;
                // viewModel.genderType == 2
                androidxDatabindingViewDataBindingSafeUnboxViewModelGenderGender2 = viewModelGenderValue == 2;
                // viewModel.genderType == 1
                androidxDatabindingViewDataBindingSafeUnboxViewModelGenderGender1 = viewModelGenderValue == 1;
            if((dirtyFlags & 0xeL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelGenderGender2) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelGenderGender1) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }

                // viewModel.genderType == 2 ? @dimen/pick_profile_gender_tab_selected : @dimen/pick_profile_gender_tab_unselected
                viewModelGenderSelectedGenderTabViewDimension = androidxDatabindingViewDataBindingSafeUnboxViewModelGenderGender2 ? secondGenderTab.getResources().getDimension(R.dimen.pick_profile_gender_tab_selected) : secondGenderTab.getResources().getDimension(R.dimen.pick_profile_gender_tab_unselected);
                // viewModel.genderType == 2 ? @color/pick_profile_gender_tab_selected : @color/pick_profile_gender_tab_unselected
                viewModelGenderSelectedGenderTabViewColor = androidxDatabindingViewDataBindingSafeUnboxViewModelGenderGender2 ? getColorFromResource(secondGenderTab, R.color.pick_profile_gender_tab_selected) : getColorFromResource(secondGenderTab, R.color.pick_profile_gender_tab_unselected);
                // viewModel.genderType == 1 ? @color/pick_profile_gender_tab_selected : @color/pick_profile_gender_tab_unselected
                viewModelGenderUnselectedGenderTabViewColor = androidxDatabindingViewDataBindingSafeUnboxViewModelGenderGender1 ? getColorFromResource(firstGenderTab, R.color.pick_profile_gender_tab_selected) : getColorFromResource(firstGenderTab, R.color.pick_profile_gender_tab_unselected);
                // viewModel.genderType == 1 ? @dimen/pick_profile_gender_tab_selected : @dimen/pick_profile_gender_tab_unselected
                viewModelGenderUnselectedGenderTabViewDimension = androidxDatabindingViewDataBindingSafeUnboxViewModelGenderGender1 ? firstGenderTab.getResources().getDimension(R.dimen.pick_profile_gender_tab_selected) : firstGenderTab.getResources().getDimension(R.dimen.pick_profile_gender_tab_unselected);
        }
    }
    if ((dirtyFlags & 0x8L) != 0) {
        // Runs only on a full refresh (bit 0x8): it sets a horizontal (orientation 0),
        // non-reversed LinearLayoutManager and attaches both tab listeners, so later view model
        // swaps keep the same layout manager and listeners.
        this.optionList.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this.optionList.getContext(), 0, false));
        this.firstGenderTab.setOnClickListener(boolean1);
        this.secondGenderTab.setOnClickListener(boolean2);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // Hands the view model's item binding, list and adapter to BindingRecyclerViewAdapters;
        // with no view model, all three are null.
        BindingRecyclerViewAdapters.setAdapter(this.optionList, viewModelItemBinding, viewModelOptionItems, viewModelAdapter, null, null, null);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        // Example: genderType 1 gives the first tab the selected colour and size and the second
        // tab the unselected ones; genderType 2 gives the reverse.
        this.firstGenderTab.setTextColor(viewModelGenderUnselectedGenderTabViewColor);
        // getDimension yields pixels, and this adapter applies the float as a pixel text size.
        TextViewBindingAdapter.setTextSize(this.firstGenderTab, viewModelGenderUnselectedGenderTabViewDimension);
        this.secondGenderTab.setTextColor(viewModelGenderSelectedGenderTabViewColor);
        TextViewBindingAdapter.setTextSize(this.secondGenderTab, viewModelGenderSelectedGenderTabViewDimension);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int callbackArg_0, View callbackArg_1) {

    // callbackArg_0 is the id given to each OnClickListener in the constructor: 1 for the first
    // tab, 2 for the second.
    switch(callbackArg_0) {
    case 1: {
      ProfileOptionViewModel viewModel = this.viewModel;
      boolean viewModelJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      // A click that comes before any view model is set does nothing.
      if (viewModelJavaLangObjectNull) {
        viewModel.setGender(1);
      }
      break;
    }
    case 2: {
      ProfileOptionViewModel viewModel = this.viewModel;
      boolean viewModelJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        viewModel.setGender(2);
      }
      break;
    }
    }
  }
}
