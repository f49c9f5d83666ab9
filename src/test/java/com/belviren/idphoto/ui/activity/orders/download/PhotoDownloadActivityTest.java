/*
 * Drives the photo download screen end to end against the backend test server. Setup uploads a
 * generated JPEG and has it processed for the first hot product. It then submits a one-item
 * digital order, marks it paid and collects each order item's image URL set. The test opens
 * PhotoDownloadActivity with the order id and those sets, waits for the list and taps save.
 * Robolectric only records the service that the tap starts, so the test runs that service by hand
 * and then checks that files land in the app's external pictures directory.
 */
package com.belviren.idphoto.ui.activity.orders.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.ImageProcessResult;
import com.belviren.idphoto.api.bean.OrderItem;
import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.api.params.ImageProcessParams;
import com.belviren.idphoto.api.params.OrderQueryParams;
import com.belviren.idphoto.service.DownLoadPictureService;
import com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmation;
import com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmationStrategy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PhotoDownloadActivityTest {
    private Application app;
    private long orderId;
    /**
     * Filled once in setUp with one entry per order item; it is both the screen's image extra and
     * the row count the test waits for.
     */
    private ArrayList<OrderItem.ImageUrlSet> images = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // App data is loaded first because the hot product read below comes from it, and the login
        // comes before any API call that creates the order.
        AppTestSupport.loadAppData();
        AppTestSupport.login("13800000075");
        app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted up front, so the screen and the service find them
        // already held and no permission prompt appears.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Product product = AppBaseDataModel.getInstance().getHomepageInfo().getHotProducts().get(0);
        File photo = new File(app.getCacheDir(), "shot.jpg");
        // A 480x640 light grey bitmap, compressed as a JPEG at quality 90, gives a real image file
        // to upload; try-with-resources closes the stream before the upload reads the file.
        Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // blockingFirst makes the upload synchronous; the returned fileKey is reused both for
        // processing and as the order image's key.
        String key = ApiClient.getInstance().uploadFile(photo.getAbsolutePath()).blockingFirst().fileKey;
        ImageProcessResult result = ApiClient.getInstance().getApiService().processImage(new ImageProcessParams(product.id, key))
                .map(ApiRetMapperFunction.create()).blockingFirst();
        // The order ties together the product, the processed image's fid and URL, and the upload
        // key, with one item and an empty string argument.
        OrderConfirmation.DigitalOrder order = new OrderConfirmation.DigitalOrder(product, 1, 1, false, false, null,
                new OrderConfirmation.DigitalOrderImage(result.fid, result.getProcessedImage(1, false, false), key), "", false);
        // The strategy is picked from the order's type, and blockingFirst waits for the server's
        // order id.
        orderId = OrderConfirmationStrategy.create(order).submit(app).blockingFirst().orderId;
        // The paid status is set directly on the server, so no payment flow runs before the
        // download.
        AppTestSupport.server().markPaid(orderId);
        // what the order details screen hands on: the images of each item
        for (OrderItem item : ApiClient.getInstance().getApiService().queryOrder(new OrderQueryParams(orderId))
                .map(ApiRetMapperFunction.create()).blockingFirst().getItems()) {
            images.add(item.images);
        }
    }

    @Test
    public void savingThePaidOrdersPhotosDownloadsThemToTheDevice() {
        // The extra keys must match the ones the activity reads, or it would open with no order id
        // and no images.
        Intent intent = new Intent(app, PhotoDownloadActivity.class)
                .putExtra("EXTRA_ORDER_ID", orderId).putExtra("EXTRA_IMAGE_ITEM", images);
        PhotoDownloadActivity screen = Robolectric.buildActivity(PhotoDownloadActivity.class, intent).setup().get();
        // The list fills asynchronously; one RecyclerView child per image set means every row is
        // bound before the save tap.
        AppTestSupport.waitUntil("photos listed", () -> ((androidx.recyclerview.widget.RecyclerView)
                screen.findViewById(R.id.images_list)).getChildCount() == images.size());

        AppTestSupport.findText(screen.getWindow().getDecorView(), screen.getString(R.string.photo_download_button_save)).performClick();
        // getNextStartedService returns the intent passed to startService by the save tap and
        // removes it from Robolectric's queue.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownLoadPictureService.class.getName(), download.getComponent().getClassName());
        assertEquals(orderId, download.getLongExtra("EXTRA_ORDER_ID", 0));
        // The service is built from the captured intent so that it gets the same order id;
        // startCommand(0, 1) passes no flags and a start id of 1.
        Robolectric.buildService(DownLoadPictureService.class, download).create().startCommand(0, 1);
        // Saving runs off the main thread, and this toast text is the only completion signal the
        // test watches for.
        AppTestSupport.waitUntil("saved", () -> "照片保存成功".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // Besides requiring at least one file, the loop rejects empty files, which would mean a
        // download that wrote nothing.
        assertTrue(saved.length > 0);
        for (File file : saved) {
            assertTrue(file.length() > 0);
        }
    }
}
