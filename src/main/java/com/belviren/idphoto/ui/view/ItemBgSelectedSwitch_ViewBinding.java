/*
 * Binds the three child views of ItemBgSelectedSwitch by id into its package-visible fields and
 * clears them again in unbind. Each lookup throws if the id is missing or the view has the wrong
 * type.
 */
package com.belviren.idphoto.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviren.idphoto.R;

public class ItemBgSelectedSwitch_ViewBinding implements Unbinder {
  private ItemBgSelectedSwitch target;

  @UiThread
  public ItemBgSelectedSwitch_ViewBinding(ItemBgSelectedSwitch target, View source) {
    this.target = target;

    target.mSelectImage = Utils.findRequiredViewAsType(source, R.id.select_image, "field 'mSelectImage'", ImageView.class);
    target.mBgColorText = Utils.findRequiredViewAsType(source, R.id.bg_color_text, "field 'mBgColorText'", TextView.class);
    target.mBgColorShow = Utils.findRequiredViewAsType(source, R.id.bg_color_show, "field 'mBgColorShow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemBgSelectedSwitch target = this.target;
    // The target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectImage = null;
    target.mBgColorText = null;
    target.mBgColorShow = null;
  }
}
