/*
 * Shows a camera guide layout in a dialog themed with dialogProfileCarema, whose OK button simply
 * dismisses it.
 */
package com.belviren.idphoto.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.belviren.idphoto.R;

public class ProfileCameraGuideDialog extends Dialog {

    public ProfileCameraGuideDialog(@NonNull Context context) {
        this(context, R.style.dialogProfileCarema);
        setupViews(context);
    }

    /**
     * Sets the inflated layout as content before wiring the button, since findViewById only
     * resolves views once content is set.
     */
    private void setupViews(Context context) {
        View root = View.inflate(context, R.layout.dialog_profile_camera_guide, null);
        setContentView(root);

        findViewById(R.id.button_ok).setOnClickListener((__) -> dismiss());

    }

    public ProfileCameraGuideDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setupViews(context);
    }
}
