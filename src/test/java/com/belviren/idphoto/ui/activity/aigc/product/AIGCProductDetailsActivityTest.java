/*
 * Robolectric tests of the product details screen's list of user models. orderFromPhoto places
 * orders through the API so that the server keeps each photo as a model, and serverModels reads
 * the models back so the screen can be compared with the server. Each test creates two models and
 * opens product 42. It then enters edit mode, removes the first model and confirms. The first test
 * checks the deletion on the server. The second checks that the remaining model gets selected and
 * that an order can still be submitted.
 */
package com.belviren.idphoto.ui.activity.aigc.product;

import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.ApiService;
import com.belviren.idphoto.api.bean.AIGCUserModel;
import com.belviren.idphoto.api.params.AIGCImageUploadParams;
import com.belviren.idphoto.api.params.AIGCOrderSubmitParams;
import com.belviren.idphoto.ui.activity.aigc.order.details.AIGCOrderDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class AIGCProductDetailsActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.loadAppData();
        // setUp logs in one user for every test. The second test logs in again as another user, so
        // it starts with no models from the first test.
        AppTestSupport.login("13800001201");
        app = RuntimeEnvironment.getApplication();
    }

    /** Orders a portrait from an uploaded photo, as the pick screen does; the server keeps the photo as a model. */
    private static void orderFromPhoto(File dir) throws Exception {
        // The nanoTime suffix keeps the two photos of each test in separate files.
        File file = new File(dir, "face" + System.nanoTime() + ".png");
        ImageIO.write(new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB), "png", file);
        ApiService api = ApiClient.getInstance().getApiService();
        // The same chain as on the pick screen: upload for a key, register the key for an image
        // id, then submit an order for product 41 with both.
        String key = ApiClient.getInstance().uploadFile(file.getPath()).blockingFirst().fileKey;
        String id = api.uploadAigcImage(new AIGCImageUploadParams(key)).map(ApiRetMapperFunction.create()).blockingFirst().aigcImageId;
        // The reply is discarded. Only the model the server keeps matters here.
        api.submitAigcOrder(AIGCOrderSubmitParams.withImages(41, Collections.singletonList(new AIGCOrderSubmitParams.AIGCImage(key, id))))
                .map(ApiRetMapperFunction.create()).blockingFirst();
    }

    private static List<AIGCUserModel> serverModels() {
        // Queries the server directly, bypassing the screen, so the deletion can be checked where
        // it actually happens.
        return ApiClient.getInstance().getApiService().queryAigcUserModelBrief().map(ApiRetMapperFunction.create()).blockingFirst().getUserModels();
    }

    @Test
    public void showsTheProductAndTheUsersModelsAndDeletesOne() throws Exception {
        orderFromPhoto(app.getCacheDir());
        orderFromPhoto(app.getCacheDir());
        List<AIGCUserModel> models = serverModels();
        // Two orders give two models, which holds only because this user has no earlier models.
        assertEquals(2, models.size());

        Intent intent = new Intent(app, AIGCProductDetailsActivity.class).putExtra("INTENT_PRODUCT_ID", 42L);
        AIGCProductDetailsActivity details = Robolectric.buildActivity(AIGCProductDetailsActivity.class, intent).setup().get();
        TextView name = details.findViewById(R.id.product_name);
        RecyclerView list = details.findViewById(R.id.user_model_list);
        // the new-model button and the two models
        waitUntil("product and models", () -> name.getText().length() > 0 && list.getChildCount() == 3);
        assertEquals("职业写真", name.getText().toString());
        assertEquals(app.getString(R.string.aigc_product_details_title, 4), ((TextView) details.findViewById(R.id.product_details_title)).getText().toString());
        // In view mode, index 0 is the new-model button, so index 1 is the first model, which
        // starts out selected.
        assertTrue(list.getChildAt(1).isSelected());

        details.findViewById(R.id.user_model_edit_entry).performClick();
        // Edit mode drops the new-model button, so the list goes from 3 rows to 2. Submitting
        // stays off while editing.
        waitUntil("edit mode", () -> list.getChildCount() == 2);
        assertFalse(details.findViewById(R.id.submit_button).isEnabled());
        // In edit mode, index 0 is the first model, the one that was selected.
        list.getChildAt(0).findViewById(R.id.button_remove).performClick();
        waitUntil("model removed from the list", () -> list.getChildCount() == 1);
        details.findViewById(R.id.user_model_edit_confirm).performClick();

        // The server deletes the model only after confirm, so the test polls the server rather
        // than the list.
        waitUntil("model deleted on the server", () -> serverModels().size() == 1);
        // The model left on the server is the second one returned before the deletion.
        assertEquals(models.get(1).id, serverModels().get(0).id);
        // Submit is enabled again once edit mode is left.
        assertTrue(details.findViewById(R.id.submit_button).isEnabled());
    }

    @Test
    public void afterDeletingTheSelectedModelTheOrderUsesTheRemainingOne() throws Exception {
        AppTestSupport.login("13800001202");
        orderFromPhoto(app.getCacheDir());
        orderFromPhoto(app.getCacheDir());
        Intent intent = new Intent(app, AIGCProductDetailsActivity.class).putExtra("INTENT_PRODUCT_ID", 42L);
        AIGCProductDetailsActivity details = Robolectric.buildActivity(AIGCProductDetailsActivity.class, intent).setup().get();
        RecyclerView list = details.findViewById(R.id.user_model_list);
        waitUntil("models", () -> list.getChildCount() == 3);
        assertTrue(list.getChildAt(1).isSelected());

        // the selected model goes
        details.findViewById(R.id.user_model_edit_entry).performClick();
        waitUntil("edit mode", () -> list.getChildCount() == 2);
        list.getChildAt(0).findViewById(R.id.button_remove).performClick();
        waitUntil("model removed from the list", () -> list.getChildCount() == 1);
        details.findViewById(R.id.user_model_edit_confirm).performClick();
        // Back in view mode, the list shows the new-model button and the one remaining model,
        // which is now selected.
        waitUntil("the remaining model selected", () -> list.getChildCount() == 2 && list.getChildAt(1).isSelected());

        details.findViewById(R.id.privacy_check_layout).performClick();
        // The privacy box must be ticked before this submit, as in openFromProductDetails.
        details.findViewById(R.id.submit_button).performClick();
        waitUntil("order details", () -> shadowOf(details).peekNextStartedActivity() != null);
        // The order is placed with the remaining model and leads to the order details screen.
        assertEquals(AIGCOrderDetailsActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }
}
