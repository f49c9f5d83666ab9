/*
 * Shows a camera guide as a full-width panel at the bottom of the screen, with OK and close
 * buttons whose behaviour comes entirely from the caller. Construction inflates the layout, clears
 * the window background, and sets the animation and placement. The two setters then attach
 * listeners to the inflated buttons.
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

public class ProfileCameraGuidePopDialog extends Dialog {

    public ProfileCameraGuidePopDialog(@NonNull Context context) {
        this(context, R.style.dialogProfileCarema);
    }

    public ProfileCameraGuidePopDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setupViews(context);
    }


    private void setupViews(Context context) {
        View root = View.inflate(context, R.layout.dialog_profile_camera_guide_pop, null);
        Window window = getWindow();
        // A transparent window background means only the layout's own drawing is visible around
        // the content.
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(root);

        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        int width = ScreenUtil.getInstance().getScreenWidth();
        params.width = width;
        params.gravity = Gravity.BOTTOM;

        window.setAttributes(params);

    }

    /**
     * Neither button dismisses on its own, so the listener must dismiss the dialog if a tap should
     * close it; passing null removes the handler.
     */
    public void setOkListener(View.OnClickListener okListener) {
        findViewById(R.id.button_ok).setOnClickListener(okListener);
    }

    public void setCloseListener(View.OnClickListener closeListener) {
        findViewById(R.id.button_close).setOnClickListener(closeListener);
    }
}
