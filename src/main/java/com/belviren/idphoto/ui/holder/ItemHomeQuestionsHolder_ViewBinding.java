/*
 * Injects the question text view into ItemHomeQuestionsHolder and nulls it on unbind.
 */
package com.belviren.idphoto.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviren.idphoto.R;

public class ItemHomeQuestionsHolder_ViewBinding implements Unbinder {
  private ItemHomeQuestionsHolder target;

  @UiThread
  public ItemHomeQuestionsHolder_ViewBinding(ItemHomeQuestionsHolder target, View source) {
    this.target = target;

    // Throws at construction if tv_question is missing or is not a TextView.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemHomeQuestionsHolder target = this.target;
    // A repeated unbind throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
  }
}
