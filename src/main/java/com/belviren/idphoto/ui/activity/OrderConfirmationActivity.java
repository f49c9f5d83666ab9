/*
 * Shows the checkout page for a list of order items, taken either from new items or from an
 * existing order, and takes the user through to payment. onCreate reads the items or the order
 * from the intent and builds the delivery fee options when the items need delivery. It also makes
 * sure the user is logged in and has a complete profile, using request code 1 for login and 2 for
 * the address. The fields deliveryFee, coupon and payType hold the current choices and feed
 * updateTotal. Paying uploads new items first to get an order number, then places the order, and
 * the placed order hands over to the WeChat or Alipay payment page.
 */
package com.belviren.idphoto.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belviren.idphoto.App;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.UserAddress;
import com.belviren.idphoto.core.CommonUtils;
import com.belviren.idphoto.core.net.callback.OrderDetailCallback;
import com.belviren.idphoto.core.model.AddressInfo;
import com.belviren.idphoto.core.model.Coupon;
import com.belviren.idphoto.core.model.CouponType;
import com.belviren.idphoto.core.model.DeliveryFee;
import com.belviren.idphoto.core.model.Order;
import com.belviren.idphoto.core.model.OrderItem;
import com.belviren.idphoto.core.model.PayType;
import com.belviren.idphoto.core.model.UserProfile;
import com.belviren.idphoto.ui.activity.account.login.LoginActivity;
import com.belviren.idphoto.ui.activity.orders.address.AddressActivity;
import com.belviren.idphoto.ui.model.SelectableDeliveryFee;
import com.belviren.idphoto.ui.adapter.DeliveryFeeAdapter;
import com.belviren.idphoto.ui.utils.ToastUtils;
import com.belviren.idphoto.ui.view.NoScrollingListView;
import com.belviren.idphoto.ui.view.OrderItemView;
import com.belviren.idphoto.ui.view.TitleBarView;
import com.belviren.idphoto.wxapi.WXUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderConfirmationActivity extends AppBaseActivity {
	private TitleBarView titleBar;
	private TextView consigneeText;
	private TextView deliveryText;
	private TextView emailText;
	private LinearLayout itemContainer;
	private View deliveryFeePanel;
	private NoScrollingListView deliveryFeeList;
	private View returnFeePanel;
	private TextView returnFeeText;
	private TextView couponTitle;
	private TextView couponText;
	private ImageView wxCheck;
	private ImageView aliCheck;
	private TextView payTotalText;
	/**
	 * Preset from an existing order in onCreate, otherwise null until the user taps a pay option;
	 * paying is refused while it is null.
	 */
	private PayType payType;

	private UserProfile userProfile;

	// 本次支付要处理的订单明细列表
	private List items;

	// 已有订单的订单号，来自传入的订单
	String orderNumber;
	/**
	 * Built by createOrder and read by the payment pages after the order is placed.
	 */
	Order order;

	/**
	 * Holds the chosen delivery fee; it stays null for new items that need no delivery, and
	 * updateTotal passes it to calculateTotal either way.
	 */
	private DeliveryFee deliveryFee;
	/**
	 * Holds only a coupon that passed the checks in onActivityResult; a rejected coupon resets it
	 * to null.
	 */
	Coupon coupon = null;

	private List deliveryOptions = new ArrayList();
	DeliveryFeeAdapter deliveryFeeAdapter;
	private AdapterView.OnItemClickListener itemClickListener = new DeliveryFeeItemClickListener(this);
	private View.OnClickListener clickListener = new OrderClickListener(this);
	private OrderDetailCallback payCallback = new PayResultCallback(this);

	/**
	 * Adds one OrderItemView and a divider of appDividerSize height for each item, then refreshes
	 * the total and the return fee once all items are shown.
	 */
	private void renderItems() {
		Resources rs = getResources();
		int dividerSize = rs.getDimensionPixelSize(R.dimen.appDividerSize);

		for (OrderItem item : (List<OrderItem>) items) {
			OrderItemView itemView = new OrderItemView(this);
			itemView.setBackgroundResource(R.color.appItemBackground);
			itemView.setPriceVisible(true);
			itemView.setOrderItem(item);
			itemContainer.addView(itemView);

			View divider = new View(this);
			divider.setBackgroundResource(R.color.appDividerColor);
			itemContainer.addView(divider, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, dividerSize));
		}

		updateTotal();
		updateReturnFee();
	}

	public static void start(Context context, Order order) {
		Intent intent = new Intent(context, OrderConfirmationActivity.class);
		intent.putExtra("INTENT_ORDER",      order);
		context.startActivity    (intent);
	}

	/**
	 * The cast to Serializable throws unless the list implements it, as ArrayList does.
	 */
	public static void start(Context context, List items) {
		Intent intent = new Intent(context, OrderConfirmationActivity.class);
		intent.putExtra("INTENT_ORDER_ITEMS", (Serializable)items);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_confirmation_items);

		userProfile = App.getInstance().getDataCache().getUserProfile();

		Intent intent = getIntent();
		// An order extra wins over the item extras; with an order, its number, items and pay type
		// are taken over, and so is a delivery fee of type 2 for express orders or type 1
		// otherwise.
		Order order = (Order) intent.getSerializableExtra("INTENT_ORDER");
		if (order == null) {
			this.items = (List) intent.getSerializableExtra("INTENT_ORDER_ITEMS");
		} else {
			orderNumber = order.orderNumber;
			items = order.items;
			if (order.expressDelivery) {
				deliveryFee = App.getInstance().getDataCache().getDeliveryFee(2);
			} else {
				deliveryFee = App.getInstance().getDataCache().getDeliveryFee(1);
			}
			payType = order.payType;
		}

		titleBar = (TitleBarView) findViewById(R.id.viewTitleBar);
		titleBar.setTitleText(R.string.shoppingCart);
		titleBar.setLeftText(R.string.back);
		titleBar.setOnLeftButtonClickListener(new OrderBackListener(this));

		findViewById(R.id.buttonDeliveryLocation)
			.setOnClickListener(clickListener);
		consigneeText = (TextView) findViewById(R.id.viewConsignee);
		deliveryText = (TextView) findViewById(R.id.viewDelivery);
		emailText = (TextView) findViewById(R.id.viewEmail);

		itemContainer = (LinearLayout) findViewById(R.id.viewOrderItemContainer);

		deliveryFeePanel = findViewById(R.id.viewDeliveryFeePanel);
		deliveryFeeAdapter = new DeliveryFeeAdapter();
		deliveryFeeList = (NoScrollingListView) findViewById(R.id.viewDeliveryFee);
		deliveryFeeList.setAdapter(deliveryFeeAdapter);
		deliveryFeeList.setOnItemClickListener(itemClickListener);

		findViewById(R.id.buttonCoupon)
			.setOnClickListener(clickListener);
		couponTitle = (TextView) findViewById(R.id.viewCouponTitle);
		couponTitle.setText(R.string.couponCode);
		couponText = (TextView) findViewById(R.id.viewCoupon);

		returnFeePanel = findViewById(R.id.viewReturnFeePanel);
		returnFeeText = (TextView) findViewById(R.id.viewReturnFee);

		findViewById(R.id.viewRadioWXPay)
			.setOnClickListener(clickListener);
		wxCheck = (ImageView) findViewById(R.id.viewCheckWXPay);

		findViewById(R.id.viewRadioAliPay)
			.setOnClickListener(clickListener);
		aliCheck = (ImageView) findViewById(R.id.viewCheckAliPay);

		payTotalText = (TextView) findViewById(R.id.viewPayTotal);

		findViewById(R.id.buttonPay).setOnClickListener(clickListener);

		// The fee list is shown only for items that need delivery; otherwise deliveryFee keeps the
		// value set above.
		if (CommonUtils.needsDelivery(items)) {
			setDeliveryOptions(App.getInstance().getDataCache().getDeliveryFees());
			deliveryFeePanel.setVisibility(View.VISIBLE);
		} else {
			deliveryFeePanel.setVisibility(View.GONE);
		}

		// Sets the check icons to match a preset pay type, or clears both when none is set.
		selectPayType(payType);
		renderItems();

		// Without a login, the profile check waits for the login result in onActivityResult.
		if (!App.getInstance().getApi().isLoggedIn()) {
			LoginActivity.startForLogin(this, 1);
		} else {
			checkProfile(userProfile);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) { // 1.Login result
			if (resultCode == RESULT_OK) {
				userProfile = App.getInstance().getDataCache().getUserProfile();
				checkProfile(userProfile);
			} else {
				finish();
			}
		} else if (requestCode == 2) { // 2.Profile result
			if (resultCode == RESULT_OK) {
				// The address returned by AddressActivity is merged into the profile and stored in
				// the data cache before it is shown.
				userProfile = UserProfile.withAddress(userProfile, (UserAddress) data.getSerializableExtra("EXTRA_USER_ADDRESS"));
				App.getInstance().getDataCache().setUserProfile(userProfile);
				showConsignee(userProfile);
			} else if (resultCode == RESULT_CANCELED && (userProfile == null || userProfile.isIncomplete())) {
				finish();
			}
		} else if (requestCode == 3) { // 3.Coupon result
			if (resultCode == RESULT_OK) {
				Coupon coupon = (Coupon) data.getSerializableExtra("DATA_COUPON");

				boolean success = true;
				if (coupon != null) {
					// A delivery coupon forces delivery fee type 1 and shows that fee's price as
					// the discount; it is rejected when the items need no delivery.
					if (coupon.type == CouponType.Delivery) { // delivery coupon
						if (CommonUtils.needsDelivery(items)) {
							couponTitle.setText(getString(R.string.formatDeliveryCouponCode, coupon.code));
							DeliveryFee fee = App.getInstance().getDataCache().getDeliveryFee(1);
							selectDeliveryFee(fee.type);
							couponText.setText(getString(R.string.formatMoneyNegative, fee.price));
						} else {
							success = false;
							ToastUtils.show(this, R.string.couponDeliveryNoEffective);
						}
					} else { // money discount coupon
						// For a money coupon, the failure toast shows the coupon's minimumAmount.
						success = CommonUtils.isCouponApplicable(coupon, items);
						if (success) {
							couponTitle.setText(getString(R.string.formatCouponCode, coupon.code));
							couponText.setText(getString(R.string.formatMoneyNegative, coupon.amount));
						} else {
							ToastUtils.show(this, getString(R.string.formatCouponNoEffective, coupon.minimumAmount));
						}
					}
				} else {
					success = false;
				}

				if (success) {
					this.coupon = coupon;
				} else {
					couponTitle.setText(R.string.couponCode);
					couponText.setText(R.string.nothing);
					this.coupon = null;
				}

				// Runs for every OK result, so the total matches the coupon that is kept.
				updateTotal();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	检查当前用户个人中心信息是否完善，未完善提示完善个人信息，否则显示在页面上。
	*/
	private void checkProfile(UserProfile profile) {
		// A missing or incomplete profile opens AddressActivity with request code 2 instead of
		// showing anything; its result arrives in onActivityResult.
		if (profile == null || profile.isIncomplete()) {
			AddressActivity.start(this, 2, profile == null ? null : profile.address);
			return;
		}

		showConsignee(userProfile);
	}

	private void showConsignee(UserProfile profile) {
		if (profile != null) {
			consigneeText.setText(getString(R.string.formatConsignee,
				profile.consignee, profile.phone));
			AddressInfo address = profile.address;
			if (address != null) {
				deliveryText.setText(address.getFullAddress());
			}
			emailText.setText(profile.email);
		}
	}

	/**
	 * Shows the original total minus the discounted total with no coupon, so only item discounts
	 * count; an original of 50.0 and a discounted total of 42.5 give 7.5.
	 */
	private void updateReturnFee() {
		float totalOriginal = CommonUtils.calculateOriginalTotal(items);
		float total = CommonUtils.calculateDiscountedTotal(items, null);
		float fee = totalOriginal - total;
		returnFeeText.setText(getString(R.string.formatMoneyNegative, fee));
	}

	final void openCoupon() {
		CouponActivity.start(this, 3, coupon);
	}

	/**
	 * The checks run in order: a delivery fee when delivery is needed, then a pay type, then an
	 * installed WeChat app for WeChat pay. Without an order number, the items are uploaded first
	 * and the order is placed from the upload callback; with one, the order is placed directly.
	 */
	final void onPayClicked() {
		if (CommonUtils.needsDelivery(items) && deliveryFee == null) {
			ToastUtils.show(this, R.string.pleasePickDeliveryFee);
			return;
		}

		if (payType == null) {
			ToastUtils.show(this, R.string.pleasePickPayWay);
			return;
		}

		if (payType == PayType.WX) { // if wechat pay selected
			// if wechat not installed
			if (!WXUtils.isWXInstalled(this)) {
				ToastUtils.show(this, R.string.pleaseInstallWX);
				return;
			}
		}

		if (TextUtils.isEmpty(orderNumber)) {
			submitOrder(items);
		} else {
			createOrder();
		}
	}

	final void editAddress() {
		AddressActivity.start(this, 2, userProfile == null ? null : userProfile.address);
	}

	/**
	set delivery fee options, select the current fee or the first option.
	*/
	private void setDeliveryOptions(List fees) {
		deliveryOptions.clear();

		for (Object fee : fees) {
			SelectableDeliveryFee item = new SelectableDeliveryFee(false, (DeliveryFee) fee);
			deliveryOptions.add(item);
		}

		// A preset fee keeps its type selected; selectDeliveryFee also refreshes the adapter and
		// the total.
		if (deliveryFee != null) {
			selectDeliveryFee(deliveryFee.type);
		} else {
			SelectableDeliveryFee item = (SelectableDeliveryFee) deliveryOptions.get(0);
			item.selected = true;
			deliveryFee = (DeliveryFee) item.data;
		}

		deliveryFeeAdapter.setItems(deliveryOptions);
	}

	/**
	 * Marks the options whose type matches and unmarks the rest. If none matches, deliveryFee
	 * falls back to the first option's fee, so a fee stays set whenever options exist. For
	 * example, asking for type 3 among types 1 and 2 leaves deliveryFee as the type 1 fee.
	 */
	private void selectDeliveryFee(int type) {
		deliveryFee = null;

		for (Object _item : deliveryOptions) {
			SelectableDeliveryFee item = (SelectableDeliveryFee) _item;
			if (((DeliveryFee) item.data).type == type) {
				item.selected = true;
				deliveryFee = (DeliveryFee) item.data;
			} else {
				item.selected = false;
			}
		}

		if (deliveryFee == null && !deliveryOptions.isEmpty()) {
			SelectableDeliveryFee item = (SelectableDeliveryFee) deliveryOptions.get(0);
			deliveryFee = (DeliveryFee) item.data;
		}

		deliveryFeeAdapter.setItems(deliveryOptions);
		updateTotal();
	}

	/**
	 * Any value other than WX or AliPay, null included, leaves both options unchecked.
	 */
	private void selectPayType(PayType payType) {
		this.payType = payType;

		if (payType == PayType.WX) {
			wxCheck.setImageResource(R.drawable.icon_checked);
			aliCheck.setImageResource(R.drawable.icon_unchecked);
		} else if (payType == PayType.AliPay) {
			wxCheck.setImageResource(R.drawable.icon_unchecked);
			aliCheck.setImageResource(R.drawable.icon_checked);
		} else {
			wxCheck.setImageResource(R.drawable.icon_unchecked);
			aliCheck.setImageResource(R.drawable.icon_unchecked);
		}
	}

	/**
	 * The confirm action sits on the negative button and runs listener; the positive button,
	 * labelled cancel, has no listener and only closes the dialog. The dialog can't be dismissed,
	 * so the user must pick one button.
	 */
	private void confirmCancel(Runnable listener) {
		DialogInterface.OnClickListener btnListener = new CancelConfirmListener(this, listener);
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setMessage(R.string.queryCancelOperation)
			.setPositiveButton(R.string.cancel, null)
			.setNegativeButton(R.string.confirm, btnListener)
			.setCancelable(false);
		dialog.show();
	}

	/**
	 * Combines items, delivery fee and coupon, so it must be called after any of them changes.
	 */
	private void updateTotal() {
		float total = CommonUtils.calculateTotal(items, deliveryFee, coupon);
		payTotalText.setText(getString(R.string.formatMoneyTotal, total));
	}

	/**
	 * The built order is kept in the order field because the payment pages read it once placeOrder
	 * succeeds.
	 */
	final void createOrder() {
		order = CommonUtils.buildOrder(orderNumber, userProfile, items, deliveryFee, payType, coupon);
		App.getInstance().getApi().placeOrder(order, payCallback);
	}

	/**
	 * PayCallbackRunnable places the order once the upload returns an order number.
	 */
	private void submitOrder(List items) {
		PayCallbackRunnable callback = new PayCallbackRunnable(this);
		App.getInstance().getApi().uploadOrderItems(items, new OrderSubmitListener(this, callback));
	}

	/**
	微信支付
	*/
	private void startWxPay(Coupon referCoupon) {
		// Passes the coupon field and the referCoupon argument to the payment page as separate
		// values.
		WXPayActivity.start(this, order, deliveryFee, coupon, referCoupon);
	}

	/**
	阿里支付
	*/
	private void startAliPay(Coupon referCoupon) {
		AliPayActivity.start(this, order, deliveryFee, coupon, referCoupon);
	}

	/**
	 * Maps the tapped row back to its fee type and selects by type, which also updates the total.
	 */
	static class DeliveryFeeItemClickListener implements AdapterView.OnItemClickListener {
		final OrderConfirmationActivity activity;

		DeliveryFeeItemClickListener(OrderConfirmationActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			SelectableDeliveryFee item = (SelectableDeliveryFee) activity.deliveryFeeAdapter.getItem(position);
			activity.selectDeliveryFee(((DeliveryFee) item.data).type);
		}
	}

	/**
	 * One listener serves all the clickable views and dispatches on the view id.
	 */
	static class OrderClickListener implements View.OnClickListener {
		final OrderConfirmationActivity activity;

		OrderClickListener(OrderConfirmationActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.buttonDeliveryLocation) {
				activity.editAddress();
			} else if (id == R.id.buttonCoupon) {
				activity.openCoupon();
			} else if (id == R.id.viewRadioWXPay) {
				activity.selectPayType(PayType.WX);
			} else if (id == R.id.viewRadioAliPay) {
				activity.selectPayType(PayType.AliPay);
			} else if (id == R.id.buttonPay) {
				activity.onPayClicked();
			}
		}
	}

	/** The title's back asks first, then leaves the page. */
	static class OrderBackListener implements View.OnClickListener {
		final OrderConfirmationActivity activity;

		OrderBackListener(OrderConfirmationActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.confirmCancel(activity::finish);
		}
	}

	static class CancelConfirmListener implements DialogInterface.OnClickListener {
		final OrderConfirmationActivity activity;
		final Runnable listener;

		CancelConfirmListener(OrderConfirmationActivity activity, Runnable listener) {
			this.activity = activity;
			this.listener = listener;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			listener.run();
		}
	}

	/** Once the items are submitted, the order is placed. */
	static class PayCallbackRunnable implements Runnable {
		final OrderConfirmationActivity activity;

		PayCallbackRunnable(OrderConfirmationActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.createOrder();
		}
	}

	/** The uploaded items' order number is kept, so that paying again places the same order. */
	static class OrderSubmitListener extends UserOrderCallback<String> {
		final Runnable callback;

		OrderSubmitListener(OrderConfirmationActivity activity, Runnable callback) {
			super(activity);
			this.callback = callback;
		}

		/**
		 * The order number is stored first, so createOrder, run by the callback, builds the order
		 * with it.
		 */
		@Override
		protected void onBizSuccess(int tag, String orderNumber, String msg) {
			((OrderConfirmationActivity) activity).orderNumber = orderNumber;
			callback.run();
		}
	}

	/** The placed order goes to the pay of its pay type; the server refers no coupon here. */
	static class PayResultCallback extends OrderDetailCallback {
		PayResultCallback(OrderConfirmationActivity activity) {
			super(activity);
		}

		/**
		 * Only the returned order's payType is used: WX goes to WeChat pay and every other value
		 * to Alipay, and the payment page receives the order field built by createOrder.
		 */
		@Override
		protected void onBizSuccess(int tag, Order order, String msg) {
			OrderConfirmationActivity confirmation = (OrderConfirmationActivity) activity;
			if (order.payType == PayType.WX) {
				confirmation.startWxPay(null);
			} else {
				confirmation.startAliPay(null);
			}
		}
	}
}
