/*
 * ButterKnife binding for the product item view. The constructor finds the icon and name views in
 * the source view and assigns them to the target's fields. unbind clears those fields.
 */
package com.belviren.idphoto.ui.activity.aigc.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviren.idphoto.R;

public class AIGCProductItemView_ViewBinding implements Unbinder {
  private AIGCProductItemView target;

  @UiThread
  public AIGCProductItemView_ViewBinding(AIGCProductItemView target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it has another type; the quoted text names the
    // field in that error.
    target.productIcon = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'productIcon'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AIGCProductItemView target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productIcon = null;
    target.productName = null;
  }
}
