/*
 * Shows a print order for confirmation before it is submitted. The photo items and the delivery
 * address arrive as sticky bus events while the activity registers, and the views are filled from
 * them once the layout is bound. The user picks normal or urgent delivery, which changes the
 * total, and edits the address on a separate screen; the edited address is saved to the server and
 * fed back here as an AddrEvent. Submitting builds the order from the items, the address id and
 * the delivery type. Pay now then looks up orders that could be merged and leads to a merge or
 * pay-type dialog and the payment request, while take more photos submits and returns home.
 */
package com.belviren.idphoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.GetOrder;
import com.belviren.idphoto.api.bean.OrderSubmitResult;
import com.belviren.idphoto.api.bean.UserAddress;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.base.BaseActivity;
import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.http.base.ResultCallback;
import com.belviren.idphoto.http.callback.OrderPayResultCallback;
import com.belviren.idphoto.http.protocol.AddAddrProtocol;
import com.belviren.idphoto.http.protocol.GetAddrOrdersProtocol;
import com.belviren.idphoto.http.protocol.OrderPayProtocol;
import com.belviren.idphoto.http.protocol.PageOrderSubmitProtocol;
import com.belviren.idphoto.model.Model;
import com.belviren.idphoto.model.PayModel;
import com.belviren.idphoto.bean.bean.AddAddr;
import com.belviren.idphoto.model.bean.GetLastestAddrBean;
import com.belviren.idphoto.model.bean.PrintItemBean;
import com.belviren.idphoto.model.event.AddrEvent;
import com.belviren.idphoto.model.event.Event;
import com.belviren.idphoto.model.event.PayEvent;
import com.belviren.idphoto.model.event.PrintObjEvent;
import com.belviren.idphoto.model.param.AddAddrParam;
import com.belviren.idphoto.model.param.OrderPayParam;
import com.belviren.idphoto.model.param.PagerOrderSubmitParam;
import com.belviren.idphoto.ui.click.FinishActivityClickListener;
import com.belviren.idphoto.ui.dialog.MergeOrderDialog;
import com.belviren.idphoto.ui.activity.orders.address.AddressActivity;
import com.belviren.idphoto.ui.activity.orders.details.OrderDetailsActivity;
import com.belviren.idphoto.ui.holder.ItemPrintPerOrderHolder;
import com.belviren.idphoto.ui.view.ItemOrderAddrView;
import com.belviren.idphoto.ui.view.TitleBarView;
import com.belviren.idphoto.utils.AppManagerHelper;
import com.belviren.idphoto.utils.FloatUtils;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.ResourceUtils;
import com.belviren.idphoto.utils.ThreadUtils;
import com.belviren.idphoto.utils.ToastUtils;
import com.tencent.stat.StatService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Must be launched as its annotated subclass (see start) so the views are bound and the bus is
 * registered. The fields below are package-private so that subclass can assign them.
 */
@EActivity(R.layout.activity_print_photo_confirm_order)
public class PrintPhotoOrderConfirmActivity extends BaseActivity {

    /**
     * Pairs the begin/end page tracking in onResume and onPause, and serves as the log tag.
     */
    private static final String pageName = PrintPhotoOrderConfirmActivity.class.getSimpleName();

    @ViewById(R.id.confirm_order_title)
    TitleBarView titleBar;
    @ViewById(R.id.confirm_order_add_addr)
    TextView addAddrText;
    @ViewById(R.id.print_photo_confirm_order_addr_show)
    ItemOrderAddrView addrView;
    @ViewById(R.id.first_product)
    FrameLayout productContainer;
    @ViewById(R.id.more_size_container)
    SwipeMenuListView moreSizeList;

    @ViewById(R.id.print_order_normal_express)
    RadioButton normalExpressButton;
    @ViewById(R.id.print_order_urgent_express)
    RadioButton urgentExpressButton;

    @ViewById(R.id.pay_type)
    RadioGroup payTypeGroup;

    @ViewById(R.id.total_text)
    TextView totalText;
    @ViewById(R.id.total_price)
    TextView totalPriceText;

    @ViewById(R.id.confirm_order_pay_now)
    TextView payNowButton;
    @ViewById(R.id.continue_take_photo)
    TextView continueTakePhotoButton;

