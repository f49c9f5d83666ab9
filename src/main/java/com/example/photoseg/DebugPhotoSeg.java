package com.example.photoseg;

import android.graphics.Bitmap;

import com.belviren.idphoto.utils.LogUtils;

/**
 * Adds logging only. Every call goes to the PhotoSeg native method with the same arguments in the
 * same order, so results match a plain PhotoSeg.
 */
public class DebugPhotoSeg extends PhotoSeg {

    public DebugPhotoSeg() {
        super();
    }

    @Override
    public Bitmap createLayoutImage(Bitmap iBitmap, Bitmap defaultBitmap, int width, int height, String layoutImgPath) {
        // Passes straight through with no logging.
        return super.createLayoutImage(iBitmap, defaultBitmap, width, height, layoutImgPath);
    }

    @Override
    public Bitmap getFinalResult(String iBitmapPath, String faceJson, int sizeW, int sizeH, int rotAngel) {
        LogUtils.b("[PHOTO]", "getFinalResult >>>>>>>>>>>>>>>>>>>>");
        return super.getFinalResult(iBitmapPath, faceJson, sizeW, sizeH, rotAngel);
    }

    @Override
    public Bitmap getFinalResultCloth(String iBitmapPath, String faceJson, int sizeW, int sizeH, int rotAngel, String maskPath, int width,
                                      int height, int left, int up) {
        LogUtils.b("[PHOTO]", "getFinalResultCloth >>>>>>>>>>>>>>>>>>>>");
        return super.getFinalResultCloth(iBitmapPath, faceJson, sizeW, sizeH, rotAngel, maskPath, width, height, left, up);
    }

    @Override
    public int parseFaceInfoFromJson(Bitmap iBitmap, String faceJson, int sizeW, int sizeH) {
        LogUtils.b("[PHOTO]", "parseFaceInfoFromJson >>>>>>>>>>>>>>>>>>>>");
        LogUtils.b("[PHOTO]", "faceJson : " + faceJson);
        LogUtils.b("[PHOTO]", "sizeW : " + sizeW);
        LogUtils.b("[PHOTO]", "sizeH : " + sizeH);
        // The JSON is logged in full before the native parse.
        return super.parseFaceInfoFromJson(iBitmap, faceJson, sizeW, sizeH);
    }

    @Override
    public int pipelineProcess(Bitmap iBitmap, String faceImagePath, int rotAngel, int sizeW, int sizeH, int posHead, int minFaceMargin, boolean usePixel, String faceJson, int sizeW_, int sizeH_) {
        // The argument labels in these log lines are not the parameter names, so read the values
        // by position.
        LogUtils.b("[PHOTO]", "pipelineProcess >>>>>>>>>>>>>>>>>>>>");
        LogUtils.b("[PHOTO]", "faceImagePath : " + faceImagePath);
        LogUtils.b("[PHOTO]", "rotation : " + rotAngel);
        LogUtils.b("[PHOTO]", "width : " + sizeH);
        LogUtils.b("[PHOTO]", "height : " + sizeW);
        LogUtils.b("[PHOTO]", "topDistance : " + posHead);
        LogUtils.b("[PHOTO]", "bottomDistance : " + minFaceMargin);
        LogUtils.b("[PHOTO]", "usePixel : " + usePixel);
        LogUtils.b("[PHOTO]", "faceJson : " + faceJson);
        LogUtils.b("[PHOTO]", "sizeW : " + sizeW_);
        LogUtils.b("[PHOTO]", "sizeH : " + sizeH_);
        // Arguments go through unchanged and in order, so the logging cannot alter the native
        // result.
        return super.pipelineProcess(iBitmap, faceImagePath, rotAngel, sizeW, sizeH, posHead, minFaceMargin, usePixel, faceJson, sizeW_, sizeH_);
    }

}
