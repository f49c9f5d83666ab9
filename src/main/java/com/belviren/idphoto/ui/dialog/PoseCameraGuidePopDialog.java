/*
 * Builds a bottom-anchored dialog from the guide-pop layout, with its own window animation, and
 * lets callers attach the confirm and close button handlers.
 */
package com.belviren.idphoto.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.belviren.idphoto.R;
import com.belviren.idphoto.utils.ScreenUtil;

/**
 * Full-width bottom popup shown before the pose camera opens. Neither button dismisses it here, so
 * the listeners have to.
 */
public class PoseCameraGuidePopDialog extends Dialog {

    public PoseCameraGuidePopDialog(@NonNull Context context) {
        super(context, R.style.dialogProfileCarema);
        View root = View.inflate(context, R.layout.dialog_pose_camera_guide_pop, null);
        Window window = getWindow();
        // A transparent window background means only the layout's own drawing shows.
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(root);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        // Takes the full screen width from ScreenUtil so the popup spans edge to edge at the
        // bottom.
        params.width = ScreenUtil.getInstance().getScreenWidth();
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        // Each call replaces the button's earlier listener; the content is set in the constructor,
        // so this lookup works at any time after construction.
        findViewById(R.id.button_ok).setOnClickListener(listener);
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        findViewById(R.id.button_close).setOnClickListener(listener);
    }
}
