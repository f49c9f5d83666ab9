/*
 * Models a product search response parsed by Gson: the product_list array becomes ProductItem
 * objects, each holding a product's print size in millimetres and in pixels at a given dpi, four
 * margins in both units, and a list of allowed background colour values. Readers go through
 * getProducts and getBgColors, which turn a missing JSON array into an empty read-only list, so
 * callers never get null. Each item can be turned into a Product or a ProfileProduct, copying the
 * fields those types take.
 */
package com.belviren.idphoto.api.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class ProductSearchResult implements Serializable
{
    private static final long serialVersionUID = 0x01;
    /**
     * One entry of product_list; Gson fills the final fields by reflection from the JSON keys, not
     * through this constructor.
     */
    public static class ProductItem implements Serializable
    {
        private static final long serialVersionUID = 0x01;
        @SerializedName("product_id")
        public final long id;
        @SerializedName("category_id")
        public final int categoryId;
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
        /**
         * The parameter order puts bgColors between pxHeight and the margins, the same order as
         * ProfileProduct's constructor, so positional calls must follow it.
         */
        public ProductItem(long id, int categoryId, String name,
                           int dpi, int mmWidth, int mmHeight,
                           int pxWidth, int pxHeight, List<Integer> bgColors,
                           int topPx, int btmPx, int leftPx, int rightPx,
                           int topMm, int btmMm, int leftMm, int rightMm)
        {
            this.id = id;
            this.categoryId = categoryId;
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
         * Returns a read-only view of the colours, or an empty list when the JSON had no
         * bg_clr_set; the view reflects the backing list rather than copying it.
         */
        @NonNull
        public List<Integer> getBgColors()
        {
            return ((bgColors != null) ? Collections.unmodifiableList(bgColors) : Collections.<Integer>emptyList());
        }
        /**
         * The int is autoboxed to Integer, so the match is by numeric equality; with no colour
         * list the result is always false.
         */
        public boolean hasBgColor(int value)
        {
            return getBgColors().contains(value);
        }
        /**
         * Passes an empty string and two zeros for Product parameters this item has no data for,
         * and drops the margins; bgColors goes in as the raw field, which may be null.
         */
        public Product toProduct()
        {
            return new Product(id, name, "", categoryId,
                               dpi, mmWidth, mmHeight,
                               pxWidth, pxHeight, 0, 0, bgColors);
        }
        /**
         * Copies every field except categoryId, in ProfileProduct's parameter order.
         */
        public ProfileProduct toProfileProduct()
        {
            return new ProfileProduct(id, name,
                                      dpi, mmWidth, mmHeight,
                                      pxWidth, pxHeight, bgColors,
                                      topPx, btmPx, leftPx, rightPx,
                                      topMm, btmMm, leftMm, rightMm);
        }
    }
    @SerializedName("product_list")
    protected final List<ProductItem> products;
    public ProductSearchResult(List<ProductItem> products)
    {
        this.products = products;
    }
    /**
     * Never null: a missing product_list yields an empty list.
     */
    public List<ProductItem> getProducts()
    {
        return ((products != null) ? Collections.unmodifiableList(products) : Collections.<ProductItem>emptyList());
    }
}
