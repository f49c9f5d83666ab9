/*
 * Builds its view once in the constructor and tags it with this holder, so getTag on the view
 * returns the holder.
 */
package com.belviren.idphoto.base;

import android.content.Context;
import android.view.View;

public abstract class BaseHolder<HolderData> {
    public View view;
    public Context context;
    public HolderData data;

    public BaseHolder(Context context) {
        this.context = context;
        // createView runs after context is set but before subclass field initializers. An
        // initializer would overwrite anything createView assigns.
        view = createView();
        //相当于给View打了一个标签
        view.setTag(this);
    }


    /**
     * 决定View对象长什么样
     *
     * @return
     */
    public abstract View createView();

    /**
     * 保存数据并调用 bindData()
     *
     * @param data
     */
    public void setData(HolderData data) {
        this.data = data;
        bindData(data);
    }


    /**
     * 绑定数据
     *
     * @param data
     */
    public abstract void bindData(HolderData data);
}
