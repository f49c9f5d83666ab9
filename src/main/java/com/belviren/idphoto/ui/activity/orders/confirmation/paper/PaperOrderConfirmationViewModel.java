/*
 * View model for the paper order screen. It holds the current PaperOrder; each change method
 * replaces it with the order returned by its change call, and refreshUi then republishes the
 * address, express type and content. initialize first loads the print notice and both express
 * prices from AppBaseDataModel, then loads the order. Both submit paths need an address; without
 * one, an AlertView offers to open the address screen. submitOrder runs the strategy's submit,
 * then either returns to the home tab or opens order details.
 */
package com.belviren.idphoto.ui.activity.orders.confirmation.paper;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.ChannelPrice;
import com.belviren.idphoto.api.bean.OrderSubmitResult;
import com.belviren.idphoto.api.bean.SystemConfigs;
import com.belviren.idphoto.api.bean.UserAddress;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.base.rxjava.ImpDisposableObserver;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.events.orders.OrderSubmittedEvent;
import com.belviren.idphoto.ui.activity.main.MainViewModel;
import com.belviren.idphoto.ui.activity.orders.address.AddressActivity;
import com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmation;
import com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmationStrategy;
import com.belviren.idphoto.ui.activity.orders.confirmation.paper.appendsize.PaperAppendSizeActivity;
import com.belviren.idphoto.ui.activity.orders.details.OrderDetailsActivity;
import com.belviren.idphoto.ui.activity.orders.uimodel.UIOrderContent;
import com.belviren.idphoto.ui.activity.orders.uimodel.UIOrderItem;
import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.belviren.idphoto.utils.AppManagerHelper;
import com.belviren.idphoto.utils.ResourceUtils;
import com.belviren.idphoto.utils.ToastUtils;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

import org.greenrobot.eventbus.EventBus;

public class PaperOrderConfirmationViewModel extends BaseViewModel {
    /**
     * Set once in initialize from the system configs' notice.
     */
    public final ObservableField<String> printNotice = new ObservableField<>();
    public final ObservableField<UserAddress> address = new ObservableField<>();
    public final ObservableField<UIOrderContent> content = new ObservableField<>();

    /**
     * Stays at -1 until refreshUi copies the order's express type.
     */
    public final ObservableInt expressType = new ObservableInt(-1);

    public final ObservableInt normalExpressPrice = new ObservableInt();
    public final ObservableInt urgentExpressPrice = new ObservableInt();

    private OrderConfirmation.PaperOrder paperOrder;
    /**
     * Created on first use and reused afterwards; dismissed in onDestroy if it was ever built.
     */
    private AlertView alertView;

    public PaperOrderConfirmationViewModel(@NonNull Application application) {
        super(application);
    }



