/*
 * Robolectric tests of the portrait order list, run against the test backend that AppTestSupport
 * provides. Each test logs in as its own user and places orders straight through the API with
 * orderFromPhoto. It then builds each screen from the intent the previous screen started, using
 * next, so the chain home, list, details and preview runs as it does on a device. The tests check
 * a paid order's rows, details, preview and download, an unpaid order's ready state, and where the
 * make button on an empty list leads.
 */
package com.belviren.idphoto.ui.activity.aigc.order.list;

import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.ApiService;
import com.belviren.idphoto.api.params.AIGCImageUploadParams;
import com.belviren.idphoto.api.params.AIGCOrderSubmitParams;
import com.belviren.idphoto.ui.activity.aigc.home.AIGCHomeActivity;
import com.belviren.idphoto.ui.activity.aigc.order.details.AIGCOrderDetailsActivity;
import com.belviren.idphoto.ui.activity.aigc.order.preview.AIGCImagePreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class AIGCOrdersActivityTest {
    /**
     * Set in setUp. Gives the cache folder, string resources and the shadow that records started
     * services.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.loadAppData();
        app = RuntimeEnvironment.getApplication();
        // The storage permissions are granted before any screen is built, so the screens under
        // test find them already in place.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Orders a portrait of one uploaded photo, as the pick screen does; returns the order id. */
    private long orderFromPhoto() throws Exception {
        // The nanoTime suffix gives each call its own file, so a second order in the same test
        // never overwrites the first photo.
        File file = new File(app.getCacheDir(), "face" + System.nanoTime() + ".png");
        // A blank 300x400 RGB image is enough, because only the file key the upload returns is
        // used afterwards.
        ImageIO.write(new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB), "png", file);
        ApiService api = ApiClient.getInstance().getApiService();
        // The three blocking calls must run in this order. The upload yields a file key, that key
        // is registered as an AIGC image to get an image id, and the key and id pair is then
        // submitted as an order for product 41.
        String key = ApiClient.getInstance().uploadFile(file.getPath()).blockingFirst().fileKey;
        String id = api.uploadAigcImage(new AIGCImageUploadParams(key)).map(ApiRetMapperFunction.create()).blockingFirst().aigcImageId;
        // Each reply goes through ApiRetMapperFunction before its payload field is read. The order
        // id is returned so the caller can mark the order paid or match it later.
        return api.submitAigcOrder(AIGCOrderSubmitParams.withImages(41, Collections.singletonList(new AIGCOrderSubmitParams.AIGCImage(key, id))))
                .map(ApiRetMapperFunction.create()).blockingFirst().orderId;
    }

    /**
     * waitUntil only peeks, so the started intent stays queued until getNextStartedActivity takes
     * it. The target class is asserted, and the new screen is built from that same intent so its
     * extras carry over.
     */
    private static <T> T next(android.app.Activity from, Class<T> screen) {
        waitUntil(screen.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return (T) Robolectric.buildActivity((Class) screen, intent).setup().get();
    }

    @Test
    public void listsTheOrdersAndShowsAPaidOrdersPortraits() throws Exception {
        // A user of its own, so the single row awaited below can only be this test's order.
        AppTestSupport.login("13800001401");
        long orderId = orderFromPhoto();
        // The order is marked paid on the server before any screen loads it, which is why the
        // preview later offers the free download.
        AppTestSupport.server().markPaid(orderId);

        AIGCHomeActivity home = Robolectric.buildActivity(AIGCHomeActivity.class, new Intent(app, AIGCHomeActivity.class)).setup().get();
        View ordersButton = home.findViewById(R.id.button_orders);
        // The button becomes visible only after the home screen has loaded, so clicking earlier
        // could do nothing.
        waitUntil("orders button", () -> ordersButton.getVisibility() == View.VISIBLE);
        ordersButton.performClick();
        AIGCOrdersActivity orders = next(home, AIGCOrdersActivity.class);
        RecyclerView list = orders.findViewById(R.id.orders);
        // Rows arrive asynchronously from the server, so the test waits for exactly one.
        waitUntil("order row", () -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("商务写真", ((TextView) row.findViewById(R.id.order_name)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.order_picture_1).getVisibility());
        // With one portrait, the second slot is INVISIBLE rather than GONE, so it keeps its space
        // in the row.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.order_picture_2).getVisibility());

        row.performClick();
        AIGCOrderDetailsActivity details = next(orders, AIGCOrderDetailsActivity.class);
        RecyclerView pictures = details.findViewById(R.id.order_pictures);
        waitUntil("portrait", () -> pictures.getChildCount() == 1);
        pictures.getChildAt(0).performClick();

        AIGCImagePreviewActivity preview = next(details, AIGCImagePreviewActivity.class);
        TextView download = preview.findViewById(R.id.button_download);
        assertEquals("1/1", ((TextView) preview.findViewById(R.id.image_index)).getText().toString());
        assertEquals(app.getString(R.string.aigc_image_preview_button_download_free), download.getText().toString());
        download.performClick();
        // Download starts a service, not an activity. Its extras name the order and the zero-based
        // index of the only portrait, and the defaults of 0 and -1 make a missing extra fail the
        // checks.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(orderId, service.getLongExtra("EXTRA_AIGC_ORDER_ID", 0));
        assertEquals(0, service.getIntExtra("EXTRA_AIGC_PICTURE_INDEX", -1));
    }

    @Test
    public void anUnpaidOrdersPortraitsAreReadyInTheListAndInItsDetails() throws Exception {
        AppTestSupport.login("13800001403");
        // The order is left unpaid here, unlike the first test.
        orderFromPhoto();
        AIGCOrdersActivity orders = Robolectric.buildActivity(AIGCOrdersActivity.class, new Intent(app, AIGCOrdersActivity.class)).setup().get();
        RecyclerView list = orders.findViewById(R.id.orders);
        waitUntil("order row", () -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        // An unpaid order whose portraits are ready shows an empty status text in the list.
        assertEquals("", ((TextView) row.findViewById(R.id.order_status)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.order_picture_1).getVisibility());

        row.performClick();
        AIGCOrderDetailsActivity details = next(orders, AIGCOrderDetailsActivity.class);
        RecyclerView pictures = details.findViewById(R.id.order_pictures);
        waitUntil("portrait", () -> pictures.getChildCount() == 1);
        assertEquals(app.getString(R.string.aigc_order_details_status_desc_completed),
                ((TextView) details.findViewById(R.id.order_status_desc)).getText().toString());
        assertEquals(app.getString(R.string.aigc_order_details_button_save),
                ((TextView) details.findViewById(R.id.button_save)).getText().toString());
    }

    @Test
    public void makeOnTheEmptyListGoesBackToTheHomeUnderneathOrOpensIt() throws Exception {
        AppTestSupport.login("13800001402");
        // The controller is kept so that this home screen can be destroyed halfway through the
        // test.
        ActivityController<AIGCHomeActivity> home = Robolectric.buildActivity(AIGCHomeActivity.class, new Intent(app, AIGCHomeActivity.class)).setup();
        AIGCOrdersActivity orders = Robolectric.buildActivity(AIGCOrdersActivity.class, new Intent(app, AIGCOrdersActivity.class)).setup().get();
        View make = orders.findViewById(R.id.button_make_empty);
        // isShown becomes true only once the list has loaded empty and the empty view is on
        // screen.
        waitUntil("empty list", () -> make.isShown());
        make.performClick();
        // While a home screen exists underneath, make only finishes the list and starts nothing.
        assertTrue(orders.isFinishing());
        assertNull(shadowOf(orders).getNextStartedActivity());

        // With the home screen destroyed, the second list has nothing beneath it. Make must
        // therefore start the home screen itself and stay open.
        home.pause().stop().destroy();
        AIGCOrdersActivity alone = Robolectric.buildActivity(AIGCOrdersActivity.class, new Intent(app, AIGCOrdersActivity.class)).setup().get();
        View makeAlone = alone.findViewById(R.id.button_make_empty);
        waitUntil("empty list", () -> makeAlone.isShown());
        makeAlone.performClick();
        assertFalse(alone.isFinishing());
        assertEquals(AIGCHomeActivity.class.getName(), shadowOf(alone).getNextStartedActivity().getComponent().getClassName());
    }
}
