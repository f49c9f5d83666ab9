/*
 * Shows a guide dialog for taking a photo. The layout is inflated when the dialog is built, and
 * its OK button dismisses it. A caller then picks one of two variants, showSelfTimerGuide or
 * showNormalGuide, and each fills the same picture and tip views with its own image and text. A
 * variant method can only be called after construction, because the views exist only once the
 * content is set.
 */
package com.belviren.idphoto.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belviren.idphoto.R;

/**
 * Description: 拍摄照片的导示说明
 */
public class PhotoGuideDialog extends Dialog {

    /**
     * Applies the dialogProfileCarema theme by handing construction to the two-argument
     * constructor.
     */
    public PhotoGuideDialog(@NonNull Context context) {
        this(context, R.style.dialogProfileCarema);
        setupContent(context);
    }


    public PhotoGuideDialog(@NonNull Context context, int theme) {
        super(context, theme);
        setupContent(context);
    }

    private void setupContent(Context context) {
        View root = View.inflate(context, R.layout.dialog_photo_guide, null);
        setContentView(root);
        findViewById(R.id.button_ok).setOnClickListener((__) -> dismiss());

    }

    /**
     * Looks views up in the dialog's content, so it needs setupContent to have run; calling it
     * overwrites whatever the other variant last set.
     */
    public void showSelfTimerGuide() {
        ImageView picture = findViewById(R.id.photo_guide_picture);
        TextView tip = findViewById(R.id.photo_guide_tip);
        picture.setImageResource(R.drawable.photo_guide_self_timer);
        tip.setText(R.string.photo_guide_self_timer_tip);
    }

    public void showNormalGuide() {
        ImageView picture = findViewById(R.id.photo_guide_picture);
        TextView tip = findViewById(R.id.photo_guide_tip);
        picture.setImageResource(R.drawable.take_photo_guide_second);
        tip.setText(R.string.photo_guide_normal_tip);
    }
}
