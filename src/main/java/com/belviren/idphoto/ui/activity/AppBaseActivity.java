package com.belviren.idphoto.ui.activity;

import android.app.ProgressDialog;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the older versions' screens: a progress dialog shown while a server call runs, and a
 * handler for posting to the main thread.
 */
public class AppBaseActivity extends AppCompatActivity {
    protected final Handler uiHandler = new Handler();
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
