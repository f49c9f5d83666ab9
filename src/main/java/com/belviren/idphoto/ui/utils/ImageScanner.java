/*
 * Runs FolderLoader.load on a new background thread with the resource's "all images" name and the
 * given folder path, then posts the folder list to a main-looper Handler so that onScanFinished
 * runs on the UI thread. Each scan call starts its own thread.
 */
package com.belviren.idphoto.ui.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.loader.FolderLoader;
import com.belviren.idphoto.ui.model.ImageFolder;

import java.util.List;

/**
 * Scans the device's images off the main thread and hands the folders back on it.
 */
public class ImageScanner {

    /**
     * Receives the loaded folders on the main thread.
     */
    public interface Callback {
        void onScanFinished(List<ImageFolder> folders);
    }

    public static void scan(Context context, final String folderPath, final Callback callback) {
        final FolderLoader loader = new FolderLoader(context.getContentResolver());
        // Resolved before the thread starts, so the worker uses this string rather than the
        // Context.
        final String allName = context.getString(R.string.allImages);
        // Bound to the main looper whatever thread calls scan, which is what puts the callback on
        // the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ImageFolder> folders = loader.load(allName, folderPath);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onScanFinished(folders);
                    }
                });
            }
        }).start();
    }
}
