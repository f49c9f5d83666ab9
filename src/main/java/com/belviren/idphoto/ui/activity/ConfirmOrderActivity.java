/*
 * Shows an order confirmation screen with the main product, optional extra sizes, a delivery
 * address, a normal or urgent express choice and the running total, then submits and pays for the
 * order. State arrives through EventBus: sticky subscribers registered in initData pick up the
 * upload result, the original-photo check and the latest address, and main-thread subscribers
 * receive a new address, the extra-size selection, payment results and errors. Selected extra
 * sizes are rendered on a thread pool by RunNewPhotoTask, and a ChangeImageCallback counts
 * finished tasks before the list is shown and priced. Paying submits the order, then looks up
 * other orders at the same address to offer merged payment before the pay type dialog and payOrder
 * run. Continuing to shoot submits without payment and calls AppManager's
 * finishAllActivitiesExceptMain.
 */
package com.belviren.idphoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.example.photoseg.PhotoSeg;
import com.example.photoseg.utils.AssertUtils;
import com.example.photoseg.utils.PhotoSegUtils;
import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseActivity;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.base.SuperBaseAdapter;
import com.belviren.idphoto.base.config.AppConfig;
import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.http.base.OkHttpManager2;
import com.belviren.idphoto.http.base.ResultCallback;
import com.belviren.idphoto.http.base.ResultCallbackProgress2;
import com.belviren.idphoto.http.callback.OrderPayResultCallback;
import com.belviren.idphoto.http.protocol.GetAddrOrdersProtocol;
import com.belviren.idphoto.http.protocol.OrderPayProtocol;
import com.belviren.idphoto.http.protocol.OriginalCheckProtocol;
import com.belviren.idphoto.http.protocol.PageOrderSubmitProtocol;
import com.belviren.idphoto.model.Model;
import com.belviren.idphoto.model.PayModel;
import com.belviren.idphoto.model.bean.AddAddrBean;
import com.belviren.idphoto.model.bean.GetAddrOrderBody;
import com.belviren.idphoto.model.bean.GetLastestAddrBean;
import com.belviren.idphoto.model.bean.GoodsBean;
import com.belviren.idphoto.model.bean.MergeOrderBean;
import com.belviren.idphoto.model.bean.OriginalCheck;
import com.belviren.idphoto.model.bean.PageOrderSubmitBean;
import com.belviren.idphoto.model.bean.YunPhotoUploadRequestBody;
import com.belviren.idphoto.model.dm.DataManager;
import com.belviren.idphoto.model.event.AddrEvent;
import com.belviren.idphoto.model.event.Event;
import com.belviren.idphoto.model.event.MorePhotoSizeEvent;
import com.belviren.idphoto.model.event.NetError;
import com.belviren.idphoto.model.event.PayEvent;
import com.belviren.idphoto.model.event.PhotoUploadSuccessEvent;
import com.belviren.idphoto.model.event.RequestError;
import com.belviren.idphoto.model.param.AddAddrParam;
import com.belviren.idphoto.model.param.OrderPayParam;
import com.belviren.idphoto.model.param.PagerOrderSubmitParam;
import com.belviren.idphoto.ui.click.FinishActivityClickListener;
import com.belviren.idphoto.ui.dialog.MergeOrderDialog;
import com.belviren.idphoto.ui.holder.ItemOrderPerGoodsHolder;
import com.belviren.idphoto.ui.view.ItemOrderAddrView;
import com.belviren.idphoto.ui.view.NoticeView;
import com.belviren.idphoto.ui.view.TitleBarView;
import com.belviren.idphoto.utils.AppManager;
import com.belviren.idphoto.utils.FileUtils;
import com.belviren.idphoto.utils.FloatUtils;
import com.belviren.idphoto.utils.ImageUtils;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.Md5;
import com.belviren.idphoto.utils.ScreenUtil;
import com.belviren.idphoto.utils.ThreadUtils;
import com.belviren.idphoto.utils.ToastUtils;
import com.tencent.stat.StatService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_confirm_order)
public class ConfirmOrderActivity extends BaseActivity {

    /**
     * Used both as the logging tag and as the page name passed to StatService in onResume and
     * onPause.
     */
    private static final String logTag = ConfirmOrderActivity.class.getSimpleName();
    /**
     * 标题栏
     */
    @ViewById(R.id.confirm_order_title)
    TitleBarView titleBar;
    /**
     * 通知栏
     */
    @ViewById(R.id.notice_view)
    NoticeView noticeView;
    /**
     * 添加地址的文字
     */
    @ViewById(R.id.confirm_order_add_addr)
    TextView addAddrText;
    /**
     * 展示地址
     */
    @ViewById(R.id.confirm_order_addr_show)
    ItemOrderAddrView addrView;
    /**
     * 主张照片
     */
    @ViewById(R.id.first_product)
    FrameLayout firstProductContainer;
    /**
     * 更多尺寸选择
     */
    @ViewById(R.id.entry_more_size_photo_select)
    TextView moreSizeSelectText;
    /**
     * 更多尺寸选择列表
     */
    @ViewById(R.id.more_size_container)
    SwipeMenuListView moreSizeListView;
    /*----------------------------分割-----------------------*/
    /**
     * 普通快递
     */
    @ViewById(R.id.normal_express)
    RadioButton normalExpressButton;
    /**
     * 加急快递
     */
    @ViewById(R.id.urgent_express)
    RadioButton urgentExpressButton;
    /**
     * 选择快递
     */
    @ViewById(R.id.pay_type)
    RadioGroup payTypeGroup;
    /*----------------------------分割-----------------------*/
    /**
     * 总计文字
     */
    @ViewById(R.id.total_text)
    TextView totalText;
    /**
     * 总计价格
     */
    @ViewById(R.id.total_price)
    TextView totalPriceText;
    /**
     * 立即支付
     */
    @ViewById(R.id.confirm_order_pay_now)
    TextView payNowButton;
    /**
     * 继续拍摄
     */
    @ViewById(R.id.continue_take_photo)
    TextView continueTakePhotoButton;

