/*
 * Checks that paying a print order offers to merge an earlier unpaid print order of the same user
 * into it. submitPrintOrder submits two orders through the confirmation strategy with different
 * contacts and express types. The details screen is then opened to pay the later one, the merge
 * dialog is confirmed, and the server is read back. Only one unpaid order should remain, holding
 * both items and the later order's contact and urgent delivery.
 */
package com.belviren.idphoto.ui.activity.orders.confirmation.paper.merge;

import static com.belviren.idphoto.AppTestSupport.findText;
import static com.belviren.idphoto.AppTestSupport.showingDialogView;
import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.Order;
import com.belviren.idphoto.api.bean.OrderDetails;
import com.belviren.idphoto.api.bean.UserAddress;
import com.belviren.idphoto.api.params.OrderBriefQueryParams;
import com.belviren.idphoto.api.params.OrderQueryParams;
import com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmation;
import com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmationStrategy;
import com.belviren.idphoto.ui.activity.orders.confirmation.paper.PaperOrderConfirmationActivityTest;
import com.belviren.idphoto.ui.activity.orders.details.OrderDetailsActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MergeOrderDialogTest {
    private Application app;
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.loadAppData();
        AppTestSupport.login("13800000083");
    }

    private long submitPrintOrder(String contacts, int expressType) {
        UserAddress address = new UserAddress(contacts, "13800000083", 110000, 110100, 110101, "一号街道");
        OrderConfirmation.PaperOrder photo = PaperOrderConfirmationActivityTest.processedPhotoOrder(backend.baseUrl());
        // Rebuilds the order with the given address and express type, since the photo helper
        // leaves both empty.
        OrderConfirmation.PaperOrder order = new OrderConfirmation.PaperOrder(photo.mainItem, photo.appendedItems, address, expressType);
        return OrderConfirmationStrategy.create(order).submit(app).blockingFirst().orderId;
    }

    @Test
    public void payingAPrintOrderOffersToMergeAnEarlierUnpaidOneIntoItKeepingItsAddressAndDelivery() {
        // The earlier order uses express 0 and the later one express 1, so the asserts show whose
        // delivery the merged order kept.
        long earlier = submitPrintOrder("王五", 0);
        long submitted = submitPrintOrder("赵六", 1);
        // The order details screen as the print order confirmation opens it after a submit: to pay.
        Intent intent = new Intent(app, OrderDetailsActivity.class).putExtra("EXTRA_ORDER_ID", submitted).putExtra("EXTRA_ACTION", 1);
        // Opening the details with action 1 for the later order is what brings up the merge offer.
        Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup();

        // Other dialogs may show first; only the one holding the merge checkbox is the merge
        // dialog.
        waitUntil("merge dialog", () -> showingDialogView() != null && showingDialogView().findViewById(R.id.merge_order_checkbox) != null);
        View dialog = showingDialogView();
        // The dialog names the earlier order by its number.
        assertEquals(app.getString(R.string.order_num, earlier), ((TextView) dialog.findViewById(R.id.merge_order_num)).getText().toString());
        dialog.findViewById(R.id.merge_order_checkbox).performClick();
        TextView merge = findText(dialog, app.getString(R.string.merge_order_button_merge));
        // Ticking the checkbox has to enable the merge button.
        assertTrue(merge.isEnabled());
        merge.performClick();

        // Both original orders end with status -1 on the backend once the merge is done.
        waitUntil("orders merged", () -> backend.statusOf(earlier) == -1 && backend.statusOf(submitted) == -1);
        // A dialog other than the merge dialog now showing is the pay dialog for the merged order.
        waitUntil("pay dialog for the merged order", () -> showingDialogView() != null && showingDialogView() != dialog);
        List<Order> orders = ApiClient.getInstance().getApiService().queryOrderBrief(OrderBriefQueryParams.empty())
                .map(ApiRetMapperFunction.create()).blockingFirst().getOrders();
        // Only the merged order is left in the list, unpaid, with one item from each original.
        assertEquals(1, orders.size());
        Order order = orders.get(0);
        assertEquals(1, order.status);
        assertEquals(2, order.getItems().size());
        OrderDetails merged = ApiClient.getInstance().getApiService().queryOrder(new OrderQueryParams(order.orderId)).map(ApiRetMapperFunction.create()).blockingFirst();
        assertEquals("赵六", merged.orderExpress.contacts);
        // Urgent delivery comes from the later order, which was submitted with express 1.
        assertTrue(merged.orderExpress.isNeedUrgent());
    }
}
