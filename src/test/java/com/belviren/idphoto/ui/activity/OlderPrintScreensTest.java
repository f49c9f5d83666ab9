/*
 * Drives the older print-ordering screens: the image picker reading a content provider registered
 * as the media store, and the print photo chooser with its cart and totals. It also covers order
 * confirmation with address, coupon and Alipay, and the receipt chooser with its wheel dialogs.
 * setUp loads the base data with the channel prices, empties the cart and clears the user profile,
 * so each test starts with no cart items and with a new user who must give an address. The helpers
 * chain the screens: printWithAlbumPhotos feeds picker results to the chooser,
 * confirmationWithAddress answers the address screen that the confirmation opens, and
 * payWithAlipay returns the order handed to the pay step.
 */
package com.belviren.idphoto.ui.activity;

import static com.belviren.idphoto.AppTestSupport.findText;
import static com.belviren.idphoto.AppTestSupport.loadAppData;
import static com.belviren.idphoto.AppTestSupport.login;
import static com.belviren.idphoto.AppTestSupport.server;
import static com.belviren.idphoto.AppTestSupport.showingDialogView;
import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belviren.idphoto.App;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.UserAddress;
import com.belviren.idphoto.core.model.Order;
import com.belviren.idphoto.core.model.OrderItem;
import com.belviren.idphoto.core.model.OrderItemDetail;
import com.belviren.idphoto.core.model.Photo;
import com.belviren.idphoto.ui.activity.orders.address.AddressActivity;
import com.belviren.idphoto.ui.model.ImageItem;
import com.belviren.idphoto.ui.model.PreviewItem;
import com.belviren.idphoto.ui.view.ImagePickerGridView;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OlderPrintScreensTest {

    @Before
    public void setUp() throws Exception {
        loadAppData();
        // Cleared so that counts such as cart.size() see only this test's items.
        App.getInstance().getDataHelper().getOrderItems().clear();
        // With no profile the user counts as new, so the confirmation screen asks for an address
        // as soon as it opens.
        App.getInstance().getDataCenter().setUserProfile(null);
    }

    /** The device's media store, holding the given image rows. */
    private static class MediaRows extends ContentProvider {
        private final Cursor rows;

        MediaRows(Cursor rows) {
            this.rows = rows;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void idle() {
        // Runs the tasks posted to the main looper so clicks, dialogs and toasts take effect
        // before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickInDialog(int id) {
        // Clicks inside the most recent dialog, then idles so the choice is applied to the screen.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    private static void assertToast(int text) {
        // Idles first so a toast posted by the last click is the latest one.
        idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imagePickerListsDeviceImagesAndReturnsThePicked() {
        MatrixCursor images = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
        images.addRow(new Object[]{"/sdcard/DCIM/Camera/a.jpg", "Camera"});
        images.addRow(new Object[]{"/sdcard/Pictures/b.jpg", "Pictures"});
        images.addRow(new Object[]{"/sdcard/DCIM/Camera/c.jpg", "Camera"});
        // Registered under the MediaStore authority, so the picker's image queries reach these
        // three rows.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaRows(images));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePickerActivity.class)
                .putExtra("INTENT_MAX_SELECTION", 2);
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, intent).setup().get();
        ImagePickerGridView grid = picker.findViewById(R.id.viewImageGrid);
        waitUntil("the images listed", () -> grid.getAdapter().getItemCount() == 3);
        // A RecyclerView creates view holders only when laid out, so the grid is measured and laid
        // out at 480×800 for findViewHolderForAdapterPosition to find all three.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);

        // the third pick is past the maximum of 2 and is not taken
        for (int i = 0; i < 3; i++) {
            // The test taps a, b and then c, and the tap on c is refused.
            grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.viewCheck).performClick();
        }
        assertEquals("2 selected", ((TextView) picker.findViewById(R.id.viewSelectedCount)).getText().toString());

        picker.findViewById(R.id.buttonComplete).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        List<ImageItem> picked = (List<ImageItem>) shadowOf(picker).getResultIntent().getSerializableExtra("DATA_IMAGES");
        // The picks come back in the order they were made.
        assertEquals(Arrays.asList(new ImageItem("/sdcard/DCIM/Camera/a.jpg"), new ImageItem("/sdcard/Pictures/b.jpg")), picked);
    }

    /** Print photos picked from the album as the user picks them. */
    private static ChoosePrintPhotoActivity printWithAlbumPhotos(String... paths) {
        // The chooser starts empty, and photos arrive only through the picker result below.
        ChoosePrintPhotoActivity print = Robolectric.buildActivity(ChoosePrintPhotoActivity.class).setup().get();
        // The title bar's right button opens a dialog to choose the photo source, and idling lets
        // the dialog show.
        print.findViewById(R.id.title_bar_right).performClick();
        idle();
        findText(showingDialogView(), "Choose from album").performClick();
        idle();

        Intent pick = shadowOf(print).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<ImageItem> images = new ArrayList<>();
        for (String path : paths) {
            images.add(new ImageItem(path));
        }
        // Plays back the picker's result as if the user had picked these paths.
        shadowOf(print).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("DATA_IMAGES", images));
        return print;
    }

    @Test
    public void printPhotosChosenFromTheAlbumGoIntoTheCart() {
        ChoosePrintPhotoActivity print = printWithAlbumPhotos("/sdcard/a.jpg", "/sdcard/b.jpg");
        // 2 photos of one copy each at the channel's print price of 19.90
        assertEquals("Total: 39.80", ((TextView) print.findViewById(R.id.viewPayTotal)).getText().toString());

        List<OrderItem> cart = App.getInstance().getDataHelper().getOrderItems();
        // Adding makes one cart entry that holds both photos, with the second at items index 1.
        print.findViewById(R.id.buttonAddCart).performClick();
        assertToast(R.string.addCartSuccessful);
        assertEquals(1, cart.size());
        assertEquals("/sdcard/b.jpg", ((OrderItemDetail) cart.get(0).product.detail).items.get(1).source.path);
        // After the item is added, a dialog asks whether to pay now.
        assertNotNull(findText(showingDialogView(), "Pay now?"));
    }

    @Test
    public void aPrintItemInTheCartKeepsItsPhotosWhenTheScreenChangesThemAfterwards() {
        ChoosePrintPhotoActivity print = printWithAlbumPhotos("/sdcard/a.jpg", "/sdcard/b.jpg");
        print.findViewById(R.id.buttonAddCart).performClick();
        List<OrderItem> cart = App.getInstance().getDataHelper().getOrderItems();

        // still on the screen, a second copy of the first photo and the second photo deleted
        View grid = print.findViewById(R.id.viewPhoto);
        // getView with no view to reuse gives fresh cells: plus on the first photo and delete on
        // the second.
        print.photoAdapter.getView(0, null, (ViewGroup) grid).findViewById(R.id.buttonPlus).performClick();
        print.photoAdapter.getView(1, null, (ViewGroup) grid).findViewById(R.id.buttonDelete).performClick();
        // 19.90 for the first copy plus 5.00 for the second, with the deleted photo gone.
        assertEquals("Total: 24.90", total(print));

        OrderItemDetail inCart = (OrderItemDetail) cart.get(0).product.detail;
        assertEquals(2, inCart.items.size());
        // The cart entry still holds two photos and a count of 2, as at the moment it was added.
        assertEquals(2, inCart.getCount());
    }

    private static String photoFile() throws Exception {
        // A temp file with a few bytes, which gives the screens a path that exists.
        File photo = File.createTempFile("print", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        return photo.getPath();
    }

    /** The order confirmation that the intent opens, once a new user has given the delivery address. */
    private static OrderConfirmationActivity confirmationWithAddress(Intent confirm) {
        assertEquals(OrderConfirmationActivity.class.getName(), confirm.getComponent().getClassName());
        OrderConfirmationActivity confirmation = Robolectric.buildActivity(OrderConfirmationActivity.class, confirm).setup().get();
        // A new user has no address, so the confirmation starts AddressActivity as it opens, and
        // the address is returned here without running that screen.
        Intent address = shadowOf(confirmation).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), address.getComponent().getClassName());
        shadowOf(confirmation).receiveResult(address, Activity.RESULT_OK, new Intent().putExtra("EXTRA_USER_ADDRESS",
                new UserAddress("Li Lei", "13800000031", 110000, 110100, 110101, "1 Main Street")));
        return confirmation;
    }

    /** Pays with Alipay as the user does; the order that the pay step gets. */
    private static Order payWithAlipay(OrderConfirmationActivity confirmation) {
        confirmation.findViewById(R.id.viewRadioAliPay).performClick();
        confirmation.findViewById(R.id.buttonPay).performClick();
        // Submitting the order takes a request, so the test waits for the pay step to start.
        waitUntil("the pay step", () -> shadowOf(confirmation).peekNextStartedActivity() != null);
        Intent pay = shadowOf(confirmation).getNextStartedActivity();
        assertEquals(AliPayActivity.class.getName(), pay.getComponent().getClassName());
        // The order reaches AliPayActivity as a serializable extra, and its payResult holds the
        // amount in hundredths.
        return (Order) pay.getSerializableExtra("INTENT_ORDER");
    }

    private static String total(Activity screen) {
        return ((TextView) screen.findViewById(R.id.viewPayTotal)).getText().toString();
    }

    @Test
    public void payNowPlacesThePrintOrderUnpaidAtTheTotalShown() throws Exception {
        login("13800000031");
        ChoosePrintPhotoActivity print = printWithAlbumPhotos(photoFile(), photoFile());
        // Plus on the first photo's cell gives that photo a second copy.
        print.photoAdapter.getView(0, null, print.findViewById(R.id.viewPhoto)).findViewById(R.id.buttonPlus).performClick();
        // each photo's first copy at the print price of 19.90, the second copy at 5.00
        assertEquals("Total: 44.80", total(print));
        print.findViewById(R.id.buttonPay).performClick();
        OrderConfirmationActivity confirmation = confirmationWithAddress(shadowOf(print).getNextStartedActivity());
        assertEquals("Li Lei 13800000031", ((TextView) confirmation.findViewById(R.id.viewConsignee)).getText().toString());
        // delivered by express at the channel's 0.00
        assertEquals("Total: 44.80", total(confirmation));

        confirmation.findViewById(R.id.buttonPay).performClick();
        // Pay with no pay way chosen is refused with a toast, and nothing starts.
        assertToast(R.string.pleasePickPayWay);
        Order order = payWithAlipay(confirmation);
        // 44.80 is 4480 in hundredths.
        assertEquals(4480, order.payResult.payAmount);
        // The order number parses as the server's order id, and status 1 is unpaid.
        assertEquals(1, server().statusOf(Long.parseLong(order.orderNumber)));
    }

    @Test
    public void aCouponTakesOffItsAmountOnTheScreenAndInTheOrder() throws Exception {
        login("13800000032");
        ChoosePrintPhotoActivity print = printWithAlbumPhotos(photoFile());
        print.findViewById(R.id.buttonPay).performClick();
        OrderConfirmationActivity confirmation = confirmationWithAddress(shadowOf(print).getNextStartedActivity());
        confirmation.findViewById(R.id.buttonCoupon).performClick();
        Intent couponIntent = shadowOf(confirmation).getNextStartedActivity();
        // The coupon screen runs against the server with the intent that the confirmation built.
        CouponActivity coupon = Robolectric.buildActivity(CouponActivity.class, couponIntent).setup().get();
        ((EditText) coupon.findViewById(R.id.viewCoupon)).setText("WELCOME2026");
        coupon.findViewById(R.id.buttonConfirm).performClick();
        waitUntil("coupon checked", coupon::isFinishing);
        // Feeds the coupon screen's own result code and intent back to the confirmation.
        shadowOf(confirmation).receiveResult(couponIntent, shadowOf(coupon).getResultCode(), shadowOf(coupon).getResultIntent());

        // 19.90 less the coupon's 5.00
        assertEquals("-5.00", ((TextView) confirmation.findViewById(R.id.viewCoupon)).getText().toString());
        assertEquals("Total: 14.90", total(confirmation));
        // 14.90 is 1490 in hundredths.
        assertEquals(1490, payWithAlipay(confirmation).payResult.payAmount);
    }

    @Test
    public void receiptDetailsAreChosenAndChecked() throws Exception {
        login("13800000033");
        Photo photo = new Photo();
        photo.source = photoFile();
        // The photo's path points at a real 300×400 JPEG, while its source is the small temp file.
        photo.path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg").getPath();
        try (FileOutputStream out = new FileOutputStream(photo.path)) {
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseReceiptActivity.class)
                .putExtra("INTENT_PHOTO", photo);
        ChooseReceiptActivity receipt = Robolectric.buildActivity(ChooseReceiptActivity.class, intent).setup().get();
        View next = receipt.findViewById(R.id.title_bar_right);
        next.performClick();
        // Next is refused until a receipt type is chosen.
        assertToast(R.string.pleaseChooseReceiptType);

        receipt.findViewById(R.id.viewReceiptTypeItem).performClick();
        // Confirming without turning the wheel takes its first entry.
        clickInDialog(R.id.buttonConfirm);
        assertEquals("ID card receipt", receipt.receiptTypeText.getText().toString());
        next.performClick();
        // After the receipt type, a department is required.
        assertToast(R.string.pleaseChooseDepartment);

        receipt.findViewById(R.id.viewDepartmentItem).performClick();
        clickInDialog(R.id.buttonConfirm);
        assertEquals("Capital province, Capital city", receipt.departmentText.getText().toString());
        // Once a department is chosen, the household question is shown.
        assertEquals(View.VISIBLE, receipt.householdItem.getVisibility());

        receipt.identificationTypeItem.performClick();
        clickInDialog(R.id.buttonConfirm);
        assertEquals("Resident ID card", receipt.identificationTypeText.getText().toString());
        ((EditText) receipt.findViewById(R.id.viewIdentificationNumber)).setText("110101199001011234");
        EditText email = receipt.findViewById(R.id.viewEmail);
        email.setText("someone@");
        next.performClick();
        // An address with nothing after the @ is refused.
        assertToast(R.string.pleaseInputCorrectEmail);

        email.setText("someone@example.com");
        next.performClick();
        // With every field valid, next stores the email in the user profile.
        assertEquals("someone@example.com", App.getInstance().getDataCenter().getUserProfile().email);

        // the receipt preview opens with the chosen receipt type as its one page
        Intent previewIntent = shadowOf(receipt).getNextStartedActivity();
        assertEquals(PreviewPhotoActivity.class.getName(), previewIntent.getComponent().getClassName());
        PreviewPhotoActivity preview = Robolectric.buildActivity(PreviewPhotoActivity.class, previewIntent).setup().get();
        idle();
        assertEquals("1/1", ((TextView) preview.findViewById(R.id.viewIndex)).getText().toString());
        assertEquals("ID card receipt", ((PreviewItem) preview.pagerAdapter.getItem(0)).product.name);

        // next puts the receipt into the cart and pays the cart: the receipt at the channel's 5.00, not delivered
        assertNull(shadowOf(preview).peekNextStartedActivity());
        preview.findViewById(R.id.title_bar_right).performClick();
        // Putting the receipt into the cart and opening the confirmation can take a moment, so the
        // test waits.
        waitUntil("the order confirmation", () -> shadowOf(preview).peekNextStartedActivity() != null);
        OrderConfirmationActivity confirmation = confirmationWithAddress(shadowOf(preview).getNextStartedActivity());
        assertNotNull(findText(confirmation.findViewById(R.id.viewOrderItemContainer), "5.00"));
        // The delivery fee panel is hidden because the receipt isn't delivered.
        assertEquals(View.GONE, confirmation.findViewById(R.id.viewDeliveryFeePanel).getVisibility());
        assertEquals("Total: 5.00", total(confirmation));
        // 5.00 is 500 in hundredths.
        assertEquals(500, payWithAlipay(confirmation).payResult.payAmount);
    }

    @Test
    public void theHouseholdAnswerCanBeChangedBackAfterNo() throws Exception {
        // No sign-in and no processed photo path, since only the wheel choices are used here.
        Photo photo = new Photo();
        photo.source = photoFile();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseReceiptActivity.class)
                .putExtra("INTENT_PHOTO", photo);
        ChooseReceiptActivity receipt = Robolectric.buildActivity(ChooseReceiptActivity.class, intent).setup().get();
        receipt.findViewById(R.id.viewReceiptTypeItem).performClick();
        clickInDialog(R.id.buttonConfirm);
        receipt.findViewById(R.id.viewDepartmentItem).performClick();
        clickInDialog(R.id.buttonConfirm);

        receipt.householdItem.performClick();
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.viewWheel)).setCurrentItem(1);
        clickInDialog(R.id.buttonConfirm);
        assertEquals("Non-local household", receipt.householdText.getText().toString());
        // A non-local household hides the identification type.
        assertEquals(View.GONE, receipt.identificationTypeItem.getVisibility());

        receipt.householdItem.performClick();
        // The household dialog opens again after the No answer.
        assertNotNull(showingDialogView());
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.viewWheel)).setCurrentItem(0);
        clickInDialog(R.id.buttonConfirm);
        assertEquals("Local household", receipt.householdText.getText().toString());
        // Turning back to the first entry brings the identification type back.
        assertEquals(View.VISIBLE, receipt.identificationTypeItem.getVisibility());
    }
}
