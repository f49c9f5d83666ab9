/*
 * Dialog with an indeterminate spinner and an optional message, drawn on a transparent window that
 * does not dim what is behind it. show(text) sets the message and then shows the dialog.
 */
package com.belviren.idphoto.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.belviren.idphoto.R;

public class LoadingDialog extends Dialog {

    private TextView messageView;

    public LoadingDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        setContentView(R.layout.define_loading_dialog);
        messageView = findViewById(R.id.tv_loading_text);
        ContentLoadingProgressBar progressBar = findViewById(R.id.progressBar);
        // MULTIPLY with darker_gray tints the spinner's indeterminate drawable gray.
        progressBar.getIndeterminateDrawable()
                .setColorFilter(ContextCompat.getColor(context, android.R.color.darker_gray)
                        , PorterDuff.Mode.MULTIPLY);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        getWindow().setDimAmount(0.0f);
    }

    public void setMessage(String text) {
        // The message view is only ever made visible here. A null or empty text leaves it
        // unchanged, so an earlier message stays on screen.
        if (!TextUtils.isEmpty(text)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(text);
        }
    }

    public void show(String text) {
        setMessage(text);
        show();
    }
}
