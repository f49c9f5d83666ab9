/*
 * Parameters for one order item: its type, goods id, photo size and margins, beauty and smoothing
 * weights, rotation and background color. It also holds the image pair, an item count and a list
 * of print images, each with a count.
 */
package com.belviren.idphoto.model.param;

import java.io.Serializable;
import java.util.List;

public class ItemArrayParam implements Serializable{

    private static final long serialVersionUID = 74L;

    public int item_type;
    public int goods_id;
    public int photo_height;
    public int photo_width;
    public int top_margin;
    public int btm_margin;
    public int beautify_weight;
    public int skin_smooth_weight;
    public int rotation;
    public int bg_color;
    public ImgJsonParam img_json;
    public int item_cnt;
    public List<PrintImgJsonParam> print_img_json;

    /**
     * Leaves out item_cnt and print_img_json, so logged items show neither the count nor the print
     * images. img_json prints in Object's default form, because ImgJsonParam has no toString.
     */
    @Override
    public String toString() {
        return "ItemArrayParam{" +
            "item_type=" + item_type +
            ", goods_id=" + goods_id +
            ", photo_height=" + photo_height +
            ", photo_width=" + photo_width +
            ", top_margin=" + top_margin +
            ", btm_margin=" + btm_margin +
            ", beautify_weight=" + beautify_weight +
            ", skin_smooth_weight=" + skin_smooth_weight +
            ", rotation=" + rotation +
            ", bg_color=" + bg_color +
            ", img_json=" + img_json +
            '}';
    }
}
