/*
 * Forwards a click on the share dialog's root layout to onCloseClick, which finishes the activity.
 */
package com.belviren.idphoto.ui.activity;

import android.view.View;

class ShareCloseClickListener implements View.OnClickListener {
    final ShareActivity_ activity;

    ShareCloseClickListener(ShareActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onCloseClick();
    }
}