    /*----------------------------分割-----------------------*/
    /**
     * 选择的快递类型
     */
    int expressType = 0;
    /**
     * 是否跳过支付
     */
    boolean skipPayment = false;
    /**
     * 已经选中的地址
     */
    private GetLastestAddrBean lastAddress;
    /**
     * 主图的商品的价格Holder
     */
    private ItemOrderPerGoodsHolder firstProductHolder;
    /**
     * 更多尺寸适配器
     */
    private MoreSizeAdapter moreSizeAdapter;
    /**
     * 滑动菜单
     */
    private SwipeMenuCreator swipeMenuCreator;
    /**
     * 支付类型
     */
    private int payType;
    /**
     * 换图的回调
     */
    ChangeImageCallback changeImageCallback;
    /**
     * Read from the EXTRA_SHARE intent extra, defaulting to 0, and passed unchanged to
     * Model.calculatePrice and to buildPagerOrderSubmitParam.
     */
    private int shareId;
    /**
     * 照片上传成功的结果
     */
    YunPhotoUploadRequestBody uploadRequestBody;
    /**
     * 订单已经提交了
     */
    private boolean orderSubmitted = false;
    /**
     * 是否是从电子版仅修底单界面来的
     */
    private boolean fromElecOrder = false;
    /**
     * 电子底单照照片随拍图片地址
     */
    private String originalImageUrl;
    /**
     * Filled either by the sticky OriginalCheck event or by the OriginalCheckProtocol result on
     * the elec-order path; RunNewPhotoTask reads its resize and faceppResult fields.
     */
    OriginalCheck originalCheck;

