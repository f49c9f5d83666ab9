package com.belviren.idphoto.ui.activity;

import android.view.View;

/**
 * Sends clicks on the save-into-phone view to onSavePhotoClick.
 */
class PhotoPreviewActivity_$1 implements View.OnClickListener {
    final PhotoPreviewActivity_ activity;

    PhotoPreviewActivity_$1(PhotoPreviewActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSavePhotoClick();
    }
}
