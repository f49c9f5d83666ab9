/*
 * Covers the history order list and details, the album download for history orders and the
 * order-email dialog, all against the backend test server. Setup signs in, submits a digital order
 * through TestOrders and marks it paid, so most tests start with one finished order. openDetails
 * opens the list and finds that order's row by its number. It checks the row's finished status,
 * taps the row and builds the details activity from the captured intent. The email tests open the
 * details' email dialog, and two of them delete the order on the server first to drive the refusal
 * path.
 */
package com.belviren.idphoto.ui.activity.orders.history;

import static com.belviren.idphoto.AppTestSupport.findText;
import static com.belviren.idphoto.AppTestSupport.showingDialogView;
import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.GetOrder;
import com.belviren.idphoto.api.bean.OrderSubmitResult;
import com.belviren.idphoto.api.params.OrderStatusUpdateParams;
import com.belviren.idphoto.service.DownLoadPictureService;
import com.belviren.idphoto.ui.activity.orders.TestOrders;
import com.belviren.idphoto.ui.activity.orders.history.details.HistoryOrderDetailActivity;
import com.belviren.idphoto.ui.activity.orders.history.list.HistoryOrderListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HistoryOrdersTest {
    private Application app;
    private BackendServer server;
    /**
     * Id of the paid order made in setUp; openDetails finds its row by this number, and the mail
     * assertions compare against it.
     */
    private long orderId;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.loadAppData();
        AppTestSupport.login("13800000039");
        orderId = TestOrders.submitDigital();
        server.markPaid(orderId);
    }

    /** Opens the history list, then the order's row. */
    private HistoryOrderDetailActivity openDetails() {
        HistoryOrderListActivity list = Robolectric.buildActivity(HistoryOrderListActivity.class, new Intent(app, HistoryOrderListActivity.class)).setup().get();
        // The list loads asynchronously; the order's number appearing as text shows that its row
        // has been bound.
        waitUntil("history listed", () -> findText(list.getWindow().getDecorView(), String.valueOf(orderId)) != null);
        // the order number stands in the row's first line
        View row = (View) findText(list.getWindow().getDecorView(), String.valueOf(orderId)).getParent().getParent();
        // setUp marked the order paid, so its row must show the finished status, and openDetails
        // fails here otherwise.
        assertNotNull(findText(row, app.getString(R.string.order_status_finished)));
        row.performClick();
        // Under Robolectric the row tap only records the intent; building the details activity
        // from it passes on the same extras the list set.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(HistoryOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HistoryOrderDetailActivity.class, next).setup().get();
    }

    @Test
    public void aHistoryOrderIsListedAndItsDetailsShown() {
        View details = openDetails().getWindow().getDecorView();

        assertNotNull(findText(details, String.valueOf(orderId)));
        assertNotNull(findText(details, app.getString(R.string.order_status_finished)));
        assertNotNull(findText(details, "一寸"));
    }

    /** A photo print order: its prints have no product, which the history lists as item type 2. */
    private static long submitPhotoPrint() throws Exception {
        // createTempFile gives each run its own file name, so earlier runs leave nothing behind to
        // clash with.
        File photo = File.createTempFile("print", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 60x80 bitmap written as a PNG; the quality of 100 has no effect for PNG,
            // which is lossless.
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Map<String, Object> print = new HashMap<>();
        print.put("product_id", 0);
        print.put("product_name", "照片冲印");
        print.put("num", 2);
        print.put("receipt", 0);
        // full() yields the uploaded file's full address, which the print entry needs where the
        // digital orders use a key.
        print.put("url", ApiClient.getInstance().uploadFile(photo.getAbsolutePath()).blockingFirst().full());
        Map<String, Object> params = new HashMap<>();
        params.put("photo_list", Collections.singletonList(print));
        // The print order goes straight to the API without a confirmation strategy; the explicit
        // OrderSubmitResult type argument is there because map's result type cannot be inferred
        // inside the chain.
        return ApiClient.getInstance().getApiService().submitPrintOrder(params).map(ApiRetMapperFunction.<OrderSubmitResult>create()).blockingFirst().orderId;
    }

    @Test
    public void aPhotoPrintOrderIsListedAndItsDetailsShown() throws Exception {
        // The print order stays unpaid, since this test only checks that it is listed and its
        // details open.
        long print = submitPhotoPrint();
        HistoryOrderListActivity list = Robolectric.buildActivity(HistoryOrderListActivity.class, new Intent(app, HistoryOrderListActivity.class)).setup().get();
        waitUntil("history listed", () -> findText(list.getWindow().getDecorView(), String.valueOf(print)) != null);
        View row = (View) findText(list.getWindow().getDecorView(), String.valueOf(print)).getParent().getParent();
        // The row shows the print's name, the same text the details screen must show.
        assertNotNull(findText(row, "照片冲印"));

        row.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        View details = Robolectric.buildActivity(HistoryOrderDetailActivity.class, next).setup().get().getWindow().getDecorView();
        assertNotNull(findText(details, String.valueOf(print)));
        assertNotNull(findText(details, "照片冲印"));
    }

    @Test
    public void aRowShowsItsPhotosColourAndOffersSavingOnlyWhenPaid() throws Exception {
        // A second, unpaid digital order, so the list holds one paid and one unpaid row to
        // compare.
        long unpaid = TestOrders.submitDigital();
        HistoryOrderListActivity list = Robolectric.buildActivity(HistoryOrderListActivity.class, new Intent(app, HistoryOrderListActivity.class)).setup().get();
        // The test waits for the unpaid order, then also reads the paid row found in the same
        // list.
        waitUntil("history listed", () -> findText(list.getWindow().getDecorView(), String.valueOf(unpaid)) != null);
        View paidRow = (View) findText(list.getWindow().getDecorView(), String.valueOf(orderId)).getParent().getParent();
        View unpaidRow = (View) findText(list.getWindow().getDecorView(), String.valueOf(unpaid)).getParent().getParent();

        // The paid row shows the photo's colour label for blue as well as the save-to-album
        // action.
        assertNotNull(findText(paidRow, app.getString(R.string.color_text_blue)));
        assertNotNull(findText(paidRow, app.getString(R.string.order_list_savetoalbum)));
        // The save action must be absent from the unpaid row, so findText returns null there.
        assertNull(findText(unpaidRow, app.getString(R.string.order_list_savetoalbum)));
    }

    @Test
    public void aPhotoWhoseAddressHasNoExtensionIsSavedToo() {
        // a GIF, which the stand-in serves under a name without extension
        byte[] gif = Base64.getDecoder().decode("R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==");
        // The history order is assembled by hand with a single item whose processed image is the
        // served file, so no order is submitted for this test.
        GetOrder.OrderItemInfo item = new GetOrder.OrderItemInfo();
        item.orderImgJson = new GetOrder.OrderImgJson();
        // putFile stores the bytes on the server and returns the address the service downloads
        // from.
        item.orderImgJson.processed = server.putFile(gif);
        GetOrder.OrderArray order = new GetOrder.OrderArray();
        order.itemInfo = Collections.singletonList(item);

        // Passing the order under EXTRA_HISTORY_ORDER sends the service down its history-order
        // path instead of the order id path.
        Robolectric.buildService(DownLoadPictureService.class, new Intent(app, DownLoadPictureService.class)
                .putExtra("EXTRA_HISTORY_ORDER", order)).create().startCommand(0, 1);
        // The success toast is the only completion signal, and it appears only if the file without
        // an extension was saved.
        waitUntil("saved", () -> "照片保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void thePhotosAreSentToAValidEmailAddressOnly() {
        HistoryOrderDetailActivity details = openDetails();
        findText(details.getWindow().getDecorView(), app.getString(R.string.input_email_title)).performClick();
        View dialog = showingDialogView();
        EditText email = dialog.findViewById(R.id.edit_email);

        // An address with no at-sign must be rejected in the dialog before any request is made.
        email.setText("not-an-address");
        dialog.findViewById(R.id.submit).performClick();
        assertNotNull(findText(dialog, app.getString(R.string.error_invalid_email)));
        // No recorded mail shows that the invalid address never reached the server.
        assertTrue(server.sentMails().isEmpty());

        email.setText("li.lei@example.com");
        dialog.findViewById(R.id.submit).performClick();
        // The valid address is sent, and the test waits for the success toast because the request
        // is asynchronous.
        waitUntil("sent", () -> app.getString(R.string.send_success).equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, Object>> mails = server.sentMails();
        // Exactly one mail, so the earlier invalid attempt added nothing; the order id and the
        // address must both match.
        assertEquals(1, mails.size());
        assertEquals(orderId, ((Number) mails.get(0).get("order_id")).longValue());
        assertEquals("li.lei@example.com", mails.get(0).get("email"));
    }

    @Test
    public void anAddressUnderALongTopLevelDomainIsTakenToo() {
        HistoryOrderDetailActivity details = openDetails();
        findText(details.getWindow().getDecorView(), app.getString(R.string.input_email_title)).performClick();
        View dialog = showingDialogView();
        // the order is deleted meanwhile, so the stand-in refuses it and records no mail
        ApiClient.getInstance().getApiService().updateOrderStatus(OrderStatusUpdateParams.forActionOne(orderId)).map(ApiRetMapperFunction.create()).blockingFirst();

        ((EditText) dialog.findViewById(R.id.edit_email)).setText("li.lei@example.photography");
        // The address's top-level domain is much longer than two or three letters, and the client
        // check must still accept it.
        dialog.findViewById(R.id.submit).performClick();

        // No invalid-email error means the client check passed; the server's refusal awaited next
        // shows the request was sent.
        assertNull(findText(dialog, app.getString(R.string.error_invalid_email)));
        waitUntil("sent", () -> findText(dialog, "订单不存在") != null);
    }

    @Test
    public void afterTheServerRefusesTheDialogTakesInputAgainAndCloses() {
        HistoryOrderDetailActivity details = openDetails();
        findText(details.getWindow().getDecorView(), app.getString(R.string.input_email_title)).performClick();
        View dialog = showingDialogView();
        EditText email = dialog.findViewById(R.id.edit_email);
        // the order is deleted meanwhile
        ApiClient.getInstance().getApiService().updateOrderStatus(OrderStatusUpdateParams.forActionOne(orderId)).map(ApiRetMapperFunction.create()).blockingFirst();

        email.setText("li.lei@example.com");
        dialog.findViewById(R.id.submit).performClick();
        // The server's refusal message appears inside the dialog instead of closing it.
        waitUntil("refused", () -> findText(dialog, "订单不存在") != null);

        // After the refusal the input is enabled again, so the user can edit the address and
        // retry.
        assertTrue(email.isEnabled());
        dialog.findViewById(R.id.close).performClick();
        // The close button dismisses the dialog, leaving no dialog showing.
        assertNull(showingDialogView());
    }
}
