/*
 * Binds the profile pick screen to a PickProfileViewModel. Static tables map the included option
 * panel and the id-bearing views to slots in a binding array. The constructor casts those slots
 * into fields, and executeBindings pushes view model state into the views. Changes are tracked as
 * bits in mDirtyFlags (0x1 option panel, 0x2 view model, 0x4 first-time setup): setViewModel,
 * onFieldChange and invalidateAll set them under a lock, and executeBindings reads and clears
 * them. Clicks on the two panels go through numbered callbacks to _internalCallbackOnClick, which
 * calls onCameraClick or onGalleryClick.
 */
package com.belviren.idphoto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;

public class ActivityProfilePickBindingImpl extends ActivityProfilePickBinding implements com.belviren.idphoto.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 8 is the size of the binding array; it matches the count passed to mapBindings and the
    // highest slot used, 7, plus one.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // Under the root, index 0, slot 3 receives the included layout_profile_option_panel binding,
    // later cast to LayoutProfileOptionPanelBinding.
    sIncludes.setIncludes(0, 
            new String[] {"layout_profile_option_panel"},
            new int[] {3},
            new int[] {R.layout.layout_profile_option_panel});
    // Views that have ids but no bound expressions get fixed slots 4 to 7, so the constructor can
    // pick them out of the array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.system_status_bar_fix, 4);
    sViewsWithIds.put(R.id.appbar, 5);
    sViewsWithIds.put(R.id.preview_image, 6);
    sViewsWithIds.put(R.id.system_navi_bar_fix, 7);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  public ActivityProfilePickBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityProfilePickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observed local fields; only field 0, the option panel, is watched,
    // matching the single case in onFieldChange.
    super(bindingComponent, root, 1
      , (com.belviren.idphoto.ui.view.TitleBarView) bindings[5]
      , (android.widget.LinearLayout) bindings[1]
      , (android.widget.LinearLayout) bindings[2]
      , (android.widget.ImageView) bindings[6]
      , (com.belviren.idphoto.databinding.LayoutProfileOptionPanelBinding) bindings[3]
      , (android.view.View) bindings[4]
      , (android.view.View) bindings[7]
      );
    // Tags on the mapped views are cleared once the array is built, and setRootTag then tags the
    // root with this binding.
    this.firstPanel.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.secondPanel.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 1);
    mCallback2 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 2);
    // Sets the setup bit and schedules the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing replaces the initial all-ones value with only 0x4; this
        // still gives a full bind, because the 0x4 and 0x6 checks in executeBindings both match
        // it.
        mDirtyFlags = 0x4L;
    }
    // The included panel keeps its own flags, so it has to be invalidated separately.
    optionPanel.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included panel counts as pending here too.
    if (optionPanel.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel is accepted; any other id returns false and changes nothing. A value of
    // the wrong type throws ClassCastException at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((com.belviren.idphoto.ui.activity.profile.pick.PickProfileViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.profile.pick.PickProfileViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 makes the 0x6 checks pass, so the next bind hands the new nested view model to the
      // option panel without re-setting the listeners.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passing the owner on keeps LiveData observation in the included panel tied to the same
    // lifecycle.
    optionPanel.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeOptionPanel((com.belviren.idphoto.databinding.LayoutProfileOptionPanelBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeOptionPanel(com.belviren.idphoto.databinding.LayoutProfileOptionPanelBinding OptionPanel, int fieldId) {
    // Only a change reported for all fields (BR._all) marks the panel dirty; other field ids
    // return false. Bit 0x1 is not tested in executeBindings, which runs the panel's bindings on
    // every pass anyway.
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
    // Flags are copied and cleared under the lock, so a change arriving mid-bind sets fresh bits
    // for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.belviren.idphoto.ui.activity.profile.pick.PickProfileViewModel viewModel = mViewModel;
    com.belviren.idphoto.ui.activity.profile.profileoption.ProfileOptionViewModel viewModelOptionViewModel = null;

    // Mask 0x6 covers a new view model or a full bind. With a null view model, optionViewModel
    // stays null and the panel is given null. For example, after setViewModel alone dirtyFlags is
    // 0x2, so the panel is updated but the listeners are left as they are.
    if ((dirtyFlags & 0x6L) != 0) {

      if (viewModel != null) {
        // read viewModel.optionViewModel
        viewModelOptionViewModel = viewModel.optionViewModel;
      }
    }
    // batch finished
    if ((dirtyFlags & 0x4L) != 0) {
      // api target 1

      this.firstPanel.setOnClickListener(mCallback1);
      this.secondPanel.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // api target 1

      this.optionPanel.setViewModel(viewModelOptionViewModel);
    }
    // Runs the panel's pending bindings within this same pass.
    executeBindingsOn(optionPanel);
  }
  // Listener Stub Implementations
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Each case copies mViewModel into a local, so the null check and the call see the same
    // object; a click with no view model set does nothing.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // viewModel
        com.belviren.idphoto.ui.activity.profile.pick.PickProfileViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModel.onCameraClick();
        }
        break;
      }
      // Source id 2 belongs to mCallback2, which is set on secondPanel.
      case 2: {
        // localize variables for thread safety
        // viewModel
        com.belviren.idphoto.ui.activity.profile.pick.PickProfileViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModel.onGalleryClick();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): optionPanel
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end*/
}
