/*
 * Parameters for fetching a category's goods list: a category name and the id of the last goods
 * item.
 */
package com.belviren.idphoto.model.param;

import java.io.Serializable;

// 获取分类商品列表
public class GetCategoryGoodsParam implements Serializable {

    private static final long serialVersionUID = 72L;

    public String category_name;
    public int last_goods_id;
}
