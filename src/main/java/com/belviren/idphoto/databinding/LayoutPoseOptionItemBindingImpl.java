/*
 * Binds a PoseOptionItemViewModel to one option cell. Three ObservableBoolean fields of the model
 * are watched: focused sets the cell's end padding, selected its start padding, and isCurrent
 * shows or hides the check mark. Each change sets a dirty bit and requests a rebind, and
 * executeBindings refreshes only the affected views. A tap on the image view is routed through one
 * click callback to the model's onItemClick, and the load-image command is handed to the image
 * view whenever the model changes.
 */
package com.belviren.idphoto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.generated.callback.OnClickListener;
import com.belviren.idphoto.ui.activity.pose.poseoption.PoseOptionItemViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class LayoutPoseOptionItemBindingImpl extends LayoutPoseOptionItemBinding implements OnClickListener.Listener {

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
  private final ConstraintLayout rootLayout;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  public LayoutPoseOptionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three views are indexed by their binding tags: 0 the root, 1 the image view, 2 the check
    // mark.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutPoseOptionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three observable fields are watched: local id 0 is focused, 1 is isCurrent, 2 is selected.
    super(bindingComponent, root, 3
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.imageView.setTag(null);
    this.checkMark.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag bits are 0x1 focused, 0x2 isCurrent, 0x4 selected, 0x8 view model and 0x10 full
        // rebind; only 0x10 attaches the click listener.
        mDirtyFlags = 0x10L;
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
      setViewModel((PoseOptionItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable PoseOptionItemViewModel viewModel) {
    // The parent class declares no abstract setter for this model, so code holding only the parent
    // type sets it through setVariable.
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local id maps each watched boolean to its own dirty bit; returning true asks the base
    // class to rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelFirstFlag((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModelLastFlag((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeViewModelSelectedFlag((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelFirstFlag(ObservableBoolean ViewModelFirstFlag, int fieldId) {
    // Only a change reported as BR._all marks the field dirty; any other id returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLastFlag(ObservableBoolean ViewModelLastFlag, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSelectedFlag(ObservableBoolean ViewModelSelectedFlag, int fieldId) {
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
    // Taking and clearing the flags under the lock lets a change made during this pass schedule
    // another one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableBoolean viewModelFirstFlag = null;
    boolean viewModelFirstFlagGet = false;
    ObservableBoolean viewModelLastFlag = null;
    boolean viewModelLastFlagGet = false;
    PoseOptionItemViewModel viewModel = mViewModel;
    BindingCommand viewModelLoadImageCommand = null;
    int viewModelLastFlagViewVISIBLEViewGONE = 0;
    ObservableBoolean viewModelSelectedFlag = null;
    boolean viewModelSelectedFlagGet = false;
    float rootLayoutPaddingEnd = 0.0F;
    float rootLayoutPaddingStart = 0.0F;

    if ((dirtyFlags & 0x1fL) != 0) {


      // 0x19 covers focused, model and full rebind. Example: isCurrent changing alone gives 0x2,
      // which skips this branch and the selected branch and only toggles the check mark.
      if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
              // read viewModel.firstFlag
              viewModelFirstFlag = viewModel.focused;
            }
        // Registration follows the current model's field; a null model unregisters the old one and
        // leaves the flag false.
        updateRegistration(0, viewModelFirstFlag);


            if (viewModelFirstFlag != null) {
              // read viewModel.firstFlag.get()
              viewModelFirstFlagGet = viewModelFirstFlag.get();
            }
        if((dirtyFlags & 0x19L) != 0) {
          if(viewModelFirstFlagGet) {
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }
        }

        // getDimension returns pixels as a float. When focused is true the last-option end margin
        // is used, otherwise the common option margin, which is also the result with no model
        // bound.
        rootLayoutPaddingEnd = viewModelFirstFlagGet
            ? rootLayout.getResources().getDimension(R.dimen.pick_pose_gender_last_option_margin_end)
            : rootLayout.getResources().getDimension(R.dimen.pick_pose_gender_option_margin);
      }
      if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModel != null) {
              // read viewModel.lastFlag
              viewModelLastFlag = viewModel.isCurrent;
            }
        updateRegistration(1, viewModelLastFlag);


            if (viewModelLastFlag != null) {
              // read viewModel.lastFlag.get()
              viewModelLastFlagGet = viewModelLastFlag.get();
            }
        if((dirtyFlags & 0x1aL) != 0) {
          if(viewModelLastFlagGet) {
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x80L;
            }
        }


        // read viewModelLastFlag.get() ? View.VISIBLE : View.GONE
        viewModelLastFlagViewVISIBLEViewGONE = ((viewModelLastFlagGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
      if ((dirtyFlags & 0x1cL) != 0) {
            if (viewModel != null) {
              // read viewModel.selectedFlag
              viewModelSelectedFlag = viewModel.selected;
            }
        updateRegistration(2, viewModelSelectedFlag);


            if (viewModelSelectedFlag != null) {
              // read viewModel.selectedFlag.get()
              viewModelSelectedFlagGet = viewModelSelectedFlag.get();
            }
        if((dirtyFlags & 0x1cL) != 0) {
          if(viewModelSelectedFlagGet) {
                dirtyFlags |= 0x400L;
            }
            else {
                dirtyFlags |= 0x200L;
            }
        }

        // When selected is true the first-option start margin is used, otherwise the common
        // margin; each padding side depends on one flag only.
        rootLayoutPaddingStart = viewModelSelectedFlagGet
            ? rootLayout.getResources().getDimension(R.dimen.pick_pose_gender_first_option_margin_start)
            : rootLayout.getResources().getDimension(R.dimen.pick_pose_gender_option_margin);
      }
      // 0x18 is model or full rebind: the command field is not observed, so it is re-read only
      // then.
      if ((dirtyFlags & 0x18L) != 0) {
            if (viewModel != null) {
              // read viewModel.loadImageCommand
              viewModelLoadImageCommand = viewModel.loadImageCommand;
            }
      }
    }
    if ((dirtyFlags & 0x1cL) != 0) {
          // Start and end padding are applied in separate steps, so a change to one flag leaves
          // the other side untouched.
          ViewBindingAdapter.setPaddingStart(this.rootLayout, rootLayoutPaddingStart);
    }
    if ((dirtyFlags & 0x19L) != 0) {
          ViewBindingAdapter.setPaddingEnd(this.rootLayout, rootLayoutPaddingEnd);
    }
    if ((dirtyFlags & 0x10L) != 0) {
          this.imageView.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x18L) != 0) {
          // Runs on the first bind and again each time the model changes, passing the image view
          // and the current command, which is null when no model is bound.
          ViewAdapter.replyCurrentView(this.imageView, viewModelLoadImageCommand);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
          // The check mark is GONE unless isCurrent is true.
          this.checkMark.setVisibility(viewModelLastFlagViewVISIBLEViewGONE);
    }
  }
  /**
   * The sourceId is not consulted because mCallback1 is the only listener; a click with no model
   * bound does nothing.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    PoseOptionItemViewModel viewModel = mViewModel;

    if (viewModel != null) {
      viewModel.onItemClick();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
