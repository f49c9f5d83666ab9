/*
 * Serializable order cache that holds the original and preview photos plus two goods lists. The
 * constructor creates both photos and the lists start empty, so none of these fields is null on a
 * new order.
 */
package com.belviren.idphoto.bean;

import com.belviren.idphoto.bean.bean.Goods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CacheOrder implements Serializable {

    private static final long serialVersionUID = 90L;

    public CachePhoto mCachePhotoOriginal;

    public CachePhoto mCachePhotoPreview;

    public List<Goods> currentGoodsList = new ArrayList<>();

    public List<Goods> moreGoodsList = new ArrayList<>();

    public CacheOrder() {
        this.mCachePhotoOriginal = new CachePhoto();
        this.mCachePhotoPreview = new CachePhoto();

    }

}
