/*
 * Status-row builder whose view is an AddPicView. A retry click goes from AddPicView.loadMore to
 * the callback built here, and on to this class's getLoadMoreCallback only while the view's state
 * is 1.
 */
package com.belviren.idphoto.base;

import android.content.Context;
import android.view.View;

/**
 * AddPic的加载更多
 * 数据为空时隐藏
 */
public abstract class RecyclerLoadMoreHolder extends BaseRecycleHolderBuilder<AddPic> {
    public RecyclerLoadMoreHolder(Context context) {
        super(context);
    }

    public interface AddPicLoadMoreCallback {
        void onLoadMore();
    }

    public abstract AddPicLoadMoreCallback getLoadMoreCallback();

    /**
     * 通知子类的点击实现
     */
    final void notifyLoadMore() {
        //类似点击事件
        if (getLoadMoreCallback() != null) {
            getLoadMoreCallback().onLoadMore();
        }
    }

    /**
     * 返回加载更多的view
     *
     * @return
     */
    @Override
    public View createView() {
        return new AddPicView(context) {
            @Override
            public AddPicView.AddPicLoadMoreCallback getLoadMoreCallback() {
                return new AddPicView.AddPicLoadMoreCallback() {
                    @Override
                    public void onLoadMore() {
                        //只有重试状态才重新加载
                        if (state == 1) {
                            notifyLoadMore();
                        }
                    }
                };
            }
        };
    }

    @Override
    public void bindData(AddPic data) {
        if (data == null) {
            // A later non-null bind does not undo this hiding, so whoever shows the row again must
            // reset its visibility.
            view.setVisibility(View.GONE);
            return;
        }
        AddPicView addPicView = (AddPicView) this.view;
        addPicView.setContainerView(data.view);
        addPicView.setState(data.state);
        // Re-measures with unspecified size so the measured size reflects the new content and
        // state.
        addPicView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    }

}
