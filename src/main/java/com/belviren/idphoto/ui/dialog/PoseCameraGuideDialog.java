/*
 * Dialog that shows the pose camera guide layout in the dialogProfileCarema style and closes when
 * its OK button is tapped.
 */
package com.belviren.idphoto.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.belviren.idphoto.R;

/**
 * The pose camera's shooting guide; the OK button only dismisses it.
 */
public class PoseCameraGuideDialog extends Dialog {

    public PoseCameraGuideDialog(@NonNull Context context) {
        super(context, R.style.dialogProfileCarema);
        // The content is set before findViewById, which could not find the button otherwise.
        setContentView(View.inflate(context, R.layout.dialog_pose_camera_guide, null));
        findViewById(R.id.button_ok).setOnClickListener((__) -> dismiss());
    }
}
