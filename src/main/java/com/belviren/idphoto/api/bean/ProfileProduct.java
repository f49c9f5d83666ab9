/*
 * Describes a product as listed for profile photos: identity, print size in millimetres and in
 * pixels at a dpi, four margins in both units, and allowed background colour values. Gson fills
 * the fields from the JSON keys shown, while ProductSearchResult.ProductItem.toProfileProduct
 * builds one in code through the constructor. Colour access goes through getBgColors, which never
 * returns null.
 */
package com.belviren.idphoto.api.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class ProfileProduct implements Serializable
{
    private static final long serialVersionUID = 0x01;
    /**
     * These are the same JSON keys as ProductSearchResult.ProductItem without category_id, so one
     * JSON object can be parsed as either type.
     */
    @SerializedName("product_id")
    public final long id;
    @SerializedName("name")
    public final String name;
    @SerializedName("dpi")
    public final int dpi;
    @SerializedName("mm_width")
    public final int mmWidth;
    @SerializedName("mm_height")
    public final int mmHeight;
    @SerializedName("px_width")
    public final int pxWidth;
    @SerializedName("px_height")
    public final int pxHeight;
    @SerializedName("top_px")
    public final int topPx;
    @SerializedName("btm_px")
    public final int btmPx;
    @SerializedName("left_px")
    public final int leftPx;
    @SerializedName("right_px")
    public final int rightPx;
    @SerializedName("top_mm")
    public final int topMm;
    @SerializedName("btm_mm")
    public final int btmMm;
    @SerializedName("left_mm")
    public final int leftMm;
    @SerializedName("right_mm")
    public final int rightMm;
    @SerializedName("bg_clr_set")
    protected final List<Integer> bgColors;
    public ProfileProduct(long id, String name,
                          int dpi, int mmWidth, int mmHeight,
                          int pxWidth, int pxHeight, List<Integer> bgColors,
                          int topPx, int btmPx, int leftPx, int rightPx,
                          int topMm, int btmMm, int leftMm, int rightMm)
    {
        this.id = id;
        this.name = name;
        this.dpi = dpi;
        this.mmWidth = mmWidth;
        this.mmHeight = mmHeight;
        this.pxWidth = pxWidth;
        this.pxHeight = pxHeight;
        this.bgColors = bgColors;
        this.topPx = topPx;
        this.btmPx = btmPx;
        this.leftPx = leftPx;
        this.rightPx = rightPx;
        this.topMm = topMm;
        this.btmMm = btmMm;
        this.leftMm = leftMm;
        this.rightMm = rightMm;
    }
    /**
     * Read-only view of bg_clr_set, not a copy, or an empty list when the key was absent.
     */
    @NonNull
    public List<Integer> getBgColors()
    {
        return ((bgColors != null) ? Collections.unmodifiableList(bgColors) : Collections.<Integer>emptyList());
    }
    /**
     * Compares by boxed Integer equality; false whenever there is no colour list.
     */
    public boolean hasBgColor(int value)
    {
        return getBgColors().contains(value);
    }
}
