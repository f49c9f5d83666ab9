/*
 * Holder for a status row inflated from item_load_more. Its Integer data picks which of the
 * loading, retry or empty views is shown.
 */
package com.belviren.idphoto.base;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belviren.idphoto.R;

/**
 * 加载更多的holder
 * <p>
 * 状态: 0 加载中, 1 加载失败需要重试, 2 暂无数据
 */
public class LoadMoreHolder extends BaseHolder<Integer> {

    @BindView(R.id.item_loadmore_container_loading)
    protected LinearLayout mItemLoadmoreContainerLoading;
    @BindView(R.id.item_loadmore_container_retry)
    protected LinearLayout mItemLoadmoreContainerRetry;

    @BindView(R.id.item_loadmore_tv_retry)
    protected TextView mItemLoadmoreTvRetry;
    @BindView(R.id.item_empty)
    protected TextView mItemEmpty;

    /** 状态码 */
    public int state = 0;

    public LoadMoreHolder(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        // The row is inflated without a parent before ButterKnife binds it. This runs inside
        // BaseHolder's constructor, before the initializer sets state to 0.
        View view = View.inflate(context,  R.layout.item_load_more, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindData(Integer data) {
        // Unboxing throws NullPointerException for null data. Because every view is hidden first,
        // a value outside 0 to 2 shows none of them.
        state = data;
        mItemLoadmoreContainerLoading.setVisibility(View.GONE);
        mItemLoadmoreContainerRetry.setVisibility(View.GONE);
        mItemEmpty.setVisibility(View.GONE);
        switch (state) {
            case 0:
                mItemLoadmoreContainerLoading.setVisibility(View.VISIBLE);
                break;
            case 1:
                mItemLoadmoreContainerRetry.setVisibility(View.VISIBLE);
                break;
            case 2:
                mItemEmpty.setVisibility(View.VISIBLE);
                break;
        }
    }

}
