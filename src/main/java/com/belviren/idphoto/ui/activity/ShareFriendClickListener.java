/*
 * Forwards a click on the wxFriend button to shareToWxFriend, which checks for the app and then
 * shares.
 */
package com.belviren.idphoto.ui.activity;

import android.view.View;

class ShareFriendClickListener implements View.OnClickListener {
    final ShareActivity_ activity;

    ShareFriendClickListener(ShareActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.shareToWxFriend();
    }
}
