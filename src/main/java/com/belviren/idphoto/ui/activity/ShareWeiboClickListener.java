/*
 * Forwards a click on the weibo button to shareToWeibo, which checks for the app and then shares.
 */
package com.belviren.idphoto.ui.activity;

import android.view.View;

class ShareWeiboClickListener implements View.OnClickListener {
    final ShareActivity_ activity;

    ShareWeiboClickListener(ShareActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.shareToWeibo();
    }
}
