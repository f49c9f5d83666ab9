package com.belviren.idphoto.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class CachePhoto implements Serializable {

    private static final long serialVersionUID = 91L;

    /**
     * Java serialization succeeds only while this is null, because Bitmap does not implement
     * Serializable; bitmapPath is what gets written.
     */
    public Bitmap bitmap;

    public String bitmapPath;

}
