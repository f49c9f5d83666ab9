package com.belviren.idphoto.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.belviren.idphoto.ui.dialog.LoadingDialog;

/**
 * Base of the older AndroidAnnotations screens: holds the loading dialog that they and their
 * holders show, and closes it.
 */
public class BaseActivity extends AppCompatActivity {

    public LoadingDialog loadingDialog;
    /** Takes the payment SDK's answers back to the main thread. */
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this);
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