    /**
     * 快递类型改变
     */
    RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup pRadioGroup, int pCheckedId) {
            // Maps the checked radio button to expressType, 0 for normal and 1 for urgent, which
            // updatePrice uses to choose which express price to add; any other id keeps the
            // previous type but still reprices.
            switch (pCheckedId) {
                case R.id.normal_express:
                    expressType = 0;
                    break;
                case R.id.urgent_express:
                    expressType = 1;
                    break;
            }
            updatePrice();
        }
    };
    /**
     * 商品Callback
     */
    ItemOrderPerGoodsHolder.OrderPerProductCallback productCallback = new ItemOrderPerGoodsHolder.OrderPerProductCallback() {

        // Used only by the main product holder; its count change is already held in its GoodsBean,
        // so only the total needs recomputing.
        @Override
        public void onCountChanged(int pCurrentCount, int pPosition) {
            updatePrice();
        }

        @Override
        public void onItemClick(int adapterPosition) {

        }
    };

    /**
     * Flattens every list in the selection map into the goods whose currentCount is above zero,
     * marking each for display and re-rendering. For each kept item it copies bitmapPath from an
     * existing adapter entry with the same goods_id and background colour, so RunNewPhotoTask sees
     * a non-empty path and reuses the image instead of processing it again. Null lists are
     * skipped, and an empty map returns an empty list.
     */
    private List<GoodsBean> collectSelectedGoods(Map<String, List<GoodsBean>> goodsBeanListMap) {
        List<GoodsBean> goodsBeen = new ArrayList<>();
        for (Map.Entry<String, List<GoodsBean>> goodsBeanListEntry : goodsBeanListMap.entrySet()) {
            List<GoodsBean> value = goodsBeanListEntry.getValue();
            if (value != null) {
                for (int i = 0; i < value.size(); i++) {
                    GoodsBean goodsBean = value.get(i);
                    if (goodsBean.currentCount > 0) {
                        if (moreSizeAdapter != null) {
                            List<GoodsBean> dataList = moreSizeAdapter.getDataList();
                            for (GoodsBean bean : dataList) {
                                if (bean.goods_id == goodsBean.goods_id && bean.currentBgColor == goodsBean.currentBgColor) {
                                    goodsBean.bitmapPath = bean.bitmapPath;
                                    break;
                                }
                            }
                        }
                        // Marks the extra-size items with the same editStatus 3 that
                        // setupFirstProduct gives the main product, and resets isChangeOk so the
                        // render task sets it again.
                        goodsBean.editStatus = 3;
                        goodsBean.isShowImage = true;
                        goodsBean.isNeedChangeImage = true;
                        goodsBean.isChangeOk = false;
                        goodsBeen.add(goodsBean);
                    }
                }
            }
        }
        return goodsBeen;
    }

    /**
     * Shared by the pool threads of one batch; createChangeImageCallback resets it to zero and
     * onImageChanged increments it under the activity lock.
     */
    private int changedPhotoCount = 0;

    /**
     * Slides the row at the given list index out, then removes its item when the animation ends.
     * Callers pass an adapter index; subtracting the first visible position turns it into a child
     * index, so for index 7 with row 5 at the top the child is 2. A row scrolled off screen gives
     * a null child, and then onAnimationEnd is called directly so the item is still removed and
     * the total updated.
     */
    private void animateRemoveItem(final int pFirstVisiblePosition) {
        final View clickedView = moreSizeListView.getChildAt(pFirstVisiblePosition - moreSizeListView.getFirstVisiblePosition());
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.fragment_slide_left_out);
        animation.setDuration(200);
        ItemAnimationListener listener = new ItemAnimationListener(pFirstVisiblePosition);
        animation.setAnimationListener(listener);
        if (clickedView != null) {
            clickedView.startAnimation(animation);
        } else {
            listener.onAnimationEnd(animation);
        }
    }

    /**
     * Animation侦听器
     */
    private class ItemAnimationListener implements Animation.AnimationListener {
        /**
         * 将要移除项的位置
         */
        private int position;
        /**
         * 将要移除的项
         */
        private GoodsBean item;

        /**
         * Captures the item now so onAnimationEnd removes it by reference; if the list shifts
         * during the 200 ms animation the removed entry is still the one that was at this index.
         * An index beyond the list throws here.
         */
        ItemAnimationListener(int pPosition) {
            position = pPosition;
            item = moreSizeAdapter.getDataList().get(pPosition);
        }

        /**
         * Removing the item, refreshing the adapter and repricing all happen after the animation,
         * so the total only drops once the row has gone.
         */
        @Override
        public void onAnimationEnd(Animation animation) {
            moreSizeAdapter.getDataList().remove(item);
            moreSizeAdapter.notifyDataSetChanged();
            updatePrice();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

    }

    /**
     * 当前图片替换完成的回调
     *
     */
    public interface ChangeImageCallback {
        /**
         * Called once per rendered goods item, with the whole batch list so the receiver can copy
         * the new path into matching entries.
         */
        void onImageChanged(List<GoodsBean> goodsList, GoodsBean pGoodsBean);

        /**
         * Called at the start of each render task, before any image work, so the receiver can show
         * a loading state.
         */
        void onChangeStarted();
    }

    /**
     * 适配器
     */
    private class MoreSizeAdapter extends SuperBaseAdapter<GoodsBean> {

        MoreSizeAdapter(List<GoodsBean> pDataList) {
            super(pDataList);
        }

        @Override
        public BaseHolder<GoodsBean> createHolder() {
            // Each row holder gets its own callbacks bound to its data, so count changes and image
            // clicks refer to that row's GoodsBean.
            return new ItemOrderPerGoodsHolder(ConfirmOrderActivity.this) {

                @Override
                public OrderPerProductCallback getOrderPerProductCallback() {
                    final ItemOrderPerGoodsHolder holder = this;
                    return new OrderPerProductCallback() {

                        @Override
                        public void onCountChanged(int pCurrentCount, int pPosition) {
                            // A count of zero removes every row whose goods_id matches this
                            // holder's item, each through the slide-out animation; any other count
                            // is written back into the item before the total is recomputed.
                            if (pCurrentCount == 0) {
                                for (int i = 0; i < dataList.size(); i++) {
                                    if (dataList.get(i).goods_id == holder.data.goods_id) {
                                        animateRemoveItem(i);
                                    }
                                }
                            } else {
                                holder.data.currentCount = pCurrentCount;
                            }
                            updatePrice();
                        }

                        @Override
                        public void onItemClick(int adapterPosition) {

                        }
                    };
                }

                /**
                 * 图片点击
                 *
                 */
                @Override
                protected ClickImageListener getClickImageListener() {
                    return new ClickImageListener() {

                        @Override
                        public void onImageClick(GoodsBean pCurrentData) {
                            // Opens the preview with the rendered file path of the clicked item.
                            PhotoPreviewActivity.startPreview(ConfirmOrderActivity.this, pCurrentData.bitmapPath, pCurrentData);
                        }
                    };
                }

            };
        }

    }

    /**
     * 刷新总价
     *
     */
    final void updatePrice() {
        // The total is kept as an integer and divided by 100 only for display: goods worth 2500
        // plus an express price of 1000 give 3500, formatted from 35.0. An expressType other than
        // 0 or 1 adds no express price.
        int priceInt = calculateTotalPrice();
        LogUtils.i(logTag,"priceInt:"+priceInt);
        if (expressType == 0) {
            priceInt += DataManager.getInstance().getPriceConfig().getNormalExpressPrice();
            LogUtils.i(logTag,"priceInt---1:"+priceInt);
        } else if (expressType == 1) {
            priceInt += DataManager.getInstance().getPriceConfig().getUrgentExpressPrice();
            LogUtils.i(logTag,"priceInt---2:"+priceInt);
        }
        totalPriceText.setText(getString(R.string.price_show,FloatUtils.format(priceInt / 100.0f)));  //设置价格
    }

    /**
     * 刷新地址
     *
     */
    private void refreshAddressView() {
        // Chooses between the add-address hint and the filled address card; lastAddress may
        // already be set here by the sticky GetLastestAddrBean event delivered during registration
        // in initData.
        if (lastAddress == null) {
            showAddAddrHint();
        } else {
            showAddressView();
        }
    }

    /**
     * 展示添加地址
     *
     */
    private void showAddAddrHint() {
        addrView.setVisibility(View.INVISIBLE);
        addAddrText.setVisibility(View.VISIBLE);
    }

    /**
     * 展示地址
     *
     */
    private void showAddressView() {
        // 填充地址
        fillAddress(lastAddress);
        addrView.setVisibility(View.VISIBLE);
        addAddrText.setVisibility(View.INVISIBLE);
    }

    /**
     * All three region codes are parsed with Integer.valueOf, so each must be present and numeric
     * here; getAddrEvent handles a null county by passing 0 instead.
     */
    private void fillAddress(GetLastestAddrBean lastAddr) {
        int province_code, city_code, county_code;
        //将收件人信息返回填写到预览界面的地址中去
        province_code = Integer.valueOf(lastAddr.province_code).intValue();
        city_code = Integer.valueOf(lastAddr.city_code).intValue();
        county_code = Integer.valueOf(lastAddr.county_code).intValue();
        addrView.setAddress(province_code, city_code, county_code, lastAddr.addr_detail);
        addrView.setOrderRecipients(lastAddr.consignee_name);
        addrView.setRecipientsPhoneNum(lastAddr.consignee_telephone);
    }

    /**
     * 设置第一张商品
     *
     */
    private void setupFirstProduct() {
        // Clears the container first so calling this again replaces the main product view rather
        // than stacking a second one.
        firstProductContainer.removeAllViews();
        firstProductHolder = new ItemOrderPerGoodsHolder(this) {

            @Override
            public OrderPerProductCallback getOrderPerProductCallback() {
                return productCallback;
            }

        };
        // The main product is the goods object held by Model; setting lestCount and currentCount
        // to 1 starts it at one copy, and the holder reports count changes through
        // productCallback.
        GoodsBean currentGoods = Model.getInstance().getCurrentGoods();
        currentGoods.editStatus = 3;
        currentGoods.lestCount = 1;
        currentGoods.currentCount = 1;
        firstProductHolder.setData(currentGoods);
        firstProductContainer.addView(firstProductHolder.itemView);

    }

    /**
     * 设置滑动菜单
     *
     */
    private void setupSwipeMenu() {
        // The menu creator and item click listener are installed only once, on the first call from
        // showGoodsList; later calls with a new data list keep them.
        if (swipeMenuCreator == null) {
            // step 1. create a MenuCreator
            swipeMenuCreator = new SwipeMenuCreator() {

                @Override
                public void create(SwipeMenu menu) {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(
                            getApplicationContext());
                    // set item background
                    deleteItem.setBackground(R.color.dark_color);
                    // set item width
                    deleteItem.setWidth(ScreenUtil.dpToPx(90));
                    // set a icon
                    deleteItem.setIcon(R.mipmap.delete);
                    // add to menu
                    menu.addMenuItem(deleteItem);
                }
            };
            // set creator
            moreSizeListView.setMenuCreator(swipeMenuCreator);
            // step 2. listener item click event
            moreSizeListView
                    .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

                        @Override
                        public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                            // 动画移除操作
                            switch (index) {
                                // Index 0 is the only menu item, the delete button created above.
                                case 0:
                                    animateRemoveItem(position);
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * 打开更多尺寸选择
     *
     */
    final void openMorePhotoSize() {
        MorePhotoSizeEvent event = new MorePhotoSizeEvent();
        event.event = 101;
        // With no adapter, no list or an empty list the sticky event carries null so the selection
        // screen starts empty; otherwise it carries the current adapter list so existing choices
        // are shown. The event is sticky so MorePhotoSizeActivity can read it after it starts.
        if (moreSizeAdapter == null || moreSizeAdapter.getDataList() == null || moreSizeAdapter.getDataList().isEmpty()) {
            event.mGoodsBeanList = null;
            EventBus.getDefault().postSticky(event);
        } else {
            event.mGoodsBeanList = moreSizeAdapter.getDataList();
            LogUtils.printDivider();
            for (GoodsBean bean : event.mGoodsBeanList) {
                LogUtils.i(logTag, bean.myString());
            }
            LogUtils.printDivider();
            EventBus.getDefault().postSticky(event);
        }
        MorePhotoSizeActivity.start(this);
    }

    /**
     * 计算总价
     *
     */
    private int calculateTotalPrice() {
        // The main product is always included first, then every extra-size item;
        // Model.calculatePrice turns this list and shareId into the goods total that updatePrice
        // adds express to.
        List<GoodsBean> lists = new ArrayList<GoodsBean>();
        // 主图默认是一张, 和更多照片的的数量, 计算总价格
        lists.add((GoodsBean) firstProductHolder.getData());
        if (moreSizeAdapter != null && moreSizeAdapter.getDataList() != null) {
            lists.addAll(moreSizeAdapter.getDataList());
        }

        return Model.getInstance().calculatePrice(lists, shareId);
    }

    /**
     * 提交订单
     *
     */
    public void submitOrder(String url) {
        // 显示对话框
        loadingDialog.show(getString(R.string.order_submiting));
        /** 组装提交订单的参数 */
        PagerOrderSubmitParam psp = Model.getInstance().buildPagerOrderSubmitParam(shareId, lastAddress.addr_id, expressType, url, null);
        // needPayment is fixed when the request is made from skipPayment, so pay now submits with
        // true and continue shooting with false. lastAddress must be non-null here; both click
        // handlers check it first.
        new PageOrderSubmitProtocol(this, psp).loadAsync(new PageOrderSubmitBeanResultCallback(!skipPayment), false);
    }

    /**
     * 创建换图的回调, 所有图片处理完后刷新列表
     *
     */
    public ChangeImageCallback createChangeImageCallback() {
        // Resetting the shared counter starts a new batch, so finished tasks from this selection
        // are counted from zero against the new list size.
        changedPhotoCount = 0;
        return new ChangeImageCallback() {

            @Override
            public void onChangeStarted() {
                ThreadUtils.runOnMainThread(new Runnable() {

                    @Override
                    public void run() {
                        // Each task calls this, so the dialog is shown only if it is not already
                        // visible; the work is posted to the main thread because tasks run on pool
                        // threads.
                        if (!loadingDialog.isShowing(ConfirmOrderActivity.this)) {
                            loadingDialog.show(getString(R.string.loading));
                        }
                    }
                });

            }

            @Override
            public void onImageChanged(final List<GoodsBean> goodsList, final GoodsBean pGoodsBean) {
                // One call arrives per goods item, from background tasks. The list is shown and
                // the loading dialog closed only once the count reaches the list size. Any goods
                // entry with the same goods_id and background colour takes the new path.
                final boolean allChanged;
                synchronized (ConfirmOrderActivity.this) {
                    changedPhotoCount++;
                    for (GoodsBean bean : goodsList) {
                        if (bean.goods_id == pGoodsBean.goods_id && bean.currentBgColor == pGoodsBean.currentBgColor) {
                            bean.bitmapPath = pGoodsBean.bitmapPath;
                        }
                    }
                    // For a batch of three goods the first two calls give counts 1 and 2 and do
                    // nothing; the third reaches 3, which is not less than 3, so the list is shown
                    // once.
                    allChanged = changedPhotoCount >= goodsList.size();
                }
                if (allChanged) {
                    ThreadUtils.runOnMainThread(new Runnable() {

                        @Override
                        public void run() {
                            showGoodsList(goodsList);
                            dismissLoading();
                        }
                    });
                }
            }

        };
    }

    /**
     * Does nothing until getMoreSizeResultCallback has created the callback.
     */
    protected void notifyPhotoChanged(List<GoodsBean> pGoodsList, GoodsBean pGoodsBean) {
        if (changeImageCallback != null) {
            changeImageCallback.onImageChanged(pGoodsList, pGoodsBean);
        }
    }

    private void showGoodsList(List<GoodsBean> goodsList) {
        LogUtils.d(logTag, "goodsBeansList:" + goodsList.size());
        // The extra-size list is made visible only when a batch completes, and a new adapter is
        // created only the first time; later batches replace its data list.
        if (moreSizeListView.getVisibility() != View.VISIBLE) {
            moreSizeListView.setVisibility(View.VISIBLE);
        }
        if (moreSizeAdapter == null) {
            moreSizeAdapter = new MoreSizeAdapter(goodsList);
            moreSizeListView.setAdapter(moreSizeAdapter);
        } else {
            moreSizeAdapter.setDataList(goodsList);
            moreSizeAdapter.notifyDataSetChanged();
        }
        setupSwipeMenu();
        updatePrice();
    }

    /**
     * Like notifyPhotoChanged, this is a no-op while changeImageCallback is null.
     */
    protected void notifyChangeStarted() {
        if (changeImageCallback != null) {
            changeImageCallback.onChangeStarted();
        }
    }

    /**
     * 普通入口
     *
     */
    public static void start(Context context, int shareId) {
        // The normal entry marks the order as not coming from an elec order, so the original image
        // URL extra is never set.
        Intent i = new Intent(context, ConfirmOrderActivity_.class);
        i.putExtra("EXTRA_SHARE", shareId);
        i.putExtra("EXTRA_IS_FROM_ELEC_ORDER", false);
        context.startActivity(i);
    }

    /**
     * 电子底单照的入口
     *
     */
    public static void startFromElecOrder(Context context, int shareId, String imgUrl) {
        // The URL extra key is spelled exactly as in initData and getMoreSizeResultCallback; all
        // three must stay the same for the URL to be found.
        Intent i = new Intent(context, ConfirmOrderActivity_.class);
        i.putExtra("EXTRA_SHARE", shareId);
        i.putExtra("EXTRA_IS_FROM_ELEC_ORDER", true);
        i.putExtra("ExTRA_ORIGNAL_IMG_URL", imgUrl);
        context.startActivity(i);
    }

    @AfterInject
    protected void initData() {
        // Sticky subscribers receive their last posted events during register below, so
        // uploadRequestBody, originalCheck and lastAddress may be set before the views exist.
        shareId = getIntent().getIntExtra("EXTRA_SHARE", 0);
        if (AppConfig.debugMode) {
            LogUtils.log("订单信息");
            LogUtils.i(logTag, Model.getInstance().getCurrentGoods().myString());
            LogUtils.printDivider();
        }
        fromElecOrder = getIntent().getBooleanExtra("EXTRA_IS_FROM_ELEC_ORDER", false);
        if (fromElecOrder) {
            originalImageUrl = getIntent().getStringExtra("ExTRA_ORIGNAL_IMG_URL");
        }
        // EventBus throws when an object registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @AfterViews
    protected void initTitleBar() {
        // The left title button finishes this activity through the shared click listener.
        titleBar.setOnLeftButtonClickListener(new FinishActivityClickListener(this));
    }

    /**
     * Holds the upload result whose url becomes the order image URL when the order is not from an
     * elec order.
     */
    @Subscribe(sticky = true)
    public void gainPhotoUploadSuccessEvent(PhotoUploadSuccessEvent photoUploadSuccessEvent) {
        uploadRequestBody = photoUploadSuccessEvent.body;
    }

    @Subscribe(sticky = true)
    public void gainOriginalCheck(OriginalCheck originalCheck){
        this.originalCheck = originalCheck;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddrEvent(AddrEvent addrEvent) {
        // Only event 100 is handled; it fills lastAddress from the event's param and result beans,
        // creating the bean when none exists, and shows the card. The server addr_id comes from
        // the result bean and every other field from the submitted param.
        if (addrEvent.event == 100) {
            addAddrText.setVisibility(View.INVISIBLE);
            addrView.setVisibility(View.VISIBLE);
            AddAddrParam addAddrParam = addrEvent.mAddAddrParam;
            AddAddrBean addAddrBean = addrEvent.mAddAddrBean;
            if (lastAddress == null) {
                lastAddress = new GetLastestAddrBean();
            }
            lastAddress.addr_detail = addAddrParam.addr_detail;
            lastAddress.addr_id = addAddrBean.addr_id;
            lastAddress.city_code = addAddrParam.city_code;
            lastAddress.consignee_name = addAddrParam.consignee_name;
            lastAddress.consignee_telephone = addAddrParam.consignee_telephone;
            lastAddress.province_code = addAddrParam.province_code;
            lastAddress.county_code = addAddrParam.county_code;

            // A null county code is shown as 0, while province and city codes must still be
            // numeric.
            if (addAddrParam.county_code == null) {
                addrView.setAddress(Integer.valueOf(addAddrParam.province_code).intValue(), Integer.valueOf(addAddrParam.city_code).intValue(), 0, addAddrParam.addr_detail);
            } else {
                addrView.setAddress(Integer.valueOf(addAddrParam.province_code).intValue(), Integer.valueOf(addAddrParam.city_code).intValue(), Integer.valueOf(addAddrParam.county_code).intValue(), addAddrParam.addr_detail);
            }
            addrView.setOrderRecipients(addAddrParam.consignee_name);
            addrView.setRecipientsPhoneNum(addAddrParam.consignee_telephone);
        }
    }

    /**
     * 退出操作
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(Event event){
        // Event 103 closes this screen; other values are ignored.
        if (event.event == 103){
            finish();
        }
    }

    /**
     * 获取最近的一个地址
     *
     */
    @Subscribe(sticky = true)
    public void getLastAddress(GetLastestAddrBean getLastestAddrBean) {
        // Sticky, so the most recent address posted before this activity registered is delivered
        // at registration.
        lastAddress = getLastestAddrBean;
    }

    /**
     * 更多尺寸选择的结果
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMoreSizeResultCallback(MorePhotoSizeEvent morePhotoSizeEvent) {
        // Event 100 is the result coming back from the extra-size screen; every other value is
        // ignored. A fresh callback is created first so the counter restarts for this batch.
        if (morePhotoSizeEvent.event == 100) {
            changeImageCallback = createChangeImageCallback();
            Map<String, List<GoodsBean>> goodsBeanListMap = morePhotoSizeEvent.goodsBeanListMap;
            final List<GoodsBean> goodsList = collectSelectedGoods(goodsBeanListMap);
            // An empty selection starts no task, so the current list, total and loading state stay
            // as they are.
            if (goodsList == null || goodsList.isEmpty()) {
                //无需处理
            } else {
                //判断是不是电子底单照进来
                if (getIntent().getBooleanExtra("EXTRA_IS_FROM_ELEC_ORDER", false)) {
                    //显示对话框
                    loadingDialog.show(getString(R.string.loading));
                    // On the elec-order path the original-photo check is fetched first, since
                    // render tasks read originalCheck; tasks start only on success, and error
                    // paths close the loading dialog. On success the dialog stays until the last
                    // task finishes.
                    new OriginalCheckProtocol(context, getIntent().getStringExtra("ExTRA_ORIGNAL_IMG_URL")).loadAsync(new ResultCallback<OriginalCheck>() {
                        @Override
                        public void onHttpError(int pCode) {
                            dismissLoading();
                            ToastUtils.showShortToast(BaseProtocol.getCodeDescription(pCode));
                        }

                        @Override
                        public void onServerError(int pCode, String pMessage) {
                            dismissLoading();
                            ToastUtils.showShortToast(pMessage);

                        }

                        @Override
                        public void onSuccess(OriginalCheck pOriginalCheck) {
                            originalCheck = pOriginalCheck;
                            for (GoodsBean goodsBean : goodsList) {
                                ThreadUtils.executeOnFivePool(new RunNewPhotoTask(goodsList, goodsBean));
                            }
                        }

                        @Override
                        public void onNetworkError(Call pCall, IOException e) {
                            ToastUtils.showShortToast(R.string.net_error);
                            dismissLoading();

                        }
                    }, false);

                } else {
                    // Without the elec-order extra, tasks start at once using the originalCheck
                    // delivered by the sticky event.
                    for (GoodsBean goodsBean : goodsList) {
                        ThreadUtils.executeOnFivePool(new RunNewPhotoTask(goodsList, goodsBean));
                    }
                }
            }
        }
    }

    /**
     * 网络错误
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNetError(NetError netError) {
        // Any network error closes the loading dialog; a toast is shown only for the upload error
        // kind.
        dismissLoading();
        if (netError.error == NetError.YUN_ELEC_UPLOAD_REQUEST_NET_ERROR) {
            ToastUtils.showLongToast(getString(R.string.upload_orig_error));
        }
    }


    /**
     * 支付的信息
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPayEvent(PayEvent payEvent){
        // Event 111 opens the paper order result page for the order id the event carries.
        if (payEvent.event == 111){
            LogUtils.i(logTag,"onResp: 开启支付成功界面");
            OrderPayResultActivity.startPaperPage(this,payEvent.orderId);
        }
    }

    /**
     * 请求错误
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRequestError(RequestError requestError) {
        // 请求错误回调
        dismissLoading();
        // As with network errors, the dialog always closes and only the upload request error shows
        // a message.
        if (requestError.error == RequestError.YUN_ELEC_UPLOAD_REQUEST_REQUEST_ERROR) { //照片上传的request请求错误
            ToastUtils.showLongToast(getString(R.string.upload_orig_error));
        }
    }

    /**
     * 初始化UI
     *
     */
    @AfterViews
    protected void initViews() {
        //设置第一张商品
        setupFirstProduct();
        //刷新地址
        refreshAddressView();
        // 显示快递的金额
        showExpressPrices();
        // 刷新总金额
        updatePrice();
        // 绑定快递的事件监听，用于普通快递和加急快递之间的金额刷新
        bindExpressListener();
        // 公告
        setupNotice();
    }

    /**
     * 更多证件照
     *
     */
    @Click(R.id.entry_more_size_photo_select)
    protected void onPhotoConfirmClick() {
        // On the elec-order path the cached bitmaps are released and the original image is
        // downloaded into a folder on external storage before the selection screen opens; if
        // originalImageUrl is empty nothing happens. Otherwise the screen opens directly.
        if (fromElecOrder) { // 电子底单进来
            // 释放bitmap
            Model.getInstance().recyclePreviewBitmap(true);
            Model.getInstance().recycleOriginalBitmap(true);
            Model.getInstance().recycleBitmap();
            if (!TextUtils.isEmpty(originalImageUrl)) {
                File dirFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "证件照随拍");
                if (!dirFile.exists()) {
                    dirFile.mkdir();
                }
                // The file name is the first 10 characters of the URL's MD5 plus .jpg, so the same
                // URL always maps to the same local file.
                String photoName = Md5.md5String(originalImageUrl).substring(0, 10) + ".jpg";
                final File originalImageFile = new File(dirFile, photoName);
                if (!originalImageFile.exists()) {
                    try {
                        originalImageFile.createNewFile();
                    } catch (IOException e) {
                        ToastUtils.showShortToast("图片下载失败");
                        e.printStackTrace();
                        return;
                    }
                }
                // Only a successful response records the downloaded file as Model's original
                // bitmap path, which RunNewPhotoTask decodes later, and then opens the selection
                // screen; a failure only shows a toast.
                OkHttpManager2.download(originalImageUrl, originalImageFile, new ResultCallbackProgress2() {
                    @Override
                    public void onFailure(Call pCall, IOException e) {
                        ToastUtils.showShortToast("图片下载失败");
                    }

                    @Override
                    public void onResponse(Response pResponse) {
                        Model.getInstance().setOriginalBitmapPath(originalImageFile.getAbsolutePath());
                        openMorePhotoSize();
                    }

                    @Override
                    public void onProgress(long total, long current) {

                    }
                });
            }
        } else {
            //打开更多尺寸
            openMorePhotoSize();
        }

    }

    /**
     * 立即支付
     *
     */
    @Click(R.id.confirm_order_pay_now)
    protected void onPayNowClick() {
        // Without an address neither submission path runs; with one, any extra sizes are copied
        // into Model before submitting.
        if (lastAddress == null) {
            ToastUtils.showShortToast(R.string.please_add_addr);
        } else {
            StatService.trackCustomKVEvent(this, getString(R.string.pay_now_pager), null);
            skipPayment = false;    //跳过支付为否
            if (lastAddress == null) {
                ToastUtils.showShortToast(R.string.please_add_addr);
            } else {
                if (moreSizeAdapter != null) {
                    Model.getInstance().setMoreGoodsList(moreSizeAdapter.getDataList());
                }
                // The order image URL is the elec-order original URL, or otherwise the uploaded
                // photo URL, which needs the sticky upload event to have arrived.
                if (fromElecOrder) {
                    submitOrder(originalImageUrl);
                } else {
                    submitOrder(uploadRequestBody.url);
                }
            }
        }
    }

    /**
     * 继续拍摄
     *
     */
    @Click(R.id.continue_take_photo)
    protected void onContinueShootClick() {
        if (lastAddress == null) {
            ToastUtils.showShortToast(R.string.please_add_addr);
        } else {
            StatService.trackCustomKVEvent(this, getString(R.string.continue_shoot_pager), null);
            // Asks for confirmation before submitting without payment; only position 1, the second
            // button, submits, while position 0 cancels.
            new AlertView("合并支付省邮费", getString(R.string.take_more_photo_marked_words),
                    null, null, new String[]{getString(R.string.cancel), getString(R.string.take_photo_more)}, this,
                    AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object pObject, int pPosition) {
                            switch (pPosition) {
                                case 1:

                                    // Submitting with skipPayment true makes the result callback
                                    // skip the same-address lookup and payment, finishing every
                                    // activity except main instead.
                                    skipPayment = true;//跳过支付为 true
                                    submitOrder(fromElecOrder ? originalImageUrl : uploadRequestBody.url);
                                    break;
                            }
                        }
                    }, false).show();
        }
    }

    /**
     * 编辑地址
     *
     */
    @Click({R.id.confirm_order_add_addr, R.id.confirm_order_addr_show})
    protected void onAddAddrClick() {
        // With an address the add screen opens in edit mode with it; otherwise it opens empty. The
        // result comes back through getAddrEvent.
        if (lastAddress != null) {
            AddAddrActivity.startForEdit(this, lastAddress);
        } else {
            AddAddrActivity.start(this);
        }
    }

    /**
     * 展示快递的金额
     *
     */
    private void showExpressPrices() {
        // Each express label joins the formatted price, divided by 100 as in updatePrice, with a
        // grey suffix rendered by Html.fromHtml.
        Spanned text = Html.fromHtml(getString(R.string.normal_express_text,
                FloatUtils.format(DataManager.getInstance().getPriceConfig().getNormalExpressPrice() / 100f))
                + "  <font color=#bebebe>" + getString(R.string.normal_express_text_add) + "</font>");
        normalExpressButton.setText(text);
        Spanned text1 = Html.fromHtml(getString(R.string.urgent_express_text,
                FloatUtils.format(DataManager.getInstance().getPriceConfig().getUrgentExpressPrice() / 100f)) + "  <font color=#bebebe>" + getString(R.string.urgent_express_text_add) + "</font>");
        urgentExpressButton.setText(text1);
    }

    /**
     * 绑定快递的事件监听，用于普通快递和加急快递之间的金额刷新
     *
     */
    private void bindExpressListener() {
        // Set once at init; every later radio change reprices through checkedChangeListener.
        payTypeGroup.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * 处理更多尺寸照片改变，异步线程池类
     *
     */
    private class RunNewPhotoTask implements Runnable {

        private GoodsBean goodsBean;

        private List<GoodsBean> goodsList;

        /**
         * The list is the whole batch and is shared by all tasks of that batch; each task renders
         * only its own item.
         */
        public RunNewPhotoTask(List<GoodsBean> allGoodsList, GoodsBean dataBean) {
            goodsBean = dataBean;
            goodsList = allGoodsList;
        }

        @Override
        public void run() {
            notifyChangeStarted();
            //如果有本地地址,
            if (!TextUtils.isEmpty(goodsBean.bitmapPath)) {
                notifyPhotoChanged(goodsList, goodsBean);
            } else {
                // 先做分割, 然后给出分割后的结果
                PhotoSeg mainPhotoSeg = PhotoSegUtils.getInstance().getMainPhotoSeg();
                //实现图片的换底功能，并返回裁剪最后图片的路径
                String originalImageUrl;
                // Decode and segmentation size default to 800 by 800; the check's resize list
                // replaces them only when it has exactly two entries and both are positive.
                int preWidth = 800;
                int preHeight = 800;
                if(originalCheck!=null && originalCheck.resize.size()==2 ){
                    if(originalCheck.resize.get(0)>0 && originalCheck.resize.get(1)>0){
                        preWidth = originalCheck.resize.get(0);
                        preHeight = originalCheck.resize.get(1);
                    }
                }
                // Reads the original photo path from Model, which the elec-order download sets
                // before the selection screen opens.
                originalImageUrl = Model.getInstance().getOriginalBitmapPath();
                Bitmap preBitmap = ImageUtils.decodeBitmap(originalImageUrl, preWidth, preHeight);
                // The same size is used to decode the bitmap and is passed to the segmenter with
                // the item's photo size, margins and the face result text.
                int resultPipelineProcess = mainPhotoSeg.pipelineProcess(preBitmap, 0, goodsBean.photo_height, goodsBean.photo_width,
                        goodsBean.top_margin, goodsBean.btm_margin, false, originalCheck.faceppResult.toString(), preWidth, preHeight);
                // A result of 0 takes Model's preview bitmap path as the item's image; any other
                // result composes the final image from two asset images, the current goods' beauty
                // and smooth values and the item's background colour, and saves it.
                if (resultPipelineProcess == 0) { //处理业务逻辑成功
                    goodsBean.isChangeOk = true;
                    goodsBean.bitmapPath = Model.getInstance().getPreviewBitmapPath();
                    notifyPhotoChanged(goodsList, goodsBean);
                } else {
                    //生成最终图片
                    Bitmap mMaskBitmap = mainPhotoSeg.getFinalResult(AssertUtils.getImgFromAssertFilePath(context, "pink.png"),
                            AssertUtils.getImgFromAssertFilePath(context, "whitening.png"), Model.getInstance().getCurrentGoods().current_beauty,
                            Model.getInstance().getCurrentGoods().current_smooth, goodsBean.currentBgColor);

                    // The key concatenates id, colour, size and margins: goods 3, colour 2, 295 by
                    // 413, margins 10 and 20 give 322954131020. Its MD5 prefix of 10 characters
                    // names the file, so the same settings overwrite the same file.
                    String albumName = goodsBean.goods_id + "" + goodsBean.currentBgColor
                            + goodsBean.photo_width + goodsBean.photo_height
                            + goodsBean.top_margin + goodsBean.btm_margin;

                    String fileNameMd5 = Md5.md5String(albumName).substring(0, 10);

                    File savePhotoFile = new File(FileUtils.getPhotoDir(), fileNameMd5);

                    //保存到本地
                    ImageUtils.saveBitmap(mMaskBitmap, savePhotoFile.getAbsolutePath(), 100);
                    goodsBean.isChangeOk = true;
                    goodsBean.bitmapPath = savePhotoFile.getAbsolutePath();
                    notifyPhotoChanged(goodsList, goodsBean);
                }
            }
        }
    }

    /**
     * 获取同一地址下的订单
     *
     */
    private void loadAddrOrders(int orderId) {
        // Runs after a paid submission to find other orders at the same address for a merged
        // payment offer.
        new GetAddrOrdersProtocol(this, orderId).loadAsync(new GetAddrOrderBodyResultCallback(orderId), false);
    }

    /**
     * 获取同一地址下订单的回调
     *
     */
    private class GetAddrOrderBodyResultCallback implements ResultCallback<List<GetAddrOrderBody>> {
        /**
         * The newly submitted order, paid on its own whenever the lookup fails or finds nothing.
         */
        private int orderId;

        GetAddrOrderBodyResultCallback(int orderId) {
            this.orderId = orderId;
        }

        /**
         * Each failure path closes the loading dialog and still offers the pay type dialog for the
         * new order, so a failed lookup does not block payment.
         */
        @Override
        public void onHttpError(int pCode) {
            dismissLoading();
            PayModel.getInstance().showPayTypeDialog(ConfirmOrderActivity.this, new ConfirmOrderPayTypeCallback(orderId), orderId);
            ToastUtils.showShortToast(BaseProtocol.getCodeDescription(pCode));
        }

        @Override
        public void onServerError(int pCode, String pMessage) {
            dismissLoading();
            PayModel.getInstance().showPayTypeDialog(ConfirmOrderActivity.this, new ConfirmOrderPayTypeCallback(orderId), orderId);
            ToastUtils.showShortToast(pMessage);
        }

        @Override
        public void onSuccess(List<GetAddrOrderBody> pGetAddrOrderBodyList) {
            // A null or empty list goes straight to the pay type dialog after a 300 ms wait; any
            // order found opens the merge dialog instead.
            if (pGetAddrOrderBodyList == null || pGetAddrOrderBodyList.isEmpty()) { //无订单
                dismissLoading();
                SystemClock.sleep(300);
                PayModel.getInstance().showPayTypeDialog(ConfirmOrderActivity.this, new ConfirmOrderPayTypeCallback(orderId), orderId);
            } else {
                dismissLoading();
                //有订单
                showMergeOrderDialog(orderId, pGetAddrOrderBodyList);

            }
        }

        @Override
        public void onNetworkError(Call pCall, IOException e) {
            dismissLoading();
            PayModel.getInstance().showPayTypeDialog(ConfirmOrderActivity.this, new ConfirmOrderPayTypeCallback(orderId), orderId);
            ToastUtils.showShortToast(R.string.net_error);
        }

    }

    /**
     * 订单提交
     *
     */
    private class PageOrderSubmitBeanResultCallback implements ResultCallback<PageOrderSubmitBean> {

        /**
         * True for pay now and false for continue shooting, as set in submitOrder.
         */
        boolean needPayment;

        PageOrderSubmitBeanResultCallback(boolean needPayment) {
            this.needPayment = needPayment;
        }

        @Override
        public void onHttpError(int pCode) {
            dismissLoading();
            ToastUtils.showShortToast(BaseProtocol.getCodeDescription(pCode));
        }

        @Override
        public void onServerError(int pCode, String pMessage) {
            dismissLoading();
            ToastUtils.showShortToast(pMessage);

        }

        @Override
        public void onSuccess(PageOrderSubmitBean pPageOrderSubmitBean) {
            orderSubmitted = true;
            // 获取订单号后请求是否合并支付,参照订单来展示
            if (needPayment) { // 需要支付
                // The new order id drives the same-address lookup, which leads to the pay type or
                // merge dialog; the loading dialog stays open until that lookup returns.
                loadAddrOrders(pPageOrderSubmitBean.order_id);
            } else {
                dismissLoading();
                // Without payment the flow ends here by closing the loading dialog and leaving
                // only the main activity.
                AppManager.getInstance().finishAllActivitiesExceptMain();
            }
        }

        @Override
        public void onNetworkError(Call pCall, IOException e) {
            dismissLoading();
            ToastUtils.showShortToast(R.string.net_error);
        }
    }

    /**
     * 支付类型选择列表
     *
     */
    private class ConfirmOrderPayTypeCallback implements PayModel.PayTypeCallback {
        private int orderId;

        public ConfirmOrderPayTypeCallback(int orderId) {
            this.orderId = orderId;
        }

        /**
         * This branch posts a sticky PayEvent with event 112, order type 1 and the order id before
         * paying with type 0; the AliPay branch posts nothing and pays with type 1.
         */
        @Override
        public void onWeixinSelected() {
            PayEvent event = new PayEvent();
            event.event = 112;
            event.orderId = orderId;
            event.orderType = 1;
            EventBus.getDefault().postSticky(event);//为跳转支付成功的回调做缓存
            payType = 0;
            payOrder(orderId, payType);
        }

        @Override
        public void onAliPaySelected() {
            payType = 1;
            payOrder(orderId, payType);
        }

    }

    /**
     * 支付
     *
     */
    private void payOrder(int order_id, int pay_type) {
        // payType in the activity and pay_type here hold the same value, chosen by
        // ConfirmOrderPayTypeCallback.
        OrderPayParam opp = new OrderPayParam();
        opp.order_id = order_id;
        opp.pay_type = pay_type;
        // The pay request carries the order id and pay type; the result callback also receives the
        // same pair and the activity.
        new OrderPayProtocol(this, opp).loadAsync(new OrderPayResultCallback(this, order_id,pay_type,1,105,payHandler), false);
    }

    /**
     * 显示合并支付对话框
     *
     */
    private void showMergeOrderDialog(final int orderId, final List<GetAddrOrderBody> pGetAddrOrderBodyList) {
        // The dialog is built and shown on the main thread, whichever thread delivered the lookup
        // result.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                MergeOrderDialog mergeOrderDialog = new MergeOrderDialog(ConfirmOrderActivity.this);
                mergeOrderDialog.setMergeOrderRequestCallback(new ConfirmOrderMergeOrderRequestCallback(orderId));
                mergeOrderDialog.setData(pGetAddrOrderBodyList, orderId);
                mergeOrderDialog.show();
            }
        });

    }

    /**
     * 合并支付对话框回调
     *
     */
    private class ConfirmOrderMergeOrderRequestCallback implements MergeOrderDialog.MergeOrderRequestCallback {

        private int orderId;

        ConfirmOrderMergeOrderRequestCallback(int orderId) {
            this.orderId = orderId;
        }

        @Override
        public void onPaySeparate(MergeOrderDialog pDialog) {
            String pay_separate = getString(R.string.pay_separate);
            StatService.trackCustomKVEvent(ConfirmOrderActivity.this, pay_separate, null);
            // Paying separately pays only the new order, then closes the merge dialog.
            PayModel.getInstance().showPayTypeDialog(ConfirmOrderActivity.this, new ConfirmOrderPayTypeCallback(orderId), orderId);
            pDialog.dismiss();

        }

        /**
         * Paying together closes both dialogs on the main thread, waits 300 ms, then opens the pay
         * type dialog for the merged order id from the bean rather than the new order id.
         */
        @Override
        public void onPayTogether(final MergeOrderDialog pDialog, MergeOrderBean bean) {
            String pay_together = getString(R.string.pay_together);
            StatService.trackCustomKVEvent(ConfirmOrderActivity.this, pay_together, null);
            ThreadUtils.runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    pDialog.dismiss();
                    dismissLoading();
                }
            });

            SystemClock.sleep(300);
            PayModel.getInstance().showPayTypeDialog(ConfirmOrderActivity.this, new ConfirmOrderPayTypeCallback(bean.order_id), bean.order_id);
        }
    }

    /**
     * 初始化公告
     *
     */
    private void setupNotice() {
        // The notice is hidden when its status is 0 or its content is empty; otherwise the content
        // is shown and a tap opens it in full in an alert.
        if ((DataManager.getInstance().getNoticeStatus() == 0) || TextUtils.isEmpty(DataManager.getInstance().getNoticeContent())) {
            noticeView.setVisibility(View.GONE);
        } else {
            noticeView.setVisibility(View.VISIBLE);
            noticeView.setNoticeContent(DataManager.getInstance().getNoticeContent());
            noticeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertView("重要通知",
                            DataManager.getInstance().getNoticeContent(), null, new String[]{"知道了"}, null, context,
                            AlertView.Style.Alert, null, false).show();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the extra-size list copied into Model by pay now, then stops receiving events so
        // nothing is delivered to a destroyed activity.
        Model.getInstance().setMoreGoodsList((List<GoodsBean>) null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the StatService page timing started in onResume under the same logTag name.
        StatService.trackEndPage(this, logTag);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page timing on every resume, paired with the end call in onPause.
        StatService.trackBeginPage(this, logTag);
    }
}
