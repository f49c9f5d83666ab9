/*
 * Binds one profile option cell to a ProfileOptionItemViewModel. Its selected, focused and checked
 * ObservableBooleans drive the root's start padding, its end padding and the check mark's
 * visibility, and a click on the image calls onItemClick. Each change sets a bit in mDirtyFlags
 * (selected 0x1, focused 0x2, checked 0x4, view model 0x8, full rebind 0x10) through setViewModel,
 * onFieldChange or invalidateAll, and then requests a rebind. executeBindings takes and clears
 * those bits and reapplies only the properties whose inputs they name.
 */
package com.belviren.idphoto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.generated.callback.OnClickListener;
import com.belviren.idphoto.ui.activity.profile.profileoption.ProfileOptionItemViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class LayoutProfileOptionItemBindingImpl extends LayoutProfileOptionItemBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  /**
   * Maps the inflated layout into three views: index 0 is the root FrameLayout, 1 the image and 2
   * the check mark.
   */
  public LayoutProfileOptionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutProfileOptionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // This 3 is the number of observed fields: local ids 0 to 2 for selected, focused and checked,
    // which onFieldChange switches on.
    super(bindingComponent, root, 3
        , (ImageView) bindings[2]
        , (ImageView) bindings[1]
        );
    this.checkMark.setTag(null);
    this.imageView.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickListener(this, 1);
    // Marks everything dirty so that the first executeBindings applies every property, including
    // the click listener, which is attached only on a full rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, since 0x10 alone already selects every block in
        // executeBindings: each mask there includes it.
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
    // Only the viewModel variable is known here; any other id returns false and changes nothing.
    if (BR.viewModel == variableId) {
      setViewModel((ProfileOptionItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ProfileOptionItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Flag 0x8 makes the next pass reread every view-model field and the image command. It does
      // not re-attach the click listener, which only 0x10 does.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids match the updateRegistration calls in executeBindings; an unknown id is ignored
    // and returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelSelected((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModelFocused((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeViewModelChecked((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelSelected(ObservableBoolean ViewModelSelected, int fieldId) {
    // An ObservableBoolean reports its changes with BR._all, so only that id marks selected dirty
    // and returns true to ask for a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelFocused(ObservableBoolean ViewModelFocused, int fieldId) {
    // Same rule as for selected, setting bit 0x2.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelChecked(ObservableBoolean ViewModelChecked, int fieldId) {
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
      // Taking and clearing the flags under the lock means a change that arrives during binding
      // sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableBoolean viewModelSelected = null;
    boolean viewModelSelectedGet = false;
    ObservableBoolean viewModelFocused = null;
    boolean viewModelFocusedGet = false;
    ObservableBoolean viewModelChecked = null;
    boolean viewModelCheckedGet = false;
    int viewModelCheckedViewVISIBLEViewGONE = 0;
    BindingCommand viewModelImageBindingCommand = null;
    ProfileOptionItemViewModel viewModel = mViewModel;
    float mboundView0PaddingStart = 0.0F;
    float mboundView0PaddingEnd = 0.0F;

    // 0x1f covers all five flags; with none set, nothing is read.
    if ((dirtyFlags & 0x1fL) != 0) {


      // 0x19 means selected, view model or full rebind. For example, if only selected changed
      // (0x1), this block and the start padding run while focused, checked and the command are
      // left alone.
      if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
              // read viewModel.selected
              viewModelSelected = viewModel.selected;
            }
        // Points observed field 0 at the current selected object, so its later changes arrive
        // through onFieldChange with id 0.
        updateRegistration(0, viewModelSelected);


            // With no view model or no field the value stays false, and the plain option margin
            // dimension becomes the start padding.
            if (viewModelSelected != null) {
              // read viewModel.selected.get()
              viewModelSelectedGet = viewModelSelected.get();
            }
        if((dirtyFlags & 0x19L) != 0) {
          if(viewModelSelectedGet) {
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }
        }


        // read viewModel.selected.get() ? @dimen/pick_profile_gender_first_option_margin_start : @dimen/pick_profile_gender_option_margin
        mboundView0PaddingStart = ((viewModelSelectedGet) ? (mboundView0.getResources().getDimension(R.dimen.pick_profile_gender_first_option_margin_start)) : (mboundView0.getResources().getDimension(R.dimen.pick_profile_gender_option_margin)));
      }
      // 0x1a means focused, view model or full rebind; focused chooses which dimension becomes the
      // end padding.
      if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModel != null) {
              // read viewModel.focused
              viewModelFocused = viewModel.focused;
            }
        updateRegistration(1, viewModelFocused);


            if (viewModelFocused != null) {
              // read viewModel.focused.get()
              viewModelFocusedGet = viewModelFocused.get();
            }
        if((dirtyFlags & 0x1aL) != 0) {
          if(viewModelFocusedGet) {
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x80L;
            }
        }


        // read viewModel.focused.get() ? @dimen/pick_profile_gender_last_option_margin_end : @dimen/pick_profile_gender_option_margin
        mboundView0PaddingEnd = ((viewModelFocusedGet) ? (mboundView0.getResources().getDimension(R.dimen.pick_profile_gender_last_option_margin_end)) : (mboundView0.getResources().getDimension(R.dimen.pick_profile_gender_option_margin)));
      }
      // 0x1c means checked, view model or full rebind. True shows the check mark; false, or a null
      // view model, makes it GONE so it takes no space.
      if ((dirtyFlags & 0x1cL) != 0) {
            if (viewModel != null) {
              // read viewModel.checked
              viewModelChecked = viewModel.checked;
            }
        updateRegistration(2, viewModelChecked);


            if (viewModelChecked != null) {
              // read viewModel.checked.get()
              viewModelCheckedGet = viewModelChecked.get();
            }
        if((dirtyFlags & 0x1cL) != 0) {
          if(viewModelCheckedGet) {
                dirtyFlags |= 0x400L;
            }
            else {
                dirtyFlags |= 0x200L;
            }
        }


        // read viewModel.checked.get() ? View.VISIBLE : View.GONE
        viewModelCheckedViewVISIBLEViewGONE = ((viewModelCheckedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
      // The image command is not observable, so it is reread only when the view model is replaced
      // or on a full rebind.
      if ((dirtyFlags & 0x18L) != 0) {
            if (viewModel != null) {
              // read viewModel.imageBindingCommand
              viewModelImageBindingCommand = viewModel.imageBindingCommand;
            }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x1cL) != 0) {
      // api target 1

      this.checkMark.setVisibility(viewModelCheckedViewVISIBLEViewGONE);
    }
    // mCallback1 never changes, so it is attached only on a full rebind.
    if ((dirtyFlags & 0x10L) != 0) {
      // api target 1

      this.imageView.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      // api target 1

      ViewAdapter.replyCurrentView(this.imageView, viewModelImageBindingCommand);
    }
    // The padding values are computed above under the same masks, so these setters never run with
    // the initial 0.
    if ((dirtyFlags & 0x19L) != 0) {
      // api target 1

      ViewBindingAdapter.setPaddingStart(this.mboundView0, mboundView0PaddingStart);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      // api target 1

      ViewBindingAdapter.setPaddingEnd(this.mboundView0, mboundView0PaddingEnd);
    }
  }
  // Listener Stub Implementations
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    ProfileOptionItemViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    // Reads mViewModel once into a local, so a setViewModel on another thread cannot null it
    // between the check and the call. sourceId is not consulted because mCallback1 (id 1) is the
    // only click source.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {

      viewModel.onItemClick();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.selected
      flag 1 (0x2L): viewModel.focused
      flag 2 (0x4L): viewModel.checked
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
  flag mapping end*/
}
