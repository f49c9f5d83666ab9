package com.belviren.idphoto.ui.activity;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the older versions' screens: a progress dialog shown while a server call runs.
 */
public class AppBaseActivity extends AppCompatActivity {
    private ProgressDialog progress;

    protected void showProgress(int resId) {
        if (progress == null) {
            progress = new ProgressDialog(this);
            progress.setCancelable(false);
        }
        progress.setMessage(getString(resId));
        progress.show();
    }

    protected void hidePgs() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }
}
