/*
 * Declares the views and the view model slot that the profile option panel exposes: the gender tab
 * row, the option list and the two gender tab labels. The constructor fills each of them once, and
 * they stay final; a subclass supplies the views and implements setViewModel.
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

import com.belviren.idphoto.ui.activity.profile.profileoption.ProfileOptionViewModel;

public abstract class LayoutProfileOptionPanelBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout genderTabs;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final TextView firstGenderTab;

  @NonNull
  public final TextView secondGenderTab;

  /**
   * Only setViewModel in the subclass also marks this dirty and requests a rebind, so assigning
   * the field alone does not refresh the views.
   */
  @Bindable
  protected ProfileOptionViewModel viewModel;

  protected LayoutProfileOptionPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout genderTabs, RecyclerView optionList, TextView firstGenderTab,
      TextView secondGenderTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genderTabs = genderTabs;
    this.optionList = optionList;
    this.firstGenderTab = firstGenderTab;
    this.secondGenderTab = secondGenderTab;
  }

  public abstract void setViewModel(@Nullable ProfileOptionViewModel viewModel);
}
