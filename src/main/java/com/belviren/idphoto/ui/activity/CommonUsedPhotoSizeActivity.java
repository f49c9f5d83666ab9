/*
 * Shows a paged list of goods for one category, which arrives as a sticky CategoryBean on the
 * default EventBus. The bean is captured when the activity registers, before any views are bound,
 * so initTitleBar can show its category_name and initContent can build a LoadingPager. The pager's
 * loadData fetches the first page through loadGoods, and its createView inflates a
 * SwipeRefreshLayout holding a RecyclerView, then calls setupList. The list adapter fetches later
 * pages by passing the last shown goods_id back to loadGoods, and a swipe clears the data and
 * reloads the pager.
 */
package com.belviren.idphoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseActivity;
import com.belviren.idphoto.base.LoadingPager;
import com.belviren.idphoto.http.protocol.GetCategoryGoodsProtocol;
import com.belviren.idphoto.model.bean.CategoryBean;
import com.belviren.idphoto.model.bean.GetCategoryGoodsBean;
import com.belviren.idphoto.model.bean.GoodsBean;
import com.belviren.idphoto.model.param.GetCategoryGoodsParam;
import com.belviren.idphoto.ui.adapter.GoodsListAdapter;
import com.belviren.idphoto.ui.click.FinishActivityClickListener;
import com.belviren.idphoto.ui.view.TitleBarView;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.ViewUtils;
import com.tencent.stat.StatService;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

@EActivity(R.layout.activity_common_used_photo_size)
public class CommonUsedPhotoSizeActivity extends BaseActivity {
    /**
     * Serves as both the log tag and the page name given to StatService, so the begin and end
     * tracking calls use the same name.
     */
    private static final String TAG = CommonUsedPhotoSizeActivity.class.getSimpleName();
    @ViewById(R.id.common_used_photo_size_container)
    FrameLayout container;
    @ViewById(R.id.common_used_photo_size_title)
    TitleBarView titleBar;
    /**
     * Set only by the sticky event subscriber; while it stays null, initContent builds no pager
     * and nothing calls loadGoods.
     */
    private CategoryBean categoryBean;
    /**
     * Holds the first page stored by loadData, and setupList reads its goods_array; a refresh sets
     * it to null until the pager loads again.
     */
    GetCategoryGoodsBean categoryGoods;
    RecyclerView recyclerView;
    LoadingPager loadingPager;
    SwipeRefreshLayout refreshLayout;
    GoodsListAdapter adapter;
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Both exist only after initContent ran with a CategoryBean and the content view was
            // built, so an earlier swipe does nothing; otherwise the adapter state returns to 0
            // before the first page is requested again.
            if (loadingPager != null && adapter != null) {
                categoryGoods = null;
                adapter.setState(0);
                loadingPager.reload(true);
            }
        }
    };

    /**
     * Loads the goods of the current category; a positive last_goods_id loads the page after that goods.
     */
    private GetCategoryGoodsBean loadGoods(int last_goods_id) {
        GetCategoryGoodsParam param = new GetCategoryGoodsParam();
        param.category_name = categoryBean.category_name;
        // Zero or negative values, such as the -1 used for the first page, leave last_goods_id
        // unset, so the request starts at the beginning of the category.
        if (last_goods_id > 0) {
            param.last_goods_id = last_goods_id;
        }
        // A failed request reaches callers as null: loadData turns it into ERROR and
        // fetchMoreGoods hands back null.
        GetCategoryGoodsBean getCategoryGoodsBean = new GetCategoryGoodsProtocol(this, param).load(false);
        // Runs after every request, whether first page, refresh or next page, and whether it
        // succeeded or not.
        ViewUtils.stopRefreshing(refreshLayout);
        return getCategoryGoodsBean;
    }

    /**
     * Starts the underscore subclass, which binds the views and runs the setup hooks; unless a
     * sticky CategoryBean was posted beforehand, the screen shows no list.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CommonUsedPhotoSizeActivity_.class));
    }

    /**
     * Left empty; the subclass calls it before initTitleBar and initContent.
     */
    @AfterViews
    protected void onViewsBound() {

    }

    /**
     * A call for a newly inflated list builds the adapter from categoryGoods.goods_array, so
     * categoryGoods must already be loaded. Other calls only notify the existing adapter.
     */
    final void setupList() {
        if (adapter == null || recyclerView.getAdapter() != adapter) {
            adapter = new GoodsListAdapter(context, categoryGoods.goods_array) {
                @Override
                public boolean hasMoreData() {
                    // Always reports more data, so paging stops only through what GoodsListAdapter
                    // does with the list that fetchMoreGoods returns.
                    return true;
                }

                @Override
                public List<GoodsBean> fetchMoreGoods() {
                    // The goods_id of the last item in the adapter is the cursor: if that item has
                    // goods_id 57, the request asks for the goods after 57.
                    GetCategoryGoodsBean moreGoods = loadGoods(((GoodsBean) adapter.getData().get(adapter.getData().size() - 1)).goods_id);
                    return moreGoods == null ? null : moreGoods.goods_array;
                }
            };
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @AfterInject
    protected void registerBus() {
        LogUtils.log(TAG, "---------------------------1");
        // EventBus rejects a second registration of the same subscriber, so this check makes a
        // repeated call harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @AfterViews
    protected void initTitleBar() {
        titleBar.setOnLeftButtonClickListener(new FinishActivityClickListener(this));
        if (categoryBean != null) {
            titleBar.setTitleText(categoryBean.category_name);
        }
    }

    /**
     * On registration, EventBus delivers the latest sticky CategoryBean at once, and later posts
     * made while registered replace the field.
     */
    @Subscribe(sticky = true)
    public void getCategoryBean(CategoryBean bean) {
        categoryBean = bean;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerBus, so the destroyed activity stops receiving CategoryBean events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @AfterViews
    protected void initContent() {
        // Without a category, the activity logs a message and adds nothing to the container.
        if (categoryBean == null) {
            LogUtils.log(TAG, "请在上一个界面中传递CategoryBean");
        } else {
            loadingPager = new LoadingPager(this) {
                @Override
                public LoadedResult loadData() {
                    // -1 asks for the first page; null maps to ERROR, an empty goods_array to
                    // EMPTY and anything else to SUCCESS.
                    categoryGoods = loadGoods(-1);
                    if (categoryGoods == null) {
                        return LoadedResult.ERROR;
                    }
                    return categoryGoods.goods_array.isEmpty() ? LoadedResult.EMPTY : LoadedResult.SUCCESS;
                }

                @Override
                public View createView() {
                    // The setupList call below reads categoryGoods, so this view can only be built
                    // after loadData has stored a non-null result.
                    View container = View.inflate(CommonUsedPhotoSizeActivity.this, R.layout.container_common_used_photo_size, null);
                    refreshLayout = (SwipeRefreshLayout) container.findViewById(R.id.common_used_photo_size_refresh);
                    recyclerView = (RecyclerView) container.findViewById(R.id.common_used_photo_size_listview);
                    refreshLayout.setOnRefreshListener(refreshListener);
                    setupList();
                    return container;
                }
            };
            loadingPager.startLoading();
            container.addView(loadingPager);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page tracking that onResume began under the same TAG.
        StatService.trackEndPage(this, TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.trackBeginPage(this, TAG);
    }
}
