/*
 * Provides one lazily created instance of this ImageEngine through double-checked locking in
 * getInstance.
 */
package com.belviren.idphoto.utils;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * The image loader handed to EasyPhotos albums; one shared instance.
 */
public class GlideEngine implements ImageEngine {
    /**
     * volatile lets a thread that skips the lock see a fully constructed instance; the second null
     * check inside the lock covers a thread that created it meanwhile.
     */
    private static volatile GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }
}
