/*
 * Queries MediaStore for image file paths, newest first, and wraps each one in a GalleryEntity.
 */
package com.belviren.idphoto.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

public class GalleryUtils {

    /**
     * 读取相册图片，最新的在前；无权限或查询失败时返回空列表
     */
    public static List<GalleryEntity> loadImages(Context context) {
        List<GalleryEntity> images = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor on every path; the resolver may return null, which
        // yields an empty list.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null) {
                int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                while (cursor.moveToNext()) {
                    images.add(new GalleryEntity(cursor.getString(column)));
                }
            }
        } catch (Exception e) {
            LogUtils.error("load gallery images failed", e);
        }
        return images;
    }
}
