/*
 * Checks that a camera shot taken on a screen whose preview has the shot's own shape keeps its
 * photo and leads on to processing. The single test prepares the BackendServer, app data, a login
 * and permissions itself, fetches the first profile product through the API client, builds the
 * camera screen with that product and a selected option, waits for the camera, shoots in instant
 * mode and presses the use-photo control.
 */
package com.belviren.idphoto.ui.activity.profile.camera;

import static com.belviren.idphoto.AppTestSupport.findText;
import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.ProfileProduct;
import com.belviren.idphoto.databinding.ActivityProfileCameraBinding;
import com.belviren.idphoto.ui.activity.profile.processing.ProfileProcessingActivity;
import com.belviren.idphoto.ui.activity.profile.profileoption.ProfileOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileCameraActivityTest {

    /** A screen on which the preview has the shot's own 3:4 shape, so cropping the shot cuts nothing (real bitmaps). */
    @Test
    @Config(qualifiers = "w360dp-h552dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aShotThatNeedsNoCroppingKeepsItsPhotoAndMovesOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.server();
        AppTestSupport.loadAppData();
        AppTestSupport.login("13800000012");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The brief query is mapped through ApiRetMapperFunction and read with blockingFirst, so
        // the product is fetched synchronously; an empty product list throws
        // IndexOutOfBoundsException at get(0).
        ProfileProduct product = ApiClient.getInstance().getApiService().queryProfileProductBrief()
                .map(ApiRetMapperFunction.create()).blockingFirst().getProfileProducts().get(0);
        ProfileCameraActivity camera = Robolectric.buildActivity(ProfileCameraActivity.class,
                new Intent(app, ProfileCameraActivity.class).putExtra("EXTRA_PROFILE_PRODUCT", product)
                        .putExtra("EXTRA_SELECTED_PROFILE_OPTION", ProfileOption.MALE_PROFILE_OPTIONS[0])).setup().get();
        ProfileCameraViewModel model = new ViewModelProvider(camera).get(ProfileCameraViewModel.class);
        // findBinding climbs from the app bar to the layout root that holds the binding.
        ActivityProfileCameraBinding binding = DataBindingUtil.findBinding(camera.findViewById(R.id.appbar));
        waitUntil("camera opened", () -> model.pageIndex.get() == 2);
        // Cross-multiplying avoids float division: a view 1080 pixels wide passes only if exactly
        // 1440 tall, since 3 * 1440 == 4 * 1080.
        assertEquals(3 * binding.cameraView.getHeight(), 4 * binding.cameraView.getWidth());

        binding.instantModeTab.performClick();
        binding.shutterButton.performClick();
        // The wait also ends on the failure toast, so a failed shot stops polling at once and the
        // next assertion reports it instead of a timeout.
        waitUntil("photo taken", () -> !model.photoPath.get().isEmpty()
                || app.getString(R.string.take_photo_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(app.getString(R.string.take_photo_fail), ShadowToast.getTextOfLatestToast());

        findText(camera.getWindow().getDecorView(), app.getString(R.string.profile_camera_use_photo)).performClick();
        // The start is peeked so the wait consumes nothing, then taken and its target class
        // checked.
        waitUntil("processing started", () -> shadowOf(camera).peekNextStartedActivity() != null);
        assertEquals(ProfileProcessingActivity.class.getName(),
                shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
    }
}
