/*
 * Connects the mText field of CustomPhotoSizeHorizontalLine to the child with id text, failing
 * through ButterKnife's required-view lookup if it is absent. unbind clears that field and the
 * target, and it may run only once: a second call throws IllegalStateException.
 */
package com.belviren.idphoto.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviren.idphoto.R;

public class CustomPhotoSizeHorizontalLine_ViewBinding implements Unbinder {
  private CustomPhotoSizeHorizontalLine target;

  @UiThread
  public CustomPhotoSizeHorizontalLine_ViewBinding(CustomPhotoSizeHorizontalLine target,
      View source) {
    this.target = target;
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CustomPhotoSizeHorizontalLine target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
  }
}
