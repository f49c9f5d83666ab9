/*
 * Walks a print order through its confirmation screen from a processed photo to an unpaid order on
 * the backend. processedPhotoOrder is public and static because the append-size, merge and details
 * tests build their print orders with it. It asks the backend to process a photo that the test
 * server itself hosts, makes a typeset, and wraps the result in a paper order with no address and
 * express type 0. The test then adds an address through the address screen's result, picks urgent
 * delivery, submits, and checks the status, contact, delivery type and amount stored on the
 * server.
 */
package com.belviren.idphoto.ui.activity.orders.confirmation.paper;

import static com.belviren.idphoto.AppTestSupport.findText;
import static com.belviren.idphoto.AppTestSupport.showingDialogView;
import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.ApiService;
import com.belviren.idphoto.api.bean.ImageProcessResult;
import com.belviren.idphoto.api.bean.OrderDetails;
import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.api.bean.UserAddress;
import com.belviren.idphoto.api.params.ImageProcessParams;
import com.belviren.idphoto.api.params.OrderQueryParams;
import com.belviren.idphoto.api.params.ProductQueryParams;
import com.belviren.idphoto.api.params.TypesetMakeParams;
import com.belviren.idphoto.ui.activity.orders.address.AddressActivity;
import com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmation;
import com.belviren.idphoto.ui.activity.orders.details.OrderDetailsActivity;
import com.belviren.idphoto.utils.TextUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PaperOrderConfirmationActivityTest {
    private Application app;
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // The backend hands out the base URL for the photo key and reports order status for the
        // asserts.
        backend = AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.loadAppData();
        AppTestSupport.login("13800000081");
    }

    /** A processed photo of product 1 on colour 1, as the photo preview builds it for a print order. */
    public static OrderConfirmation.PaperOrder processedPhotoOrder(String baseUrl) {
        ApiService api = ApiClient.getInstance().getApiService();
        // The photo key is a URL on the test server, so no upload is needed before processing.
        String key = baseUrl + "static/photo.png";
        Product product = api.queryProduct(new ProductQueryParams(1)).map(ApiRetMapperFunction.create()).blockingFirst();
        ImageProcessResult processed = api.processImage(new ImageProcessParams(1, key)).map(ApiRetMapperFunction.create()).blockingFirst();
        // The typeset is built from the processed image's fid, and its URL becomes the item's
        // typeset URL.
        String typeset = api.makeTypeset(new TypesetMakeParams(1, 1, null, false, false, processed.fid))
                .map(ApiRetMapperFunction.create()).blockingFirst().url;
        OrderConfirmation.DigitalOrder item = new OrderConfirmation.DigitalOrder(product, 1, 1, false, false, null,
                new OrderConfirmation.DigitalOrderImage(processed.fid, processed.getProcessedImage(1, false, false), key), typeset, false);
        // No address and express type 0, so the confirmation screen opens without an address,
        // which the submit test depends on.
        return new OrderConfirmation.PaperOrder(item, null, 0);
    }

    @Test
    public void printOrderWithAnAddressAndUrgentDeliveryIsSubmittedUnpaid() {
        Intent intent = new Intent(app, PaperOrderConfirmationActivity.class)
                .putExtra("EXTRA_ORDER_CONFIRMATION", processedPhotoOrder(backend.baseUrl()));
        PaperOrderConfirmationActivity activity = Robolectric.buildActivity(PaperOrderConfirmationActivity.class, intent).setup().get();

        // Submitting without an address asks for one first, and opens the address screen.
        findText(activity.getWindow().getDecorView(), app.getString(R.string.paper_order_submit)).performClick();
        // Yes on the add-address dialog starts AddressActivity instead of submitting.
        findText(showingDialogView(), app.getString(R.string.add_address_dialog_button_yes)).performClick();
        Intent addressIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), addressIntent.getComponent().getClassName());

        UserAddress address = new UserAddress("张三", "13800000081", 110000, 110100, 110101, "一号街道");
        // Delivers what the address screen returns on save, under the same extra key, as the
        // result of the intent it was started with.
        shadowOf(activity).receiveResult(addressIntent, Activity.RESULT_OK, new Intent().putExtra("EXTRA_USER_ADDRESS", address));
        View screen = activity.getWindow().getDecorView();
        // The urgent option is found by its label, which embeds the fee of 1000 formatted as a
        // price; the amount check at the end adds the same 1000.
        findText(screen, app.getString(R.string.paper_order_confirmation_express_urgent, TextUtil.formatPrice(1000))).performClick();
        findText(screen, app.getString(R.string.paper_order_submit)).performClick();

        waitUntil("order details", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        long orderId = details.getLongExtra("EXTRA_ORDER_ID", 0);
        // Action 1 is the same value MergeOrderDialogTest uses when it opens the details screen to
        // pay.
        assertEquals(1, details.getIntExtra("EXTRA_ACTION", -1));
        assertEquals(1, backend.statusOf(orderId));
        OrderDetails order = ApiClient.getInstance().getApiService().queryOrder(new OrderQueryParams(orderId))
                .map(ApiRetMapperFunction.create()).blockingFirst();
        assertNotNull(order.orderExpress);
        assertEquals("张三", order.orderExpress.contacts);
        // Type 2 is what the backend stores for the urgent option chosen above.
        assertEquals(2, order.orderExpress.typeId);
        // The item's price of 1990 plus the urgent fee of 1000 that appears in the option label.
        assertEquals(1990 + 1000, order.needPayAmount);
    }
}
