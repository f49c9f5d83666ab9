/*
 * Binder for ItemExpressInfoHolder whose constructor does all the binding: it looks up seven views
 * in source and writes them into the target's fields. It keeps the target so that unbind can later
 * null every one of those fields.
 */
package com.belviren.idphoto.ui.holder;

import android.view.View;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviren.idphoto.R;

public class ItemExpressInfoHolder$$ViewBinder<T extends ItemExpressInfoHolder> implements Unbinder {
  private T target;

  public ItemExpressInfoHolder$$ViewBinder(final T target, View source) {
    this.target = target;
    View view;
    // Utils.findRequiredView throws if an id is missing, quoting the field name in the message;
    // castView checks the view against the given class, so a change of widget type in the layout
    // fails here instead of at first use.
    view = Utils.findRequiredView(source, R.id.no_top_line, "field 'mNoTopLine'");
    target.mNoTopLine = view;
    view = Utils.findRequiredView(source, R.id.top_line, "field 'mTopLine'");
    target.mTopLine = view;
    view = Utils.findRequiredView(source, R.id.top_dot, "field 'mTopDot'");
    target.mTopDot = Utils.castView(view, R.id.top_dot, "field 'mTopDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.express_des, "field 'mExpressDes'");
    target.mExpressDes = Utils.castView(view, R.id.express_des, "field 'mExpressDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.express_change_time, "field 'mExpressChangeTime'");
    target.mExpressChangeTime = Utils.castView(view, R.id.express_change_time, "field 'mExpressChangeTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.content_container, "field 'mContentContainer'");
    target.mContentContainer = Utils.castView(view, R.id.content_container, "field 'mContentContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.no_top_dot, "field 'mNoTopDot'");
    target.mNoTopDot = Utils.castView(view, R.id.no_top_dot, "field 'mNoTopDot'", ImageView.class);
  }

  @Override
  public void unbind() {
    // After unbind all seven fields are null, so a later bindItem on the same holder would throw
    // on its first view access.
    T target = this.target;
    target.mNoTopLine = null;
    target.mTopLine = null;
    target.mTopDot = null;
    target.mExpressDes = null;
    target.mExpressChangeTime = null;
    target.mContentContainer = null;
    target.mNoTopDot = null;
  }
}
