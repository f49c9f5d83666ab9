/*
 * One page of goods for a category: banners, a goods list, and the page_size value returned
 * alongside them.
 */
package com.belviren.idphoto.bean.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetCategoryGoods implements Serializable {

    @SerializedName("banner")
    public ArrayList<Banner> banner;

    @SerializedName("goods_array")
    public List<Goods> goodsArray;

    @SerializedName("page_size")
    public int pageSize;

    private static final long serialVersionUID = 13L;

}
