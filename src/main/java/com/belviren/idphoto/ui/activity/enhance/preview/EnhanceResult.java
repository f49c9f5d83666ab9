/*
 * Serializable value carried in the intent from the processing screen to the preview screen. It
 * holds the uploaded original's URL, the enhanced image's URL and the original's pixel size.
 */
package com.belviren.idphoto.ui.activity.enhance.preview;

import com.belviren.idphoto.utils.animation.Size;

import java.io.Serializable;

public class EnhanceResult implements Serializable {
    public final String originalUrl;
    public final String processedUrl;
    // 原图的像素尺寸
    public final Size pxSize;

    public EnhanceResult(String originalUrl, String processedUrl, Size pxSize) {
        this.originalUrl = originalUrl;
        this.processedUrl = processedUrl;
        this.pxSize = pxSize;
    }
}
