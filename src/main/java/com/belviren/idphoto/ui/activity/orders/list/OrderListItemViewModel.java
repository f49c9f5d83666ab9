/*
 * Builds the display state for one row of the orders list from a single Order. The constructor
 * runs updateView, and updateView runs again once data binding hands over the nested list view.
 * Each run maps the order's numeric status to a label and to five visibility flags, works out the
 * amount to show, and fills in the item-count text. The public methods open other screens keyed by
 * the order id, and the inner adapter fills the nested list with one holder per order item.
 */
package com.belviren.idphoto.ui.activity.orders.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.Order;
import com.belviren.idphoto.api.bean.OrderItem;
import com.belviren.idphoto.api.bean.PremiumStatus;
import com.belviren.idphoto.api.model.UserModel;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.base.SuperBaseAdapter;
import com.belviren.idphoto.ui.activity.orders.details.OrderDetailsActivity;
import com.belviren.idphoto.ui.activity.orders.download.PhotoDownloadActivity;
import com.belviren.idphoto.ui.activity.orders.express.ExpressQueryActivity;
import com.belviren.idphoto.ui.holder.OrderBriefOrderItemHolder;
import com.belviren.idphoto.ui.view.ScrollGetTouchListView;
import com.belviren.idphoto.utils.FloatUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;

public class OrderListItemViewModel extends ItemViewModel<OrdersFragmentViewModel> {

    /**
     * This Order is the same object the parent view model edits in place. updateView reads its
     * status and items fresh on every run.
     */
    public final Order order;
    public final ObservableBoolean showDetailsAction = new ObservableBoolean();
    public final ObservableBoolean showCancelAction = new ObservableBoolean();
    public final ObservableBoolean showPayAction = new ObservableBoolean();
    public final ObservableBoolean showConfirmAction = new ObservableBoolean();
    public final ObservableBoolean inProgress = new ObservableBoolean();
    public final ObservableField<String> statusText = new ObservableField<>();
    public final ObservableField<String> payAmountText = new ObservableField<>();
    public final ObservableField<String> totalCountText = new ObservableField<>();

    /**
     * Stays null until listViewCommand fires. Until then, updateView fills only the text and flag
     * fields and skips the nested adapter.
     */
    private ScrollGetTouchListView listView;
    /**
     * Binding invokes this once the nested list view exists, so the view is stored before
     * updateView reruns. That rerun is what first attaches the item adapter.
     */
    public final BindingCommand<ScrollGetTouchListView> listViewCommand = new BindingCommand<>(new BindingConsumer<ScrollGetTouchListView>() {
        @Override
        public void call(ScrollGetTouchListView listView) {
            OrderListItemViewModel.this.listView = listView;
            updateView();
        }
    });

    public OrderListItemViewModel(@NonNull OrdersFragmentViewModel viewModel, Order order) {
        super(viewModel);

        this.order = order;

        // listView is still null here, so this first pass sets only the status, amount and count
        // fields.
        updateView();
    }

    private void updateView() {
        Context context = viewModel.getContext();

        // Only the status codes listed in applyStatus change anything. For any other code, the
        // flags and the label keep whatever values they had, which on a new instance means all
        // false and a null label.
        applyStatus(order.status);

        if (listView != null) {
            // A new adapter wrapping order.getItems() is built on every run, so a rebind always
            // shows the current item list.
            OrderItemAdapter orderItemAdapter = new OrderItemAdapter(order.getItems());
            listView.setAdapter(orderItemAdapter);
        }

        int needPayAmount = order.needPayAmount;

        // 待支付的数码订单，会员有效时无需支付
        if (order.isDigitalOrder() && order.status == 1 && order.discountType != 4) {
            // The premium status is read from the UserModel singleton each time updateView runs. A
            // null status leaves the full amount.
            PremiumStatus premiumStatus = UserModel.getInstance().getUserQueryResult().premiumStatus;
            if (premiumStatus != null && premiumStatus.isAvailable()) {
                needPayAmount = 0;
            }
        }

        String formatedPayAmountString = FloatUtils.formatPrice(needPayAmount);
        payAmountText.set(formatedPayAmountString);


        int totalCount = order.totalItemCount();
        // The count comes from order.totalItemCount() and fills the order_total_count format
        // string.
        String totalCountText = context.getString(R.string.order_total_count, totalCount);
        this.totalCountText.set(totalCountText);
    }

    /**
     * Every apply method sets all five flags, so moving from one status to another leaves no flag
     * from the previous state behind.
     */
    private void applyCanceledState() {
        Context context = viewModel.getContext();
        statusText.set(context.getString(R.string.order_status_canceled));
        inProgress.set(false);
        showCancelAction.set(true);
        showPayAction.set(false);
        showConfirmAction.set(false);
        showDetailsAction.set(false);
    }

    /**
     * This is the only state that shows the confirm action, alongside the details action.
     */
    private void applyDeliveredState() {
        Context context = viewModel.getContext();
        statusText.set(context.getString(R.string.order_status_delivered));
        inProgress.set(true);
        showCancelAction.set(false);
        showPayAction.set(false);
        showConfirmAction.set(true);
        showDetailsAction.set(true);
    }

