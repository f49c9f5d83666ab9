/*
 * Tests the orders tab of the main screen. setUp loads app data, records the privacy agreement and
 * clears any account, so each test chooses for itself whether to log in. openOrdersTab builds
 * MainActivity, taps the orders tab and returns that tab fragment's data binding. The tests cover
 * loading an order and opening its details, list refreshes driven by EventBus order events, and
 * the login offer shown to a logged-out user.
 */
package com.belviren.idphoto.ui.activity.orders.list;

import static com.belviren.idphoto.AppTestSupport.findText;
import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.model.AccountModel;
import com.belviren.idphoto.databinding.FragmentOrdersBinding;
import com.belviren.idphoto.events.orders.OrderDeletedEvent;
import com.belviren.idphoto.events.orders.OrderStatusChangedEvent;
import com.belviren.idphoto.events.orders.OrderSubmittedEvent;
import com.belviren.idphoto.ui.activity.account.login.LoginActivity;
import com.belviren.idphoto.ui.activity.main.MainActivity;
import com.belviren.idphoto.ui.activity.orders.TestOrders;
import com.belviren.idphoto.ui.activity.orders.details.OrderDetailsActivity;
import com.belviren.idphoto.utils.PrivacyUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrdersFragmentTest {
    private Application app;
    /**
     * Kept as a field so that the tests can read the activities the main screen started.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.loadAppData();
        app = RuntimeEnvironment.getApplication();
        // The privacy agreement is recorded before the main screen is built in openOrdersTab.
        PrivacyUtils.agree();
        // The account is cleared so the logged-out test really starts logged out; the other tests
        // log in themselves.
        AccountModel.getInstance().clearUserAccount();
    }

    /** The main screen with its orders tab tapped. */
    private FragmentOrdersBinding openOrdersTab() {
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        main.findViewById(R.id.main_nav_tabs).findViewById(R.id.main_nav_orders).performClick();
        // The orders fragment is looked up by the tab's id, and getBinding returns the binding
        // attached to its root view.
        return DataBindingUtil.getBinding(main.getSupportFragmentManager().findFragmentById(R.id.main_nav_orders).getView());
    }

    @Test
    public void theUsersOrdersLoadAndATapOpensTheDetails() throws Exception {
        // Each test logs in with its own number, and the exact row counts below assume the account
        // holds only the orders the test itself submits.
        AppTestSupport.login("13900000601");
        long orderId = TestOrders.submitDigital();
        RecyclerView list = openOrdersTab().ordersList;
        waitUntil("the order row", () -> list.getChildCount() == 1);
        // A freshly submitted order has not been paid, so its row shows the waiting-for-payment
        // status.
        assertNotNull(findText(list, app.getString(R.string.order_status_wait_pay)));

        list.getChildAt(0).performClick();

        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details intent must carry the tapped row's order id under EXTRA_ORDER_ID.
        assertEquals(orderId, details.getLongExtra("EXTRA_ORDER_ID", 0));
    }

    @Test
    public void orderEventsRefreshTheList() throws Exception {
        AppTestSupport.login("13900000602");
        long first = TestOrders.submitDigital();
        RecyclerView list = openOrdersTab().ordersList;
        waitUntil("the first order", () -> list.getChildCount() == 1);

        long second = TestOrders.submitDigital();
        // The second order is submitted outside the screen, and posting the submitted event is
        // what should make the list reload.
        EventBus.getDefault().post(new OrderSubmittedEvent());
        // The adapter's item count is checked instead of the child count, so rows not yet laid out
        // are counted too.
        waitUntil("the reload after a submit", () -> list.getAdapter().getItemCount() == 2);

        // The cancel event names only the second order, so only its row should change status.
        EventBus.getDefault().post(OrderStatusChangedEvent.canceled(second));
        waitUntil("the canceled status", () -> findText(list, app.getString(R.string.order_status_canceled)) != null);

        EventBus.getDefault().post(new OrderDeletedEvent(first));
        // Deleting the first order leaves one row, and the canceled status still showing proves
        // that the remaining row is the second order.
        waitUntil("the deleted row gone", () -> list.getAdapter().getItemCount() == 1);
        assertNotNull(findText(list, app.getString(R.string.order_status_canceled)));
    }

    @Test
    public void loggedOutTheTabOffersLogin() {
        FragmentOrdersBinding orders = openOrdersTab();
        waitUntil("the tab", () -> orders.buttonLogin.isShown());
        // no loading status lies over the login offer: nothing loads for a logged-out user
        assertFalse(orders.statusLayout.isShown());
        // findText returning the login button itself shows the button carries the login text.
        assertEquals(orders.buttonLogin, findText(orders.getRoot(), app.getString(R.string.mine_premium_card_login)));

        orders.buttonLogin.performClick();

        // The login button starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
