/*
 * Describes a photo product specification: id, name, icon, category, dpi, millimetre and pixel
 * sizes, size_min and size_max bounds, and allowed background colour ids. isCustom has no
 * SerializedName annotation, and the shorter constructor sets it to false. containsBgColor answers
 * colour membership through getBgColors, so a missing list simply yields false.
 */
package com.belviren.idphoto.api.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class Product implements Serializable {

    private static final long serialVersionUID = 1L;

    //@formatter:off
    @SerializedName("product_id")   public final long id;
    @SerializedName("name")         public final String name;
    @SerializedName("icon")         public final String icon;
    @SerializedName("category_id")  public final int categoryId;
    @SerializedName("dpi")          public final int dpi;
    @SerializedName("mm_width")     public final int mmWidth;
    @SerializedName("mm_height")    public final int mmHeight;
    @SerializedName("px_width")     public final int pxWidth;
    @SerializedName("px_height")    public final int pxHeight;
    /**
     * Read from size_min and size_max.
     */
    @SerializedName("size_min")     public final int kbMin;
    @SerializedName("size_max")     public final int kbMax;

    /**
     * May be null when bg_clr_set is absent; getBgColors replaces it with an empty list.
     */
    @SerializedName("bg_clr_set")   protected final List<Integer> bgColors;

    /**
     * Only the 13-argument constructor sets this directly.
     */
    public final boolean isCustom;
    //@formatter:on

    public Product(long id,
                   String name,
                   String icon,
                   int categoryId,
                   int dpi,
                   int mmWidth,
                   int mmHeight,
                   int pxWidth,
                   int pxHeight,
                   int kbMin,
                   int kbMax,
                   @Nullable List<Integer> bgColors) {
        this(id, name, icon, categoryId, dpi, mmWidth, mmHeight, pxWidth, pxHeight, kbMin, kbMax, bgColors, false);
    }

    public boolean containsBgColor(final int bgClrId) {
        // The int is boxed to Integer and contains compares with equals, so matching is by value;
        // an absent list returns false.
        return getBgColors().contains(bgClrId);
    }

    @NonNull
    public List<Integer> getBgColors() {
        // Returns a read-only view, so callers cannot add or remove colour ids.
        return bgColors != null ? Collections.unmodifiableList(bgColors) : Collections.emptyList();
    }

    public Product(long id,
                   String name,
                   String icon,
                   int categoryId,
                   int dpi,
                   int mmWidth,
                   int mmHeight,
                   int pxWidth,
                   int pxHeight,
                   int kbMin,
                   int kbMax,
                   @Nullable List<Integer> bgColors,
                   boolean isCustom) {
        // The 12-argument constructor delegates here with isCustom false.
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.categoryId = categoryId;
        this.dpi = dpi;
        this.mmWidth = mmWidth;
        this.mmHeight = mmHeight;
        this.pxWidth = pxWidth;
        this.pxHeight = pxHeight;
        this.kbMin = kbMin;
        this.kbMax = kbMax;
        this.bgColors = bgColors;
        this.isCustom = isCustom;
    }
}
