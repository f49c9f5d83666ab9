package com.belviren.idphoto.ui.activity;

import android.view.View;

/**
 * Sends clicks on the confirm button to onConfirmClick.
 */
class MorePhotoSizeActivity_$1
  implements View.OnClickListener
{

  final MorePhotoSizeActivity_ activity;

  MorePhotoSizeActivity_$1(MorePhotoSizeActivity_ morephotosizeactivity_) {
    activity = morephotosizeactivity_;
  }

  @Override
  public void onClick(View view) {
    activity.onConfirmClick();
  }
}
