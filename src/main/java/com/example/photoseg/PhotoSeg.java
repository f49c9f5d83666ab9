package com.example.photoseg;

import android.graphics.Bitmap;

public class PhotoSeg {

    /**
     * Named result values for the int-returning native calls.
     */
    public static final int PIPELINE_FAUILE = 0;

    public static final int PIPELINE_SUCCESS = 1;

    static {
        System.loadLibrary("photoseg");
    }

    public PhotoSeg() {
    }

    public native int parseFaceInfoFromJson(Bitmap iBitmap, String faceJson, int sizeW, int sizeH);

    public native int pipelineProcess(Bitmap iBitmap, String iBitmapPath, int rotAngel, int sizeW, int sizeH, int posHead, int minFaceMargin, boolean usePixel,
                                      String faceJson, int sizeW_, int sizeH_);


    public native Bitmap createLayoutImage(Bitmap iBitmap, Bitmap defaultBitmap, int width, int height, String layoutImgPath);

    public native Bitmap getFinalResult(String iBitmapPath, String faceJson, int sizeW, int sizeH, int rotAngel);

    public native Bitmap getFinalResultCloth(String iBitmapPath, String faceJson, int sizeW, int sizeH, int rotAngel, String maskPath, int width, int height, int left, int up);

}
