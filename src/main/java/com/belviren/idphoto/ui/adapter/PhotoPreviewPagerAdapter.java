/*
 * Pager pages for PreviewItem entries: each page is a new ProductPhotoPreviewView, and binding
 * hands it the item's product and photo. The Object overrides cast to PreviewItem, so the list
 * must hold only that type.
 */
package com.belviren.idphoto.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.belviren.idphoto.ui.model.PreviewItem;
import com.belviren.idphoto.ui.view.ProductPhotoPreviewView;

/**
 * 用于展示订单照片预览的适配器
 */
public class PhotoPreviewPagerAdapter extends DataListPagerAdapter{

    protected View createItemView(ViewGroup container, int position, PreviewItem data) {
        return new ProductPhotoPreviewView(container.getContext());
    }

    @Override
    protected View createItemView(ViewGroup container, int position, Object data) {
        return createItemView(container, position, (PreviewItem) data);
    }

    /**
     * itemView comes from createItemView, so here it is a ProductPhotoPreviewView.
     */
    protected void bindItem(ViewGroup container, int position, View itemView, PreviewItem data) {
        ((ProductPhotoPreviewView) itemView).setData(data.product , data.photo);
    }

    @Override
    protected void bindItem(ViewGroup container, int position, View itemView, Object data) {
        bindItem(container, position, itemView, (PreviewItem) data);
    }
}
