/*
 * Tests the three ways forward from the photo camera screen. Before each test, camera and storage
 * permissions are granted and the camera guide preference is switched off. A shot taken in normal
 * mode and confirmed, and a photo returned by the EasyPhotos album picker, must both start
 * PhotoProcessingActivity with the same product and a non-empty image file;
 * assertProcessingStarted checks this. The third test starts without the camera permission, walks
 * through the refusal dialogs to the system settings, grants the permission while the screen is
 * stopped, and expects the camera to come up on return.
 */
package com.belviren.idphoto.ui.activity.photo.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.databinding.ActivityPhotoCameraBinding;
import com.belviren.idphoto.ui.activity.photo.processing.PhotoProcessingActivity;
import com.belviren.idphoto.utils.SPUtil;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PhotoCameraActivityTest {
    private Application app;
    private Product product;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.loadAppData();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // SP_SHOW_CAMERA_GUIDE is stored as false before any camera screen is built, so the guide
        // tied to it does not take part in these tests.
        SPUtil.getInstance().putBoolean("SP_SHOW_CAMERA_GUIDE", false);
        // The first hot product from the loaded homepage data is the product every screen here is
        // opened for, and the one processing must receive back.
        product = AppBaseDataModel.getInstance().getHomepageInfo().getHotProducts().get(0);
    }

    private PhotoCameraActivity openCamera() {
        Intent intent = new Intent(app, PhotoCameraActivity.class).putExtra("EXTRA_PRODUCT", product);
        return Robolectric.buildActivity(PhotoCameraActivity.class, intent).setup().get();
    }

    private void assertProcessingStarted(Activity from) {
        AppTestSupport.waitUntil("processing started", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(PhotoProcessingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(product.id, ((Product) next.getSerializableExtra("EXTRA_PRODUCT")).id);
        // A positive file length shows that a photo was actually written to disk before processing
        // started, not just a path handed on.
        assertTrue(new File(next.getStringExtra("EXTRA_FILEPATH")).length() > 0);
    }

    @Test
    public void aShotInNormalModeIsConfirmedAndGoesToProcessing() {
        PhotoCameraActivity camera = openCamera();
        PhotoCameraViewModel model = new ViewModelProvider(camera).get(PhotoCameraViewModel.class);
        // The test treats selectedIndex 2 as the state the view model reaches once the camera has
        // opened. The permission test waits for the same value.
        AppTestSupport.waitUntil("camera opened", () -> model.selectedIndex.get() == 2);

        camera.findViewById(R.id.button_mode_normal).performClick();
        camera.findViewById(R.id.button_take).performClick();
        // photoPath changes from empty to a file path once the capture has been saved, and the
        // test waits for that before confirming.
        AppTestSupport.waitUntil("photo taken", () -> !model.photoPath.get().isEmpty());

        AppTestSupport.findText(camera.getWindow().getDecorView(), camera.getString(R.string.confirm)).performClick();
        assertProcessingStarted(camera);
    }

    @Test
    public void theCameraStartsOnReturnFromTheSettingsWhereItsPermissionWasGranted() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        ActivityController<PhotoCameraActivity> controller = Robolectric.buildActivity(PhotoCameraActivity.class,
                new Intent(app, PhotoCameraActivity.class).putExtra("EXTRA_PRODUCT", product)).setup();
        PhotoCameraActivity camera = controller.get();
        PhotoCameraViewModel model = new ViewModelProvider(camera).get(PhotoCameraViewModel.class);
        // the camera permission is asked for and refused; the alert leads to the app's settings, where it is granted
        AppTestSupport.findText(AppTestSupport.showingDialogView(), app.getString(R.string.confirm)).performClick();
        // Robolectric does not answer a permission request by itself, so the denial is delivered
        // by calling the callback directly with code 101 and PERMISSION_DENIED.
        camera.onRequestPermissionsResult(101, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        AppTestSupport.findText(AppTestSupport.showingDialogView(),
                app.getString(R.string.permission_dialog_button_goto_settings)).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(camera).getNextStartedActivity().getAction());
        // Pausing and stopping before the grant mirrors leaving for the settings screen. The
        // restart and resume afterwards are what must trigger a new permission check and open the
        // camera.
        controller.pause().stop();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        controller.restart().resume();
        // Idling the main looper lets the work posted during resume run before selectedIndex is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, model.selectedIndex.get());
    }

    @Test
    public void aPhotoPickedFromTheAlbumGoesToProcessing() throws Exception {
        PhotoCameraActivity camera = openCamera();
        File picked = new File(app.getCacheDir(), "album.jpg");
        Bitmap bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.CYAN);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        // DataBindingUtil finds the binding from any view inside the layout, here the app bar,
        // which gives the test access to the gallery thumbnail.
        ActivityPhotoCameraBinding binding = DataBindingUtil.findBinding(camera.findViewById(R.id.appbar));
        binding.galleryThumbnail.performClick();
        Intent pick = shadowOf(camera).getNextStartedActivity();
        assertEquals(EasyPhotosActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(picked.getAbsolutePath()));
        // receiveResult delivers the picker's result to the camera screen as an activity result,
        // with the picked file wrapped in a list of EasyPhotos Photo objects.
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
        assertProcessingStarted(camera);
    }
}
