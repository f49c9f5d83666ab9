// Stand-in for the unserved cameraview library: a device can't be had, so this plain view "opens" at once and each shot is a plain generated JPEG.
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class CameraView extends FrameLayout {
    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;
    public static final int FLASH_OFF = 0;
    public static final int FLASH_ON = 1;

    private static final int PICTURE_WIDTH = 960;
    private static final int PICTURE_HEIGHT = 1280;

    private final ArrayList<Callback> callbacks = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int facing = FACING_BACK;
    private boolean opened;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // the "preview": a plain dark grey
        setBackgroundColor(Color.DKGRAY);
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void setFacing(int facing) {
        // This only stores the side, while the library also restarts an open camera on the new
        // side.
        this.facing = facing;
    }

    public int getFacing() {
        return facing;
    }

    /** The generated picture needs no flash. */
    public void setFlash(int flash) {
    }

    /** The pictures come upright. */
    public int getCameraRotation() {
        return 0;
    }

    public boolean isCameraOpened() {
        return opened;
    }

    public void start() {
        opened = true;
        handler.post(() -> {
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.onCameraOpened(this);
            }
        });
    }

    public void stop() {
        if (!opened) {
            return;
        }
        opened = false;
        handler.post(() -> {
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.onCameraClosed(this);
            }
        });
    }

    /** Delivers a plain light-grey 480x640 JPEG to onPictureTaken; nothing happens while the camera is closed. */
    public void takePicture() {
        // A closed camera makes this return quietly, while the library throws
        // IllegalStateException when takePicture comes before start.
        if (!opened) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(PICTURE_WIDTH, PICTURE_HEIGHT, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        final byte[] data = out.toByteArray();
        handler.post(() -> {
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.onPictureTaken(this, data);
            }
        });
    }

    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onCameraError(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }
}
