/*
 * An adapter that makes a new BaseRecycleHolderBuilder for each created row and binds list items
 * through its Holder. Positions past the end of the list go to bindExtraHolder, so subclasses can
 * add trailing rows.
 */
package com.belviren.idphoto.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView 通用适配器
 * @param <T>
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter {
    protected Context context;
    protected List<T> items;
    private RecyclerView.ViewHolder holder;

    public BaseRecyclerViewAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }
    /**
     * 设定集合
     *
     * @param items
     */
    public void setItems(List<T> items) {
        // The given list is kept by reference, not copied, and then every row is redrawn.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Positions past items.size() exist only when a subclass's count adds rows. For example, 3
        // items and a count of 4 send position 3 to bindExtraHolder. Every holder must be a
        // BaseRecycleHolderBuilder.Holder, or the cast throws.
        if (position < items.size()) {
            BaseRecycleHolderBuilder.Holder itemHolder = (BaseRecycleHolderBuilder.Holder) holder;
            itemHolder.bind(items.get(position));
        } else {
            bindExtraHolder((BaseRecycleHolderBuilder.Holder) holder, position);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row comes from the same kind of builder.
        BaseRecycleHolderBuilder<T> builder = createHolderBuilder();
        holder = builder.getViewHolder();
        return holder;
    }

    /**
     * 可以重写绑定额外的
     * @param holder
     * @param position
     */
    public void bindExtraHolder(BaseRecycleHolderBuilder.Holder holder, int position) {
    }


    /**
     * 创建正常数据的Holder
     *
     * @return
     */
    public abstract BaseRecycleHolderBuilder<T> createHolderBuilder();
}
