/*
 * Exercises the digital order confirmation screen with one order built in setUp. setUp logs in,
 * writes a grey 480×640 JPEG to the cache dir, uploads it and processes it for the first hot
 * product, then builds a DigitalOrder. Both tests open the screen with that order under
 * EXTRA_ORDER_CONFIRMATION. One follows the pay path until the details screen tries Alipay and the
 * backend still holds the order as unpaid. The other checks that the discount share button leaves
 * the screen as it is when no app can open market links.
 */
package com.belviren.idphoto.ui.activity.orders.confirmation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.ImageProcessResult;
import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.api.params.ImageProcessParams;
import com.belviren.idphoto.databinding.ActivityOrderConfirmationBinding;
import com.belviren.idphoto.ui.activity.orders.details.OrderDetailsActivity;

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
public class OrderConfirmationActivityTest {
    private Application app;
    private OrderConfirmation.DigitalOrder order;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.loadAppData();
        AppTestSupport.login("13800000073");
        app = RuntimeEnvironment.getApplication();
        // The product comes from the homepage data loaded at the top of setUp, so loadAppData must
        // run before this line.
        Product product = AppBaseDataModel.getInstance().getHomepageInfo().getHotProducts().get(0);
        File photo = new File(app.getCacheDir(), "shot.jpg");
        Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        String key = ApiClient.getInstance().uploadFile(photo.getAbsolutePath()).blockingFirst().fileKey;
        ImageProcessResult result = ApiClient.getInstance().getApiService().processImage(new ImageProcessParams(product.id, key))
                .map(ApiRetMapperFunction.create()).blockingFirst();
        // The image URL is asked for with the same 1, false, false values the order carries, and
        // the typeset URL is left empty.
        order = new OrderConfirmation.DigitalOrder(product, 1, 1, false, false, null,
                new OrderConfirmation.DigitalOrderImage(result.fid, result.getProcessedImage(1, false, false), key), "", false);
    }

    @Test
    public void theElectronicOrderIsSubmittedAndPaidWithAlipay() throws Exception {
        Intent intent = new Intent(app, OrderConfirmationActivity.class).putExtra("EXTRA_ORDER_CONFIRMATION", order);
        OrderConfirmationActivity confirmation = Robolectric.buildActivity(OrderConfirmationActivity.class, intent).setup().get();
        // findBinding is given a view inside the layout and finds the binding the activity created
        // for it.
        ActivityOrderConfirmationBinding binding = DataBindingUtil.findBinding(confirmation.findViewById(R.id.appbar));
        assertEquals(confirmation.getString(R.string.order_confirmation_pay_button), binding.btnPay.getText().toString());

        // The tap starts the submit; the pay dialog appears only afterwards, hence the wait.
        binding.primaryContainer.performClick();
        AppTestSupport.waitUntil("pay dialog", () -> AppTestSupport.showingDialogView() != null);
        // The payment method is switched in the dialog before pay now; the toast awaited later
        // comes from the Alipay path.
        AppTestSupport.showingDialogView().findViewById(R.id.button_pay_switch).performClick();
        AppTestSupport.showingDialogView().findViewById(R.id.button_pay_now).performClick();
        AppTestSupport.waitUntil("order details", () -> shadowOf(confirmation).peekNextStartedActivity() != null);

        Intent details = shadowOf(confirmation).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        long orderId = details.getLongExtra("EXTRA_ORDER_ID", 0);
        // The confirmation hands off to the details screen with action 7 and finishes itself.
        assertEquals(7, details.getIntExtra("EXTRA_ACTION", 0));
        assertTrue(confirmation.isFinishing());

        // the details screen asks order_pay for Alipay; the Alipay SDK answers unpaid here
        Robolectric.buildActivity(OrderDetailsActivity.class, details).setup();
        // This is the failure toast the details screen shows when the Alipay SDK reports no
        // payment.
        AppTestSupport.waitUntil("alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Status 1 is the value a freshly submitted unpaid order has in the other order tests, so
        // the failed payment left it unchanged.
        assertEquals(1, AppTestSupport.server().statusOf(orderId));
    }

    @Test
    public void sharingForTheDiscountOnADeviceWithoutAnAppMarketKeepsTheScreen() {
        Intent intent = new Intent(app, OrderConfirmationActivity.class).putExtra("EXTRA_ORDER_CONFIRMATION", order);
        OrderConfirmationActivity confirmation = Robolectric.buildActivity(OrderConfirmationActivity.class, intent).setup().get();
        ActivityOrderConfirmationBinding binding = DataBindingUtil.findBinding(confirmation.findViewById(R.id.appbar));
        assertEquals(View.VISIBLE, binding.secondaryContainer.getVisibility());
        // no installed app opens market:// links
        shadowOf(app).checkActivities(true);

        binding.secondaryContainer.performClick();
        // The screen neither finishes nor hides the share button, so the failed launch was handled
        // inside the screen.
        assertFalse(confirmation.isFinishing());
        assertEquals(View.VISIBLE, binding.secondaryContainer.getVisibility());
    }
}
