/*
 * Exercises the refund request screen end to end. setUp creates a paid digital order, then
 * openFromDetails opens its details screen, clicks the refund button and replays the resulting
 * intent into RefundActivity. One test picks a reason in the wheel dialog, types a comment and
 * submits, then checks the toast, the server status, the original details screen and a freshly
 * opened one. The other test leaves the reason empty and checks that submission is blocked and the
 * order left unchanged. The details field is set only by openFromDetails, so openFromDetails must
 * run before that field is read.
 */
package com.belviren.idphoto.ui.activity.orders.refund;

import static com.belviren.idphoto.AppTestSupport.findText;
import static com.belviren.idphoto.AppTestSupport.showingDialogView;
import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.activity.orders.TestOrders;
import com.belviren.idphoto.ui.activity.orders.details.OrderDetailsActivity;
import com.belviren.idphoto.ui.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RefundActivityTest {
    private Application app;
    private BackendServer server;
    private long orderId;
    /**
     * Holds the details screen that opened the refund screen, so the success test can check that
     * this screen updated its status while staying open.
     */
    private OrderDetailsActivity details;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.loadAppData();
        AppTestSupport.login("13800000019");
        orderId = TestOrders.submitDigital();
        server.markPaid(orderId);
    }

    private OrderDetailsActivity openDetails() {
        Intent intent = new Intent(app, OrderDetailsActivity.class).putExtra("EXTRA_ORDER_ID", orderId);
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        // The order id showing in the view tree is the sign that the asynchronous order load has
        // finished.
        waitUntil("order loaded", () -> findText(activity.getWindow().getDecorView(), String.valueOf(orderId)) != null);
        return activity;
    }

    /** The refund screen as the paid order's details screen opens it. */
    private RefundActivity openFromDetails() {
        details = openDetails();
        findText(details.getWindow().getDecorView(), app.getString(R.string.order_details_refund)).performClick();
        Intent refund = shadowOf(details).getNextStartedActivity();
        assertEquals(RefundActivity.class.getName(), refund.getComponent().getClassName());
        return Robolectric.buildActivity(RefundActivity.class, refund).setup().get();
    }

    /**
     * Depth-first search that returns the first EditText under view, or null if there is none. The
     * tests rely on the comment box being the first EditText found. For a view that is not a
     * ViewGroup, the loop condition fails at once and null is returned.
     */
    private static EditText comment(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = comment(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aChosenReasonAndCommentRequestTheRefund() {
        RefundActivity refund = openFromDetails();

        findText(refund.getWindow().getDecorView(), app.getString(R.string.refund_please_select_reason)).performClick();
        ((WheelView) showingDialogView().findViewById(R.id.select_container)).setCurrentItem(2);
        showingDialogView().findViewById(R.id.confirm).performClick();
        comment(refund.getWindow().getDecorView()).setText("Printed it elsewhere");
        TextView submit = findText(refund.getWindow().getDecorView(), app.getString(R.string.refund_submit));
        // Submit is enabled only once a reason has been chosen; the second test checks the
        // opposite case.
        assertTrue(submit.isEnabled());
        submit.performClick();

        waitUntil("refund toast", () -> app.getString(R.string.toast_commit_refund_success).equals(ShadowToast.getTextOfLatestToast()));
        // The test expects server status 8 after a successful request. The refused request in the
        // other test leaves the status at 2.
        assertEquals(8, server.statusOf(orderId));
        // The original details screen is still alive and must show the refunding label without
        // being reopened.
        assertNotNull(findText(details.getWindow().getDecorView(), app.getString(R.string.order_status_refunding)));
        // A freshly built details screen reloads the order, showing that the chosen reason and
        // comment were stored on the server and not only held in memory.
        View reopened = openDetails().getWindow().getDecorView();
        assertNotNull(findText(reopened, app.getString(R.string.no_need)));
        assertNotNull(findText(reopened, "Printed it elsewhere"));
    }

    @Test
    public void withoutAReasonSubmitIsOffAndRefused() {
        RefundActivity refund = openFromDetails();

        comment(refund.getWindow().getDecorView()).setText("Printed it elsewhere");
        TextView submit = findText(refund.getWindow().getDecorView(), app.getString(R.string.refund_submit));
        assertFalse(submit.isEnabled());
        // performClick still reaches the click listener of a disabled view, so the activity itself
        // must refuse: it shows the pick-a-reason prompt as a toast and sends nothing.
        submit.performClick();

        assertEquals(app.getString(R.string.refund_please_select_reason), ShadowToast.getTextOfLatestToast());
        // The status stays at 2, the value the test expects for a paid order that no refund
        // request has touched.
        assertEquals(2, server.statusOf(orderId));
    }
}
