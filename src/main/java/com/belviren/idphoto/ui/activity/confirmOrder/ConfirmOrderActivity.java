/*
 * Runs the order confirmation screen, where the current goods plus an optional list of extra sizes
 * are priced, shown and paired with a delivery address and an express choice. Launch extras carry
 * the order type and, for an electronic order, two image URLs into the view model. The total is
 * recomputed on every input change: a count edit, an express switch, an insert into or removal
 * from the extra-size list, or a swipe delete. Amounts are integer hundredths, divided by 100 only
 * for display. The main goods holder must exist before any pricing runs, because the total reads
 * its data first.
 */
package com.belviren.idphoto.ui.activity.confirmOrder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.databinding.Observable;
import androidx.databinding.ObservableList;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.base.SuperBaseAdapter;
import com.belviren.idphoto.bean.Model;
import com.belviren.idphoto.bean.bean.GetLatestAddr;
import com.belviren.idphoto.bean.bean.Goods;
import com.belviren.idphoto.bean.bean.YunPhotoUploadRequest;
import com.belviren.idphoto.bean.dm.DataManager;
import com.belviren.idphoto.databinding.ActivityConfirmOrderBinding;
import com.belviren.idphoto.ui.click.FinishActivityClickListener;
import com.belviren.idphoto.ui.holder.ItemOrderPerGoodsHolder;
import com.belviren.idphoto.utils.FloatUtils;
import com.belviren.idphoto.utils.ScreenUtil;
import com.belviren.idphoto.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 功能描述：订单确认页面
 */
