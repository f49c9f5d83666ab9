/*
 * Carries a pixel width and height; being Serializable, it can go into an Intent or Bundle as a
 * serializable extra.
 */
package com.belviren.idphoto.utils.animation;

import java.io.Serializable;

/**
 * An immutable width and height in pixels.
 */
public class Size implements Serializable {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
