/*
 * Subclass of MorePhotoSizeActivity that wires its injected fields and handlers through
 * AndroidAnnotations. onCreate installs its own notifier, runs initData through init_ before the
 * parent onCreate, restores the earlier notifier and sets the layout. Setting any content view
 * fires onViewChanged, which binds the six views, attaches the confirm click and then calls
 * initViewPager followed by initTitleBar.
 */
package com.belviren.idphoto.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.astuetz.LazyViewPager;
import com.astuetz.PagerSlidingTabStrip;
import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.view.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MorePhotoSizeActivity_
  extends MorePhotoSizeActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    initData();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Registration in init_ lands on whichever notifier is installed, so this instance's notifier
    // must be swapped in first.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_more_photo_size);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below platform level 5 a first back press is sent to onBackPressed; the key still goes to
    // the parent.
    if (SdkVersionHelper.getSdkInt()<5) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount()==0)) {
            onBackPressed();
        }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    tabStrip = ((PagerSlidingTabStrip) hasViews.findViewById(R.id.diff_size_tab));
    totalFeeText = ((TextView) hasViews.findViewById(R.id.more_photo_size_total_fee));
    viewPager = ((LazyViewPager) hasViews.findViewById(R.id.diff_size_container));
    totalText = ((TextView) hasViews.findViewById(R.id.total_text));
    titleBar = ((TitleBarView) hasViews.findViewById(R.id.more_photo_size_title));
    confirmButton = ((Button)hasViews.findViewById(R.id.more_photo_size_comfirm));
    {
      // Looked up again by the same id; with no such view in the layout no click handler is set.
      View view = hasViews.findViewById(R.id.more_photo_size_comfirm);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View view) {
            MorePhotoSizeActivity_.this.onConfirmClick();
          }
        });
      }
    }
    // Runs after all fields are bound, since initViewPager uses the pager, tab strip and total fee
    // text.
    initViewPager();
    initTitleBar();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

}
