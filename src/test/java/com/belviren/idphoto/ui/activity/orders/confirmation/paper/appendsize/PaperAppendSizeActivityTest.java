/*
 * Covers the screen that adds other sizes of the same photo to a print order.
 * confirmationAskingForMoreSizes opens the print confirmation with processedPhotoOrder and taps
 * "add other sizes". Robolectric records the request for a result but does not start it, so each
 * test takes the recorded intent and builds PaperAppendSizeActivity itself. The first test follows
 * one added print back into the confirmation through receiveResult. The second recreates the
 * append screen and checks that the sizes load again and can still be chosen.
 */
package com.belviren.idphoto.ui.activity.orders.confirmation.paper.appendsize;

import static com.belviren.idphoto.AppTestSupport.findText;
import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmation;
import com.belviren.idphoto.ui.activity.orders.confirmation.paper.PaperOrderConfirmationActivity;
import com.belviren.idphoto.ui.activity.orders.confirmation.paper.PaperOrderConfirmationActivityTest;
import com.belviren.idphoto.utils.FloatUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PaperAppendSizeActivityTest {
    private Application app;
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.loadAppData();
        AppTestSupport.login("13800000085");
    }

    /** The order confirmation of a processed photo, after a tap on its "add other sizes". */
    private PaperOrderConfirmationActivity confirmationAskingForMoreSizes() {
        // The photo order is built fresh each time, so each test starts from an order with no
        // added items.
        Intent intent = new Intent(app, PaperOrderConfirmationActivity.class)
                .putExtra("EXTRA_ORDER_CONFIRMATION", PaperOrderConfirmationActivityTest.processedPhotoOrder(backend.baseUrl()));
        PaperOrderConfirmationActivity confirmation = Robolectric.buildActivity(PaperOrderConfirmationActivity.class, intent).setup().get();
        // The tap starts PaperAppendSizeActivity for a result; the request stays recorded on the
        // shadow for the caller to take.
        findText(confirmation.getWindow().getDecorView(), app.getString(R.string.paper_order_append_size)).performClick();
        return confirmation;
    }

    @Test
    public void anotherSizeOfTheSamePhotoIsAddedToThePrintOrder() {
        PaperOrderConfirmationActivity confirmation = confirmationAskingForMoreSizes();
        // request.intent carries the current order to the append screen and is used again below to
        // route the result back.
        ShadowActivity.IntentForResult request = shadowOf(confirmation).getNextStartedActivityForResult();

        PaperAppendSizeActivity append = Robolectric.buildActivity(PaperAppendSizeActivity.class, request.intent).setup().get();
        // The first tab lists the ID card sizes (category 3); one print of the first of them.
        waitUntil("sizes listed", () -> append.findViewById(R.id.photo_count_add) != null);
        append.findViewById(R.id.photo_count_add).performClick();
        // One print of the first size gives a total of 19.9, formatted the way the screen formats
        // it.
        assertNotNull(findText(append.getWindow().getDecorView(), app.getString(R.string.more_size_total_price, FloatUtils.format(19.9f))));
        findText(append.getWindow().getDecorView(), app.getString(R.string.paper_append_size_done)).performClick();

        // Done lets the server process the chosen sizes before the screen finishes, so the test
        // waits for finishing rather than checking at once.
        waitUntil("sizes processed", append::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(append).getResultCode());
        Intent result = shadowOf(append).getResultIntent();
        OrderConfirmation.PaperOrder order = (OrderConfirmation.PaperOrder) result.getSerializableExtra("RESULT_PRODUCT_ORDER");
        assertEquals(1, order.appendedItems.size());
        assertEquals(3, order.appendedItems.get(0).product.categoryId);
        // The added item's typeset was made by the backend, hence a URL on the server's base.
        assertTrue(order.appendedItems.get(0).typesetUrl.startsWith(backend.baseUrl()));

        // Feeding the append result into the confirmation should add exactly one row, labelled
        // with the product name.
        shadowOf(confirmation).receiveResult(request.intent, Activity.RESULT_OK, result);
        ViewGroup appended = confirmation.findViewById(R.id.layout_append_size_items);
        assertEquals(1, appended.getChildCount());
        View screen = confirmation.getWindow().getDecorView();
        assertNotNull(findText(screen, order.appendedItems.get(0).product.name));
    }

    @Test
    public void theSizesCanStillBeChosenAfterTheScreenIsRecreated() {
        ActivityController<PaperAppendSizeActivity> controller = Robolectric.buildActivity(PaperAppendSizeActivity.class,
                shadowOf(confirmationAskingForMoreSizes()).getNextStartedActivityForResult().intent).setup();
        waitUntil("sizes listed", () -> controller.get().findViewById(R.id.photo_count_add) != null);

        // as on a rotation
        controller.recreate();

        // After recreate, controller.get() returns the new instance; the earlier reference is a
        // destroyed activity.
        PaperAppendSizeActivity append = controller.get();
        // The new instance must load the list again before the add button exists.
        waitUntil("sizes listed again", () -> append.findViewById(R.id.photo_count_add) != null);
        append.findViewById(R.id.photo_count_add).performClick();
        // The same total as in the first test shows choosing still works after recreation.
        assertNotNull(findText(append.getWindow().getDecorView(), app.getString(R.string.more_size_total_price, FloatUtils.format(19.9f))));
    }
}
