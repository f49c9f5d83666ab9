package com.belviren.idphoto.ui.activity;

import android.view.View;

/**
 * Sends clicks on the share_and_reduce container to onShareReduceClick.
 */
class PhotoPreviewActivity_$3 implements View.OnClickListener {
    final PhotoPreviewActivity_ activity;

    PhotoPreviewActivity_$3(PhotoPreviewActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onShareReduceClick();
    }
}
