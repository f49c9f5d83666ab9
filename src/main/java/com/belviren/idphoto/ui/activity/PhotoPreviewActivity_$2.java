package com.belviren.idphoto.ui.activity;

import android.view.View;

/**
 * Sends clicks on the express-to-me view to onExpressClick.
 */
class PhotoPreviewActivity_$2 implements View.OnClickListener {
    final PhotoPreviewActivity_ activity;

    PhotoPreviewActivity_$2(PhotoPreviewActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onExpressClick();
    }
}
