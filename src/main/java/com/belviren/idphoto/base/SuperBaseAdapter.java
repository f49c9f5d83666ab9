/*
 * A ListView adapter that shows dataList and, when a subclass's hasMore is true, one extra footer
 * row that pages in more items. Reaching the footer in getView calls loadMore, which runs
 * LoadMoreTask on a worker pool. The task calls loadData, picks the next loadState, then posts to
 * the main thread to append the page, notify the list and rebind the footer. loadState and
 * loadMoreTask are shared by both threads.
 */
package com.belviren.idphoto.base;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import com.belviren.idphoto.R;
import com.belviren.idphoto.utils.ThreadUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class SuperBaseAdapter<Data> extends BaseAdapter {

	private boolean	loading;
	/**
	 * Footer state, read by getView and the footer click. It is 0 while loading or after a full
	 * page, 1 after loadData threw, and 2 after a null or short page.
	 */
	protected int	loadState	= 0;
	protected LoadMoreHolder loadMoreHolder;
	protected List<Data> dataList;
	protected LoadMoreTask loadMoreTask;

	public SuperBaseAdapter(List<Data> dataList) {
		this.dataList = dataList;
		loading = false;
	}
	public void setDataList(List<Data> dataList) {
		this.dataList = dataList;
	}
	public List<Data> getData() {
		return dataList;
	}
	private Animation listAnimation = AnimationUtils.loadAnimation(
			BaseApplication.getContext(), R.anim.listview_anim_translation);
	private Map<Integer, Boolean> animatedPositions = new LinkedHashMap<>();

	/**
	 * Creates one shared footer holder on first use. A click on it starts a new load only while
	 * the holder's state field is 1.
	 */
	protected BaseHolder getLoadMoreHolder() {
		if (loadMoreHolder == null) {
			loadMoreHolder = new LoadMoreHolder(BaseApplication.getContext());
			loadMoreHolder.view.setOnClickListener(new View.OnClickListener() {

				@Override public void onClick(View v) {
					if (loadMoreHolder.state == 1) {
						loadMore();
					}
				}
			});
		}
		return loadMoreHolder;
	}

	protected void loadMore() {
		// Only one task runs at a time. The field is cleared once the page is added on the main
		// thread, so calls made while a load is pending do nothing.
		if (loadMoreTask == null) {
			loadState = 0;//加载中
			// loadMore uses loadMoreHolder directly, so getLoadMoreHolder must have created it
			// first.
			loadMoreHolder.bindData(loadState);
			loadMoreTask = new LoadMoreTask();
			ThreadUtils.executeOnFivePool(loadMoreTask);
		}
	}

	private class LoadMoreTask implements Runnable {

		@Override
		public void run() {
			List<Data> list = null;
			try {
				list = loadData();
				if (list == null) {
					loadState = 2;
				} else {
					// With the default page size of 5, a page of five items keeps state 0 so the
					// footer can load again, while a page of three items sets state 2.
					if (list.size() == getPageSize()) {// 这一次粗略的认为有加载更多对象
						loadState = 0;

					} else {// 没有更多
						loadState = 2;

					}

				}
			} catch (Exception e) {
				e.printStackTrace();
				loadState = 1;
			}
			final List<Data> finalList = list;
			ThreadUtils.runOnMainThread(new Runnable() {

				@Override
				public void run() {
					// An empty page appends nothing and skips notifyDataSetChanged, but the footer
					// is still rebound and the task field is still cleared.
					if (finalList != null && finalList.size() != 0) {
						dataList.addAll(finalList);
						notifyDataSetChanged();
					}
					loadMoreHolder.bindData(loadState);
					loadMoreTask = null;
				}
			});
		}
	}

	@Override
	public int getViewTypeCount() {
		// BaseAdapter reports one view type, so this gives two: the footer and normal rows.
		return super.getViewTypeCount() + 1;
	}

	/** 条目的类型(0：加载更多类型, 1：普通条目类型) */
	@Override
	public int getItemViewType(int position) {
		if (hasMore() && position == getCount() - 1) {
			return 0;
		} else {
			return 1;
		}
	}

	@Override
	public int getCount() {
		// The footer adds one slot only while hasMore is true; a null list counts as empty.
		if (dataList == null) {
			return 0;
		} else if (hasMore()) {
			return dataList.size() + 1;
		} else {
			return dataList.size();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseHolder<Data> holder = null;
		View view;
		if (convertView == null) {
			if (getItemViewType(position) == 0) {
				holder = getLoadMoreHolder();
			} else {
				holder = createHolder();
			}
			view = holder.view;

		} else {
			view = convertView;
			holder = (BaseHolder<Data>) view.getTag();// 复用viewHolder
		}

		if (getItemViewType(position) == 0) {
			// With page size 5, five items plus the footer give getCount 6, so loading starts;
			// four items give 5, so the footer stays idle.
			if (getCount() > getPageSize() && hasMore()) {
				if (loadState == 0 || loadState == 1) {
					loadMore();
				}
			}
		} else {
			holder.setData(dataList.get(position));
		}
		return view;// 把View对象返回给了ListView
	}

	public abstract BaseHolder<Data> createHolder();

	protected List<Data> loadData() {
		return null;
	}

	public boolean hasMore() {
		return false;
	}

	public int getPageSize() {
		return 5;
	}


}
