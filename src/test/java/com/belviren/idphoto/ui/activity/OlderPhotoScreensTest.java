/*
 * Exercises the older photo-printing screens against the backend: uploading and listing print
 * photos, the photo viewer, the print order page with its address and payment choice, and the
 * taken-photo quality screen. These screens pass data on through sticky EventBus events and
 * started intents. Each test drives one screen, reads the intent or sticky event it leaves and
 * opens the next screen from it. setUp resets consent, libraries, sticky events and the signed-in
 * account. Orders are checked by asking the server for their status or through the app's API
 * client.
 */
package com.belviren.idphoto.ui.activity;

import static com.belviren.idphoto.AppTestSupport.findText;
import static com.belviren.idphoto.AppTestSupport.showingDialogView;
import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.bean.ChannelPrice;
import com.belviren.idphoto.api.model.AccountModel;
import com.belviren.idphoto.api.bean.OrderDetails;
import com.belviren.idphoto.api.bean.UserAddress;
import com.belviren.idphoto.api.params.OrderQueryParams;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.base.BaseApplication;
import com.belviren.idphoto.bean.dm.DataManager;
import com.belviren.idphoto.model.Model;
import com.belviren.idphoto.model.bean.GetLastestAddrBean;
import com.belviren.idphoto.model.bean.PrintItemBean;
import com.belviren.idphoto.model.event.PhotoEvent;
import com.belviren.idphoto.utils.FloatUtils;
import com.belviren.idphoto.utils.ScreenUtil;
import com.belviren.idphoto.model.event.PrintObjEvent;
import com.belviren.idphoto.utils.PrivacyUtils;
import com.belviren.idphoto.ui.activity.main.MainActivity;
import com.belviren.idphoto.ui.activity.orders.address.AddressActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class OlderPhotoScreensTest {
    private Application app;
    /**
     * The backend returned by AppTestSupport, used here for its base URL, stored files and order
     * status.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        // The application starts without consent, so consent is recorded and the libraries are set
        // up before any screen opens.
        PrivacyUtils.agree();
        BaseApplication.getInstance().initLibraries();
        // Sticky events stay on the default EventBus, so leftovers from earlier tests are cleared
        // before screens read them.
        EventBus.getDefault().removeAllStickyEvents();
        // Each test starts signed out; orderPageWithAddress signs in where a test needs it.
        AccountModel.getInstance().clearUserAccount();
    }

    /**
     * Writes a small text file named <name>.jpg into the cache and returns its path; the bytes
     * aren't an image, only something to upload and to compare paths with.
     */
    private String photo(String name) throws Exception {
        File file = new File(app.getCacheDir(), name + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(("photo " + name).getBytes(StandardCharsets.UTF_8));
        }
        return file.getAbsolutePath();
    }

    /** Saves a delivery address on the stand-in, as the older add-address screen does from this device. */
    private void addAddress(String name) throws Exception {
        // Posts the address as JSON to the backend's add_addr endpoint, tied to this device by the
        // uuid header, so the print screen later finds it as the latest address.
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "lua/app/add_addr").openConnection();
        http.setRequestProperty("uuid", DataManager.getInstance().getUuid());
        http.setDoOutput(true);
        http.getOutputStream().write(("{\"consignee_name\":\"" + name + "\",\"consignee_telephone\":\"13800000000\","
                + "\"province_code\":\"110000\",\"city_code\":\"110100\",\"county_code\":\"110101\",\"addr_detail\":\"1 Road\"}")
                .getBytes(StandardCharsets.UTF_8));
        // Any response other than 200 fails the test at once.
        assertEquals(200, http.getResponseCode());
    }

    @Test
    public void printPhotosAreUploadedListedAndHandedOn() throws Exception {
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(photo("a"), photo("b")));
        addAddress("Zhang San");
        // the intent PrintPhotoActivity.start builds
        Intent intent = new Intent(app, PrintPhotoActivity_.class).putStringArrayListExtra("INTENT_PATHS", paths);
        PrintPhotoActivity activity = Robolectric.buildActivity(PrintPhotoActivity_.class, intent).setup().get();
        // Both photos must be uploaded before the adapter lists them.
        waitUntil("photos uploaded and listed", () -> activity.adapter.getData().size() == 2);
        for (PrintItemBean item : activity.adapter.getData()) {
            // Each listed item's network path points at the backend, which shows the upload went
            // there.
            assertTrue(item.netPath, item.netPath.startsWith(server.baseUrl()));
        }
        // The grid holds one cell more than the two photos, and the first photo sits at position
        // 1.
        assertEquals(3, activity.photoGrid.getCount());

        // a tap on the first photo opens the viewer with the list; it gives back only the second
        activity.photoGrid.getAdapter().getView(1, null, activity.photoGrid).performClick();
        Intent look = shadowOf(activity).getNextStartedActivity();
        assertEquals(LookPrintPhotoActivity_.class.getName(), look.getComponent().getClassName());
        assertEquals(paths.get(0), ((PrintItemBean) look.getSerializableExtra("INTENT_CURRENT_ITEM")).path);
        // The viewer's result holds only the second path, and the adapter drops the photo that is
        // missing from it.
        shadowOf(activity).receiveResult(look, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("RESULT_PATHS", new ArrayList<>(paths.subList(1, 2))));
        assertEquals(1, activity.adapter.getData().size());

        // confirming hands the photos left and the latest address on to the order page
        activity.confirmButton.performClick();
        // Confirm posts the print items and the latest address as separate sticky events, so each
        // is waited for on its own.
        waitUntil("print items handed on", () -> EventBus.getDefault().getStickyEvent(PrintObjEvent.class) != null);
        PrintObjEvent printObj = EventBus.getDefault().getStickyEvent(PrintObjEvent.class);
        assertEquals(100, printObj.event);
        assertEquals(paths.get(1), printObj.mPrintItemBeans.get(0).path);
        assertEquals(1, printObj.mPrintItemBeans.size());
        waitUntil("address handed on", () -> EventBus.getDefault().getStickyEvent(GetLastestAddrBean.class) != null);
        assertEquals("Zhang San", EventBus.getDefault().getStickyEvent(GetLastestAddrBean.class).consignee_name);

        // the order page shows them with the price, submits the order and asks how to pay; leaving that opens the order, unpaid
        AppTestSupport.loadAppData();
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrintPhotoOrderConfirmActivity_.class.getName(), confirm.getComponent().getClassName());
        PrintPhotoOrderConfirmActivity order = Robolectric.buildActivity(PrintPhotoOrderConfirmActivity_.class, confirm).setup().get();
        assertNotNull(findText(order.addrView, "Zhang San"));
        // One copy of the one photo left.
        assertNotNull(findText(order.productContainer, "×1"));
        order.productContainer.findViewById(R.id.per_product_image).performClick();
        assertEquals(LookPrintPhotoActivity_.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        ChannelPrice.CommonPriceSet prices = AppBaseDataModel.getInstance().getChannelPrice().commonPriceSet;
        // Prices are held in hundredths: for example, a print price of 1990 plus an express price
        // of 0 gives 1990, which is divided by 100 to 19.9, formatted and shown after a ¥ sign.
        assertEquals("¥" + FloatUtils.format((prices.printPrice + prices.expressPrice) / 100f), order.totalPriceText.getText().toString());
        order.payNowButton.performClick();
        waitUntil("pay choice shown", () -> findText(showingDialogView(), "Alipay") != null);
        // Cancelling the pay choice still leaves the order placed, and the order details open with
        // EXTRA_ORDER_ID.
        findText(showingDialogView(), "Cancel").performClick();
        long orderId = shadowOf(order).getNextStartedActivity().getLongExtra("EXTRA_ORDER_ID", 0);
        // Status 1 is the unpaid state the order is left in.
        assertEquals(1, server.statusOf(orderId));
    }

    @Test
    public void aPhotoCellReusedForAnotherPhotoShowsAndStepsThatPhotosCount() throws Exception {
        Intent intent = new Intent(app, PrintPhotoActivity_.class)
                .putStringArrayListExtra("INTENT_PATHS", new ArrayList<>(Arrays.asList(photo("a"), photo("b"))));
        PrintPhotoActivity activity = Robolectric.buildActivity(PrintPhotoActivity_.class, intent).setup().get();
        waitUntil("photos uploaded and listed", () -> activity.adapter.getData().size() == 2);
        // The right button's listener is run directly, with no view, before the cells below are
        // built and clicked.
        activity.rightButtonListener.onClick(null);
        // Position 1 is the first photo, data index 0, in a cell built with no view to reuse.
        View cell = activity.photoGrid.getAdapter().getView(1, null, activity.photoGrid);
        cell.findViewById(R.id.print_item_add).performClick();
        cell.findViewById(R.id.print_item_add).performClick();
        // Two taps on add raise the first photo from 1 copy to 3.
        assertEquals(3, activity.adapter.getData().get(0).currentCount);

        // the grid hands the same cell to the second photo, which has one copy
        activity.photoGrid.getAdapter().getView(2, cell, activity.photoGrid);
        // The count now shows the second photo's 1, not the 3 the cell showed before.
        assertEquals("1", ((TextView) cell.findViewById(R.id.print_photo_item_count)).getText().toString());
        cell.findViewById(R.id.print_item_add).performClick();
        // The tap steps the second photo from 1 to 2, so the cell's listener follows the photo it
        // was rebound to.
        assertEquals(2, activity.adapter.getData().get(1).currentCount);
    }

    @Test
    public void theOrderPageSubmitsWithTheAddressJustEnteredForTheSignedInUser() throws Exception {
        // Each test uses its own phone, photo name and contact, so its order and address can be
        // told apart on the server.
        PrintPhotoOrderConfirmActivity order = orderPageWithAddress("13800000052", "d", "Wang Wu", "5 River Road");

        order.payNowButton.performClick();
        waitUntil("pay choice shown", () -> findText(showingDialogView(), "Alipay") != null);
        findText(showingDialogView(), "Cancel").performClick();
        long orderId = shadowOf(order).getNextStartedActivity().getLongExtra("EXTRA_ORDER_ID", 0);
        // the signed-in user's order, to be delivered to the address entered
        OrderDetails details = ApiClient.getInstance().getApiService().queryOrder(new OrderQueryParams(orderId)).blockingFirst().data;
        // The express contact is the name entered through the address result, not an address
        // stored earlier.
        assertEquals("Wang Wu", details.orderExpress.contacts);
    }

    @Test
    public void takingMorePhotosSubmitsTheOrderAndGoesBackHome() throws Exception {
        PrintPhotoOrderConfirmActivity order = orderPageWithAddress("13800000053", "e", "Zhao Liu", "6 Hill Road");

        order.findViewById(R.id.continue_take_photo).performClick();
        // The dialog's Take more button submits the order instead of asking how to pay.
        findText(showingDialogView(), "Take more").performClick();
        // The wait ends on either outcome, so a pay choice shown by mistake fails the assertion
        // below instead of the wait running out.
        waitUntil("the order submitted", () -> shadowOf(app).peekNextStartedActivity() != null
                || findText(showingDialogView(), "Alipay") != null);
        // no pay choice: the home screen opens for more photos
        assertNull(findText(showingDialogView(), "Alipay"));
        // The home screen is started from the application, not from the order activity, so it is
        // read from the application's shadow.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Signs in, opens the print order page for one uploaded photo and enters an address for it. */
    private PrintPhotoOrderConfirmActivity orderPageWithAddress(String phone, String photoName, String contact,
            String road) throws Exception {
        // Base data is loaded for the prices, and the user signs in so the order is theirs.
        AppTestSupport.loadAppData();
        AppTestSupport.login(phone);
        PrintObjEvent printObj = new PrintObjEvent();
        printObj.event = PrintObjEvent.PRINT_OBJ_INFO;
        // One print item has a local path for the screen and a network path to a file already on
        // the server, so the page needs no upload.
        printObj.mPrintItemBeans = new ArrayList<>(Arrays.asList(new PrintItemBean()));
        printObj.mPrintItemBeans.get(0).path = photo(photoName);
        printObj.mPrintItemBeans.get(0).netPath = server.putFile(new byte[]{1, 2, 3});
        // The order page reads this sticky event when it opens, so the event is posted before the
        // activity is built.
        EventBus.getDefault().postSticky(printObj);
        PrintPhotoOrderConfirmActivity order = Robolectric.buildActivity(PrintPhotoOrderConfirmActivity_.class,
                new Intent(app, PrintPhotoOrderConfirmActivity_.class)).setup().get();

        // Add-address opens AddressActivity, and its result is fed back here without running that
        // screen.
        order.addAddrText.performClick();
        Intent address = shadowOf(order).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), address.getComponent().getClassName());
        shadowOf(order).receiveResult(address, Activity.RESULT_OK, new Intent().putExtra("EXTRA_USER_ADDRESS",
                new UserAddress(contact, phone, 110000, 110100, 110101, road)));
        // The contact appears once the result is handled; the wait covers any delay.
        waitUntil("address shown", () -> findText(order.addrView, contact) != null);
        return order;
    }

    @Test
    public void viewerDeletesTheShownPhotoAndGivesBackTheRest() throws Exception {
        ArrayList<PrintItemBean> items = new ArrayList<>();
        for (String name : new String[]{"a", "b", "c"}) {
            PrintItemBean item = new PrintItemBean();
            item.path = photo(name);
            items.add(item);
        }
        // the intent LookPrintPhotoActivity.startForResult builds
        Intent intent = new Intent(app, LookPrintPhotoActivity_.class).putExtra("INTENT_PRINT_ITEM", items)
                .putExtra("INTENT_CURRENT_ITEM", items.get(1)).putExtra("LOOK_TYPE", 2);
        LookPrintPhotoActivity activity = Robolectric.buildActivity(LookPrintPhotoActivity_.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.title_bar_title);
        // The title counts from 1: index 1 of 3 reads 2/3.
        assertEquals("2/3", title.getText().toString());
        assertEquals(1, activity.viewPager.getCurrentItem());

        // The title bar's right button deletes the photo being shown.
        activity.findViewById(R.id.title_bar_right).performClick();
        waitUntil("photo deleted", () -> activity.paths.size() == 2);
        // After the middle photo is deleted, the pager stays at index 1, now the third photo, so
        // the title reads 2/2.
        assertEquals("2/2", title.getText().toString());
        // Going back sets the result with the remaining paths, in their order.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList(items.get(0).path, items.get(2).path),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("RESULT_PATHS"));
    }

    @Test
    public void takenPhotoIsShownWithItsFailedChecksAndTheButtonsCloseIt() throws Exception {
        File shot = new File(app.getCacheDir(), "shot.png");
        try (OutputStream out = new FileOutputStream(shot)) {
            // A real 300×400 PNG, so the screen can decode it and size the image view from its
            // proportions.
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // as the camera leaves them: the photo's path in Model and the quality check's result
        Model.getInstance().setOriginalBitmapPath(shot.getAbsolutePath());
        PhotoEvent check = new PhotoEvent(PhotoEvent.QUALITY_CHECK_RESULT);
        check.qualityCheckResult = new ArrayList<>(Arrays.asList("No face found", "Too dark"));
        EventBus.getDefault().postSticky(check);

        Intent intent = new Intent(app, TakenEnvironmentalAssessmentActivity_.class);
        TakenEnvironmentalAssessmentActivity activity = Robolectric.buildActivity(TakenEnvironmentalAssessmentActivity_.class, intent).setup().get();
        waitUntil("photo shown", () -> activity.takenImage.getDrawable() != null);
        // The image fills the screen width less 30 dp and keeps the photo's 3:4 ratio; for
        // example, at 320 px wide with 30 dp as 30 px, 400×290/300 gives 386 in integer division,
        // with 1 px allowed either way.
        assertEquals(400 * (activity.getResources().getDisplayMetrics().widthPixels - ScreenUtil.dpToPx(30)) / 300,
                activity.takenImage.getLayoutParams().height, 1);
        RecyclerView list = activity.findViewById(R.id.taken_environmental_no_pass_list);
        // One row for each failed check.
        assertEquals(2, list.getAdapter().getItemCount());
        assertNotNull(findText(list, "Too dark"));

        // upload anyway asks first, then closes the screen
        activity.findViewById(R.id.force_upload_btn).performClick();
        // The dialog's confirming button carries this text, and clicking it finishes the screen.
        findText(showingDialogView(), "仍然上传").performClick();
        assertTrue(activity.isFinishing());

        // re-shoot closes it too
        TakenEnvironmentalAssessmentActivity again = Robolectric.buildActivity(TakenEnvironmentalAssessmentActivity_.class, intent).setup().get();
        again.findViewById(R.id.taken_environmental_assessment_re_photo_btn).performClick();
        assertTrue(again.isFinishing());
    }
}
