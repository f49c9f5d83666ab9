/*
 * Forwards a click on the wxTimeline button to shareToWxTimeline, which checks for the app and
 * then shares.
 */
package com.belviren.idphoto.ui.activity;

import android.view.View;

class ShareTimelineClickListener implements View.OnClickListener {
    final ShareActivity_ activity;

    ShareTimelineClickListener(ShareActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.shareToWxTimeline();
    }
}
