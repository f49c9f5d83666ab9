/*
 * Shows the user's orders as a paged, pull-to-refresh list inside a LoadingPager and keeps the
 * rows in step with payment results and EventBus events. After views are bound, initLoadingPager
 * builds the pager, and its loadData fetches the first page through GetOrderListProtocol to create
 * or fill the adapter. Pull-to-refresh, a successful payment and event 106 all go through
 * reloadOrders. The subscribers for deletes and status changes edit the adapter's beans in place
 * and refresh the list. The activity registers on EventBus after injection and unregisters in
 * onDestroy.
 */
package com.belviren.idphoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.alipay.PayResult;
import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseActivity;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.base.LoadingPager;
import com.belviren.idphoto.base.SuperBaseAdapter;
import com.belviren.idphoto.http.protocol.GetOrderListProtocol;
import com.belviren.idphoto.model.bean.GetOrderBean;
import com.belviren.idphoto.model.bean.OrderArrayBean;
import com.belviren.idphoto.model.bean.OrderDelete;
import com.belviren.idphoto.model.event.Event;
import com.belviren.idphoto.model.event.OrderStatusEvent;
import com.belviren.idphoto.model.event.PayEvent;
import com.belviren.idphoto.ui.click.FinishActivityClickListener;
import com.belviren.idphoto.ui.holder.ItemPerOrderHolder;
import com.belviren.idphoto.ui.view.TitleBarView;
import com.belviren.idphoto.utils.ApkUtils;
import com.belviren.idphoto.utils.AppManager;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.ToastUtils;
import com.belviren.idphoto.utils.ViewUtils;
import com.tencent.stat.StatService;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_order_list)
public class OrderListActivity extends BaseActivity {
	/**
	 * Used both as the log tag and as the page name passed to StatService begin and end tracking.
	 */
	private static final String TAG = OrderListActivity.class.getSimpleName();
	@ViewById(R.id.order_list_title)
	TitleBarView titleBar;
	@ViewById(R.id.order_list_container)
	FrameLayout container;
	/**
	 * listView and refreshLayout are not injected; they are assigned in createContentView when the
	 * content layout is inflated.
	 */
	ListView listView;
	List<OrderArrayBean> orderList;        //列表示bean的引用，充当adapter的数据集
	OrderListAdapter adapter;
	private LoadingPager loadingPager;
	SwipeRefreshLayout refreshLayout;

	/**
	 * Starts the underscore subclass, because that class runs the injection and the
	 * AfterInject/AfterViews methods for this one.
	 */
	public static void launch(Context context) {
		context.startActivity(new Intent(context, OrderListActivity_.class));
	}