    /**
     * Null until a sticky GetLastestAddrBean or a saved-address AddrEvent arrives. While it is
     * null, both submit paths are blocked and the add-address prompt shows instead of the address.
     */
    GetLastestAddrBean lastestAddr;
    /**
     * Taken from a sticky PRINT_OBJ_INFO event during registration, then read by the price
     * calculation, the product list and the submit builder.
     */
    ArrayList<PrintItemBean> printItems;

    // 0: normal express, 1: urgent express
    int expressType = 0;
    /**
     * Set just before each submit to record which button started it: false for pay now, true for
     * the take-more-photos dialog.
     */
    boolean submitFromDialog = false;

    /**
     * Stays 0 in the shown code and is passed as-is to the price calculation and to the submit
     * builder.
     */
    int orderId = 0;

    /**
     * Holds the last payment choice: 0 after onWeixinSelected, 1 after onAliPaySelected.
     */
    private int payType;

    public static void start(Context context) {
        // Targets the annotated subclass, whose onCreate registers the bus and binds the views;
        // starting this class directly would leave the view fields null and setupViews uncalled.
        Intent intent = new Intent(context, PrintPhotoOrderConfirmActivity_.class);
        context.startActivity(intent);
    }

    private void showAddr(GetLastestAddrBean lastestAddr) {

        // Region codes are held as strings and parsed here, so a non-numeric code throws
        // NumberFormatException.
        addrView.setAddress(
                Integer.valueOf(lastestAddr.province_code),
                Integer.valueOf(lastestAddr.city_code),
                Integer.valueOf(lastestAddr.county_code),
                lastestAddr.addr_detail);

        addrView.setOrderRecipients(lastestAddr.consignee_name);
        addrView.setRecipientsPhoneNum(lastestAddr.consignee_telephone);
    }