    private void showAddressDialog() {
        if (alertView == null) {
            alertView = new AlertView(context.getString(R.string.add_address_dialog_title), null,
                    context.getString(R.string.add_address_dialog_button_no), null,
                    new String[]{context.getString(R.string.add_address_dialog_button_yes)}, context, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // The yes label is the only entry in the button array, so position 0 is that
                    // button.
                    if (position == 0) {
                        onAddressClicked();
                    }
                }
            }, true);
        }

        alertView.show();
    }

    private void refreshUi() {
        // The order's toAddress drives the address observable, so the null check in the submit
        // paths reads the order's address.
        address.set(paperOrder.toAddress);
        expressType.set(paperOrder.expressType);

        final OrderConfirmationStrategy<? extends OrderConfirmation> strategy = OrderConfirmationStrategy.create(paperOrder);
        final UIOrderContent uiContent = strategy.buildContent(context);
        content.set(uiContent);
    }

    /**
     * Replaces the whole order; initialize, item count changes and the append-size result all come
     * through here.
     */
    public void loadOrder(@NonNull OrderConfirmation.PaperOrder paperOrder) {
        this.paperOrder = paperOrder;
        refreshUi();
    }

    /**
     * The pay path asks for confirmation first and, on the continue button, submits with goHome
     * true.
     */
    public void onPayClicked() {
        if (address.get() == null) {
            showAddressDialog();
            return;
        }
        new AlertView(context.getString(R.string.continue_take_photo_dialog_title),
                context.getString(R.string.continue_take_photo_dialog_message),
                null, null,
                new String[]{context.getString(R.string.cancel),
                        context.getString(R.string.continue_take_photo_dialog_yes_button)},
                context, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Buttons are cancel then continue, so position 1 is continue; cancel does
                // nothing.
                if (position == 1) {
                    submitOrder(paperOrder, true);
                }
            }
        }, false).show();
    }

    /**
     * The fee comes from the content built at the latest refreshUi and throws if no order was ever
     * loaded.
     */
    protected int getNeedPayFee() {
        final UIOrderContent uiContent = content.get();
        if (uiContent == null) {
            throw new IllegalStateException("should not call this before initialize");
        }
        return uiContent.feeDetails.getNeedPayFee();
    }

    public void onAppendSizeClicked() {
        // Casts the context to Activity; the request code 1009 routes the result back to the
        // activity's loadOrder branch.
        PaperAppendSizeActivity.start((Activity) context,
                1009,
                paperOrder);
    }

    public void onAddressClicked() {
        // The current address is passed along; the request code 1008 routes the chosen address
        // back through changeAddress.
        AddressActivity.start((Activity) context,
                1008,
                paperOrder.toAddress);
    }

    public void onSubmitClicked() {
        if (address.get() == null) {
            showAddressDialog();
            return;
        }
        // Submits with goHome false, so success leads to the order details screen.
        submitOrder(paperOrder, false);
    }

    @Override
    public void onDestroy() {
        // Empties the shared singleton cache when this screen is destroyed, so cached entries last
        // only for one paper order session.
        ProcessedItemCache.getInstance().clear();
        if (alertView != null) {
            alertView.dismiss();
        }
        super.onDestroy();
    }

    public void initialize(@NonNull OrderConfirmation.PaperOrder order) {
        final AppBaseDataModel model = AppBaseDataModel.getInstance();
        final SystemConfigs.Notice notice = model.getSystemConfigs().notice;
        final ChannelPrice.CommonPriceSet commonPriceSet = model.getChannelPrice().commonPriceSet;

        // Calls notifyChange after each set, because ObservableField and ObservableInt notify only
        // when the value differs; this forces callbacks even for an unchanged value.
        printNotice.set(notice.printNotice);
        printNotice.notifyChange();

        normalExpressPrice.set(commonPriceSet.expressPrice);
        normalExpressPrice.notifyChange();

        urgentExpressPrice.set(commonPriceSet.urgentExpressPrice);
        urgentExpressPrice.notifyChange();

        // Prices and the notice are set before the order loads, so the labels are ready by the
        // time the content appears.
        loadOrder(order);
    }

    public void changeItemCount(UIOrderItem item, int count) {
        // The item's tag must be a DigitalOrder; the order returned by changeCount is loaded in
        // full, which rebuilds the content.
        final OrderConfirmation.DigitalOrder oldDigitalOrder = (OrderConfirmation.DigitalOrder) item.getTag();
        loadOrder(paperOrder.changeCount(oldDigitalOrder, count));
    }

    public void changeAddress(UserAddress address) {
        paperOrder = paperOrder.changeAddress(address);
        refreshUi();
    }

    public void changeExpress(boolean isUrgent) {
        // Maps true to 1 and false to 0, matching the check in updateExpressCheckbox.
        final int expressType = isUrgent ? 1 : 0;
        paperOrder = paperOrder.changeExpress(expressType);
        refreshUi();
    }

    /**
     * dismissDialog() runs on both success and error before any navigation. With goHome true the details
     * screen is skipped.
     */
    private void submitOrder(@NonNull final OrderConfirmation confirmation, boolean goHome) {

        // The progress dialog opened here is closed in both onNext and onError.
        showDialog(ResourceUtils.getString2(R.string.order_submitting));
        OrderConfirmationStrategy.create(confirmation).submit(context)
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<OrderSubmitResult>(PaperOrderConfirmationViewModel.this) {
                    @Override
                    public void onNext(@NonNull OrderSubmitResult result) {
                        PaperOrderConfirmationViewModel.this.dismissDialog();
                        if (goHome) {
                            // Returning to the main home tab skips onOrderSubmitted, so no
                            // OrderSubmittedEvent is posted and finish is not called here.
                            AppManagerHelper.returnToMainTab(MainViewModel.Tabs.home);
                            return;
                        }
                        onOrderSubmitted(result);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        PaperOrderConfirmationViewModel.this.dismissDialog();
                        ToastUtils.showLongToast(e.getMessage());
                    }
                });
    }

    private void onOrderSubmitted(@NonNull OrderSubmitResult result) {
        int action;
        // Example: a fee of 1200 gives action 1, and a fee of 0 gives action 7.
        if (getNeedPayFee() > 0) {
            action  = 1;
        } else {
            action = 7;
        }

        OrderDetailsActivity.startWithAction(context, result.orderId, action);
        OrderSubmittedEvent event = new OrderSubmittedEvent();
        EventBus.getDefault().post(event);
        finish();
    }
}
