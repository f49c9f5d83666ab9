/*
 * Serializable photo record; the bitmap is transient, so only bitmapPath survives serialization.
 */
package com.belviren.idphoto.model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class CachePhoto implements Serializable {

    private static final long serialVersionUID = 91L;

    public String bitmapPath;
    public transient Bitmap bitmap;
}
