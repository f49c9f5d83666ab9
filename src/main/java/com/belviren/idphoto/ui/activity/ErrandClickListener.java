package com.belviren.idphoto.ui.activity;

import android.app.Activity;
import android.view.View;

/**
 * A click on a screen (activity), handed on to handle.
 */
public abstract class ErrandClickListener implements View.OnClickListener {
    protected final Activity activity;

    public ErrandClickListener(Activity activity) {
        this.activity = activity;
    }

    public abstract void handle(View v);

    @Override
    public void onClick(View v) {
        handle(v);
    }
}
