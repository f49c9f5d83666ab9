/*
 * Robolectric tests of the photo enhance flow, from the pick screen through processing and preview
 * to an order. pickPhoto writes a solid JPEG of a given size and delivers it as the album's
 * result. next waits for the intent a screen starts, checks its target and returns it, so each
 * test builds the following screen itself. The first test follows a picked photo to a paid-flow
 * order and reads that order's status on the server. The second test shows that the album needs a
 * login and that a photo that is too small is refused with an alert.
 */
package com.belviren.idphoto.ui.activity.enhance.pick;

import static com.belviren.idphoto.AppTestSupport.findText;
import static com.belviren.idphoto.AppTestSupport.showingDialogView;
import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.model.AccountModel;
import com.belviren.idphoto.databinding.ActivityEnhancePreviewBinding;
import com.belviren.idphoto.ui.activity.account.login.LoginActivity;
import com.belviren.idphoto.ui.activity.enhance.preview.EnhancePreviewActivity;
import com.belviren.idphoto.ui.activity.enhance.preview.EnhancePreviewViewModel;
import com.belviren.idphoto.ui.activity.enhance.preview.EnhanceResult;
import com.belviren.idphoto.ui.activity.enhance.processing.EnhanceProcessingActivity;
import com.belviren.idphoto.ui.activity.orders.details.OrderDetailsActivity;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class EnhancePickActivityTest {
    private Application app;
    /**
     * The test backend from AppTestSupport. It supplies the base URL and the order status the
     * assertions check.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.loadAppData();
        AppTestSupport.login("13800000013");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Picks a width x height JPEG in the album the pick screen opens. */
    private void pickPhoto(EnhancePickActivity pick, int width, int height) throws Exception {
        // The width is part of the file name, so the two sizes used in this class never share a
        // file.
        File file = new File(app.getCacheDir(), "album-" + width + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFC08060);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The pick button opens the album. Its intent is taken next so the result can be returned
        // to it.
        pick.findViewById(R.id.pick_button).performClick();
        Intent album = shadowOf(pick).getNextStartedActivity();
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(file.getAbsolutePath()));
        shadowOf(pick).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
    }

    /**
     * Unlike the AIGC tests' helper, this returns only the intent, because each test builds the
     * next screen with it.
     */
    private static Intent next(Activity from, Class<?> expected) {
        waitUntil(expected.getSimpleName() + " started", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aPickedPhotoIsEnhancedPreviewedAndOrderedUnpaid() throws Exception {
        EnhancePickActivity pick = Robolectric.buildActivity(EnhancePickActivity.class, new Intent(app, EnhancePickActivity.class)).setup().get();
        pickPhoto(pick, 600, 800);

        // Each screen is built from the intent the previous one started, so the picked photo
        // travels through processing into preview.
        EnhanceProcessingActivity processing = Robolectric.buildActivity(EnhanceProcessingActivity.class, next(pick, EnhanceProcessingActivity.class)).setup().get();
        EnhancePreviewActivity preview = Robolectric.buildActivity(EnhancePreviewActivity.class, next(processing, EnhancePreviewActivity.class)).setup().get();
        // The result is read from the preview's view model rather than from the views.
        EnhanceResult result = new ViewModelProvider(preview).get(EnhancePreviewViewModel.class).result.get();
        // Both images come from the test server, and the enhanced URL differs from the original.
        assertTrue(result.originalUrl.startsWith(server.baseUrl()) && result.processedUrl.startsWith(server.baseUrl()));
        assertNotEquals(result.originalUrl, result.processedUrl);
        // The result keeps the picked width of 600.
        assertEquals(600, result.pxSize.getWidth());
        // preview_mark becomes visible once the enhanced image is displayed.
        waitUntil("enhanced image shown", () -> preview.findViewById(R.id.preview_mark).getVisibility() == View.VISIBLE);

        // The root view is reached through its data binding, and clicking it opens the pay dialog.
        ActivityEnhancePreviewBinding binding = DataBindingUtil.getBinding(((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0));
        binding.rootLayout.performClick();
        waitUntil("pay dialog", () -> showingDialogView() != null && showingDialogView().findViewById(R.id.button_pay_now) != null);
        // The one-time option is chosen before pay now is pressed.
        showingDialogView().findViewById(R.id.button_one_time).performClick();
        showingDialogView().findViewById(R.id.button_pay_now).performClick();
        Intent details = next(preview, OrderDetailsActivity.class);
        // The default of -1 keeps a missing extra from matching a real order.
        assertEquals(1, server.statusOf(details.getLongExtra("EXTRA_ORDER_ID", -1)));
    }

    @Test
    public void theAlbumNeedsALoginAndATooSmallPhotoIsRefused() throws Exception {
        // Clears the login made in setUp, so the pick button runs logged out.
        AccountModel.getInstance().clearUserAccount();
        EnhancePickActivity pick = Robolectric.buildActivity(EnhancePickActivity.class, new Intent(app, EnhancePickActivity.class)).setup().get();
        pick.findViewById(R.id.pick_button).performClick();
        // The started intent must be the login screen. The intent itself is not used further.
        next(pick, LoginActivity.class);

        AppTestSupport.login("13800000013");
        // Logged in again, the same pick screen now accepts a photo, this time 150x300.
        pickPhoto(pick, 150, 300);
        EnhanceProcessingActivity processing = Robolectric.buildActivity(EnhanceProcessingActivity.class, next(pick, EnhanceProcessingActivity.class)).setup().get();
        // The size alert appears on the processing screen, not on the pick screen.
        waitUntil("size alert", () -> showingDialogView() != null && findText(showingDialogView(), app.getString(R.string.warming_size_to_small)) != null);
        findText(showingDialogView(), app.getString(R.string.dialog_button_i_know)).performClick();
        assertTrue(processing.isFinishing());
        // Dismissing the alert finishes processing without starting a preview.
        assertNull(shadowOf(processing).getNextStartedActivity());
    }
}
