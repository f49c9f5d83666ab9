/*
 * Bitmap helpers for reduced-size decoding, camera decoding, cropping, mirroring, scaling, saving
 * as JPEG and recycling. Methods that build a new bitmap leave the input for the caller to
 * recycle, except decodeCameraBitmap, which recycles its own intermediate decode.
 */
package com.belviren.idphoto.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ImageUtils {

    /**
     * 读取图片宽高，只解码边界
     *
     * @return {宽, 高}，无法解码时为 {-1, -1}
     */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // With inJustDecodeBounds no pixels are allocated; when the file cannot be decoded both
        // fields stay -1.
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * 按不超过 reqWidth x reqHeight 的采样率解码图片，失败时返回 null
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        int[] size = getImageSize(path);
        if (size[0] <= 0 || size[1] <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while half the current size still reaches the request in either
        // dimension; reqWidth and reqHeight must be positive. Example: 4000x3000 with a 1000x1000
        // request steps 1, 2, 4 and decodes 1000x750, so the result stays under twice the request
        // in each dimension.
        while (size[0] / (options.inSampleSize * 2) >= reqWidth
                || size[1] / (options.inSampleSize * 2) >= reqHeight) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 解码相机拍摄的 JPEG 数据，并按相机方向旋转为正向
     */
    public static Bitmap decodeCameraBitmap(byte[] data, int facing, int rotation) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null || rotation % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        // 前置摄像头的旋转方向与后置相反
        matrix.postRotate(facing == 1 ? -rotation : rotation);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can return its input unchanged, so the original is recycled only when it is
        // a distinct bitmap, keeping the returned one usable.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * 按 View 的宽高比居中裁剪
     */
    public static Bitmap cropToView(Bitmap bitmap, View view) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A view that is not laid out yet has zero size, and then the whole bitmap is kept.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            float ratio = (float) view.getWidth() / view.getHeight();
            // Example: a 4000x3000 bitmap and a 1080x1440 view give a ratio of 0.75; the bitmap is
            // wider, so width becomes 2250 and the crop starts at x 875, y 0.
            if ((float) width / height > ratio) {
                width = Math.round(height * ratio);
            } else {
                height = Math.round(width / ratio);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                (bitmap.getHeight() - height) / 2, width, height);
        // callers recycle the source: hand back a copy where nothing was cropped
        return cropped == bitmap ? bitmap.copy(bitmap.getConfig(), true) : cropped;
    }

    /**
     * 水平镜像
     */
    public static Bitmap mirrorBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(-1, 1);
        // The negative x scale flips around x 0; createBitmap shifts the mapped result back into
        // bounds, so the output keeps the source size.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 缩放到指定宽高
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 以 JPEG 保存图片，目录不存在时创建
     *
     * @return 保存的文件，失败时为 null
     */
    public static File saveBitmap(Bitmap bitmap, String path, int quality) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // A quality outside 0..100 throws and is caught below; a false return from compress
            // also ends in null and leaves the file in place.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                return file;
            }
        } catch (Exception e) {
            LogUtils.error("save bitmap failed", e);
        }
        return null;
    }

    /**
     * 回收图片；null 或已回收时不做处理
     */
    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
