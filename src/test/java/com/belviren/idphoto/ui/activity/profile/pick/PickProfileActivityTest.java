/*
 * Drives the profile flow under Robolectric: choosing a style, shooting with the camera,
 * processing, preview and the pay dialog ending on order details, and a second path where the
 * camera demands a login and a too-small album picture is refused by processing. Started
 * activities are recorded rather than launched, so next takes each intent from the previous
 * screen's shadow and the test builds the following screen from it. setUp prepares the
 * BackendServer, app data, a login and permissions; openPick fetches the first profile product and
 * opens the pick screen with it.
 */
package com.belviren.idphoto.ui.activity.profile.pick;

import static com.belviren.idphoto.AppTestSupport.findText;
import static com.belviren.idphoto.AppTestSupport.showingDialogView;
import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.ProfileProduct;
import com.belviren.idphoto.api.model.AccountModel;
import com.belviren.idphoto.databinding.ActivityProfileCameraBinding;
import com.belviren.idphoto.databinding.ActivityProfilePickBinding;
import com.belviren.idphoto.databinding.ActivityProfilePreviewBinding;
import com.belviren.idphoto.ui.activity.account.login.LoginActivity;
import com.belviren.idphoto.ui.activity.orders.details.OrderDetailsActivity;
import com.belviren.idphoto.ui.activity.profile.camera.ProfileCameraActivity;
import com.belviren.idphoto.ui.activity.profile.camera.ProfileCameraViewModel;
import com.belviren.idphoto.ui.activity.profile.preview.ProfilePreviewActivity;
import com.belviren.idphoto.ui.activity.profile.preview.ProfilePreviewViewModel;
import com.belviren.idphoto.ui.activity.profile.processing.ProfileProcessingActivity;
import com.belviren.idphoto.ui.activity.profile.profileoption.ProfileOption;
import com.belviren.idphoto.utils.SPUtil;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PickProfileActivityTest {
    private Application app;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.loadAppData();
        AppTestSupport.login("13800000012");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T binding(Activity activity) {
        // The content frame's first child is the binding root; the caller's variable fixes the
        // unchecked cast type.
        return (T) DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static <T extends ViewModel> T vm(Activity activity, Class<T> type) {
        // Returns the instance already in the activity's store for this class, so repeated calls
        // give the same view model.
        return new ViewModelProvider((ViewModelStoreOwner) activity).get(type);
    }

    /**
     * Consumes the next started intent only after peeking shows one exists, so successive calls
     * step through the starts in order.
     */
    private static Intent next(Activity from, Class<?> expected) {
        waitUntil(expected.getSimpleName() + " started", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The pick screen as a profile product of the main screen's list opens it. */
    private PickProfileActivity openPick() {
        // Fetched synchronously through the API client and ApiRetMapperFunction; the first product
        // is used, and an empty list throws IndexOutOfBoundsException.
        ProfileProduct product = ApiClient.getInstance().getApiService().queryProfileProductBrief()
                .map(ApiRetMapperFunction.create()).blockingFirst().getProfileProducts().get(0);
        Intent intent = new Intent(app, PickProfileActivity.class).putExtra("EXTRA_PROFILE_PRODUCT", product);
        return Robolectric.buildActivity(PickProfileActivity.class, intent).setup().get();
    }

    @Test
    public void aStyleShotWithTheCameraIsMadeIntoAProfileAndOrderedUnpaid() {
        // The test sets this flag and then expects the guide dialog after the first panel, closing
        // it with OK.
        SPUtil.getInstance().putBoolean("SP_SHOW_PROFILE_CAMERA_GUIDE", true);
        PickProfileActivity pick = openPick();
        ActivityProfilePickBinding pickBinding = binding(pick);

        // the first tab is the women's styles (gender 1), the second the men's
        assertEquals(app.getString(R.string.pick_profile_gender_female), pickBinding.optionPanel.firstGenderTab.getText().toString());
        pickBinding.optionPanel.secondGenderTab.performClick();
        // Idling applies the switch to the second tab before its rows are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) pickBinding.optionPanel.optionList.getChildAt(1)).getChildAt(0).performClick();
        // The second row was clicked, so index 1 of the male options is expected.
        assertEquals(ProfileOption.MALE_PROFILE_OPTIONS[1], vm(pick, PickProfileViewModel.class).optionViewModel.selectedOption.get());

        pick.findViewById(R.id.first_panel).performClick();
        View guide = showingDialogView();
        assertNotNull(guide);
        guide.findViewById(R.id.button_ok).performClick();
        // The camera is looked for only after the guide's OK button; it is built from the pick
        // screen's intent.
        ProfileCameraActivity camera = Robolectric.buildActivity(ProfileCameraActivity.class, next(pick, ProfileCameraActivity.class)).setup().get();
        ActivityProfileCameraBinding cameraBinding = binding(camera);

        // The camera shows the same option as the pick screen, so the choice travels in that
        // intent.
        assertEquals(ProfileOption.MALE_PROFILE_OPTIONS[1], vm(camera, ProfileCameraViewModel.class).optionViewModel.selectedOption.get());
        // vm is called inside each lambda; it returns the same stored instance every time, so
        // polling reads live values.
        waitUntil("camera opened", () -> vm(camera, ProfileCameraViewModel.class).pageIndex.get() == 2);
        cameraBinding.instantModeTab.performClick();
        cameraBinding.shutterButton.performClick();
        waitUntil("photo taken", () -> !vm(camera, ProfileCameraViewModel.class).photoPath.get().isEmpty());
        findText(camera.getWindow().getDecorView(), app.getString(R.string.profile_camera_use_photo)).performClick();

        ProfileProcessingActivity processing = Robolectric.buildActivity(ProfileProcessingActivity.class, next(camera, ProfileProcessingActivity.class)).setup().get();
        // No separate wait sits between processing and preview: next itself polls until processing
        // has started the preview.
        ProfilePreviewActivity preview = Robolectric.buildActivity(ProfilePreviewActivity.class, next(processing, ProfilePreviewActivity.class)).setup().get();
        ActivityProfilePreviewBinding previewBinding = binding(preview);
        assertTrue(vm(preview, ProfilePreviewViewModel.class).processedImageUrl.get().startsWith(server.baseUrl()));
        // Both views must have a height above zero, meaning layout has run, before the pay button
        // is pressed.
        waitUntil("the photo on screen", () -> previewBinding.previewImage.getHeight() > 0 && previewBinding.orderPayButton.getHeight() > 0);

        previewBinding.orderPayButton.performClick();
        waitUntil("pay dialog", () -> showingDialogView() != null && showingDialogView().findViewById(R.id.button_pay_now) != null);
        showingDialogView().findViewById(R.id.button_one_time).performClick();
        showingDialogView().findViewById(R.id.button_pay_now).performClick();
        Intent details = next(preview, OrderDetailsActivity.class);
        // The order id comes back as EXTRA_ORDER_ID, -1 when missing, and the BackendServer must
        // report status 1 for it.
        assertEquals(1, server.statusOf(details.getLongExtra("EXTRA_ORDER_ID", -1)));
    }

    @Test
    public void theCameraNeedsALoginAndATooSmallAlbumPhotoIsRefused() throws Exception {
        // With the account cleared, the camera entry is expected to lead to the login screen
        // instead.
        AccountModel.getInstance().clearUserAccount();
        PickProfileActivity pick = openPick();
        pick.findViewById(R.id.first_panel).performClick();
        // next consumes the login intent here, so the album intent read later is the next one in
        // the queue.
        next(pick, LoginActivity.class);

        // Logging in through AppTestSupport, without running the login screen, lets the same pick
        // screen go on to the album.
        AppTestSupport.login("13800000012");
        File file = new File(app.getCacheDir(), "small.jpg");
        // A 150x150 bitmap, written as JPEG at quality 90 into the cache directory.
        Bitmap bitmap = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        pick.findViewById(R.id.second_panel).performClick();
        // This returns the album intent because the login intent was already taken from the queue.
        Intent album = shadowOf(pick).getNextStartedActivity();
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(file.getAbsolutePath()));
        shadowOf(pick).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
        ProfileProcessingActivity processing = Robolectric.buildActivity(ProfileProcessingActivity.class, next(pick, ProfileProcessingActivity.class)).setup().get();
        // The alert is recognised by the text of warming_size_to_small.
        waitUntil("size alert", () -> showingDialogView() != null && findText(showingDialogView(), app.getString(R.string.warming_size_to_small)) != null);
        // the pick screen's loading went with the hand-over
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d instanceof ProgressDialog));
        // Pressing the acknowledge button must finish processing and start nothing else.
        findText(showingDialogView(), app.getString(R.string.dialog_button_i_know)).performClick();
        assertTrue(processing.isFinishing());
        assertNull(shadowOf(processing).getNextStartedActivity());
    }
}
