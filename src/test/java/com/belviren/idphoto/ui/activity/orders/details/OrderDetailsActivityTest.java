/*
 * Tests the order details screen on orders made with TestOrders, processedPhotoOrder or the
 * confirmation strategy. The backend shares one server with the app, and the tests move orders on
 * it with markPaid and ship and read their status back with statusOf. open() starts the screen
 * with action 0 and waits until the order id text appears, which shows the details have loaded.
 * The cancel and delete tests register Events on the default EventBus to catch what the screen
 * posts. The tests check shown status, fees, tracking, the WeChat pay start, cancel and delete.
 */
package com.belviren.idphoto.ui.activity.orders.details;

import static com.belviren.idphoto.AppTestSupport.findText;
import static com.belviren.idphoto.AppTestSupport.showingDialogView;
import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.UserAddress;
import com.belviren.idphoto.api.params.OrderQueryParams;
import com.belviren.idphoto.events.WeChatPayEvent;
import com.belviren.idphoto.events.orders.OrderDeletedEvent;
import com.belviren.idphoto.events.orders.OrderStatusChangedEvent;
import com.belviren.idphoto.ui.activity.orders.TestOrders;
import com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmation;
import com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmationStrategy;
import com.belviren.idphoto.ui.activity.orders.confirmation.paper.PaperOrderConfirmationActivityTest;
import com.belviren.idphoto.utils.TextUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActivityTest {
    private Application app;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.loadAppData();
        AppTestSupport.login("13800000009");
    }

    /**
     * Details load asynchronously, so the order id showing in the view tree is the sign they have
     * arrived.
     */
    private OrderDetailsActivity open(long orderId) {
        Intent intent = new Intent(app, OrderDetailsActivity.class).putExtra("EXTRA_ORDER_ID", orderId).putExtra("EXTRA_ACTION", 0);
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        waitUntil("order loaded", () -> findText(activity.getWindow().getDecorView(), String.valueOf(orderId)) != null);
        return activity;
    }

    @Test
    public void showsAShippedPaperOrdersItemsFeesAddressStatusAndTracking() throws Exception {
        // submitPaper makes an unpaid order, then markPaid and ship move it forward on the server;
        // the tracking number is the one the tracking lookup gets.
        long orderId = TestOrders.submitPaper(new UserAddress("Li Lei", "13800000009", 110000, 110100, 110101, "1 Main Street"));
        server.markPaid(orderId);
        server.ship(orderId, "SF1234567890");

        View root = open(orderId).getWindow().getDecorView();

        // The status label, product name, paper and normal express fee lines and the contact all
        // come from the loaded details.
        assertNotNull(findText(root, app.getString(R.string.order_status_delivered)));
        assertNotNull(findText(root, "一寸"));
        assertNotNull(findText(root, app.getString(R.string.order_fee_item_paper)));
        assertNotNull(findText(root, app.getString(R.string.order_fee_item_express_normal)));
        assertNotNull(findText(root, "Li Lei"));
        // The tracking entry arrives after the details, so it is waited for rather than asserted
        // at once.
        waitUntil("tracking shown", () -> findText(root, "快件已揽收") != null);
    }

    @Test
    public void aPrintOrderWithExtraCopiesAndHdShowsTheCountsAndTheTotalThatTheConfirmationCharged() {
        OrderConfirmation.DigitalOrder photo = PaperOrderConfirmationActivityTest.processedPhotoOrder(server.baseUrl()).mainItem;
        // Both items set the fifth argument true and differ in the two numbers after the product;
        // the asserts below expect an amount of 2 and an over-print fee line.
        OrderConfirmation.DigitalOrder main = new OrderConfirmation.DigitalOrder(photo.product, 2, 1, false, true, null, photo.image, photo.typesetUrl, false);
        OrderConfirmation.DigitalOrder added = new OrderConfirmation.DigitalOrder(photo.product, 1, 2, false, true, null, photo.image, photo.typesetUrl, false);
        OrderConfirmationStrategy<?> confirmation = OrderConfirmationStrategy.create(new OrderConfirmation.PaperOrder(main, Collections.singletonList(added),
                new UserAddress("Li Lei", "13800000009", 110000, 110100, 110101, "1 Main Street"), 1));
        // The strategy object is kept so its getPrice can be compared with what the screen and
        // backend show.
        long orderId = confirmation.submit(app).blockingFirst().orderId;

        View root = open(orderId).getWindow().getDecorView();

        assertNotNull(findText(root, app.getString(R.string.order_product_amount, 2)));
        assertNotNull(findText(root, app.getString(R.string.order_fee_item_over_print)));
        // The screen, the strategy's price and the server's needPayAmount must all agree on one
        // total.
        assertNotNull(findText(root, TextUtil.formatPrice(app, confirmation.getPrice())));
        assertEquals(confirmation.getPrice(), ApiClient.getInstance().getApiService().queryOrder(new OrderQueryParams(orderId))
                .map(ApiRetMapperFunction.create()).blockingFirst().needPayAmount);
    }

    @Test
    public void payingAnUnpaidOrderStartsAWeChatPaymentAndTheOrderStaysUnpaid() throws Exception {
        long orderId = TestOrders.submitDigital();
        OrderDetailsActivity activity = open(orderId);

        findText(activity.getWindow().getDecorView(), app.getString(R.string.order_confirmation_pay_button)).performClick();
        // Waits for a dialog that has the pay-now button, since other dialogs can show first.
        waitUntil("pay dialog", () -> showingDialogView() != null && showingDialogView().findViewById(R.id.button_pay_now) != null);
        showingDialogView().findViewById(R.id.button_one_time).performClick();
        showingDialogView().findViewById(R.id.button_pay_now).performClick();

        // Paying posts a sticky WeChatPayEvent; removing it keeps it from reaching later tests,
        // which use the same default EventBus.
        waitUntil("WeChat payment started", () -> EventBus.getDefault().getStickyEvent(WeChatPayEvent.class) != null);
        WeChatPayEvent started = EventBus.getDefault().removeStickyEvent(WeChatPayEvent.class);
        assertEquals(orderId, started.orderId);
        assertEquals(WeChatPayEvent.EVENT_START_PAY, started.eventType);
        assertTrue(started.payAmount > 0);
        // Starting the payment does not change the order on the server; it stays at status 1.
        assertEquals(1, server.statusOf(orderId));
    }

    @Test
    public void cancellingAnUnpaidOrderAfterConfirmingCancelsItAndTellsTheOrdersTab() throws Exception {
        long orderId = TestOrders.submitDigital();
        OrderDetailsActivity activity = open(orderId);
        // Registered after the screen opens, so only events from the actions below are recorded.
        Events events = new Events();
        EventBus.getDefault().register(events);

        // the label sits in the cancel button's layout, which takes the tap
        ((View) findText(activity.getWindow().getDecorView(), app.getString(R.string.cancel_order_dialog_button_yes)).getParent()).performClick();
        assertNotNull(findText(showingDialogView(), app.getString(R.string.cancel_order_dialog_message)));
        findText(showingDialogView(), app.getString(R.string.cancel_order_dialog_button_yes)).performClick();

        // Status 6 on the server and the posted event arrive separately, so both are awaited.
        waitUntil("cancelled", () -> server.statusOf(orderId) == 6 && events.changed != null);
        assertEquals(orderId, events.changed.orderId);
        assertEquals(OrderStatusChangedEvent.STATUS_CANCELED, events.changed.newOrderStatus);
        waitUntil("shown as cancelled", () -> findText(activity.getWindow().getDecorView(), app.getString(R.string.order_status_canceled)) != null);
        assertEquals(app.getString(R.string.toast_order_cancel_success), ShadowToast.getTextOfLatestToast());
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void deletingAFinishedOrderAfterConfirmingRemovesItAndTellsTheOrdersTab() throws Exception {
        long orderId = TestOrders.submitDigital();
        // A paid order gets the delete message for finished orders, which is the one checked
        // below.
        server.markPaid(orderId);
        OrderDetailsActivity activity = open(orderId);
        Events events = new Events();
        EventBus.getDefault().register(events);

        findText(activity.getWindow().getDecorView(), app.getString(R.string.order_button_delete_on_title)).performClick();
        assertNotNull(findText(showingDialogView(), app.getString(R.string.delete_order_dialog_message_for_finish)));
        findText(showingDialogView(), app.getString(R.string.delete_order_dialog_yes_button)).performClick();

        waitUntil("deleted", () -> events.deleted != null);
        assertEquals(orderId, events.deleted.orderId);
        // statusOf gives -1 for the deleted order, the same value merged-away orders show in
        // MergeOrderDialogTest.
        assertEquals(-1, server.statusOf(orderId));
        assertEquals(app.getString(R.string.toast_order_delete_success), ShadowToast.getTextOfLatestToast());
        // After a delete the screen closes itself.
        assertTrue(activity.isFinishing());
        EventBus.getDefault().unregister(events);
    }

    /** Stands where the orders tab listens. */
    public static class Events {
        /**
         * Each field keeps the latest event of its type; the tests poll it through waitUntil.
         */
        OrderStatusChangedEvent changed;
        OrderDeletedEvent deleted;

        @Subscribe
        public void on(OrderStatusChangedEvent event) {
            // EventBus calls this with each posted OrderStatusChangedEvent; a later event replaces
            // an earlier one.
            changed = event;
        }

        @Subscribe
        public void on(OrderDeletedEvent event) {
            deleted = event;
        }
    }
}
