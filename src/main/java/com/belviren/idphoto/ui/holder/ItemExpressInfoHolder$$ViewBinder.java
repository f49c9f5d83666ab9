package com.belviren.idphoto.ui.holder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belviren.idphoto.R;

/**
 * Binds all seven ids as required. Each lookup is independent, so the order here need not follow
 * the field order.
 */
public class ItemExpressInfoHolder$$ViewBinder<T extends ItemExpressInfoHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // mNoTopLine and mTopLine are plain Views, so they are assigned without castView.
    view = finder.findRequiredView(source, R.id.no_top_line, "field 'mNoTopLine'");
    target.mNoTopLine = view;
    view = finder.findRequiredView(source, R.id.top_line, "field 'mTopLine'");
    target.mTopLine = view;
    view = finder.findRequiredView(source, R.id.top_dot, "field 'mTopDot'");
    target.mTopDot = finder.castView(view, R.id.top_dot, "field 'mTopDot'");
    view = finder.findRequiredView(source, R.id.express_des, "field 'mExpressDes'");
    target.mExpressDes = finder.castView(view, R.id.express_des, "field 'mExpressDes'");
    view = finder.findRequiredView(source, R.id.express_change_time, "field 'mExpressChangeTime'");
    target.mExpressChangeTime = finder.castView(view, R.id.express_change_time, "field 'mExpressChangeTime'");
    view = finder.findRequiredView(source, R.id.content_container, "field 'mContentContainer'");
    target.mContentContainer = finder.castView(view, R.id.content_container, "field 'mContentContainer'");
    view = finder.findRequiredView(source, R.id.no_top_dot, "field 'mNoTopDot'");
    target.mNoTopDot = finder.castView(view, R.id.no_top_dot, "field 'mNoTopDot'");
  }

  /**
   * Clears all seven fields set in bind.
   */
  @Override public void unbind(T target) {
    target.mNoTopLine = null;
    target.mTopLine = null;
    target.mTopDot = null;
    target.mExpressDes = null;
    target.mExpressChangeTime = null;
    target.mContentContainer = null;
    target.mNoTopDot = null;
  }
}
