/*
 * Event carrying goods for a photo-size category: a category name, one goods list, and a map of
 * goods lists keyed by category name. Its codes 100 and 101 also appear in other event classes.
 */
package com.belviren.idphoto.model.event;

import com.belviren.idphoto.bean.bean.Goods;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MorePhotoSizeEvent extends Event implements Serializable {

    public static final int RESULT = 100;
    public static final int PUSH = 101;

    private static final long serialVersionUID = 62L;

    public String categoryName;
    public List<Goods> mGoodsBeanList;
    public Map<String, List<Goods>> goodsBeanListMap;    // 所有分类的商品列表
}
