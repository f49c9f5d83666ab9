/*
 * Robolectric test of the portrait photo pick screen. openFromProductDetails reaches that screen
 * through the product details screen, as the user does, and is static so another test class can
 * reuse it. pickFromAlbum and shoot both tap the append cell and a dialog button, then hand the
 * screen a result for the intent it started. For the camera, the shot file is written at the
 * output Uri before the result arrives. The test checks that the make button stays off below four
 * photos and that with four it submits an order and finishes.
 */
package com.belviren.idphoto.ui.activity.aigc.pick;

import static com.belviren.idphoto.AppTestSupport.showingDialogView;
import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.activity.aigc.order.details.AIGCOrderDetailsActivity;
import com.belviren.idphoto.ui.activity.aigc.product.AIGCProductDetailsActivity;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class AIGCPickPhotoActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Frames follow the clock, as on a device: the details screen resizes views on every layout.
        ShadowChoreographer.setPaused(true);
        AppTestSupport.loadAppData();
        AppTestSupport.login("13800001101");
        app = RuntimeEnvironment.getApplication();
        // CAMERA is granted in addition to storage because shoot uses the camera button.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Opens the pick screen as the product details screen does for a user with no model yet. */
    static AIGCPickPhotoActivity openFromProductDetails(Application app) {
        Intent intent = new Intent(app, AIGCProductDetailsActivity.class).putExtra("INTENT_PRODUCT_ID", 41L);
        AIGCProductDetailsActivity details = Robolectric.buildActivity(AIGCProductDetailsActivity.class, intent).setup().get();
        TextView name = details.findViewById(R.id.product_name);
        // A non-empty product name shows the product has loaded, so the clicks below act on a
        // filled screen.
        waitUntil("product", () -> name.getText().length() > 0);
        // The privacy box is ticked first. The submit click then starts the pick screen.
        details.findViewById(R.id.privacy_check_layout).performClick();
        details.findViewById(R.id.submit_button).performClick();
        // This is read without waiting, so the submit click must start the pick screen at once.
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(AIGCPickPhotoActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AIGCPickPhotoActivity.class, next).setup().get();
    }

    /** Picks photos from the album the way the user does: the append cell, then the album button. */
    private void pickFromAlbum(AIGCPickPhotoActivity pick, int count) throws Exception {
        RecyclerView list = pick.findViewById(R.id.upload_photos);
        waitUntil("append cell", () -> list.getChildCount() > 0);
        // The last child of the list is the append cell, wherever the uploaded photos end.
        list.getChildAt(list.getChildCount() - 1).performClick();
        showingDialogView().findViewById(R.id.button_album).performClick();
        // The album intent is kept so the result below can be addressed to it.
        Intent album = shadowOf(pick).getNextStartedActivity();
        ArrayList<Photo> photos = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = new File(app.getCacheDir(), "face" + System.nanoTime() + ".png");
            ImageIO.write(new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB), "png", file);
            photos.add(new Photo(file.getPath()));
        }
        // Delivers RESULT_OK with the photo list under EasyPhotos.RESULT_PHOTOS, as the album
        // would return it.
        shadowOf(pick).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
    }

    /** Shoots a photo the way the user does: the append cell, then the camera button; the camera app writes the shot. */
    private void shoot(AIGCPickPhotoActivity pick) throws Exception {
        RecyclerView list = pick.findViewById(R.id.upload_photos);
        // There is no wait here, so the list must already hold its cells, as it does after
        // pickFromAlbum.
        list.getChildAt(list.getChildCount() - 1).performClick();
        showingDialogView().findViewById(R.id.button_camera).performClick();
        Intent camera = shadowOf(pick).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // This stands in for the camera app. It writes a JPEG under the external cache's camera
        // folder, named by the Uri's last segment, where the screen looks for the shot.
        ImageIO.write(new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB), "jpg", new File(app.getExternalCacheDir() + "/camera", shot.getLastPathSegment()));
        // The data is null because an image capture returns the picture in the output file, not in
        // the intent.
        shadowOf(pick).receiveResult(camera, Activity.RESULT_OK, null);
    }

    @Test
    public void uploadsPickedAndShotPhotosAndSubmitsTheOrderOnlyWithEnough() throws Exception {
        AIGCPickPhotoActivity pick = openFromProductDetails(app);
        TextView title = pick.findViewById(R.id.upload_title);
        TextView make = pick.findViewById(R.id.button_make);

        pickFromAlbum(pick, 3);
        // Uploads finish asynchronously, so the test waits for the count in the title rather than
        // the pick itself.
        waitUntil("3 uploaded", () -> title.getText().toString().contains(" 3 "));
        // fewer than 4 photos: the make button stays off and nothing is submitted
        assertFalse(make.isEnabled());
        make.performClick();
        assertNull(shadowOf(pick).getNextStartedActivity());

        shoot(pick);
        // The shot is the fourth photo. The title count reaching 4 is what enables make.
        waitUntil("4 uploaded", () -> title.getText().toString().contains(" 4 photos"));
        assertTrue(make.isEnabled());
        make.performClick();
        // Submitting the order is asynchronous, so the test waits for the started intent.
        waitUntil("order details", () -> shadowOf(pick).peekNextStartedActivity() != null);
        Intent next = shadowOf(pick).getNextStartedActivity();
        assertEquals(AIGCOrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The order details screen receives a positive order id from the submitted order.
        assertTrue(next.getLongExtra("INTENT_ORDER_ID", 0) > 0);
        assertTrue(pick.isFinishing());
    }
}
