/*
 * Follows a digital order from WeChat payment to a saved photo. setUp logs in, uploads a generated
 * JPEG, processes it for the first hot product and submits an unpaid one-item digital order. The
 * test opens the details screen with the order id and action 3, and waits for the sticky
 * WeChatPayEvent. It then marks the order paid on the server and hands a success response to
 * WXPayEntryActivity. The details screen should then start OrderPayResultActivity; the test builds
 * it, runs the next service the app started and checks for non-empty files in the external
 * pictures directory.
 */
package com.belviren.idphoto.ui.activity.orders.payresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.webkit.WebView;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.ImageProcessResult;
import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.api.params.ImageProcessParams;
import com.belviren.idphoto.events.WeChatPayEvent;
import com.belviren.idphoto.service.DownLoadPictureService;
import com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmation;
import com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmationStrategy;
import com.belviren.idphoto.ui.activity.orders.details.OrderDetailsActivity;
import com.belviren.idphoto.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class OrderPayResultActivityTest {
    private Application app;
    private long orderId;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.loadAppData();
        AppTestSupport.login("13800000074");
        app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted up front, so the download started after payment finds
        // them already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Product product = AppBaseDataModel.getInstance().getHomepageInfo().getHotProducts().get(0);
        File photo = new File(app.getCacheDir(), "shot.jpg");
        // A 480x640 light grey bitmap, compressed as a JPEG at quality 90, is a real image for the
        // upload; the stream is closed before the upload reads the file.
        Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // blockingFirst makes the upload synchronous; its fileKey feeds both processing and the
        // order image.
        String key = ApiClient.getInstance().uploadFile(photo.getAbsolutePath()).blockingFirst().fileKey;
        ImageProcessResult result = ApiClient.getInstance().getApiService().processImage(new ImageProcessParams(product.id, key))
                .map(ApiRetMapperFunction.create()).blockingFirst();
        OrderConfirmation.DigitalOrder order = new OrderConfirmation.DigitalOrder(product, 1, 1, false, false, null,
                new OrderConfirmation.DigitalOrderImage(result.fid, result.getProcessedImage(1, false, false), key), "", false);
        // Unlike the download test, the order stays unpaid here, because the payment flow under
        // test has to mark it paid.
        orderId = OrderConfirmationStrategy.create(order).submit(app).blockingFirst().orderId;
    }

    @Test
    public void weChatsAnswerForAPaidOrderOpensThePayResultWhichDownloadsThePhoto() throws Exception {
        // the details screen as the confirmation leaves it: paying with WeChat
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent(app, OrderDetailsActivity.class).putExtra("EXTRA_ORDER_ID", orderId).putExtra("EXTRA_ACTION", 3)).setup().get();
        // The sticky event shows the details screen has issued its pay request; waiting for it
        // keeps the paid response from arriving before the request.
        AppTestSupport.waitUntil("wechat request", () -> EventBus.getDefault().getStickyEvent(WeChatPayEvent.class) != null);
        // The server is marked paid before the response is delivered, so any status check that
        // follows sees a paid order.
        AppTestSupport.server().markPaid(orderId);
        PayResp paid = new PayResp();
        paid.errCode = PayResp.ErrCode.ERR_OK;
        // The entry activity is built without an intent, and onResp is called directly with
        // ERR_OK, standing in for the pay SDK's callback.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);

        // peekNextStartedActivity leaves the intent queued, so the wait does not consume it before
        // getNextStartedActivity reads it.
        AppTestSupport.waitUntil("pay result", () -> shadowOf(details).peekNextStartedActivity() != null);
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(OrderPayResultActivity.class.getName(), next.getComponent().getClassName());
        OrderPayResultActivity result = Robolectric.buildActivity(OrderPayResultActivity.class, next).setup().get();
        // the help page under the buttons is a web address, not a sentence
        WebView help = result.findViewById(R.id.order_pay_result_tip_web_view);
        // The prefix check accepts both http and https addresses and fails for plain text.
        assertTrue(shadowOf(help).getLastLoadedUrl().startsWith("http"));

        // The service intent is read from the application, where Robolectric records services
        // started by any component.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownLoadPictureService.class.getName(), download.getComponent().getClassName());
        // The service is run by hand from the captured intent, with no flags and a start id of 1.
        Robolectric.buildService(DownLoadPictureService.class, download).create().startCommand(0, 1);
        // Saving runs asynchronously, and the success toast is the signal to wait for.
        AppTestSupport.waitUntil("saved", () -> "照片保存成功".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertTrue(saved.length > 0);
        // Every saved file must be non-empty, so a download that wrote no bytes fails the test.
        for (File file : saved) {
            assertTrue(file.length() > 0);
        }
    }
}
