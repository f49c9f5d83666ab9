/*
 * Pager pages for Photo items: each page is a fresh ImageView scaled with FIT_CENTER, and Glide
 * loads the photo's file path into it. The Object overrides cast to Photo and call the typed
 * overloads, so every list item must be a Photo.
 */
package com.belviren.idphoto.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belviren.idphoto.core.model.Photo;

import java.io.File;

/**
 * 适用于证件照编辑流程的Adapter
 * 单卷轴列表,用于快速执行整体编辑操作和观察的编辑效果
 */
public class PhotoPagerAdapter extends DataListPagerAdapter{

    protected View createItemView(ViewGroup container, int position, Photo data) {
        Context context = container.getContext();
        ImageView itemView = new ImageView(context);
        itemView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return itemView;
    }

    @Override
    protected View createItemView(ViewGroup container, int position, Object data) {
        return createItemView(container, position, (Photo) data);
    }

    protected void bindItem(ViewGroup container, int position, View itemView, Photo data) {
        Context context = container.getContext();
        ImageView iv = (ImageView) itemView;
        // TextUtils.isEmpty is true for both a null and an empty path, and in that case the view
        // shows no bitmap instead of loading a file.
        if (TextUtils.isEmpty(data.path)){
            iv.setImageBitmap(null);
        }else {
            Glide.with(context)
                    .load(new File(data.path)).into(iv);
        }
    }

    @Override
    protected void bindItem(ViewGroup container, int position, View itemView, Object data) {
        bindItem(container, position, itemView, (Photo) data);
    }
}
