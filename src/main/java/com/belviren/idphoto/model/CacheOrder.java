/*
 * Serializable state of one order in progress: the original and preview photo records plus two
 * goods lists. AddGoods adds to currentGoodsList only goods whose goodsId is not yet present.
 */
package com.belviren.idphoto.model;

import com.belviren.idphoto.bean.bean.Goods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CacheOrder implements Serializable {

    private static final long serialVersionUID = 90L;

    public CachePhoto mCachePhotoOrignal = new CachePhoto();
    public CachePhoto mCachePhotoPreview = new CachePhoto();
    public List<Goods> currentGoodsList = new ArrayList<>();
    public List<Goods> moreGoodsList = new ArrayList<>();

    /**
     * The goodsId match uses ==, and a duplicate is ignored without any signal;
     * Model.setCurrentGoods writes index 0 without this check.
     */
    public void AddGoods(Goods goodsBean) {

        boolean isFlag = false;
        for (Goods bean : currentGoodsList) {
            if (bean.goodsId == goodsBean.goodsId) {
                isFlag = true;
            }
        }
        if (!isFlag) {
            currentGoodsList.add(goodsBean);
        }

    }
}
