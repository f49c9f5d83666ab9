/*
 * Forwards a tap on the cancel text to onCancelClick, which finishes the search screen.
 */
package com.belviren.idphoto.ui.activity;

import android.view.View;

class SearchCancelClickListener implements View.OnClickListener {
    final SearchAct_ activity;

    SearchCancelClickListener(SearchAct_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onCancelClick();
    }
}
