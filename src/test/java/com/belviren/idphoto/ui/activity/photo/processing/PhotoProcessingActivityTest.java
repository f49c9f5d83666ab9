/*
 * Tests the processing screen, which takes a photo file and a product, sends the photo to the test
 * backend, and then either opens the preview with the result or shows an error. process writes a
 * light grey JPEG of the given size into the cache and opens the screen on it. A 480 by 640 photo
 * goes through to PhotoPreviewActivity with a result carrying an fid. A 150 by 180 photo gets the
 * size warning, and nothing is started.
 */
package com.belviren.idphoto.ui.activity.photo.processing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.ImageProcessResult;
import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.ui.activity.photo.preview.PhotoPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class PhotoProcessingActivityTest {
    private Application app;
    private Product product;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.loadAppData();
        AppTestSupport.login("13800000071");
        app = RuntimeEnvironment.getApplication();
        product = AppBaseDataModel.getInstance().getHomepageInfo().getHotProducts().get(0);
    }

    private PhotoProcessingActivity process(int width, int height) throws IOException {
        // The width is part of the file name, so photos of different sizes are written to
        // different files.
        File photo = new File(app.getCacheDir(), "shot-" + width + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(app, PhotoProcessingActivity.class)
                .putExtra("EXTRA_PRODUCT", product).putExtra("EXTRA_FILEPATH", photo.getAbsolutePath());
        return Robolectric.buildActivity(PhotoProcessingActivity.class, intent).setup().get();
    }

    @Test
    public void theUploadedPhotoIsProcessedAndOpensThePreview() throws Exception {
        PhotoProcessingActivity processing = process(480, 640);
        AppTestSupport.waitUntil("preview started", () -> shadowOf(processing).peekNextStartedActivity() != null);

        Intent next = shadowOf(processing).getNextStartedActivity();
        assertEquals(PhotoPreviewActivity.class.getName(), next.getComponent().getClassName());
        ImageProcessResult result = (ImageProcessResult) next.getSerializableExtra("EXTRA_IMAGE_PROCESS_RESULT");
        // A non-null fid shows that the preview receives a result the backend actually produced.
        assertNotNull(result.fid);
        // The processing screen closes itself after starting the preview.
        assertTrue(processing.isFinishing());
    }

    @Test
    public void aTooSmallPhotoIsRefusedWithTheCodesMessage() throws Exception {
        PhotoProcessingActivity processing = process(150, 180);
        String message = processing.getString(R.string.warming_size_to_small);
        // The dialog text is matched against the size warning string, which shows the error is the
        // one for the photo's size and not a generic failure.
        AppTestSupport.waitUntil("error dialog", () -> AppTestSupport.findText(AppTestSupport.showingDialogView(), message) != null);

        AppTestSupport.findText(AppTestSupport.showingDialogView(), processing.getString(R.string.dialog_button_i_know)).performClick();
        // Acknowledging the dialog starts no other screen and finishes the processing screen.
        assertNull(shadowOf(processing).getNextStartedActivity());
        assertTrue(processing.isFinishing());
    }
}
