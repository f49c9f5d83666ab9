/*
 * Builds one item view through createView, tags it with this builder and wraps it in an inner
 * Holder. RecyclerView's bind calls then reach this builder's setData and bindData. Each builder
 * owns exactly one ViewHolder.
 */
package com.belviren.idphoto.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belviren.idphoto.utils.LogUtils;

/**
 * RecyclerView 条目的构建器
 * @param <HolderData>
 */
public abstract class BaseRecycleHolderBuilder<HolderData> {
    private static final String TAG = "BaseRecycleHolderBuilder";
    public View view;
    private RecyclerView.ViewHolder holder;
    public Context context;
    protected HolderData data;

    public BaseRecycleHolderBuilder(Context context) {
        this.context = context;
        view = createView();
        //相当于给View打了一个标签
        view.setTag(this);
        // As in BaseHolder, createView runs before subclass field initializers, so fields it sets
        // must not have initializers.
        holder = new Holder(view);
    }

    /**
     * 获取holder
     * @return
     */
    public RecyclerView.ViewHolder getViewHolder(){
        if (holder == null) {
            LogUtils.log(TAG, "getRecyclerViewHolder: holder为 null 请确认数据");
        }
        return holder;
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

    /**
     * 交给 RecyclerView 回收复用的Holder
     */
    public class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
        public void bind(HolderData data) {
            //将数据传入
            setData(data);
        }
    }
}
