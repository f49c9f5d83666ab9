/*
 * Drives the pose flow end to end under Robolectric: the pick screen, the camera, processing,
 * preview, the pay dialog and order details, plus the camera's permission round trip through the
 * settings and an album pick that the processing screen refuses. Robolectric records started
 * activities without launching them, so each step takes the intent the previous activity started
 * through next and builds the following activity from it by hand. setUp prepares the
 * BackendServer, app data, a logged-in account and runtime permissions before any activity is
 * built, and the binding and vm helpers read state straight from the activity under test.
 */
package com.belviren.idphoto.ui.activity.pose.pick;

import static com.belviren.idphoto.AppTestSupport.showingDialogView;
import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.bean.bean.Goods;
import com.belviren.idphoto.databinding.ActivityPickPoseBinding;
import com.belviren.idphoto.databinding.ActivityPoseCameraBinding;
import com.belviren.idphoto.databinding.ActivityPosePreviewBinding;
import com.belviren.idphoto.ui.activity.orders.details.OrderDetailsActivity;
import com.belviren.idphoto.ui.activity.pose.camera.PoseCameraActivity;
import com.belviren.idphoto.ui.activity.pose.camera.PoseCameraViewModel;
import com.belviren.idphoto.ui.activity.pose.poseoption.PoseOption;
import com.belviren.idphoto.ui.activity.pose.preview.PosePreviewActivity;
import com.belviren.idphoto.ui.activity.pose.preview.PosePreviewViewModel;
import com.belviren.idphoto.ui.activity.pose.processing.PoseProcessingActivity;
import com.belviren.idphoto.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import java.util.ArrayList;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PickPoseActivityTest {
    private Application app;
    /**
     * Kept so tests can check what the app's requests did on the server side, such as an order's
     * status or the base URL of a processed image.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.loadAppData();
        AppTestSupport.login("13800000013");
        // Camera and storage are granted up front so the screens do not stop at a permission
        // request; the settings test withdraws the camera grant itself.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T binding(Activity activity) {
        // The content frame's first child is the root view that data binding inflated, so
        // getBinding on it returns the activity's binding. The cast is unchecked: the type comes
        // from the variable the caller assigns to, and a mismatch fails with ClassCastException at
        // that assignment.
        return (T) DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static <T extends ViewModel> T vm(Activity activity, Class<T> type) {
        // A provider over the activity's own store returns the instance already stored for this
        // class under the default key, so the test reads the same observable fields the screen
        // uses.
        return new ViewModelProvider((ViewModelStoreOwner) activity).get(type);
    }

    /**
     * Waits until the activity has started another, then removes that intent from the shadow's
     * queue and checks its target class. peek leaves the queue alone, so the wait consumes
     * nothing; getNextStartedActivity does consume, so a later call sees the following start. The
     * returned intent is handed to buildActivity with the extras the real screen put on it.
     */
    private static Intent next(Activity from, Class<?> expected) {
        waitUntil(expected.getSimpleName() + " started", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aPoseShotWithTheCameraIsProcessedAndOrderedUnpaid() {
        // The test sets this flag and then expects the guide dialog after choosing the left
        // option, closing it with its OK button.
        SPUtil.getInstance().putBoolean("SP_SHOW_POSE_CAMERA_GUIDE", true);
        // a pose goods item (category 7) of the stand-in's products, as the goods lists hand it on
        Goods goods = new Goods();
        goods.goodsId = 1;
        goods.goodsName = "Pose";
        goods.categoryType = 7;
        // setup() runs create, start and resume and makes the activity visible, so views are laid
        // out and the first pose's picture is already bound when checked.
        PickPoseActivity pick = Robolectric.buildActivity(PickPoseActivity.class,
                new Intent(app, PickPoseActivity.class).putExtra("goods", goods)).setup().get();
        ActivityPickPoseBinding pickBinding = binding(pick);
        // the first pose's picture shows on open
        assertNotNull(pickBinding.poseImage.getDrawable());

        // the female tab (gender 1) comes first; choosing the male tab marks that tab
        assertEquals(app.getString(R.string.pick_pose_gender_female), pickBinding.poseOptionPanel.femaleTab.getText().toString());
        pickBinding.poseOptionPanel.maleTab.performClick();
        // Idling the main looper runs whatever the tab click posted, so the colours and the option
        // list are read after the switch has been applied.
        shadowOf(Looper.getMainLooper()).idle();
        int selected = app.getColor(R.color.pick_pose_gender_tab_selected);
        assertEquals(selected, pickBinding.poseOptionPanel.maleTab.getCurrentTextColor());
        assertNotEquals(selected, pickBinding.poseOptionPanel.femaleTab.getCurrentTextColor());
        ((ViewGroup) pickBinding.poseOptionPanel.recyclerView.getChildAt(1)).getChildAt(0).performClick();
        // The list's second row was clicked, so index 1 of the male array is expected; this holds
        // while the rows follow the array's order.
        assertEquals(PoseOption.MALE_POSE_OPTIONS[1], vm(pick, PickPoseViewModel.class).poseOptionViewModel.selectedOption.get());

        // Pressing the left option shows the guide; the camera intent is looked for only after the
        // guide's OK button is pressed.
        pickBinding.poseOptionLeft.performClick();
        View guide = showingDialogView();
        assertNotNull(guide);
        guide.findViewById(R.id.button_ok).performClick();
        // The camera screen is built from the pick screen's own intent, so the selected option it
        // shows comes through that intent's extras.
        PoseCameraActivity camera = Robolectric.buildActivity(PoseCameraActivity.class, next(pick, PoseCameraActivity.class)).setup().get();
        ActivityPoseCameraBinding cameraBinding = binding(camera);
        PoseCameraViewModel cameraVm = vm(camera, PoseCameraViewModel.class);

        assertEquals(PoseOption.MALE_POSE_OPTIONS[1], cameraVm.poseOptionViewModel.selectedOption.get());
        assertNotNull(cameraBinding.poseFrameImage.getDrawable());
        // The shutter is pressed only after cameraState reaches 2.
        waitUntil("camera opened", () -> cameraVm.cameraState.get() == 2);
        cameraBinding.shutterButton.performClick();
        // The wait calls isEmpty on photoPath, so the field must already hold a non-null value
        // before the shot lands.
        waitUntil("photo taken", () -> !cameraVm.photoPath.get().isEmpty());
        ArrayList<View> use = new ArrayList<>();
        // Only the content-description flag is passed, so the use-photo control is found by its
        // description, matched case-insensitively as a substring; if nothing matches, get(0) below
        // throws IndexOutOfBoundsException.
        camera.getWindow().getDecorView().findViewsWithText(use, app.getString(R.string.pose_camera_use_photo), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        use.get(0).performClick();

        // Processing is built from the camera's intent; its photo view getting a drawable is the
        // sign the shot arrived, and only then is the preview's start looked for.
        PoseProcessingActivity processing = Robolectric.buildActivity(PoseProcessingActivity.class, next(camera, PoseProcessingActivity.class)).setup().get();
        ImageView processed = processing.findViewById(R.id.processing_photo);
        waitUntil("the photo being processed", () -> processed.getDrawable() != null);
        PosePreviewActivity preview = Robolectric.buildActivity(PosePreviewActivity.class, next(processing, PosePreviewActivity.class)).setup().get();
        ActivityPosePreviewBinding previewBinding = binding(preview);
        PosePreviewViewModel previewVm = vm(preview, PosePreviewViewModel.class);
        // The processed image URL must point at the BackendServer's base URL.
        assertTrue(previewVm.processedImageUrl.get().startsWith(server.baseUrl()));
        // the photo shows on open, before any colour is chosen
        waitUntil("the processed photo", () -> ((BitmapDrawable) previewBinding.previewImage.getDrawable()).getBitmap() != null);
        // The button text must equal payButtonText exactly, showing the binding has pushed the
        // view model's text to the view.
        assertEquals(previewVm.payButtonText.get(), previewBinding.payButton.getText().toString());

        previewBinding.payButton.performClick();
        // The pay dialog is ready once a showing dialog contains button_pay_now; the one-time
        // option is chosen first, then paying starts order details.
        waitUntil("pay dialog", () -> showingDialogView() != null && showingDialogView().findViewById(R.id.button_pay_now) != null);
        showingDialogView().findViewById(R.id.button_one_time).performClick();
        showingDialogView().findViewById(R.id.button_pay_now).performClick();
        Intent details = next(preview, OrderDetailsActivity.class);
        // The order id travels as EXTRA_ORDER_ID, with -1 as the default when the extra is
        // missing, and the BackendServer must report status 1 for it.
        assertEquals(1, server.statusOf(details.getLongExtra("EXTRA_ORDER_ID", -1)));
    }

    @Test
    public void theCameraStartsOnReturnFromTheSettingsWhereItsPermissionWasGranted() {
        // The camera grant from setUp is withdrawn before the screen is built; the storage grants
        // stay.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        Goods goods = new Goods();
        goods.goodsId = 1;
        goods.categoryType = 7;
        // The camera screen is built directly with the extra keys EXTRA_GOODS and
        // EXTRA_SELECTED_POSE_OPTION, not the pick screen's goods key; the controller is kept to
        // drive the lifecycle later.
        ActivityController<PoseCameraActivity> controller = Robolectric.buildActivity(PoseCameraActivity.class,
                new Intent(app, PoseCameraActivity.class).putExtra("EXTRA_GOODS", goods)
                        .putExtra("EXTRA_SELECTED_POSE_OPTION", PoseOption.MALE_POSE_OPTIONS[0])).setup();
        PoseCameraActivity camera = controller.get();
        PoseCameraViewModel cameraVm = vm(camera, PoseCameraViewModel.class);
        // the camera permission is refused; the alert leads to the app's settings, where it is granted
        camera.onRequestPermissionsResult(101, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Robolectric shows no system prompt, so the refusal is delivered by calling
        // onRequestPermissionsResult directly with request code 101; the alert it raises is found
        // by its button text.
        AppTestSupport.findText(showingDialogView(), app.getString(R.string.permission_dialog_button_goto_settings)).performClick();
        // Read straight from the shadow rather than through next, because next compares component
        // class names while this start is identified by its action.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(camera).getNextStartedActivity().getAction());
        // Pausing and stopping models leaving for the settings; the grant is made while stopped,
        // and restart then resume brings the screen back with the camera now granted.
        controller.pause().stop();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs what resume posted; 2 is the same cameraState the first test waits for
        // before shooting.
        assertEquals(2, cameraVm.cameraState.get());
    }

    @Test
    public void anAlbumPhotoUnderTheMinimumIsHandedOnAndRefusedInWords() throws Exception {
        Goods goods = new Goods();
        goods.goodsId = 1;
        goods.categoryType = 7;
        PickPoseActivity pick = Robolectric.buildActivity(PickPoseActivity.class,
                new Intent(app, PickPoseActivity.class).putExtra("goods", goods)).setup().get();
        ((ActivityPickPoseBinding) binding(pick)).poseOptionRight.performClick();
        // The right option starts the album; its intent is kept so receiveResult can match the
        // result to that request.
        Intent album = shadowOf(pick).getNextStartedActivity();
        File small = new File(app.getCacheDir(), "small.png");
        // ImageIO writes the 400x400 picture with plain JVM imaging, so no Android bitmap encoding
        // is involved.
        ImageIO.write(new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB), "png", small);
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(small.getPath()));
        // receiveResult delivers the photo list to the pick screen's onActivityResult under the
        // request code the album intent was started with.
        shadowOf(pick).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));

        // The pick screen starts processing even for this small photo; the refusal is expected on
        // the processing screen.
        PoseProcessingActivity processing = Robolectric.buildActivity(PoseProcessingActivity.class, next(pick, PoseProcessingActivity.class)).setup().get();
        // the pick screen's loading dialog went with the hand-over; the processing screen says why it refuses
        String tooSmall = app.getString(R.string.pose_size_too_small);
        waitUntil("the alert", () -> showingDialogView() != null && AppTestSupport.findText(showingDialogView(), tooSmall) != null);
        // No ProgressDialog among all those ever shown may still be showing, so no spinner sits
        // over the alert.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d instanceof ProgressDialog));
        // The processing window stays on screen beneath the alert.
        assertTrue(processing.getWindow().getDecorView().isShown());
    }
}