public class ConfirmOrderActivity extends BaseActivity<ActivityConfirmOrderBinding, ConfirmOrderViewModel> {
    /**
     * Row for the main goods; calculateTotalPrice reads it on every recalculation, so it must be
     * set before the first price update.
     */
    private ItemOrderPerGoodsHolder goodsHolder;
    /**
     * Stays null until the first extra-size refresh, which lets setupSwipeMenu install the menu
     * and its click listener only once.
     */
    private SwipeMenuCreator menuCreator;
    //快递选择的监听
    RadioGroup.OnCheckedChangeListener expressCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            // photoType 0 is normal and 1 is urgent express; any other checked id leaves the
            // previous value, and the total is recomputed either way.
            switch (checkedId) {
                case R.id.normal_express:
                    viewModel.photoType = 0;
                    break;
                case R.id.urgent_express:
                    viewModel.photoType = 1;
                    break;
            }
            updateTotalPrice();

        }
    };
    /**
     * 计价的回调
     */
    ItemOrderPerGoodsHolder.OrderPerProductCallback productCallback = new ItemOrderPerGoodsHolder.OrderPerProductCallback() {
        // A count change on the main goods row re-prices the whole order.
        @Override
        public void onCountChanged(int currentCount, int leastCount) {
            //重新计价
            updateTotalPrice();
        }

        // Goods actions from the main row are ignored here.
        @Override
        public void onGoodsAction(int goodsId) {

        }
    };


    /**
     * The left title-bar button finishes this activity through FinishActivityClickListener.
     */
    private void setupBackButton() {
        /*将返回键上的点击事件替换成finishActivity*/
        binding.titleBar.setOnLeftButtonClickListener(new FinishActivityClickListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared extra-goods list in Model so a later order does not start with this
        // screen's extra sizes.
        Model.getInstance().setMoreGoodsList(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The umeng MobclickAgent pause and resume calls are paired across onPause and onResume so
        // the screen's session is tracked.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public int j() {
        return 2;
    }

    @Override
    public int a(Bundle savedInstanceState) {
        // Supplies the data-binding layout that backs the binding fields used throughout.
        return R.layout.activity_confirm_order;
    }

    @Override
    public void i() {
        super.i();
        // The order type defaults to 0 when the extra is absent, for example if launched without
        // startActivity.
        viewModel.orderType = getIntent().getIntExtra("EXTRA_SHARE", 0);
        //电子版的标志位
        viewModel.isRemote = getIntent().getBooleanExtra("EXTRA_IS_FROM_ELEC_ORDER", false);
        // The two URLs are read only for electronic orders, and they must be read before
        // getUploadedUrl runs, since that method returns originalUrl for such orders.
        if (viewModel.isRemote) {
            viewModel.originalUrl = getIntent().getStringExtra("ExTRA_ORIGNAL_IMG_URL");
            viewModel.processedUrl = getIntent().getStringExtra("ExTRA_PROCESSED_IMG_URL");
        }
        /*初始化上传图片的地址*/
        viewModel.remark = getUploadedUrl();
    }

    @Override
    public void g() {

    }

    @Override
    public void k() {
        // Order matters: initGoodsHolder runs before updateTotalPrice and before the express
        // listener is attached, because both paths call goodsHolder.getData().
        ViewUtils.setupWindow(this);
        /*设置返回键点击事件*/
        setupBackButton();
        /*绘制商品的布局*/
        initGoodsHolder();
        /*更新地址视图*/
        updateAddressView();
        /*设置快递的费用显示*/
        showExpressPrices();
        /*初始化总价格*/
        updateTotalPrice();
        /*设置邮递方式监听*/
        setupExpressListener();
        /*设置提示公告*/
        showNotice();
    }

    /**
     * 处理公告数据
     */
    private void showNotice() {
        // The notice shows only if its status is non-zero and its content is non-empty; otherwise
        // the view is GONE and takes no space.
        boolean flag = DataManager.getInstance().getNoticeStatus() != 0 && !TextUtils.isEmpty(DataManager.getInstance().getNoticeContent());
        if (flag) {
            binding.noticeView.setVisibility(View.VISIBLE);
            binding.noticeView.setNoticeContent(DataManager.getInstance().getNoticeContent());
            binding.noticeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The content is read again at click time, so the dialog shows whatever
                    // DataManager holds then.
                    new AlertView("重要通知", DataManager.getInstance().getNoticeContent(),
                            null, new String[]{"知道了"}, null,
                            ConfirmOrderActivity.this, AlertView.Style.Alert,
                            null, false).i();
                }
            });
        } else
            binding.noticeView.setVisibility(View.GONE);

    }


    private void setupExpressListener() {
        binding.expressGroup.setOnCheckedChangeListener(expressCheckListener);
    }

    private void showExpressPrices() {
        /*普通快递的显示*/
        String showText1 = DataManager.getInstance().getExpressConfig().getNormalExpressText();
        String showTipText1 = DataManager.getInstance().getExpressConfig().getNormalExpressTip();
        // With no configured text, the string resource is filled with the price; otherwise the
        // price, "元" and the configured text are joined, so a price of 1000 becomes 10.0f before
        // FloatUtils.format.
        String part1 = (TextUtils.isEmpty(showText1) ? getString(R.string.normal_express_text, FloatUtils.format((float) DataManager.getInstance().getExpressConfig().getNormalExpressPrice() / 100)) : FloatUtils.format((float) DataManager.getInstance().getExpressConfig().getNormalExpressPrice() / 100) + "元" + showText1);
        // The tip is wrapped in a grey font tag so Html.fromHtml renders it lighter than the
        // price, falling back to a string resource when the configured tip is empty.
        String part2 = "  " + "<font color=#bebebe>" + (TextUtils.isEmpty(showTipText1) ? getString(R.string.normal_express_text_add) : showTipText1) + "</font>";
        Spanned text = Html.fromHtml(part1 + part2);
        binding.normalExpress.setText(text);
        /*加急快递的显示*/
        String showText2 = DataManager.getInstance().getExpressConfig().getUrgentExpressText();
        String showTipText2 = DataManager.getInstance().getExpressConfig().getUrgentExpressTip();
        // The urgent option follows the same fallback rules as the normal one, using its own
        // price, text and tip.
        String part3 = (TextUtils.isEmpty(showText2) ? getString(R.string.urgent_express_text, FloatUtils.format((float) DataManager.getInstance().getExpressConfig().getUrgentExpressPrice() / 100)) : FloatUtils.format((float) DataManager.getInstance().getExpressConfig().getUrgentExpressPrice() / 100) + "元" + showText2);
        String part4 = "  " + "<font color=#bebebe>" + (TextUtils.isEmpty(showTipText2) ? getString(R.string.urgent_express_text_add) : showTipText2) + "</font>";
        Spanned text2 = Html.fromHtml(part3 + part4);
        binding.urgentExpress.setText(text2);
    }

    /**
     * 初始化商品布局
     */
    private void initGoodsHolder() {
        // Clearing the container first keeps a repeated call from stacking two goods rows.
        binding.goodsContainer.removeAllViews();
        goodsHolder = new ItemOrderPerGoodsHolder(this) {
            @Override
            public ItemOrderPerGoodsHolder.OrderPerProductCallback getPerProductCallback() {
                return productCallback;//设置回调
            }
        };

        // When the current goods exist, their edit status is set to 3 and lestCount and
        // currentCount are reset to 1, so the order always starts at a count of one.
        Goods goods = Model.getInstance().getCurrentGoods();

        if (goods != null) {
            /*数量的编辑状态*/
            goods.editStatus = 3;
            goods.lestCount = 1;
            goods.currentCount = 1;
        }
        /*绑定数据*/
        goodsHolder.selected = true;
        // The holder is marked selected and bound even when goods is null.
        goodsHolder.setData(goods);
        /*添加布局*/
        binding.goodsContainer.addView(goodsHolder.rootView);
    }

    /**
     * 刷新多尺寸商品列表
     *
     * @param goodsBeans 商品的列表sku
     */
    private void refreshGoodsList(ObservableList<Goods> goodsBeans) {
        List<Goods> goodsBeansList;
        // An empty list gets a fresh ArrayList; otherwise the adapter receives a List.subList view
        // spanning every item, which is backed by the observable list.
        if (goodsBeans.size() == 0) {
            goodsBeansList = new ArrayList<Goods>();
        } else {
            goodsBeansList = goodsBeans.subList(0, goodsBeans.size());
        }
        Log.e("==========", "goodsBeansList3>>" + goodsBeansList);
        /*显示侧滑删除的商品列表*/
        if (binding.moreSizeListView.getVisibility() != View.VISIBLE) {
            binding.moreSizeListView.setVisibility(View.VISIBLE);
        }

        // The adapter lives on the view model: it is created on the first refresh and later just
        // given the new list and notified.
        if (viewModel.moreSizeAdapter == null) {
            viewModel.moreSizeAdapter = new MoreSizeAdapter(goodsBeansList);
            binding.moreSizeListView.setAdapter(viewModel.moreSizeAdapter);
        } else {
            viewModel.moreSizeAdapter.setDataList(goodsBeansList);
            viewModel.moreSizeAdapter.notifyDataSetChanged();
        }
        // The menu must exist before a swipe; setupSwipeMenu does nothing after its first call.
        setupSwipeMenu();
        /*重新计算总价格*/
        updateTotalPrice();
    }


    private int calculateTotalPrice() {
        // The main goods go first, then every extra size, and Model prices the combined list for
        // the current order type.
        List<Goods> currentList = new ArrayList<>();
        currentList.add(goodsHolder.getData());
        if (viewModel.moreSizeAdapter != null) {
            if (viewModel.moreSizeAdapter.getDataList() != null) {
                currentList.addAll(viewModel.moreSizeAdapter.getDataList());
            }
        }
        return Model.getInstance().calculateTotalPrice(currentList, viewModel.orderType);
    }

    /**
     * 更新总钱数
     */
    final void updateTotalPrice() {
        // Goods are priced first, then the express fee for photoType 0 or 1 is added; any other
        // photoType adds no fee, so goods 3000 plus urgent 1500 give 4500.
        int needPay = 0;
        /*计算商品的总的费用*/
        needPay += calculateTotalPrice();
        /*计算邮递方式的费用*/
        if (viewModel.photoType == 0) {
            //普通邮递
            needPay += DataManager.getInstance().getExpressConfig().getNormalExpressPrice();
        } else if (viewModel.photoType == 1) {
            //加急邮递
            needPay += DataManager.getInstance().getExpressConfig().getUrgentExpressPrice();
        }
        // The hundredths total is divided by 100 for display, so 4500 is formatted from 45.0f.
        binding.totalPriceText.setText(getString(R.string.price_show, FloatUtils.format((float) needPay / 100)));
    }


    /**
     * 更新地址显示
     */
    private void updateAddressView() {
        // INVISIBLE rather than GONE keeps each hidden layout's space, so swapping between them
        // does not shift the page.
        GetLatestAddr latestAddrBean = viewModel.uiChange.latestAddress.get();
        if (latestAddrBean != null) {
            binding.noAddressLayout.setVisibility(View.INVISIBLE);
            binding.addressView.setVisibility(View.VISIBLE);
            // showAddress parses the province, city and county codes with Integer.valueOf, which
            // throws NumberFormatException if any code is not a decimal integer.
            showAddress(latestAddrBean);
        } else {
            binding.noAddressLayout.setVisibility(View.VISIBLE);
            binding.addressView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示地址视图
     *
     * @param latest 最近的一条存储地址
     */
    private void showAddress(GetLatestAddr latest) {
        /*初始化视图*/
        binding.addressView.setAddress(Integer.valueOf(latest.provinceCode), Integer.valueOf(latest.cityCode),
                Integer.valueOf(latest.countyCode), latest.addrDetail);
        binding.addressView.setOrderRecipients(latest.consigneeName);
        binding.addressView.setRecipientsPhoneNum(latest.consigneeTelephone);
    }

    @Override
    public void m() {
        // The address observer re-runs updateAddressView on every change, including a change to
        // null, which brings back the no-address layout.
        super.m();
        /*监听收货地址的变化*/
        viewModel.uiChange.latestAddress.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                updateAddressView();
            }
        });

        // Only inserts and removals refresh the extra-size list; whole-list changes, range changes
        // and moves are ignored.
        viewModel.uiChange.moreGoodsList.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<Goods>>() {
            @Override
            public void onChanged(ObservableList<Goods> sender) {

            }

            @Override
            public void onItemRangeChanged(ObservableList<Goods> sender, int positionStart, int itemCount) {

            }

            @Override
            public void onItemRangeInserted(ObservableList<Goods> sender, int positionStart, int itemCount) {
                refreshGoodsList(sender);
            }

            @Override
            public void onItemRangeMoved(ObservableList<Goods> sender, int fromPosition, int toPosition, int itemCount) {

            }

            @Override
            public void onItemRangeRemoved(ObservableList<Goods> sender, int positionStart, int itemCount) {
                refreshGoodsList(sender);
            }
        });
    }

    /**
     * 启动当前的activity
     *
     * @param context      上下文
     * @param orderTypeInt 订单类型
     */
    public static void startActivity(Context context, int orderTypeInt) {
        // The extra keys must match the ones read in i() exactly; this launch marks the order as
        // not electronic.
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("EXTRA_SHARE", orderTypeInt);
        intent.putExtra("EXTRA_IS_FROM_ELEC_ORDER", false);
        context.startActivity(intent);
    }


    private String getUploadedUrl() {
        String url;
        // Electronic orders return originalUrl, which i() has just read; other orders use the
        // upload request URL, or an empty string when there is no request.
        boolean isElectric = getIntent().getBooleanExtra("EXTRA_IS_FROM_ELEC_ORDER", false);
        if (isElectric)
            url = viewModel.originalUrl;
        else
            url = viewModel.uploadRequest == null ? "" : viewModel.uploadRequest.url;
        return url;
    }


    /**
     * 以电子版订单的方式启动当前的activity
     */
    public static void startElecOrderActivity(Context context, int orderTypeInt, String originalUrl, String processedUrl) {
        // The "ExTRA_" spelling of the two URL keys matches the reads in i(), so both must change
        // together.
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("EXTRA_SHARE", orderTypeInt);
        intent.putExtra("EXTRA_IS_FROM_ELEC_ORDER", true);
        intent.putExtra("ExTRA_ORIGNAL_IMG_URL", originalUrl);
        intent.putExtra("ExTRA_PROCESSED_IMG_URL", processedUrl);
        context.startActivity(intent);
    }


    /**
     * 初始化swipe menu
     */
    private void setupSwipeMenu() {
        // Only one SwipeMenuItem is created per menu, which is why the click listener acts on
        // index 0 alone.
        if (menuCreator == null) {
            menuCreator = new SwipeMenuCreator() {
                @Override
                public void create(SwipeMenu menu) {
                    SwipeMenuItem action = new SwipeMenuItem(
                            getApplicationContext());
                    action.a(R.color.dark_color);
                    action.c(ScreenUtil.dpToPx(90f));
                    action.b(R.mipmap.delete);
                    menu.a(action);
                }
            };
            binding.moreSizeListView.setMenuCreator(menuCreator);

            binding.moreSizeListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                    switch (index) {
                        case 0:
                            delete(position);
                            break;
                    }
                }
            });
        }
    }

    final void delete(int index) {
        // getChildAt takes an index among visible rows, so the first visible position is
        // subtracted: adapter position 7 with first visible 5 gives child 2. An off-screen row
        // yields null.
        View view = binding.moreSizeListView.getChildAt(index - binding.moreSizeListView.getFirstVisiblePosition());
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fragment_slide_left_out);
        // Duration 200 ms overrides the duration set in the animation resource.
        animation.setDuration(200);
        ItemAnimationListener listener = new ItemAnimationListener(index);
        animation.setAnimationListener(listener);
        // With no visible row to animate, the end callback runs at once, so the entry is still
        // removed and the total updated.
        if (view != null)
            view.startAnimation(animation);
        else
            listener.onAnimationEnd(animation);
    }

    /**
     * Deferred removal of one extra-size entry that runs when the slide-out animation ends.
     */
    private class ItemAnimationListener implements Animation.AnimationListener {
        private int position;
        private final Goods goods;

        ItemAnimationListener(int position) {
            this.position = position;
            // The goods are fetched now, while the position still points at them, so a later index
            // shift cannot change which entry is removed.
            this.goods = viewModel.moreSizeAdapter.getDataList().get(position);
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Removal waits until the slide-out finishes, so the row animates before its data
            // goes. The entry is the one captured when the delete started.
            viewModel.moreSizeAdapter.getDataList().remove(goods);
            // After the removal, the adapter is notified and the total recomputed, so the price
            // drops only once the row is gone.
            viewModel.moreSizeAdapter.notifyDataSetChanged();
            updateTotalPrice();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Adapter for the swipe-deletable extra-size rows; each holder gets its own callback that
     * writes counts back to its goods.
     */
    public class MoreSizeAdapter extends SuperBaseAdapter<Goods> {

        MoreSizeAdapter(List<Goods> data) {
            super(data);
        }

        @Override
        public BaseHolder<Goods> createHolder() {
            return new ItemOrderPerGoodsHolder(ConfirmOrderActivity.this) {

                @Override
                public OrderPerProductCallback getPerProductCallback() {
                    return new OrderPerProductCallback() {
                        @Override
                        public void onCountChanged(int currentCount, int leastCount) {
                            // A count of 0 deletes every row whose goodsId matches this holder's
                            // goods; the removal itself waits for each row's animation to end.
                            if (currentCount == 0) {
                                for (int i = 0; i < dataList.size(); i++) {
                                    int goodsId = dataList.get(i).goodsId;
                                    // Matching by goodsId rather than position means duplicate
                                    // entries of the same goods are all deleted.
                                    if (goodsId == data.goodsId)
                                        delete(i);
                                }
                            } else
                                data.currentCount = currentCount;
                            // For a count of 0 this total still includes the item; the deferred
                            // removal recomputes it again afterwards.
                            updateTotalPrice();
                        }

                        @Override
                        public void onGoodsAction(int goodsId) {

                        }
                    };
                }

                @Override
                protected ItemOrderPerGoodsHolder.ClickImageListener getClickImageListener() {
                    // Returning null passes no image-click listener to these rows.
                    return null;
                }
            };
        }
    }

}
