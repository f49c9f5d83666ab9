package com.belviren.idphoto.ui.activity;

import android.view.View;

/**
 * Forwards clicks on net_change to onTestSwitchClick of the held activity.
 */
class MainActivity_$1
  implements View.OnClickListener
{

  final MainActivity_ activity;

  MainActivity_$1(MainActivity_ mainactivity_) {
    activity = mainactivity_;
  }

  @Override
  public void onClick(View view) {
    activity.onTestSwitchClick();
  }
}