	/**
	 * The first successful load creates the adapter. Later loads put the new list into the same
	 * adapter and notify it, so the ListView keeps one adapter instance.
	 */
	private void updateAdapter(List<OrderArrayBean> list) {
		if (adapter == null) {
			adapter = new OrderListAdapter(list);
		} else {
			adapter.setData(list);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 刷新列表
	 */
	final void reloadOrders() {
		// Until a load has succeeded the adapter is null, so a refresh or event 106 arriving
		// before then does nothing. Otherwise the adapter state is set to 0 and the pager reloads
		// with true.
		if (adapter != null) {
			adapter.setState(0);
			loadingPager.reload(true);
		}
	}
	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public void handlePayResult(Message msg) {
		super.handlePayResult(msg);
		LogUtils.log(TAG,"------------------是否调用了handler");
		PayResult payResult = new PayResult((String) msg.obj);

		String resultStatus = payResult.getResultStatus();
		// resultStatus 为9000则代表支付成功
		if (!TextUtils.equals(resultStatus, "9000")) {
			return;
		}
		int orderId = msg.arg1;
		int secondArg = msg.arg2;
		OrderPayResultActivity.startElectronicPage(this, orderId);
		ToastUtils.showShortToast("支付成功");
		reloadOrders();
		Event event = new Event(103);
		event.obj = msg.arg1;
		EventBus.getDefault().post(event);
	}

	@AfterInject
	public void registerBus() {
		EventBus.getDefault().register(this);
		LogUtils.log(TAG,"------------------------1");
	}

	@AfterViews
	protected void initTitleBar() {
		titleBar.setOnLeftButtonClickListener(new FinishActivityClickListener(this));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void gainOrderDelete(OrderDelete orderDelete) {
		if (adapter != null) {
			List<OrderArrayBean> list = adapter.getData();
			if(list!=null){
				for(int i=0;i<list.size();i++){
					if(list.get(i).order_info.order_id==orderDelete.orderId) {
                		list.remove(i);
					}
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getEvent(Event event) {
		// Only event code 106 is handled; other codes are ignored.
		if (event.event == 106) {
			reloadOrders();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getOrderStatusEvent(OrderStatusEvent orderStatusEvent) {
		// Ignored until a successful load has created the adapter. Beans are changed in place: 1107
		// sets admin_order_status to 2, 1100 sets it to 0, and other codes are ignored.
		if (adapter == null) {
			return;
		}
		if (orderStatusEvent.event == 1107) {
			List<OrderArrayBean> list =adapter.getData();   //获取到列表
			for(OrderArrayBean info: list){
				if(info.order_info.order_id==orderStatusEvent.orderId){
					info.order_info.admin_order_status = 2;
				}
			}
			adapter.notifyDataSetChanged();
		} else if (orderStatusEvent.event == 1100) {
			List<OrderArrayBean> list =adapter.getData();   //获取到列表
			for(OrderArrayBean info: list){
				if(info.order_info.order_id==orderStatusEvent.orderId){
					info.order_info.admin_order_status = 0;
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)     //订单支付完成后接收支付状态事件
	public void getPayEvent(PayEvent payEvent) {
		if (payEvent.event == 111) {
			LogUtils.log(TAG, "onResp: 开启支付成功界面");
			if (payEvent.orderType == 0) {
				OrderPayResultActivity.startElectronicPage(this, payEvent.orderId);
			} else {
				OrderPayResultActivity.startPaperPage(this, payEvent.orderId);
			}
		}
	}

	protected void initRefresh() {
		// Called from createContentView, the point where refreshLayout has been inflated.
		refreshLayout.setOnRefreshListener(onRefreshListener);
	}

	@AfterViews
	protected void initLoadingPager() {
		loadingPager = new LoadingPager(OrderListActivity.this) {
			@Override
			public LoadedResult loadData() {
				// The first page is requested with cursor 0; later pages come from the adapter's
				// loadNextPage. A null bean yields ERROR, a null or empty order_array yields
				// EMPTY, and anything else is stored and shown.
				GetOrderBean getOrderBean = loadOrder(0);
				if (getOrderBean == null) {
					return LoadedResult.ERROR;
				}
				if (getOrderBean.order_array == null ||getOrderBean.order_array.isEmpty()) {
					return LoadedResult.EMPTY;
				}
				orderList = getOrderBean.order_array;
				updateAdapter(orderList);
				return LoadedResult.SUCCESS;
			}

			@Override
			public View createContentView() {
				View view = View.inflate(OrderListActivity.this, R.layout.layout_order_list, null);
				refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.order_list_refresh);
				listView = (ListView) view.findViewById(R.id.order_list);
				initRefresh();
				// Binds the adapter field that updateAdapter fills in during loadData.
				listView.setAdapter(adapter);
				return view;
			}

			@Override
			public View createEmptyView() {
				View view = View.inflate(OrderListActivity.this, R.layout.pager_no_order, null);
				View btnNoOrder = view.findViewById(R.id.make_identification_photo);
				btnNoOrder.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The empty-order button closes every activity except the main one, to
						// return the user there.
						AppManager.getInstance().finishAllActivitiesExceptMain();
					}
				});
				return view;
			}
		};

		// The pager is attached to the container before triggerLoad starts the first load.
		container.addView(loadingPager);

		loadingPager.triggerLoad();
	}

	/**
	 * 下拉刷新
	 */
	SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh() {
			reloadOrders();
		}
	};

	/**
	 * Loads synchronously with load(false). The refresh spinner is stopped after every request,
	 * whether it succeeds or fails, and the result can be null.
	 */
	private GetOrderBean loadOrder(int currentPage) {
		GetOrderListProtocol orderListProtocol = new GetOrderListProtocol(OrderListActivity.this, currentPage);
		GetOrderBean o = orderListProtocol.load(false);
		ViewUtils.stopRefreshing(refreshLayout);
		return o;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register call in registerBus, so events stop once the activity is destroyed.
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.trackBeginPage(this, TAG);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.trackEndPage(this, TAG);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Only request code 3001 shows the permission alert. In its callback, position -1 finishes
		// the activity and position 0 opens this app's settings page.
		switch (requestCode) {
			case 3001:
				new AlertView("权限管理", "为能正常使用App，请前往\"设置-应用管理-证件照随拍-权限，将读写及相关权限开关设为打开", "取消",
						new String[]{"去设置"}, null, OrderListActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
					@Override
					public void onItemClick(Object o, int position) {
						switch (position) {
							case -1:
								finish();
								break;
							case 0:
								ApkUtils.openAppSettings(context, getPackageName());
								break;
							default:
						}
					}
				}).e();
				break;
		}
	}

	/**
	 * 列表的adapter
	 */
	class OrderListAdapter extends SuperBaseAdapter<OrderArrayBean> {

		public OrderListAdapter(List<OrderArrayBean> data) {
			super(data);
		}

		@Override
		public boolean isPaged() {
			return true;
		}

		@Override
		protected List<OrderArrayBean> loadNextPage() {
			// The order_id of the last loaded row is the cursor for the next page. For example, if
			// the last row has order_id 57, loadOrder(57) is called and its order_array is
			// appended.
			int currentPage = data.get(data.size() - 1).order_info.order_id;
			return loadOrder(currentPage).order_array;
		}

		@Override
		public BaseHolder<OrderArrayBean> createHolder() {
			return new ItemPerOrderHolder(OrderListActivity.this);
		}
	}


}
