/*
 * Drives the order photo preview the way a user reaches it, from an order's details screen against
 * the test backend. It checks that the preview window's FLAG_SECURE bit follows payment: the bit
 * is cleared once the server marks the order paid and set while the order is unpaid. Each test
 * submits a digital order through TestOrders, marks it paid on the server when the test needs
 * that, and then goes through previewFromDetails.
 */
package com.belviren.idphoto.ui.activity.orders.preview;

import static com.belviren.idphoto.AppTestSupport.findText;
import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.activity.orders.TestOrders;
import com.belviren.idphoto.ui.activity.orders.details.OrderDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class OrderPhotoPreviewActivityTest {
    private Application app;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        // Loading app data and logging in come before every test, because each test submits an
        // order and opens screens that query the backend.
        AppTestSupport.loadAppData();
        AppTestSupport.login("13800000029");
    }

    /** Taps the photo of the order's first item on its details screen and opens the preview it starts. */
    private OrderPhotoPreviewActivity previewFromDetails(long orderId) {
        Intent intent = new Intent(app, OrderDetailsActivity.class).putExtra("EXTRA_ORDER_ID", orderId);
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        // Waiting for the order id to appear anywhere in the view tree confirms the asynchronous
        // load has finished. Without this wait, the click on the photo frame would race the load.
        waitUntil("order loaded", () -> findText(details.getWindow().getDecorView(), String.valueOf(orderId)) != null);
        details.findViewById(R.id.processed_image_frame).performClick();
        // The started intent is taken from the Robolectric shadow and replayed into a real preview
        // activity, so the preview gets exactly the extras the details screen sent.
        Intent preview = shadowOf(details).getNextStartedActivity();
        assertEquals(OrderPhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        return Robolectric.buildActivity(OrderPhotoPreviewActivity.class, preview).setup().get();
    }

    @Test
    public void aPaidOrdersPhotoAndLayoutAreShownAndMayBeCaptured() throws Exception {
        long orderId = TestOrders.submitDigital();
        server.markPaid(orderId);

        OrderPhotoPreviewActivity preview = previewFromDetails(orderId);

        waitUntil("photos shown", () -> preview.findViewById(R.id.photo_preview_show).getVisibility() == View.VISIBLE
                && preview.findViewById(R.id.photo_preview_composing).getVisibility() == View.VISIBLE);
        // A masked value of zero means the secure flag is clear, so a paid order's preview may be
        // screenshotted.
        assertEquals(0, preview.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Test
    public void anUnpaidOrdersPreviewCannotBeCaptured() throws Exception {
        long orderId = TestOrders.submitDigital();

        OrderPhotoPreviewActivity preview = previewFromDetails(orderId);

        // A non-zero masked value means the window is marked secure. The isFinishing check below
        // shows that the unpaid preview stays open and is only made uncapturable.
        assertTrue((preview.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertFalse(preview.isFinishing());
    }
}
