package com.belviren.idphoto.model;

import com.belviren.idphoto.model.bean.GoodsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable snapshot of the current order. Model treats index 0 of currentGoodsList as the
 * selected goods.
 */
public class CacheOrder implements Serializable {

    private static final long serialVersionUID = 90L;

    public CachePhoto mCachePhotoOrignal = new CachePhoto();
    public CachePhoto mCachePhotoPreview = new CachePhoto();
    public List<GoodsBean> currentGoodsList = new ArrayList<>();
    public List<GoodsBean> moreGoodsList = new ArrayList<>();

    /**
     * Ignores goods whose goods_id is already in currentGoodsList, so each id appears at most
     * once.
     */
    public void AddGoods(GoodsBean goodsBean) {

        boolean isFlag = false;
        for (GoodsBean bean : currentGoodsList) {
            if (bean.goods_id == goodsBean.goods_id) {
                isFlag = true;
            }
        }
        if (!isFlag) {
            currentGoodsList.add(goodsBean);
        }

    }
}
