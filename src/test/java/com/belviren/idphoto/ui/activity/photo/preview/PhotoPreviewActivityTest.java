/*
 * Tests the photo preview screen with a real processing result. setUp uploads a generated photo to
 * the test backend, runs processImage for the first hot product and records the raw image key on
 * the result. One test steps through the background, beauty, enhancement and clothes controls, and
 * after each step checks that the view model's preview URL matches what result.getProcessedImage
 * gives for that combination. The other test opens the payment dialog, picks a one-time WeChat
 * payment, and follows the order into the details screen until a WeChat pay event for that order
 * is posted.
 */
package com.belviren.idphoto.ui.activity.photo.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.ImageProcessResult;
import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.api.params.ImageProcessParams;
import com.belviren.idphoto.databinding.ActivityPhotoPreviewBinding;

import com.belviren.idphoto.events.WeChatPayEvent;
import com.belviren.idphoto.ui.activity.orders.details.OrderDetailsActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewActivityTest {
    private Application app;
    private Product product;
    private ImageProcessResult result;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.loadAppData();
        AppTestSupport.login("13800000072");
        app = RuntimeEnvironment.getApplication();
        product = AppBaseDataModel.getInstance().getHomepageInfo().getHotProducts().get(0);
        File photo = new File(app.getCacheDir(), "shot.jpg");
        Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // what the processing screen hands to the preview
        String key = ApiClient.getInstance().uploadFile(photo.getAbsolutePath()).blockingFirst().fileKey;
        result = ApiClient.getInstance().getApiService().processImage(new ImageProcessParams(product.id, key))
                .map(ApiRetMapperFunction.create()).blockingFirst().setRawImageKey(key);
    }

    private PhotoPreviewActivity openPreview() {
        Intent intent = new Intent(app, PhotoPreviewActivity.class)
                .putExtra("EXTRA_PRODUCT", product).putExtra("EXTRA_IMAGE_PROCESS_RESULT", result);
        return Robolectric.buildActivity(PhotoPreviewActivity.class, intent).setup().get();
    }

    @Test
    public void backgroundBeautyAndClothesChangeThePhoto() {
        PhotoPreviewActivity preview = openPreview();
        PhotoPreviewViewModel model = new ViewModelProvider(preview).get(PhotoPreviewViewModel.class);
        ActivityPhotoPreviewBinding binding = DataBindingUtil.findBinding(preview.findViewById(R.id.appbar));
        // The first preview is ready when a URL has been set and loading has ended. Reading it any
        // earlier could find the URL still null.
        AppTestSupport.waitUntil("first preview", () -> model.previewImageUrl.get() != null && !model.loading.get());
        // The screen's starting enhancement setting is read rather than assumed, so every expected
        // URL below uses that same hd value until the toggle flips it.
        boolean hd = model.enhanceEnabled.get();
        // The first image the test expects is background 1 with beauty off.
        assertEquals(result.getProcessedImage(1, false, hd), model.previewImageUrl.get());

        binding.backgroundFunction.switcherBackground4.performClick();
        // Clicking the fourth background switcher is expected to select colour 2 of the processed
        // result, with beauty and hd unchanged.
        AppTestSupport.waitUntil("colour 2", () -> result.getProcessedImage(2, false, hd).equals(model.previewImageUrl.get()));

        binding.tabLayout.getTabAt(1).select();
        binding.beautyFunction.beautyButton.performClick();
        // Turning beauty on from the second tab changes only the second argument; the background
        // chosen in the step before is kept.
        AppTestSupport.waitUntil("beauty", () -> result.getProcessedImage(2, true, hd).equals(model.previewImageUrl.get()));

        binding.bottomBar.performClick();
        // The bottom bar flips the enhancement setting, so the expected URL now uses the opposite
        // of the starting hd value.
        AppTestSupport.waitUntil("enhance toggled", () -> result.getProcessedImage(2, true, !hd).equals(model.previewImageUrl.get()));

        String beautified = model.previewImageUrl.get();
        binding.tabLayout.getTabAt(2).select();
        RecyclerView clothes = binding.clothesFunction.optionsList;
        AppTestSupport.waitUntil("clothes listed", () -> clothes.getChildCount() > 0);
        clothes.getChildAt(0).performClick();
        // The clothes image is not derived from getProcessedImage here. The test can only wait for
        // loading to end with a URL that differs from the beautified one.
        AppTestSupport.waitUntil("clothes on", () -> !model.loading.get() && !beautified.equals(model.previewImageUrl.get()));
        assertTrue(model.previewImageUrl.get().startsWith("http"));
        assertNotEquals(beautified, model.previewImageUrl.get());
    }

    @Test
    public void payingWithWechatSubmitsTheOrderAndRequestsItsPayment() throws Exception {
        PhotoPreviewActivity preview = openPreview();
        PhotoPreviewViewModel model = new ViewModelProvider(preview).get(PhotoPreviewViewModel.class);
        ActivityPhotoPreviewBinding binding = DataBindingUtil.findBinding(preview.findViewById(R.id.appbar));
        AppTestSupport.waitUntil("first preview", () -> model.previewImageUrl.get() != null && !model.loading.get());

        // Clicking functionLayout opens the payment dialog. Each button is then looked up on
        // whichever dialog is showing at that moment.
        binding.functionLayout.performClick();
        AppTestSupport.waitUntil("pay dialog", () -> AppTestSupport.showingDialogView() != null);
        AppTestSupport.showingDialogView().findViewById(R.id.button_one_time).performClick();
        AppTestSupport.showingDialogView().findViewById(R.id.button_pay_now).performClick();
        AppTestSupport.waitUntil("order details", () -> shadowOf(preview).peekNextStartedActivity() != null);

        Intent details = shadowOf(preview).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        long orderId = details.getLongExtra("EXTRA_ORDER_ID", 0);
        // The details screen is expected to receive action 3 together with the new order id, and
        // the preview closes itself once it has handed over.
        assertEquals(3, details.getIntExtra("EXTRA_ACTION", 0));
        assertTrue(preview.isFinishing());

        // The sticky WeChatPayEvent for this order is expected to appear only after the details
        // screen has been built from the handed-over intent.
        Robolectric.buildActivity(OrderDetailsActivity.class, details).setup();
        AppTestSupport.waitUntil("wechat request", () -> {
            WeChatPayEvent event = EventBus.getDefault().getStickyEvent(WeChatPayEvent.class);
            return event != null && event.orderId == orderId;
        });
        // Status 1 is the server state the test expects for the new order at this point, when the
        // WeChat payment has only been requested.
        assertEquals(1, AppTestSupport.server().statusOf(orderId));
    }
}
