/*
 * Follows an AIGC order from creation to payment. setUp pauses frame callbacks, loads the app
 * data, logs a phone in and grants storage permissions. orderFromPhoto submits an order through
 * the API directly, so the uploaded photo becomes a model. The product screen then shows that
 * model and creates an order, which the details screen opens unpaid. Its pay dialog first meets a
 * missing WeChat app, then an installed one. After the backend marks the order paid and a WeChat
 * pay event is posted, the screen offers saving and starts a download service.
 */
package com.belviren.idphoto.ui.activity.aigc.order.details;

import static com.belviren.idphoto.AppTestSupport.showingDialogView;
import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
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
import com.belviren.idphoto.events.WeChatPayEvent;
import com.belviren.idphoto.ui.activity.aigc.product.AIGCProductDetailsActivity;
import com.belviren.idphoto.utils.TextUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AIGCOrderDetailsActivityTest {
    private Application app;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Frames follow the clock, as on a device: the product screen resizes views on every layout.
        ShadowChoreographer.setPaused(true);
        // The server is kept so the test can read an order's status and mark it paid directly.
        server = AppTestSupport.server();
        AppTestSupport.loadAppData();
        AppTestSupport.login("13800001301");
        app = RuntimeEnvironment.getApplication();
        // Granted up front so any code checking these storage permissions finds them held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Orders a portrait from an uploaded photo, as the pick screen does; the server keeps the photo as a model. */
    private void orderFromPhoto() throws Exception {
        // nanoTime keeps the file name unique between calls within one run.
        File file = new File(app.getCacheDir(), "face" + System.nanoTime() + ".png");
        // A 300 by 400 RGB image, all black, written as PNG, is enough for the upload.
        ImageIO.write(new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB), "png", file);
        ApiService api = ApiClient.getInstance().getApiService();
        // Each step feeds the next: the upload gives a file key, registering the key gives an
        // image id, and both go into an order for product 41. blockingFirst waits for each answer.
        String key = ApiClient.getInstance().uploadFile(file.getPath()).blockingFirst().fileKey;
        String id = api.uploadAigcImage(new AIGCImageUploadParams(key)).map(ApiRetMapperFunction.create()).blockingFirst().aigcImageId;
        api.submitAigcOrder(AIGCOrderSubmitParams.withImages(41, Collections.singletonList(new AIGCOrderSubmitParams.AIGCImage(key, id))))
                .map(ApiRetMapperFunction.create()).blockingFirst();
    }

    @Test
    public void anOrderMadeFromAModelIsPaidFromItsDetails() throws Exception {
        orderFromPhoto();
        Intent intent = new Intent(app, AIGCProductDetailsActivity.class).putExtra("INTENT_PRODUCT_ID", 42L);
        AIGCProductDetailsActivity product = Robolectric.buildActivity(AIGCProductDetailsActivity.class, intent).setup().get();
        RecyclerView models = product.findViewById(R.id.user_model_list);
        // The product screen lists the user's models. The wait for two entries covers the photo
        // uploaded above.
        waitUntil("the user's model", () -> models.getChildCount() == 2);

        // the privacy consent comes first
        product.findViewById(R.id.submit_button).performClick();
        // Without the privacy tick, submitting only shows a toast and starts nothing.
        assertEquals(app.getString(R.string.aigc_privacy_check), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(product).getNextStartedActivity());
        product.findViewById(R.id.privacy_check_layout).performClick();
        product.findViewById(R.id.submit_button).performClick();
        waitUntil("order details", () -> shadowOf(product).peekNextStartedActivity() != null);
        Intent next = shadowOf(product).getNextStartedActivity();
        assertEquals(AIGCOrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        long orderId = next.getLongExtra("INTENT_ORDER_ID", 0);
        // Status 1 is the just-created, unpaid state. The failed payment below must leave it
        // unchanged.
        assertEquals(1, server.statusOf(orderId));

        AIGCOrderDetailsActivity details = Robolectric.buildActivity(AIGCOrderDetailsActivity.class, next).setup().get();
        TextView save = details.findViewById(R.id.button_save);
        String pay = app.getString(R.string.aigc_order_details_button_save);
        // The save button shows the pay label while the order is unpaid.
        waitUntil("unpaid order", () -> pay.contentEquals(save.getText()));
        save.performClick();
        waitUntil("pay dialog", () -> showingDialogView() != null && showingDialogView().findViewById(R.id.dialog_price) != null);
        View dialog = showingDialogView();
        // The dialog shows the order's 2990 formatted as a price.
        assertEquals(TextUtil.formatPrice(2990, true), ((TextView) dialog.findViewById(R.id.dialog_price)).getText().toString());
        // WeChat is not installed: the dialog says so and the order stays unpaid
        dialog.findViewById(R.id.button_pay_now).performClick();
        assertEquals(app.getString(R.string.toast_install_wechat), ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.statusOf(orderId));

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The package gets a signature so that an installed WeChat passes the screen's check.
        wechat.signatures = new Signature[]{new Signature("00")};
        shadowOf(app.getPackageManager()).installPackage(wechat);
        dialog.findViewById(R.id.button_pay_now).performClick();
        // the payment goes through: the provider tells the server, WeChat tells the app
        server.markPaid(orderId);
        // The event reports the same order and amount the dialog showed, 2990.
        EventBus.getDefault().post(WeChatPayEvent.paid(true, orderId, 2990));

        String free = app.getString(R.string.aigc_order_details_button_save_free);
        RecyclerView pictures = details.findViewById(R.id.order_pictures);
        // Once paid, the button switches to the free-save label and the order's one portrait is
        // listed.
        waitUntil("paid order with its portraits", () -> free.contentEquals(save.getText()) && pictures.getChildCount() == 1);
        Intent download = shadowOf(app).getNextStartedService();
        // The started download service must carry this order's id. The default of 0 makes a
        // missing extra fail.
        assertEquals(orderId, download.getLongExtra("EXTRA_AIGC_ORDER_ID", 0));
    }
}
