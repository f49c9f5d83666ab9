package com.belviren.idphoto.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class CachePhoto implements Serializable {

    private static final long serialVersionUID = 91L;

    /**
     * Transient, because Bitmap does not implement Serializable; bitmapPath is what gets written.
     */
    public transient Bitmap bitmap;

    public String bitmapPath;

}
