/*
 * Connects a CategoryGoodsHolder to its inflated view. The constructor looks up each required view
 * by id, assigns it to the holder's field, and gives each of the four tiles a debouncing click
 * listener that forwards to the holder's onClick. unbind reverses this, clearing the holder's
 * fields and detaching the listeners. One binding serves one holder, and unbind may run only once.
 */
package com.belviren.idphoto.ui.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belviren.idphoto.R;

public class CategoryGoodsHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private CategoryGoodsHolder target;

  /**
   * Kept apart from the holder's field, so the listener can still be removed in unbind after that
   * field is cleared.
   */
  private View viewOtherDocuments;

  private View viewOtherVisaType;

  private View viewNormalSize;

  private View viewDefineSize;

  @UiThread
  public CategoryGoodsHolder_ViewBinding(final CategoryGoodsHolder target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source; the message names both the field and the click
    // method that depend on this view.
    view = Utils.findRequiredView(source, R.id.fl_other_documents, "field 'flOtherDocuments' and method 'onClick'");
    target.flOtherDocuments = Utils.castView(view, R.id.fl_other_documents, "field 'flOtherDocuments'", FrameLayout.class);
    viewOtherDocuments = view;
    // The debouncing listener drops rapid repeat clicks, so one tap cannot open the category
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_other_visa_type, "field 'flOtherVisaType' and method 'onClick'");
    target.flOtherVisaType = Utils.castView(view, R.id.fl_other_visa_type, "field 'flOtherVisaType'", FrameLayout.class);
    viewOtherVisaType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_normal_size, "field 'flNormalSize' and method 'onClick'");
    target.flNormalSize = Utils.castView(view, R.id.fl_normal_size, "field 'flNormalSize'", FrameLayout.class);
    viewNormalSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_define_size, "field 'flDefineSize' and method 'onClick'");
    target.flDefineSize = Utils.castView(view, R.id.fl_define_size, "field 'flDefineSize'", FrameLayout.class);
    viewDefineSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The text views get no click handlers and are only assigned to the holder.
    target.tvOtherDocuments = Utils.findRequiredViewAsType(source, R.id.tv_other_documents, "field 'tvOtherDocuments'", TextView.class);
    target.tvOtherVisaType = Utils.findRequiredViewAsType(source, R.id.tv_other_visa_type, "field 'tvOtherVisaType'", TextView.class);
    target.tvNormalSize = Utils.findRequiredViewAsType(source, R.id.tv_normal_size, "field 'tvNormalSize'", TextView.class);
    target.tvDefineSize = Utils.findRequiredViewAsType(source, R.id.tv_define_size, "field 'tvDefineSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryGoodsHolder target = this.target;
    // A second call throws IllegalStateException instead of working on cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flOtherDocuments = null;
    target.flOtherVisaType = null;
    target.flNormalSize = null;
    target.flDefineSize = null;
    target.tvOtherDocuments = null;
    target.tvOtherVisaType = null;
    target.tvNormalSize = null;
    target.tvDefineSize = null;

    // Listeners are detached through the views held here, because the holder's fields were already
    // set to null above.
    viewOtherDocuments.setOnClickListener(null);
    viewOtherDocuments = null;
    viewOtherVisaType.setOnClickListener(null);
    viewOtherVisaType = null;
    viewNormalSize.setOnClickListener(null);
    viewNormalSize = null;
    viewDefineSize.setOnClickListener(null);
    viewDefineSize = null;
  }
}
