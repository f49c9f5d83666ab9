/*
 * Exercises the resize screen: an album picture is resized to a typed width and saving asks for
 * payment, an unreadable picture leaves no dialog, an empty size blocks saving, the pixel switch
 * converts the shown width, and a paid order's processed photo is resized and written to the
 * device. open builds the screen and stores the screen, its view model and its binding in fields
 * that the other helpers read, so open must run before waitForPicture, typeWidth or
 * chooseBestQuality. Sizes are checked by reading image headers through hasSize.
 */
package com.belviren.idphoto.ui.activity.resize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.ImageProcessResult;
import com.belviren.idphoto.api.bean.OrderItem;
import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.api.params.ImageProcessParams;
import com.belviren.idphoto.api.params.OrderQueryParams;
import com.belviren.idphoto.databinding.ActivityResizePictureBinding;
import com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmation;
import com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmationStrategy;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
// a phone-sized screen: the picture area is what the settings below it leave over
@Config(qualifiers = "w360dp-h780dp")
public class ResizePictureActivityTest {
    private Application app;
    /**
     * Set by open and replaced each time a screen is built, so helpers act on the latest screen.
     */
    private ResizePictureActivity screen;
    private ResizePictureViewModel model;
    private ActivityResizePictureBinding binding;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.loadAppData();
        AppTestSupport.login("13800000076");
        app = RuntimeEnvironment.getApplication();
        // Only storage permissions are granted here.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void open(Intent intent) {
        screen = Robolectric.buildActivity(ResizePictureActivity.class, intent).setup().get();
        model = new ViewModelProvider(screen).get(ResizePictureViewModel.class);
        // findBinding climbs from root_view to the layout root holding the binding.
        binding = DataBindingUtil.findBinding(screen.findViewById(R.id.root_view));
    }

    private void waitForPicture(String width) {
        // The picture counts as loaded once the width field shows the expected width, backPath is
        // set and no dialog at all is showing.
        AppTestSupport.waitUntil("picture loaded", () -> width.equals(model.widthInput.get()) && model.backPath.get() != null
                && AppTestSupport.showingDialogView() == null);
    }

    /** The home screen's resize entry: the screen without extras, and a picture picked from the album. */
    private File pickPicture() throws Exception {
        File picked = new File(app.getCacheDir(), "picked.jpg");
        // A 600x800 cyan JPEG; these sizes give the expected width 600 and, for a typed width of
        // 300, the height 400.
        Bitmap bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.CYAN);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        open(new Intent(app, ResizePictureActivity.class));
        // tvPhotoPrint starts the album; its intent is taken so receiveResult can answer that
        // request with the picked file.
        binding.tvPhotoPrint.performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(picked.getAbsolutePath()));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
        waitForPicture("600");
        // The file is returned so a test can delete it once the picture has loaded.
        return picked;
    }

    private void typeWidth(String width) {
        // Focus is set first, as a user typing in the width field would have it.
        binding.etWidth.requestFocus();
        binding.etWidth.setText(width);
    }

    /** Choosing a quality level applies the entered size. */
    private void chooseBestQuality() {
        // x is the last pixel inside the right padding, the far end of the scale; a down and an up
        // at y 10 make a tap there.
        float x = binding.degreeView.getWidth() - binding.degreeView.getPaddingRight() - 1;
        binding.degreeView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        binding.degreeView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
    }

    private static boolean hasSize(String path, int width, int height) {
        BitmapFactory.Options size = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header into outWidth and outHeight without decoding
        // pixels; a file that cannot be read leaves them unset, so they do not match the positive
        // sizes asked for.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, size);
        return size.outWidth == width && size.outHeight == height;
    }

    @Test
    public void thePickedPictureIsResizedToTheEnteredSizeAndSavingAsksForPayment() throws Exception {
        pickPicture();
        // the save button is priced from the start
        assertNotNull(AppTestSupport.findText(binding.tvSaveToAlbum, app.getString(R.string.order_confirmation_pay_button)));
        typeWidth("300");
        // Typing 300 into the 600x800 picture's width keeps its ratio: 300 * 800 / 600 = 400
        // appears as the height.
        assertEquals("400", model.heightInput.get());
        chooseBestQuality();
        // The wait decodes the file backPath names until it measures 300x400.
        AppTestSupport.waitUntil("resized", () -> hasSize(model.backPath.get(), 300, 400));

        // Saving a picture picked from the album ends at the pay dialog rather than a saved file.
        binding.tvSaveToAlbum.performClick();
        AppTestSupport.waitUntil("pay dialog", () -> AppTestSupport.showingDialogView() != null
                && AppTestSupport.showingDialogView().findViewById(R.id.button_pay_now) != null);
    }

    @Test
    public void aPictureThatCanNoLongerBeReadLeavesNoSpinnerBehind() throws Exception {
        // delete must succeed, proving the picked file existed; the resize that follows then works
        // on a file that is gone.
        assertTrue(pickPicture().delete());
        typeWidth("300");
        chooseBestQuality();
        // The only check is that no dialog remains showing afterwards.
        AppTestSupport.waitUntil("loading gone", () -> AppTestSupport.showingDialogView() == null);
    }

    @Test
    public void savingWithAnEmptySizeIsRefusedSilently() throws Exception {
        pickPicture();
        typeWidth("");
        // Clearing the width clears the height too, leaving no size to save.
        assertEquals("", model.heightInput.get());

        binding.tvSaveToAlbum.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, no dialog may be showing; toasts are not examined.
        assertNull(AppTestSupport.showingDialogView());
    }

    @Test
    public void theSizeUnitFollowsThePixelSwitch() throws Exception {
        pickPicture();
        // the picture's own size, in pixels
        assertEquals("600", model.widthInput.get());
        // unitPx carries the unit label, px in pixel mode.
        assertEquals(app.getString(R.string.px), binding.unitPx.getText().toString());

        binding.cbMillimeterMode.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the switch the same 600-pixel width is shown as 51 and the label reads mm.
        assertEquals("51", model.widthInput.get());
        assertEquals(app.getString(R.string.mm), binding.unitPx.getText().toString());
    }

    @Test
    public void anOrdersPhotoIsResizedAndSavedToTheDevice() throws Exception {
        // The first hot product from the home page data is the product the order is built for.
        Product product = AppBaseDataModel.getInstance().getHomepageInfo().getHotProducts().get(0);
        OrderItem item = paidOrderItem(product);
        // the order details screen's adjustment entry
        open(new Intent(app, ResizePictureActivity.class).putExtra("EXTRA_ORDER_ITEM", item));
        waitForPicture("480"); // the stand-in's processed photo is the uploaded 480x640 one

        typeWidth("200");
        chooseBestQuality();
        // The height is computed by the screen, so the wait reads it back and compares the resized
        // file against 200 and that height.
        AppTestSupport.waitUntil("resized", () -> model.heightInput.get() != null
                && hasSize(model.backPath.get(), 200, Integer.parseInt(model.heightInput.get())));
        binding.tvSaveToAlbum.performClick();

        // The toast is compared with the exact literal text the screen shows after saving.
        assertEquals("照片保存成功", ShadowToast.getTextOfLatestToast());
        // The copy is looked for in the app's external Pictures directory; exactly one file is
        // expected, with the resized dimensions.
        File[] saved = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(hasSize(saved[0].getPath(), 200, Integer.parseInt(model.heightInput.get())));
    }

    /**
     * Builds a paid order item against the BackendServer: uploads a 480x640 light grey JPEG,
     * processes it for the product, submits a digital order with the processed image, marks it
     * paid and reads the order back. Each call blocks with blockingFirst, so the item is complete
     * on return; only the order's first item is returned.
     */
    private OrderItem paidOrderItem(Product product) throws Exception {
        File photo = new File(app.getCacheDir(), "shot.jpg");
        Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The upload's fileKey names the photo both to processImage and in the order's image.
        String key = ApiClient.getInstance().uploadFile(photo.getAbsolutePath()).blockingFirst().fileKey;
        ImageProcessResult result = ApiClient.getInstance().getApiService().processImage(new ImageProcessParams(product.id, key))
                .map(ApiRetMapperFunction.create()).blockingFirst();
        OrderConfirmation.DigitalOrder order = new OrderConfirmation.DigitalOrder(product, 1, 1, false, false, null,
                new OrderConfirmation.DigitalOrderImage(result.fid, result.getProcessedImage(1, false, false), key), "", false);
        // submit posts the order and returns its id; markPaid then changes it directly on the
        // server, with no pay dialog involved.
        long orderId = OrderConfirmationStrategy.create(order).submit(app).blockingFirst().orderId;
        AppTestSupport.server().markPaid(orderId);
        return ApiClient.getInstance().getApiService().queryOrder(new OrderQueryParams(orderId))
                .map(ApiRetMapperFunction.create()).blockingFirst().getItems().get(0);
    }
}
