/*
 * Wraps each PhotoSeg operation with debug logging under the "[PHOTO]" tag, then delegates to the
 * superclass with the same arguments, so results and return codes match PhotoSeg.
 * parseFaceInfoFromJson and pipelineProcess log their argument values before the call.
 * getFinalResult and getFinalResultCloth log only an entry marker. createLayoutImage logs nothing.
 */
package com.example.photoseg;

import android.graphics.Bitmap;

import com.belviren.idphoto.utils.LogUtils;

public class DebugPhotoSeg extends PhotoSeg {

    public DebugPhotoSeg() {
        super();
    }

    @Override
    public Bitmap createLayoutImage(Bitmap iBitmap, Bitmap defaultBitmap, int width, int height, String layoutImgPath) {
        return super.createLayoutImage(iBitmap, defaultBitmap, width, height, layoutImgPath);
    }

    @Override
    public Bitmap getFinalResult(String iBitmapPath, String faceJson, int sizeW, int sizeH, int rotAngel) {
        LogUtils.debug("[PHOTO]", "getFinalResult >>>>>>>>>>>>>>>>>>>>");
        return super.getFinalResult(iBitmapPath, faceJson, sizeW, sizeH, rotAngel);
    }

    @Override
    public Bitmap getFinalResultCloth(String iBitmapPath, String faceJson, int sizeW, int sizeH, int rotAngel, String maskPath, int width,
                                      int height, int left, int up) {
        LogUtils.debug("[PHOTO]", "getFinalResultCloth >>>>>>>>>>>>>>>>>>>>");
        return super.getFinalResultCloth(iBitmapPath, faceJson, sizeW, sizeH, rotAngel, maskPath, width, height, left, up);
    }

    @Override
    public int parseFaceInfoFromJson(Bitmap iBitmap, String faceJson, int sizeW, int sizeH) {
        LogUtils.debug("[PHOTO]", "parseFaceInfoFromJson >>>>>>>>>>>>>>>>>>>>");
        // The whole face JSON string goes into the log, so each call writes as much log text as
        // the JSON is long.
        LogUtils.debug("[PHOTO]", "faceJson : " + faceJson);
        LogUtils.debug("[PHOTO]", "sizeW : " + sizeW);
        LogUtils.debug("[PHOTO]", "sizeH : " + sizeH);
        return super.parseFaceInfoFromJson(iBitmap, faceJson, sizeW, sizeH);
    }

    @Override
    public int pipelineProcess(Bitmap iBitmap, String faceImagePath, int rotAngel, int sizeW, int sizeH, int posHead, int minFaceMargin, boolean usePixel, String faceJson, int sizeW_, int sizeH_) {
        LogUtils.debug("[PHOTO]", "pipelineProcess >>>>>>>>>>>>>>>>>>>>");
        LogUtils.debug("[PHOTO]", "faceImagePath : " + faceImagePath);
        LogUtils.debug("[PHOTO]", "rotation : " + rotAngel);
        LogUtils.debug("[PHOTO]", "width : " + sizeH);
        LogUtils.debug("[PHOTO]", "height : " + sizeW);
        // The log labels show posHead as topDistance and minFaceMargin as bottomDistance. The
        // values themselves reach the superclass untouched and in their original order.
        LogUtils.debug("[PHOTO]", "topDistance : " + posHead);
        LogUtils.debug("[PHOTO]", "bottomDistance : " + minFaceMargin);
        LogUtils.debug("[PHOTO]", "usePixel : " + usePixel);
        LogUtils.debug("[PHOTO]", "faceJson : " + faceJson);
        LogUtils.debug("[PHOTO]", "sizeW : " + sizeW_);
        LogUtils.debug("[PHOTO]", "sizeH : " + sizeH_);
        return super.pipelineProcess(iBitmap, faceImagePath, rotAngel, sizeW, sizeH, posHead, minFaceMargin, usePixel, faceJson, sizeW_, sizeH_);
    }

}
