/*
 * Finds the label and indicator of MainCategoryTabItemView by id and stores them in its fields.
 * unbind nulls them and throws if called a second time.
 */
package com.belviren.idphoto.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviren.idphoto.R;

public class MainCategoryTabItemView_ViewBinding implements Unbinder {
  private MainCategoryTabItemView target;

  @UiThread
  public MainCategoryTabItemView_ViewBinding(MainCategoryTabItemView target, View source) {
    this.target = target;

    target.tabLabel = Utils.findRequiredViewAsType(source, R.id.tab_label, "field 'tabLabel'", TextView.class);
    // The indicator is looked up as a plain View, so any view type is accepted for that id.
    target.tabIndicator = Utils.findRequiredView(source, R.id.tab_indicator, "field 'tabIndicator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCategoryTabItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLabel = null;
    target.tabIndicator = null;
  }
}
