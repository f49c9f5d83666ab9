/*
 * Wraps a plain Dialog that shows the cutout tip layout on a transparent window, nudged upward
 * from its default position; tapping anywhere on the root view closes it. show and dismiss check
 * isShowing first, so repeated calls do nothing.
 */
package com.belviren.idphoto.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.belviren.idphoto.R;

public class CutoutPhotoTipDialog {
    private static CutoutPhotoTipDialog instance;
    private Dialog dialog;
    private Context context;

    /**
     * Each call builds a new wrapper with its own Dialog, so two calls give two separate dialogs.
     */
    public static CutoutPhotoTipDialog create(Context context) {
        return new CutoutPhotoTipDialog(context);
    }

    private CutoutPhotoTipDialog(Context context) {
        this.context = context;
        initDialog(context);
    }

    private void initDialog(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.cutout_photo_tip_dialog);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // A negative y offset moves the window up; here it moves 100 px up from where the window
        // would otherwise sit.
        lp.y = -100;

        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        // The layout's root view must carry the id root_view, or findViewById returns null and
        // this line throws.
        dialog.findViewById(R.id.root_view).setOnClickListener(v -> dismiss());
        // Clearing the static reference here keeps it from holding the dialog after dismissal.
        // create() does not store the dialog in it.
        dialog.setOnDismissListener(dialog -> {
            instance = null;
        });
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
