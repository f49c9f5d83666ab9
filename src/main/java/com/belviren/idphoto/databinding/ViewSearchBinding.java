/*
 * Holds the two views of the search layout, the search bar and the premium icon, set once by the
 * constructor; it declares no data variables.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconPremium;

  @NonNull
  public final View searchBar;

  protected ViewSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconPremium, View searchBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconPremium = iconPremium;
    this.searchBar = searchBar;
  }
}
