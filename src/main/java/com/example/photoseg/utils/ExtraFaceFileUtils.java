/*
 * Copies four cascade XML files from the app's assets into the app-private "cascade" directory so
 * later code can read them from the file system. ensureExtraFacFile calls extra once per name in
 * FACE_FILENAMES. Because extra catches its own IOException, a failure on one file is logged and
 * the loop still goes on to the next.
 */
package com.example.photoseg.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ExtraFaceFileUtils {

    private static final String TAG = "ExtraFaceFileUtils";


    private final static String[] FACE_FILENAMES = new String[]{
            "face_frontal.xml",
            "haarcascade_eye.xml",
            "haarcascade_frontalface_alt.xml",
            "haarcascade_frontalface.xml"
    };


    public static void ensureExtraFacFile(Context context) {
        for (String faceFilename : FACE_FILENAMES) {
            extra(context, faceFilename);
        }
    }

    // Copies the given asset into the private "cascade" directory, replacing any existing copy.
    private static void extra(Context context, String faceFileName) {
        InputStream ins = null;
        FileOutputStream os = null;
        try {
            // getDir returns the private directory and creates it when absent, so no separate
            // mkdir is needed.
            File mCascadeDir = context.getDir("cascade", Context.MODE_PRIVATE);
            File mCascadeFile = new File(mCascadeDir, faceFileName);
            if (mCascadeFile.exists()) {
                mCascadeFile.delete();
            }
            ins = context.getResources().getAssets().open(faceFileName);
            os = new FileOutputStream(mCascadeFile);

            byte[] buffer = new byte[4096];
            int byteRead;
            // Only the byteRead bytes of each read are written, so the last, shorter chunk adds no
            // stale buffer bytes.
            while ((byteRead = ins.read(buffer)) != -1) {
                os.write(buffer, 0, byteRead);
            }
        } catch (IOException e) {
            Log.e(TAG, "face cascade not found");
        } finally {
            // Each stream is closed in its own try, so a failing close of the input still lets the
            // output be closed.
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
