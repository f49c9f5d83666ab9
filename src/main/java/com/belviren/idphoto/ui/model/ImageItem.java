package com.belviren.idphoto.ui.model;

import java.io.Serializable;

/**
 * One image of the device, as the image picker lists it.
 */
public class ImageItem implements Serializable {
    private final String path;

    public ImageItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
