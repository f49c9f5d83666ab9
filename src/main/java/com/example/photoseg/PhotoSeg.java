/*
 * Gives callers one object for the photo segmentation steps. Each public method forwards its
 * arguments unchanged to the PhotoSegLib held in lib and returns that result, with no checks of
 * its own.
 */
package com.example.photoseg;

import android.graphics.Bitmap;

public class PhotoSeg {

    public static final int PIPELINE_FAUILE = 0;

    public static final int PIPELINE_SUCCESS = 1;

    // the native library libphotoseg, here its stand-in (stubs/)
    private final PhotoSegLib lib = new PhotoSegLib();

    /**
     * Each PhotoSeg holds its own PhotoSegLib, created in the field initializer, so the
     * constructor has nothing to set up.
     */
    public PhotoSeg() {
    }

    public int parseFaceInfoFromJson(Bitmap iBitmap, String faceJson, int sizeW, int sizeH) {
        return lib.parseFaceInfoFromJson(iBitmap, faceJson, sizeW, sizeH);
    }

    /**
     * pipelineProcess takes two size pairs, sizeW/sizeH and sizeW_/sizeH_, and both reach the
     * library in the same positions.
     */
    public int pipelineProcess(Bitmap iBitmap, String iBitmapPath, int rotAngel, int sizeW, int sizeH, int posHead, int minFaceMargin, boolean usePixel,
                                      String faceJson, int sizeW_, int sizeH_) {
        return lib.pipelineProcess(iBitmap, iBitmapPath, rotAngel, sizeW, sizeH, posHead, minFaceMargin, usePixel, faceJson, sizeW_, sizeH_);
    }


    public Bitmap createLayoutImage(Bitmap iBitmap, Bitmap defaultBitmap, int width, int height, String layoutImgPath) {
        return lib.createLayoutImage(iBitmap, defaultBitmap, width, height, layoutImgPath);
    }

    public Bitmap getFinalResult(String iBitmapPath, String faceJson, int sizeW, int sizeH, int rotAngel) {
        return lib.getFinalResult(iBitmapPath, faceJson, sizeW, sizeH, rotAngel);
    }

    public Bitmap getFinalResultCloth(String iBitmapPath, String faceJson, int sizeW, int sizeH, int rotAngel, String maskPath, int width, int height, int left, int up) {
        return lib.getFinalResultCloth(iBitmapPath, faceJson, sizeW, sizeH, rotAngel, maskPath, width, height, left, up);
    }

}
