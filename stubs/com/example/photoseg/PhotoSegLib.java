// Stand-in for the native library libphotoseg of PhotoSeg (not to be had): no segmentation or beauty; it keeps the photo it is given and hands it back at the asked size.
package com.example.photoseg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

class PhotoSegLib {

    private Bitmap photo;
    private int width;
    private int height;

    int parseFaceInfoFromJson(Bitmap iBitmap, String faceJson, int sizeW, int sizeH) {
        if (iBitmap == null || faceJson == null || faceJson.isEmpty()) {
            return PhotoSeg.PIPELINE_FAUILE;
        }
        photo = iBitmap;
        return PhotoSeg.PIPELINE_SUCCESS;
    }

    int pipelineProcess(Bitmap iBitmap, String iBitmapPath, int rotAngel, int sizeW, int sizeH, int posHead, int minFaceMargin, boolean usePixel,
                        String faceJson, int sizeW_, int sizeH_) {
        Bitmap source = iBitmap != null ? iBitmap : iBitmapPath == null ? null : BitmapFactory.decodeFile(iBitmapPath);
        if (source == null || sizeW <= 0 || sizeH <= 0) {
            return PhotoSeg.PIPELINE_FAUILE;
        }
        photo = source;
        width = sizeW;
        height = sizeH;
        return PhotoSeg.PIPELINE_SUCCESS;
    }

    Bitmap createLayoutImage(Bitmap iBitmap, Bitmap defaultBitmap, int width, int height, String layoutImgPath) {
        Bitmap sheet = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(sheet);
        if (defaultBitmap != null) {
            canvas.drawBitmap(defaultBitmap, null, new Rect(0, 0, width, height), null);
        }
        if (iBitmap != null) {
            // the photo at its own size, centred on the sheet
            int left = (width - iBitmap.getWidth()) / 2;
            int top = (height - iBitmap.getHeight()) / 2;
            canvas.drawBitmap(iBitmap, null, new Rect(left, top, left + iBitmap.getWidth(), top + iBitmap.getHeight()), null);
        }
        return sheet;
    }

    Bitmap getFinalResult(String iBitmapPath, String faceJson, int sizeW, int sizeH, int rotAngel) {
        if (photo == null) {
            return null;
        }
        int w = width > 0 ? width : photo.getWidth();
        int h = height > 0 ? height : photo.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(photo, null, new Rect(0, 0, w, h), null);
        return result;
    }

    Bitmap getFinalResultCloth(String iBitmapPath, String faceJson, int sizeW, int sizeH, int rotAngel, String maskPath, int width, int height, int left, int up) {
        return getFinalResult(iBitmapPath, faceJson, sizeW, sizeH, rotAngel);
    }
}
