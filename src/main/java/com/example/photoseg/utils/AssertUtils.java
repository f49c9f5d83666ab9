package com.example.photoseg.utils;

import android.content.Context;

import com.belviren.idphoto.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssertUtils {

    /**
     * Copies an asset into the working directory once and returns the copy's absolute path, or null
     * if copying fails. A file
     * that already exists is returned as it is and never recopied.
     */
    public static String getImgFromAssertFilePath(Context mContext, String assetsFileName) {
        InputStream mInpuStream = null;
        FileOutputStream mOutputStream = null;
        File mFile=null;
        try {
            File mWorkingPath = new File(FileUtils.getImageDir());
            if (!mWorkingPath.exists()) {
                mWorkingPath.mkdir();
            }
            mFile = new File(mWorkingPath, assetsFileName);
            // If the target is already present, the asset is not opened at all.
            if (!mFile.exists()) {
                mInpuStream = mContext.getResources().getAssets().open(assetsFileName);
                mOutputStream = new FileOutputStream(mFile);
                // Copies in 4 KB chunks, writing only the bytes each read returned.
                byte[] data = new byte[1024 * 4];
                int output = -1;
                while ((output = mInpuStream.read(data)) != -1) {
                    mOutputStream.write(data, 0, output);
                }
            }
            return mFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            // a partial copy is removed and no path is returned when copying failed
            if (mFile != null) {
                mFile.delete();
            }
            return null;
        } finally {
            // Each stream is closed in its own try so that a failure closing the input still lets
            // the output close.
            try {
                if (mInpuStream != null) {
                    mInpuStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (mOutputStream != null) {
                    mOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
