/*
 * Subclass of MainActivity that binds its views and click handler through the AndroidAnnotations
 * OnViewChangedNotifier. onCreate installs this instance's notifier, runs init_ to register the
 * activity and set up the event bus, calls the parent onCreate, restores the earlier notifier and
 * then sets the main layout. Setting any content view fires onViewChanged, which looks up the menu
 * list, drag layout and root layout, hooks the net_change click and finally calls initViews.
 */
package com.belviren.idphoto.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.view.DragLayout;
import com.belviren.idphoto.ui.view.MyRelativeLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_
  extends MainActivity
  implements HasViews, OnViewChangedListener
{
  
  /**
   * Per-activity notifier; only listeners registered while it is the installed notifier receive
   * its view-change callbacks.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  
  
  
  
  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    initEventBus();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Registration in init_ goes to whichever notifier is installed, so this swap must come first;
    // the previous one is restored before setContentView runs.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_main);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below platform level 5 a first back press is routed to onBackPressed; the key is passed on
    // to the parent in every case.
    if (SdkVersionHelper.getSdkInt()<5) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount()==0)) {
            this.onBackPressed();
        }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    menuListView = ((ListView) hasViews.findViewById(R.id.menu_listview));
    dragLayout = ((DragLayout) hasViews.findViewById(R.id.dl));
    rootLayout = ((MyRelativeLayout) hasViews.findViewById(R.id.rl_layout));
    {
      View view = hasViews.findViewById(R.id.net_change);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View view) {
            MainActivity_.this.onTestSwitchClick();
          }
        });
      }
    }
    initViews();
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
