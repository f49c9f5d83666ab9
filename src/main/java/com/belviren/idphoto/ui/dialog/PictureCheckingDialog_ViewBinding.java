/*
 * Binds a PictureCheckingDialog's tip text and progress view from its root view, and clears them
 * again on unbind. Both lookups throw if the view is missing or has another type. unbind can run
 * only once; a second call throws IllegalStateException.
 */
package com.belviren.idphoto.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.view.DefineProgressView;

public class PictureCheckingDialog_ViewBinding implements Unbinder {
  private PictureCheckingDialog target;

  @UiThread
  public PictureCheckingDialog_ViewBinding(PictureCheckingDialog target, View source) {
    this.target = target;

    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.dev = Utils.findRequiredViewAsType(source, R.id.dev, "field 'dev'", DefineProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureCheckingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeated unbind fails at the
    // null check above.
    this.target = null;

    target.tvTip = null;
    target.dev = null;
  }
}
