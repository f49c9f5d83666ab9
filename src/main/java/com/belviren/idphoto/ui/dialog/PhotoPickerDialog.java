/*
 * Presents a bottom sheet offering camera, album or cancel, and reports the choice through an
 * optional OnCallback before closing. Construction inflates the layout and makes the dialog
 * non-cancelable. It also stretches the window to the full screen width and anchors it at the
 * bottom. Each button handler calls its callback method if one is registered, then dismisses the
 * dialog whether or not a callback exists.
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

public class PhotoPickerDialog extends Dialog {

    private OnCallback callback;

    public PhotoPickerDialog(@NonNull Context context) {
        this(context, R.style.dialogPay);
    }

    public PhotoPickerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setupViews(context);
    }

    private void setupViews(Context context) {
        View root = View.inflate(context, R.layout.dialog_photo_picker, null);
        // With outside taps and the back key both disabled, the user can only close the dialog
        // through the three buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(root);

        window.setWindowAnimations(R.style.dialogWindowAnim);
        // The window attributes are read, changed and written back with setAttributes so that the
        // full-width, bottom-gravity values take effect.
        WindowManager.LayoutParams params = window.getAttributes();
        int width = ScreenUtil.getInstance().getScreenWidth();
        params.width = width;
        params.gravity = Gravity.BOTTOM;

        window.setAttributes(params);

        findViewById(R.id.button_camera)
                .setOnClickListener((__) -> onCameraClick());
        findViewById(R.id.button_album)
                .setOnClickListener((__) -> onAlbumClick());
        findViewById(R.id.button_cancel)
                .setOnClickListener((__) -> onCancelClick());
    }

    /**
     * The callback runs before dismiss, so it sees the dialog still showing; with no callback
     * registered, the tap only closes the dialog.
     */
    private void onCameraClick() {
        if (callback != null) {
            callback.onCamera();
        }
        this.dismiss();
    }

    private void onAlbumClick() {
        if (callback != null) {
            callback.onAlbum();
        }
        this.dismiss();

    }

    private void onCancelClick() {
        if (callback != null) {
            callback.cancel();
        }
        this.dismiss();
    }

    /**
     * May be called at any time before a button is tapped; passing null leaves the buttons only
     * dismissing.
     */
    public void setCallback(OnCallback callback) {
        this.callback = callback;
    }

    public interface OnCallback {
        void onCamera();

        void onAlbum();

        void cancel();
    }
}
