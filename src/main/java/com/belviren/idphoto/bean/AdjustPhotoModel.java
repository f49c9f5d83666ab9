/*
 * Mutable value holder for a photo adjustment made of x and y offsets plus a rotation, all zero by
 * default. Equality and hashing use all three fields, though only the offsets have getters.
 */
package com.belviren.idphoto.bean;

import java.util.Objects;

public class AdjustPhotoModel {
    private int offsetX;
    private int offsetY;
    private int rotation;

    public int getOffsetY() {
        return offsetY;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so an instance of a subclass never equals this one.
        if (o == null || AdjustPhotoModel.class != o.getClass()) return false;
        AdjustPhotoModel that = (AdjustPhotoModel) o;
        return offsetX == that.offsetX &&
                offsetY == that.offsetY &&
                rotation == that.rotation;
    }

    @Override
    public int hashCode() {
        return Objects.hash(offsetX, offsetY, rotation);
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
}
