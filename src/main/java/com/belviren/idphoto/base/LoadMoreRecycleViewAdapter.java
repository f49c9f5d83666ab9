/*
 * Adds an optional trailing status row, view type 1, that shows either an empty-state view or
 * drives paged loading. Both features are off by default, and then the adapter acts like its
 * parent. When loading is on, binding the status row starts a LoadMoreTask on a thread pool. The
 * task calls loadData in the background, then on the main thread it appends the results, rebinds
 * the row with loadState and clears loadMoreTask. A set loadMoreTask marks a load in flight, so
 * loads never overlap.
 */
package com.belviren.idphoto.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belviren.idphoto.utils.ThreadUtils;

import java.util.List;

public abstract class LoadMoreRecycleViewAdapter<T> extends BaseRecyclerViewAdapter<T> {
    private RecyclerLoadMoreHolder loadMoreHolder;
    /**
     * 0 means loading and 1 means the last load failed and offers retry. onBindViewHolder starts a
     * load only in these two states.
     */
    private int loadState = 0;
    LoadMoreTask loadMoreTask;
    private AddPic loadMorePic;

    public LoadMoreRecycleViewAdapter(Context context, List<T> items) {
        super(context, items);
    }

    /**
     * 更多holder
     *
     * @return
     */
    public RecyclerLoadMoreHolder getLoadMoreHolder() {
        if (loadMoreHolder == null) {
            // One status holder is created lazily and reused. It is built with the application
            // context, and its retry callback calls startLoadMore.
            loadMoreHolder = new RecyclerLoadMoreHolder(BaseApplication.getContext()) {
                @Override
                public AddPicLoadMoreCallback getLoadMoreCallback() {
                    return new AddPicLoadMoreCallback() {
                        @Override
                        public void onLoadMore() {
                            // 此处会刷新数据
                            startLoadMore();
                        }
                    };
                }
            };
        }
        return loadMoreHolder;
    }

    @Override
    public int getItemCount() {
        // 正常数量 + 1个加载更多条目
        return isEmptyStateEnabled() || isLoadMoreEnabled() ?
                super.getItemCount() + 1
                : super.getItemCount();
    }

    /**
     * 1代表加载更多的类型, 其余由父类决定
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // Type 1 is reserved for the last row, so subclasses with their own view types must not
        // use 1.
        if ((isLoadMoreEnabled() || isEmptyStateEnabled()) && position == getItemCount() - 1) {
            return 1;
        }
        // 子类可以覆盖此方法来返回新的视图类型
        return super.getItemViewType(position);
    }


    /**
     * 开始加载更多
     */
    protected void startLoadMore() {
        // While a task is in flight loadMoreTask stays set, so a second call does nothing until
        // the main-thread callback clears it.
        if (loadMoreTask == null) {
            loadState = 0;
            AddPic pic = createLoadMorePic();
            if (pic != null) {
                pic.state = loadState;
            }
            RecyclerLoadMoreHolder holder = getLoadMoreHolder();
            holder.bindData(pic);

            // 耗时操作 线程池
            loadMoreTask = new LoadMoreTask();
            ThreadUtils.executeOnFivePool(loadMoreTask);
        }
    }

    /**
     * 当条目加载完成 通过此方法创建的loadmore的item
     *
     * @return
     */
    public AddPic createLoadMorePic() {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        // The row is made visible first because RecyclerLoadMoreHolder.bindData hides it for null
        // data and never shows it again itself.
        if (itemViewType == 1) {
            BaseRecycleHolderBuilder.Holder moreHolder = (BaseRecycleHolderBuilder.Holder) holder;
            moreHolder.itemView.setVisibility(View.VISIBLE);
            if (isEmptyStateEnabled()) {
                AddPic addPic = createLoadMorePic();
                if (addPic != null) {
                    addPic.state = 2;
                    moreHolder.bind(addPic);
                } else {
                    moreHolder.itemView.setVisibility(View.GONE);
                }
            } else if (getItemCount() > getPageSize() && isLoadMoreEnabled()) {
                // 可以加载更多
                if (loadState == 0 || loadState == 1) {
                    // This is reached only when the count exceeds the page size. With size 10, 10
                    // items plus the status row give 11 > 10, while 9 items give 10 and take a
                    // later branch.
                    AddPic addPic = createLoadMorePic();
                    moreHolder.bind(addPic);
                    startLoadMore();
                }
            } else if (createLoadMorePic() != null) {
                //标记为状态 2 后显示
                AddPic addPic = createLoadMorePic();
                addPic.state = 2;
                moreHolder.bind(addPic);
            } else {
                //没有数据和额外的项目 ,就不占位置
                moreHolder.itemView.setVisibility(View.GONE);
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if ((isLoadMoreEnabled() || isEmptyStateEnabled()) && viewType == 1) {
            // Every type-1 request gets the same ViewHolder, the one owned by the cached status
            // holder.
            loadMoreHolder = getLoadMoreHolder();
            return loadMoreHolder.getViewHolder();
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * 是否允许加载loadmore
     *
     * @return
     */
    public boolean isLoadMoreEnabled() {
        return false;
    }

    /**
     * 是否允许空View
     *
     * @return
     */
    public boolean isEmptyStateEnabled() {
        return false;
    }

    /**
     * 页大小 默认是10
     *
     * @return
     */
    public int getPageSize() {
        return 10;
    }

    public void setLoadState(int state) {
        // A state other than 0 or 1 keeps onBindViewHolder from starting further loads.
        this.loadState = state;
    }

    /**
     * 要加载更多数据 请重写此方法
     *
     * @return
     */
    public LoadMoreResult<T> loadData() {
        return null;
    }

    private class LoadMoreTask implements Runnable {
        private final int pageSize = getPageSize();

        @Override
        public void run() {
            // Runs on the pool thread. A null result or any exception sets loadState to 1, so the
            // status row offers retry.
            LoadMoreResult<T> loaded = null;
            try {
                loaded = loadData();
                if (loaded == null) {
                    loadState = 1;
                } else {
                    loaded.hasMore();
                }
            } catch (Exception e) {
                e.printStackTrace();
                loadState = 1;
            }
            final LoadMoreResult<T> result = loaded;
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // The list and the views change only here, on the main thread. A non-null
                    // result must carry a non-null items list, and an empty list changes nothing.
                    if (result != null && result.items.size() != 0) {
                        items.addAll(result.items);
                        notifyDataSetChanged();
                    }
                    loadMorePic = createLoadMorePic();
                    if (loadMorePic != null){
                        loadMorePic.state = loadState;
                        getLoadMoreHolder().bindData(loadMorePic);
                    }
                    // This is cleared last, so the next load can start only after this result has
                    // been applied.
                    loadMoreTask = null;
                }
            });
        }

    }

    /**
     * 分页查询后的结果实体
     *
     * @param <T>
     */
    public static final class LoadMoreResult<T> {
        List<T> items;

        public final boolean hasMore() {
            throw null;
        }

    }
}
