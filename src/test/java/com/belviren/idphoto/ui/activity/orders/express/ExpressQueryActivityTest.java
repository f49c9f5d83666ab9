/*
 * Checks the shipment tracking screen for a print order. The test submits a paper order with a new
 * delivery address, marks it paid and shipped with a tracking number on the backend test server,
 * then opens ExpressQueryActivity by order id. It waits for the server's first tracking entry
 * before checking the tracking number and the courier's name. Tapping the courier's phone number
 * and confirming in the dialog must start a dial intent rather than a call.
 */
package com.belviren.idphoto.ui.activity.orders.express;

import static com.belviren.idphoto.AppTestSupport.findText;
import static com.belviren.idphoto.AppTestSupport.showingDialogView;
import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.UserAddress;
import com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmation;
import com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmationStrategy;
import com.belviren.idphoto.ui.activity.orders.confirmation.paper.PaperOrderConfirmationActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ExpressQueryActivityTest {
    private Application app;
    /**
     * The backend test server, used here to move the order through paid and shipped states without
     * any payment or courier calls.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.loadAppData();
        AppTestSupport.login("13800000084");
    }

    @Test
    public void shippedPrintOrderShowsItsTrackAndCallsTheCourier() {
        UserAddress address = new UserAddress("赵六", "13800000084", 110000, 110100, 110101, "一号街道");
        // The shared helper from the paper confirmation test builds an order whose photo is
        // already processed, and changeAddress puts the address above on it.
        OrderConfirmation.PaperOrder order = PaperOrderConfirmationActivityTest.processedPhotoOrder(backend.baseUrl()).changeAddress(address);
        long orderId = OrderConfirmationStrategy.create(order).submit(app).blockingFirst().orderId;
        backend.markPaid(orderId);
        // Shipping records the tracking number that the screen is later expected to show.
        backend.ship(orderId, "SF1000000001");

        // As the order list and the order details open it.
        Intent intent = new Intent(app, ExpressQueryActivity.class).putExtra("INTENT_ORDER_ID", orderId);
        ExpressQueryActivity activity = Robolectric.buildActivity(ExpressQueryActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        // The tracking query runs asynchronously, so the test waits for the first tracking entry's
        // text before reading anything else.
        waitUntil("track shown", () -> findText(screen, "快件已揽收") != null);
        assertNotNull(findText(screen, "SF1000000001"));
        assertNotNull(findText(screen, "顺丰速运"));

        // Tapping the number only opens a confirmation dialog; the dial intent is started by that
        // dialog's call button.
        findText(screen, "95338").performClick();
        findText(showingDialogView(), app.getString(R.string.call)).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in and needs no call permission,
        // unlike ACTION_CALL.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:95338", dial.getDataString());
    }
}
