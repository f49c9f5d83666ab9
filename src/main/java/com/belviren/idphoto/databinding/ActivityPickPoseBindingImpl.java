/*
 * Binds the pose picking screen. Two option rows get click listeners that route into the view
 * model, and the view model's poseOptionViewModel is pushed into the included option panel. Flags
 * 0x1, 0x2 and 0x4 record a panel change, a new view model and a full rebind. executeBindings
 * snapshots and clears the flags under the lock, then acts on each mask.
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

public class ActivityPickPoseBindingImpl extends ActivityPickPoseBinding implements com.belviren.idphoto.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The panel is included directly under the root (slot 0), and its binding goes to slot 3 of
    // the eight-slot array.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, 
            new String[] {"layout_pose_option_panel"},
            new int[] {3},
            new int[] {R.layout.layout_pose_option_panel});
    // Slots 4 to 7 are found by resource id; the option rows at slots 1 and 2 come from their
    // binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.system_status_bar_fix, 4);
    sViewsWithIds.put(R.id.appbar, 5);
    sViewsWithIds.put(R.id.pose_image, 6);
    sViewsWithIds.put(R.id.system_navi_bar_fix, 7);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener poseOptionLeftClickListener;
  @Nullable
  private final android.view.View.OnClickListener poseOptionRightClickListener;

  public ActivityPickPoseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityPickPoseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order is crossed: slot 2 becomes poseOptionLeft and slot 1 becomes poseOptionRight. One
    // local field slot is reserved for the panel, observed as local field id 0.
    super(bindingComponent, root, 1
      , (com.belviren.idphoto.ui.view.TitleBarView) bindings[5]
      , (android.widget.LinearLayout) bindings[2]
      , (android.widget.LinearLayout) bindings[1]
      , (android.widget.ImageView) bindings[6]
      , (com.belviren.idphoto.databinding.LayoutPoseOptionPanelBinding) bindings[3]
      , (android.view.View) bindings[7]
      , (android.view.View) bindings[4]
      );
    this.poseOptionLeft.setTag(null);
    this.poseOptionRight.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    poseOptionLeftClickListener = new com.belviren.idphoto.generated.callback.OnClickListener(this, 2);
    poseOptionRightClickListener = new com.belviren.idphoto.generated.callback.OnClickListener(this, 1);
    // The left listener carries source id 2 and the right one source id 1. Both listeners exist
    // before this first invalidation, whose 0x4 flag gets them attached.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 0x4 requests a full rebind, and the panel binding is invalidated along with it.
        mDirtyFlags = 0x4L;
    }
    poseOptionPanel.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (poseOptionPanel.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.belviren.idphoto.ui.activity.pose.pick.PickPoseViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.pose.pick.PickPoseViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    poseOptionPanel.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangePoseOptionPanel((com.belviren.idphoto.databinding.LayoutPoseOptionPanelBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangePoseOptionPanel(com.belviren.idphoto.databinding.LayoutPoseOptionPanelBinding PoseOptionPanel, int fieldId) {
    // Only a whole-object change (BR._all) reported by the panel raises flag 0x1; any other field
    // id returns false.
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
    com.belviren.idphoto.ui.activity.pose.pick.PickPoseViewModel viewModel = this.viewModel;
    com.belviren.idphoto.ui.activity.pose.poseoption.PoseOptionViewModel viewModelPoseOptionViewModel = null;

    // Mask 0x6 means a new view model or a full rebind. If only 0x1 is set, this read is skipped,
    // and the later 0x6 check also fails, so the panel's current model isn't overwritten with
    // null.
    if ((dirtyFlags & 0x6L) != 0) {

      if (viewModel != null) {
        // read viewModel.poseOptionViewModel
        viewModelPoseOptionViewModel = viewModel.poseOptionViewModel;
      }
    }
    // The listeners never change, so they are attached only on a full rebind. After setViewModel
    // the flags are 0x2, and 0x2 & 0x4 = 0, so this block is skipped.
    if ((dirtyFlags & 0x4L) != 0) {

      this.poseOptionLeft.setOnClickListener(poseOptionLeftClickListener);
      this.poseOptionRight.setOnClickListener(poseOptionRightClickListener);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      this.poseOptionPanel.setViewModel(viewModelPoseOptionViewModel);
    }
    // Flushes the panel's own pending work in this same pass, whichever flags were set.
    executeBindingsOn(poseOptionPanel);
  }

  // dispatches clicks by the source id given to each listener
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
    // Source id 1 (the right row) calls onGalleryClick, source id 2 (the left row) calls
    // onCameraClick, and any other id does nothing.
    if (sourceId != 1) {
      if (sourceId == 2) {
        // The model is read at click time, so a model set after the listeners were attached is
        // still used, and a null model makes the click a no-op.
        com.belviren.idphoto.ui.activity.pose.pick.PickPoseViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.onCameraClick();
        }
      }
    } else {
      com.belviren.idphoto.ui.activity.pose.pick.PickPoseViewModel viewModel = this.viewModel;
      if (viewModel != null) {
        viewModel.onGalleryClick();
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): poseOptionPanel
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