    private void bindPayTypeListener() {
        // The listener sits on the pay_type group but maps the two express button ids; any other
        // checked id keeps expressType unchanged.
        payTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.print_order_normal_express:
                        expressType = 0;
                        break;
                    case R.id.print_order_urgent_express:
                        expressType = 1;
                        break;
                }
                // Recomputes on every check change, including ids not matched above.
                refreshTotalPrice();
            }
        });
    }

    final void refreshTotalPrice() {
        // The items subtotal is an integer in hundredths, and the fee for the current express type
        // is added on top.
        int price = Model.getInstance()
                .calculatePrintPrice(printItems, orderId);
        if (expressType == 0) {
            price += AppBaseDataModel.getInstance().getChannelPrice().commonPriceSet.expressPrice;
        } else if (expressType == 1) {
            price += AppBaseDataModel.getInstance().getChannelPrice().commonPriceSet.urgentExpressPrice;
        }
        // Example: a 2500 subtotal plus a 1200 express fee gives 3700, which becomes 37.0 and is
        // passed through FloatUtils.format into price_show.
        totalPriceText.setText(getString(R.string.price_show, FloatUtils.format(price / 100f)));
    }

    private void refreshProductList() {

        // Builds a fresh holder on every call; removeAllViews runs first so repeated calls replace
        // the product view instead of stacking it.
        ItemPrintPerOrderHolder holder = new ItemPrintPerOrderHolder(this);
        holder.setData(printItems);

        productContainer.removeAllViews();
        productContainer.addView(holder.view);
    }

    private void refreshExpressPrices() {
        // Puts the fee in the resource string, then appends the extra note in grey; fromHtml turns
        // the font tag into a colour span.
        Spanned normalText = Html.fromHtml(getString(R.string.normal_express_text,
                FloatUtils.format(AppBaseDataModel.getInstance().getChannelPrice().commonPriceSet.expressPrice / 100f))
                + "  <font color=#bebebe>" + getString(R.string.normal_express_text_add) + "</font>");
        normalExpressButton.setText(normalText);

        Spanned urgentText = Html.fromHtml(getString(R.string.urgent_express_text,
                FloatUtils.format(AppBaseDataModel.getInstance().getChannelPrice().commonPriceSet.urgentExpressPrice / 100f))
                + "  <font color=#bebebe>" + getString(R.string.urgent_express_text_add) + "</font>");
        urgentExpressButton.setText(urgentText);

    }

    private void refreshAddrView() {

        if (lastestAddr == null) {
            showEmptyAddr();
        } else {
            showSavedAddr();
        }

    }

    private void showEmptyAddr() {
        // INVISIBLE rather than GONE keeps each view's space, so the prompt and the address swap
        // without moving the layout.
        addrView.setVisibility(View.INVISIBLE);
        addAddrText.setVisibility(View.VISIBLE);
    }

    private void showSavedAddr() {
        showAddr(lastestAddr);
        addrView.setVisibility(View.VISIBLE);
        addAddrText.setVisibility(View.INVISIBLE);
    }

    private void payOrder(int orderId, int payType) {
        OrderPayParam payParam = new OrderPayParam();
        payParam.order_id = orderId;
        payParam.pay_type = payType;

        // Posted sticky, so a subscriber that registers later still receives the order id and pay
        // type.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(payParam);

        OrderPayProtocol payProtocol = new OrderPayProtocol(this, payParam);
        // The reply is handled by OrderPayResultCallback, which is given the same order id and pay
        // type.
        payProtocol.loadAsync(new OrderPayResultCallback(this, orderId, payType, 2, 105, handler), false);
    }

    private void showMergeOrderDialog(final int orderId, final List<GetOrder.OrderArray> bodies) {

        // Posted to the main thread so the dialog is built on the UI thread, whichever thread the
        // orders callback runs on.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                MergeOrderDialog mergeOrderDialog = new MergeOrderDialog(PrintPhotoOrderConfirmActivity.this);
                // The callback keeps the newly submitted order id for paying separately; paying
                // together uses the id the dialog returns instead.
                mergeOrderDialog.setMergeOrderRequestCallback(new ConfirmOrderMergeOrderRequestCallback(orderId));
                mergeOrderDialog.setOrders(bodies, orderId);
                mergeOrderDialog.show();
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.trackEndPage(this, pageName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.trackBeginPage(this, pageName);
    }

    @AfterViews
    public void setupViews() {

        StatService.trackCustomKVEvent(this, getString(R.string.confirm_order), null);

        // By this point the sticky address and items were delivered during registration, so
        // refreshAddrView and the price read real data.
        refreshAddrView();
        refreshProductList();
        refreshExpressPrices();
        refreshTotalPrice();

        // Bound after the first total is drawn, so the initial total uses expressType 0 and each
        // later check recomputes it.
        bindPayTypeListener();
    }




    /**
     * The subclass calls this before super.onCreate, so the sticky subscribers below receive any
     * stored address and items at registration, before any view exists. The isRegistered check
     * matters because the bus throws on a second registration of the same subscriber.
     */
    @AfterInject
    protected void registerEventBus() {
        LogUtils.debug(pageName, "--------------------------------1");
        if (!EventBus.getDefault().isRegistered(this)) {

            org.greenrobot.eventbus.EventBus.getDefault().register(this);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddrEvent(AddrEvent event) {
        // Handles only successful saves, switching the view to the saved address without reloading
        // it from the server.
        if (event.event == AddrEvent.ADDR_SUCCESS_EVENT) {
            addAddrText.setVisibility(View.INVISIBLE);
            addrView.setVisibility(View.VISIBLE);

            AddAddrParam mAddAddrParam = event.mAddAddrParam;
            AddAddr mAddAddrBean = event.mAddAddrBean;

            // A first-time address creates the bean, which unblocks both submit paths since they
            // read addr_id from it.
            if (lastestAddr == null) {
                lastestAddr = new GetLastestAddrBean();

            }

            lastestAddr.addr_detail = mAddAddrParam.addr_detail;
            // addr_id comes from the server reply; every other field comes from the parameters
            // that were sent.
            lastestAddr.addr_id = mAddAddrBean.addrId;
            lastestAddr.city_code = mAddAddrParam.city_code;
            lastestAddr.consignee_name = mAddAddrParam.consignee_name;
            lastestAddr.consignee_telephone = mAddAddrParam.consignee_telephone;
            lastestAddr.province_code = mAddAddrParam.province_code;
            lastestAddr.county_code = mAddAddrParam.county_code;

            addrView.setAddress(
                    Integer.valueOf(mAddAddrParam.province_code),
                    Integer.valueOf(mAddAddrParam.city_code),
                    Integer.valueOf(mAddAddrParam.county_code),
                    mAddAddrParam.addr_detail
            );
            addrView.setOrderRecipients(mAddAddrParam.consignee_name);
            addrView.setRecipientsPhoneNum(mAddAddrParam.consignee_telephone);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(Event event) {
        // Other event kinds are ignored.
        if (event.event == Event.PAY) {
            finish();
        }
    }

    /**
     * Sticky with the default posting mode, so it runs on the registering thread inside
     * registerEventBus and only stores the bean; setupViews fills the views later.
     */
    @Subscribe(sticky = true)
    public void getLastAddr(GetLastestAddrBean lastestAddr) {
        this.lastestAddr = lastestAddr;
    }

    @Subscribe(sticky = true)
    public void getPrintObjEvent(PrintObjEvent printObjEvent) {
        // Other PrintObjEvent kinds leave printItems unchanged.
        if (printObjEvent.event == PrintObjEvent.PRINT_OBJ_INFO) {
            printItems = printObjEvent.mPrintItemBeans;
        }
    }

    @AfterViews
    public void setupTitleBar() {
        titleBar.setOnLeftButtonClickListener(new FinishActivityClickListener(this));
    }

    @Click({R.id.confirm_order_add_addr, R.id.print_photo_confirm_order_addr_show})
    protected void onAddrClick() {
        // onActivityResult checks request code 0. The existing address is passed for editing, or
        // null when there is none.
        if (lastestAddr != null) {
            AddressActivity.start(this, 0, new UserAddress(lastestAddr.consignee_name, lastestAddr.consignee_telephone,
                    Integer.valueOf(lastestAddr.province_code), Integer.valueOf(lastestAddr.city_code),
                    Integer.valueOf(lastestAddr.county_code), lastestAddr.addr_detail));
        } else {
            AddressActivity.start(this, 0, null);
        }
    }

    /**
     * The address entered on the address screen is saved as the older add-address screen saved
     * it (add_addr), then handed on as its AddrEvent, which getAddrEvent reads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the address screen closes without setting a result, so the extra is
        // read only when data is present.
        UserAddress address = data == null ? null : (UserAddress) data.getSerializableExtra("EXTRA_USER_ADDRESS");
        // All three conditions must hold: this screen's request, a confirmed result and an address
        // in the extra. Otherwise nothing is saved.
        if (requestCode == 0 && resultCode == RESULT_OK && address != null) {
            AddAddrParam param = new AddAddrParam();
            param.consignee_name = address.contacts;
            param.consignee_telephone = address.phone;
            // The codes go back to strings because the param and the bean hold them as strings.
            param.province_code = String.valueOf(address.provinceCode);
            param.city_code = String.valueOf(address.cityCode);
            param.county_code = String.valueOf(address.countyCode);
            param.addr_detail = address.detailsAddress;
            // On any failure only a toast is shown, and lastestAddr keeps its old value.
            new AddAddrProtocol(this, param).loadAsync(new AddAddrResultCallback(param), false);
        }
    }

    /**
     * getAddrEvent needs the id from the reply and the fields from the request, so the reply is
     * paired with the parameters that produced it.
     */
    class AddAddrResultCallback implements ResultCallback<AddAddr> {

        private AddAddrParam param;

        public AddAddrResultCallback(AddAddrParam param) {
            this.param = param;
        }

        @Override
        public void onSuccess(AddAddr result) {
            AddrEvent addrEvent = new AddrEvent();
            addrEvent.event = AddrEvent.ADDR_SUCCESS_EVENT;
            addrEvent.mAddAddrBean = result;
            addrEvent.mAddAddrParam = param;
            // A plain post, not sticky, so the event reaches getAddrEvent on the main thread only
            // while this activity is registered.
            EventBus.getDefault().post(addrEvent);
        }

        @Override
        public void onServerError(int code, String message) {
            ToastUtils.showShortToast(message);
        }

        @Override
        public void onHttpError(int code) {
            ToastUtils.showShortToast(BaseProtocol.getCodeDescription(code));
        }

        @Override
        public void onNetworkError(Call call, IOException e) {
            ToastUtils.showShortToast(R.string.net_error);
        }
    }

    @Click(R.id.continue_take_photo)
    public void onContinueShootClick() {

        StatService.trackCustomKVEvent(this, getString(R.string.continue_shoot_print), null);

        // Buttons are indexed in order, so position 1 is take_photo_more; position 0, cancel, does
        // nothing.
        AlertView alertView = new AlertView(getString(R.string.take_more_photo_marked_words), null, null, null,
                new String[]{getString(R.string.cancel), getString(R.string.take_photo_more)},
                PrintPhotoOrderConfirmActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 1:
                        // The order cannot be built without an address, because addr_id is read
                        // from it.
                        if (lastestAddr == null) {
                            ToastUtils.showShortToast(ResourceUtils.getString2(R.string.please_add_addr));
                        } else {
                            // The negated flag is passed as fetchOrderBodies, so a successful
                            // submit goes back to the home screen.
                            submitFromDialog = true;
                            loadingDialog.show(getString(R.string.loading));

                            PagerOrderSubmitParam pagerOrderSubmitParam = Model.getInstance()
                                    .buildPrintOrderSubmitParam(orderId, lastestAddr.addr_id, expressType, printItems);

                            PageOrderSubmitProtocol mPageOrderSubmitProtocol =
                                    new PageOrderSubmitProtocol(PrintPhotoOrderConfirmActivity.this,
                                            pagerOrderSubmitParam);
                            mPageOrderSubmitProtocol
                                    .loadAsync(new PageOrderSubmitBeanResultCallback(!submitFromDialog), false);
                        }
                        break;
                }
            }
        });
        alertView.show();
    }

    /**
     * Handles the lookup of other orders after a submit. Because the order already exists by then,
     * every failure opens its details screen instead of leaving it unseen.
     */
    class GetAddrOrderBodyResultCallback implements ResultCallback<List<GetOrder.OrderArray>> {

        private int orderId;

        public GetAddrOrderBodyResultCallback(int orderId) {
            this.orderId = orderId;
        }

        @Override
        public void onHttpError(int code) {
            dismissLoading();
            ToastUtils.showShortToast(BaseProtocol.getCodeDescription(code));
            OrderDetailsActivity.start(PrintPhotoOrderConfirmActivity.this, orderId);
        }

        @Override
        public void onServerError(int code, String message) {
            dismissLoading();
            ToastUtils.showShortToast(message);
            OrderDetailsActivity.start(PrintPhotoOrderConfirmActivity.this, orderId);
        }

        @Override
        public void onSuccess(List<GetOrder.OrderArray> body) {
            // With no other orders the flow goes straight to choosing a payment method; otherwise
            // merging is offered first.
            if (body == null || body.isEmpty()) {
                dismissLoading();
                PayModel.getInstance()
                        .showPayTypeDialog(PrintPhotoOrderConfirmActivity.this,
                                new ConfirmOrderPayTypeCallback(orderId), orderId);
            } else {
                dismissLoading();
                showMergeOrderDialog(orderId, body);
            }
        }

        @Override
        public void onNetworkError(Call call, IOException e) {
            dismissLoading();
            ToastUtils.showShortToast(R.string.net_error);
            OrderDetailsActivity.start(PrintPhotoOrderConfirmActivity.this, orderId);
        }
    }

    /**
     * When fetchOrderBodies is true (pay now), success continues to the order lookup; when false
     * (take more photos), success returns home. Failures only dismiss the loader and show a toast,
     * since no order id is known.
     */
    class PageOrderSubmitBeanResultCallback implements ResultCallback<OrderSubmitResult> {

        boolean fetchOrderBodies;

        public PageOrderSubmitBeanResultCallback(boolean fetchOrderBodies) {
            this.fetchOrderBodies = fetchOrderBodies;
        }

        @Override
        public void onHttpError(int code) {
            dismissLoading();
            ToastUtils.showShortToast(BaseProtocol.getCodeDescription(code));
        }

        @Override
        public void onServerError(int code, String message) {
            dismissLoading();
            ToastUtils.showShortToast(message);
        }

        @Override
        public void onSuccess(OrderSubmitResult mPageOrderSubmitBean) {

            if (fetchOrderBodies) {
                GetAddrOrdersProtocol getAddrOrdersProtocol
                        = new GetAddrOrdersProtocol(PrintPhotoOrderConfirmActivity.this, (int) mPageOrderSubmitBean.orderId);
                getAddrOrdersProtocol.loadAsync(new GetAddrOrderBodyResultCallback((int) mPageOrderSubmitBean.orderId),
                        false);
            } else {
                dismissLoading();
                // Leaves this screen; the submitted order is not paid on this path.
                AppManagerHelper.backToHome();
            }
        }

        @Override
        public void onNetworkError(Call call, IOException e) {
            dismissLoading();
            ToastUtils.showShortToast(R.string.net_error);
        }

    }

    @Click({R.id.confirm_order_pay_now})
    protected void onPayNowClick() {
        // Cleared here so the callback receives true and the pay-now path fetches mergeable
        // orders.
        submitFromDialog = false;
        if (lastestAddr == null) {
            ToastUtils.showShortToast(R.string.please_add_addr);
        } else {
            StatService.trackCustomKVEvent(this, getString(R.string.pay_now_print), null);
            submitOrder();
        }
    }

    private void submitOrder() {

        // Shown before the request, and every callback path ends by dismissing it, either here or
        // in the lookup callback.
        loadingDialog.show(getString(R.string.loading));

        PagerOrderSubmitParam pagerOrderSubmitParam = Model.getInstance()
                .buildPrintOrderSubmitParam(orderId, lastestAddr.addr_id, expressType, printItems);

        PageOrderSubmitProtocol pageOrderSubmitProtocol
                = new PageOrderSubmitProtocol(this, pagerOrderSubmitParam);
        pageOrderSubmitProtocol.loadAsync(new PageOrderSubmitBeanResultCallback(!submitFromDialog), false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops delivery to a destroyed activity; nothing here removes the sticky events from the
        // bus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Connects the pay-type dialog to payOrder for one order id and records the choice in payType.
     */
    class ConfirmOrderPayTypeCallback implements PayModel.PayTypeCallback {

        private int orderId;

        public ConfirmOrderPayTypeCallback(int orderId) {
            this.orderId = orderId;
        }

        @Override
        public void onWeixinSelected() {

            // Posts a sticky START_PAY event with the order id before the WeChat request; the
            // Alipay path posts none.
            PayEvent payEvent = new PayEvent();
            payEvent.event = PayEvent.START_PAY;
            payEvent.orderId = orderId;

            org.greenrobot.eventbus.EventBus.getDefault().postSticky(payEvent);
            payEvent.orderType = 1;

            payType = 0;
            payOrder(orderId, payType);
        }

        @Override
        public void onAliPaySelected() {
            payType = 1;
            payOrder(orderId, payType);
        }
    }

    class ConfirmOrderMergeOrderRequestCallback implements MergeOrderDialog.MergeOrderRequestCallback {

        private int orderId;

        public ConfirmOrderMergeOrderRequestCallback(int orderId) {
            this.orderId = orderId;
        }

        @Override
        public void onPaySeparately(MergeOrderDialog dialog) {

            // The resource string is used only as the stats event name.
            String payType = getString(R.string.pay_separate);
            StatService.trackCustomKVEvent(PrintPhotoOrderConfirmActivity.this, payType, null);

            PayModel.getInstance().showPayTypeDialog(PrintPhotoOrderConfirmActivity.this,
                    new ConfirmOrderPayTypeCallback(orderId), orderId);
            dialog.dismiss();

        }

        @Override
        public void onPayTogether(MergeOrderDialog dialog, OrderSubmitResult body) {

            String payType = getString(R.string.pay_together);
            StatService.trackCustomKVEvent(PrintPhotoOrderConfirmActivity.this, payType, null);

            // Pays the merged order id from the dialog's result rather than the id this callback
            // holds.
            PayModel.getInstance().showPayTypeDialog(PrintPhotoOrderConfirmActivity.this,
                    new ConfirmOrderPayTypeCallback((int) body.orderId), (int) body.orderId);
            dismissLoading();
            dialog.dismiss();
        }

    }

}
