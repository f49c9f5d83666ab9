/*
 * Holds one image file path, as read by GalleryUtils.loadImages from the DATA column.
 */
package com.belviren.idphoto.utils;

/**
 * 相册中的一张图片
 */
public class GalleryEntity {
    private final String path;

    public GalleryEntity(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
