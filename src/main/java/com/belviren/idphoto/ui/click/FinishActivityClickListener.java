/*
 * Click listener that finishes the Activity passed to its constructor on every click of any view
 * it is attached to.
 */
package com.belviren.idphoto.ui.click;

import android.app.Activity;
import android.view.View;

public class FinishActivityClickListener implements View.OnClickListener {

    private Activity activity;

    public FinishActivityClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
