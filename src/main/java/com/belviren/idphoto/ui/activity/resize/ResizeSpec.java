/*
 * Mutable value holder for a target size and dpi whose equals and hashCode cover all three fields,
 * so two specs with the same height, width and dpi compare equal.
 */
package com.belviren.idphoto.ui.activity.resize;

import java.util.Objects;

public class ResizeSpec {
    private int height;
    private int width;
    private int dpi;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Exact class comparison, so an instance of a subclass never equals a ResizeSpec.
        if (o == null || ResizeSpec.class != o.getClass())
            return false;
        ResizeSpec spec = (ResizeSpec) o;

        return  height == spec.height &&
                width == spec.width &&
                dpi == spec.dpi;
    }

    @Override
    public int hashCode() {
        return Objects.hash(height, width, dpi);
    }
}
