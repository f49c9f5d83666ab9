/*
 * Declares the binding for the pose option panel: the gender tab row, the option list and the two
 * tab text views, exposed as fixed public references, plus the bound PoseOptionViewModel that the
 * generated subclass applies to them.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belviren.idphoto.ui.activity.pose.poseoption.PoseOptionViewModel;

public abstract class LayoutPoseOptionPanelBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout genderTabs;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView maleTab;

  @NonNull
  public final TextView femaleTab;

  @Bindable
  protected PoseOptionViewModel mViewModel;

  /**
   * The subclass passes the views in the parameter order genderTabs, recyclerView, femaleTab,
   * maleTab; each lands in the field of the same name, whatever order the assignments run in.
   */
  protected LayoutPoseOptionPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout genderTabs, RecyclerView recyclerView, TextView femaleTab, TextView maleTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genderTabs = genderTabs;
    this.recyclerView = recyclerView;
    this.maleTab = maleTab;
    this.femaleTab = femaleTab;
  }

  public abstract void setViewModel(@Nullable PoseOptionViewModel viewModel);
}