    private void applyFinishedState() {
        Context context = viewModel.getContext();
        statusText.set(context.getString(R.string.order_status_finished));
        inProgress.set(false);
        showCancelAction.set(false);
        showPayAction.set(false);
        showConfirmAction.set(false);
        showDetailsAction.set(true);
    }

    private void applyRefundFailState() {
        Context context = viewModel.getContext();
        statusText.set(context.getString(R.string.order_status_refund_fail));
        inProgress.set(false);
        showCancelAction.set(true);
        showPayAction.set(false);
        showConfirmAction.set(false);
        showDetailsAction.set(false);
    }

    private void applyRefundedState() {
        Context context = viewModel.getContext();
        statusText.set(context.getString(R.string.order_status_refunded));
        inProgress.set(false);
        showCancelAction.set(true);
        showPayAction.set(false);
        showConfirmAction.set(false);
        showDetailsAction.set(false);
    }

    /**
     * Uses the same flags as the wait-deliver state and differs only in its label.
     */
    private void applyRefundingState() {
        Context context = viewModel.getContext();
        statusText.set(context.getString(R.string.order_status_refunding));
        inProgress.set(true);
        showCancelAction.set(true);
        showPayAction.set(false);
        showConfirmAction.set(false);
        showDetailsAction.set(false);
    }

    private void applyWaitDeliverState() {
        Context context = viewModel.getContext();
        statusText.set(context.getString(R.string.order_status_wait_deliver));
        inProgress.set(true);
        showCancelAction.set(true);
        showPayAction.set(false);
        showConfirmAction.set(false);
        showDetailsAction.set(false);
    }

    /**
     * This is the only state that shows the pay action. It hides the cancel action.
     */
    private void applyWaitPayState() {
        Context context = viewModel.getContext();
        statusText.set(context.getString(R.string.order_status_wait_pay));
        inProgress.set(true);
        showCancelAction.set(false);
        showPayAction.set(true);
        showConfirmAction.set(false);
        showDetailsAction.set(false);
    }

    public void openOrderDetails() {
        Context context = viewModel.getContext();
        OrderDetailsActivity.start(context, order.orderId);
    }

    /**
     * Opens the same details screen as openOrderDetails, but also passes the action value 1.
     */
    public void openOrderDetailsWithFlag() {
        Context context = viewModel.getContext();
        OrderDetailsActivity.startWithAction(context, order.orderId, 1);
    }

    public void openExpressQuery() {
        Context context = viewModel.getContext();
        ExpressQueryActivity.launch(context, order.orderId);
    }

    /**
     * Maps codes to states as follows: 1 wait pay, 2 finished, 3 wait deliver, 4 delivered, 6
     * canceled, 8 refunding, 9 refunded, 10 refund failed.
     */
    private void applyStatus(int orderStatus) {
        switch (orderStatus) {
            case 1:
                applyWaitPayState();
                break;
            case 3:
                applyWaitDeliverState();
                break;
            case 4:
                applyDeliveredState();
                break;
            case 2:
                applyFinishedState();
                break;
            case 8:
                applyRefundingState();
                break;
            case 9:
                applyRefundedState();
                break;
            case 10:
                applyRefundFailState();
                break;
            case 6:
                applyCanceledState();
                break;
        }
    }

    public void saveImagesToAlbum() {
        //友盟事件统计,点击保存到相册
        Context mContext=viewModel.getContext();
        // The localized order_list_savetoalbum string serves as the event id and as both the key
        // and the value of the event's only attribute.
        HashMap<String, Object> map = new HashMap<String, Object>();
        final String string = viewModel.getContext().getString(R.string.order_list_savetoalbum);
        map.put(string, string);
        MobclickAgent.onEventObject(mContext, string, map);
        List<OrderItem.ImageUrlSet> imageUrls = new ArrayList<>();
        // Collects one ImageUrlSet per order item, in item order, for the download screen.
        for (OrderItem orderItem : order.getItems()) {
            imageUrls.add(orderItem.images);
        }
        PhotoDownloadActivity.start(mContext, order.orderId, imageUrls);
    }

    /**
     * Runs inside the row, so it reaches the context through the enclosing view model.
     */
    private class OrderItemAdapter extends SuperBaseAdapter<OrderItem> {

        public OrderItemAdapter(List<OrderItem> mDataList) {
            super(mDataList);
        }

        @Override
        public BaseHolder<OrderItem> createHolder() {
            return new OrderBriefOrderItemHolder(((OrdersFragmentViewModel) OrderListItemViewModel.this.viewModel).getContext());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;

            // A view-type-0 row binds no data. It only triggers loadMore, and only when more than
            // one page is loaded, hasMore() is true and loadState is 0 or 1. It returns
            // convertView unchanged.
            if (getItemViewType(position) == 0) {
                if (getCount() > getPageSize() && hasMore()) {
                    if (loadState == 0 || loadState == 1) {
                        loadMore();
                    }
                }
            } else {
                BaseHolder<OrderItem> holder = null;
                if (convertView == null) {
                    holder = createHolder();
                    view = holder.view;
                } else {
                    // Expects a recycled view's tag to be the holder that created it.
                    holder = (BaseHolder<OrderItem>) convertView.getTag();
                    view = convertView;
                }
                // 绑定数据
                holder.setData(dataList.get(position));
            }

            return view;
        }
    }
}
