/*
 * Binds a PoseOptionViewModel to the pose option panel. The model's options list, item binding and
 * adapter feed a horizontal recycler view, and its selectedGender value decides which of the two
 * tabs gets the selected text color and size. Tapping a tab calls setGender with that tab's
 * number; any change to selectedGender sets a dirty bit, so executeBindings restyles both tabs.
 * The layout manager and the tab click listeners are installed only on a full rebind.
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
import com.belviren.idphoto.ui.activity.pose.poseoption.PoseOptionItemViewModel;
import com.belviren.idphoto.ui.activity.pose.poseoption.PoseOptionViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class LayoutPoseOptionPanelBindingImpl extends LayoutPoseOptionPanelBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The gender tab row is found by its id instead of a binding tag and is stored at index 4,
    // after the four tagged views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.gender_tabs, 4);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  public LayoutPoseOptionPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Indices: 0 root, 1 femaleTab, 2 maleTab, 3 recyclerView, 4 genderTabs.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private LayoutPoseOptionPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observable fields are watched: local id 0 is the options list, 1 is selectedGender.
    super(bindingComponent, root, 2
        , (LinearLayout) bindings[4]
        , (RecyclerView) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.recyclerView.setTag(null);
    this.femaleTab.setTag(null);
    // Only the views found by binding tags have their tags cleared; genderTabs was found by id.
    this.maleTab.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new OnClickListener(this, 2);
    // Source ids 1 and 2 are the values _internalCallbackOnClick switches on; executeBindings
    // decides which tab gets which listener.
    mCallback1 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag bits are 0x1 options, 0x2 selectedGender, 0x4 view model and 0x8 full rebind; only
        // 0x8 sets the layout manager and the tab listeners.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any variable id other than BR.viewModel is ignored and reported with false.
    if (BR.viewModel == variableId) {
      setViewModel((PoseOptionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PoseOptionViewModel viewModel) {
    // The model is stored before bit 0x4 is set, so the rebind reads the new reference.
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelItems((ObservableList<PoseOptionItemViewModel>) object, fieldId);
      case 1 :
        return onChangeViewModelGender((ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelItems(ObservableList<PoseOptionItemViewModel> ViewModelItems, int fieldId) {
    // Only a change reported as BR._all marks the field dirty; any other id returns false and
    // triggers no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelGender(ObservableInt ViewModelGender, int fieldId) {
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
    // Taking and clearing the flags under the lock lets a change made during this pass schedule
    // another one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ItemBinding viewModelItemBinding = null;
    BindingRecyclerViewAdapter viewModelAdapter = null;
    PoseOptionViewModel viewModel = mViewModel;
    int viewModelGender = 0;
    ObservableList<PoseOptionItemViewModel> viewModelItems = null;
    ObservableInt viewModelGender1 = null;
    int tabFirstTextColor = 0;
    float tabFirstTextSize = 0.0F;
    int tabSecondTextColor = 0;
    float tabSecondTextSize = 0.0F;

    if ((dirtyFlags & 0xfL) != 0) {


      // 0xd is options, model or full rebind; the item binding and adapter are read together with
      // the list, so setAdapter receives values from the same model.
      if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
              // read viewModel.adapter
              viewModelAdapter = viewModel.adapter;
              // read viewModel.options
              viewModelItems = viewModel.options;
              // read viewModel.itemBinding
              viewModelItemBinding = viewModel.itemBinding;
            }
        // Registration follows the current list; a null model unregisters the previous one.
        updateRegistration(0, viewModelItems);
      }
      if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
              // read viewModel.selectedGender
              viewModelGender1 = viewModel.selectedGender;
            }
        updateRegistration(1, viewModelGender1);


            // With no model, or no selectedGender field, the value stays 0, which matches neither
            // tab.
            if (viewModelGender1 != null) {
              // read viewModel.selectedGender.get()
              viewModelGender = viewModelGender1.get();
            }


        // 1 selects the first tab, 2 the second
        boolean viewModelGenderSecond = viewModelGender == 2;
        boolean viewModelGenderFirst = viewModelGender == 1;
        if((dirtyFlags & 0xeL) != 0) {
          if(viewModelGenderSecond) {
                dirtyFlags |= 0x20L | 0x800L;
            }
            else {
                dirtyFlags |= 0x10L | 0x400L;
            }
        }
        if((dirtyFlags & 0xeL) != 0) {
          if(viewModelGenderFirst) {
                dirtyFlags |= 0x80L | 0x200L;
            }
            else {
                dirtyFlags |= 0x40L | 0x100L;
            }
        }

        // Example: gender 2 gives maleTab the selected color and size and femaleTab the unselected
        // ones, gender 1 the reverse, and any other value, such as 0, leaves both tabs unselected.
        tabSecondTextColor = viewModelGenderSecond
            ? getColorFromResource(maleTab, R.color.pick_pose_gender_tab_selected)
            : getColorFromResource(maleTab, R.color.pick_pose_gender_tab_unselected);
        tabSecondTextSize = viewModelGenderSecond
            ? maleTab.getResources().getDimension(R.dimen.pick_pose_gender_tab_selected)
            : maleTab.getResources().getDimension(R.dimen.pick_pose_gender_tab_unselected);
        tabFirstTextSize = viewModelGenderFirst
            ? femaleTab.getResources().getDimension(R.dimen.pick_pose_gender_tab_selected)
            : femaleTab.getResources().getDimension(R.dimen.pick_pose_gender_tab_unselected);
        tabFirstTextColor = viewModelGenderFirst
            ? getColorFromResource(femaleTab, R.color.pick_pose_gender_tab_selected)
            : getColorFromResource(femaleTab, R.color.pick_pose_gender_tab_unselected);
      }
    }
    if ((dirtyFlags & 0x8L) != 0) {
          // Orientation 0 is horizontal and false means not reversed; the manager is created only
          // on a full rebind, so a model swap keeps the one already attached.
          this.recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this.recyclerView.getContext(), 0, false));
          this.femaleTab.setOnClickListener(mCallback1);
          this.maleTab.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0xdL) != 0) {
          // A gender change alone (0x2) skips this step, so picking a tab does not call setAdapter
          // again.
          BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelItems, viewModelAdapter, null, null, null);
    }
    if ((dirtyFlags & 0xeL) != 0) {
          this.femaleTab.setTextColor(tabFirstTextColor);
          // getDimension yields pixels, and TextViewBindingAdapter.setTextSize applies its value
          // as pixels, so the size is not scaled a second time.
          TextViewBindingAdapter.setTextSize(this.femaleTab, tabFirstTextSize);
          this.maleTab.setTextColor(tabSecondTextColor);
          TextViewBindingAdapter.setTextSize(this.maleTab, tabSecondTextSize);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Callback 1 belongs to femaleTab and 2 to maleTab. Each passes the gender number its tab is
    // styled for, so a tap selects that tab once selectedGender changes. Clicks with no viewModel
    // bound are dropped.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        PoseOptionViewModel viewModel = mViewModel;

        if (viewModel != null) {
          viewModel.setGender(1);
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        PoseOptionViewModel viewModel = mViewModel;

        if (viewModel != null) {
          viewModel.setGender(2);
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
