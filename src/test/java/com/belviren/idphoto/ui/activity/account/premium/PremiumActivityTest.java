/*
 * Checks the premium screen for a user with uses left and for one subscribing through Alipay.
 * setUp loads the app data. Each test then logs a phone in through the helpers, and the activity
 * fetches status and packages from the backend. The purchase test runs the subscribe flow twice:
 * first without the Alipay package, expecting only a toast, then with it installed, expecting the
 * sign screen.
 */
package com.belviren.idphoto.ui.activity.account.premium;

import static com.belviren.idphoto.AppTestSupport.loadAppData;
import static com.belviren.idphoto.AppTestSupport.login;
import static com.belviren.idphoto.AppTestSupport.server;
import static com.belviren.idphoto.AppTestSupport.showingDialogView;
import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.TextView;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.model.AccountModel;
import com.belviren.idphoto.ui.activity.pay.alipay.AlipaySignActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        loadAppData();
    }

    /**
     * Reads a TextView's current text as a String so it can be compared with formatted resources.
     */
    private static String text(PremiumActivity premium, int id) {
        return ((TextView) premium.findViewById(id)).getText().toString();
    }

    @Test
    public void aSubscribedUserSeesTheUsesLeftFromTheServer() throws Exception {
        // The subscription is set up before login, so the status the screen fetches reports 5 uses
        // left.
        server().subscribe("13700137001", 5, "2099-12-31 00:00:00");
        login("13700137001");

        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        // The left-times text is formatted with the server's count, so a match means the status
        // arrived.
        waitUntil("status", () -> app.getString(R.string.premium_subscribed_left_times, 5).equals(text(premium, R.id.tv_left_times)));

        assertTrue(premium.findViewById(R.id.tv_left_times).isShown());
        assertFalse(premium.findViewById(R.id.btn_subscribe).isShown());
    }

    @Test
    public void subscribingNeedsAlipayThenHandsTheSignRequestToIt() throws Exception {
        login("13700137002");
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        waitUntil("packages", () -> premium.findViewById(R.id.btn_subscribe).isShown());
        // The month package shows as "19.90" for 10 uses. The same price reaches the sign request
        // as 1990, in cents.
        assertEquals(app.getString(R.string.premium_packages_month_price, "19.90", 10), text(premium, R.id.tv_month_price));

        premium.findViewById(R.id.btn_subscribe).performClick();
        showingDialogView().findViewById(R.id.button_yes).performClick();
        // Without the Alipay package installed, confirming the dialog gives only the install toast
        // and starts nothing.
        assertEquals(app.getString(R.string.toast_install_alipay), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(premium).getNextStartedActivity());

        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Registering the package in Robolectric's package manager is enough for the screen's
        // install check to pass.
        shadowOf(app.getPackageManager()).installPackage(alipay);
        premium.findViewById(R.id.btn_subscribe).performClick();
        showingDialogView().findViewById(R.id.button_yes).performClick();
        waitUntil("alipay signing", () -> shadowOf(premium).peekNextStartedActivity() != null);

        Intent sign = shadowOf(premium).getNextStartedActivity();
        assertEquals(AlipaySignActivity.class.getName(), sign.getComponent().getClassName());
        // The order string carries sign type 1, the price in cents (19.90 becomes 1990) and the
        // logged-in user's id.
        assertEquals("sign_type_id=1&price=1990&user=" + AccountModel.getInstance().getUserAccount().userId,
                Uri.parse(sign.getStringExtra("EXTRA_ORDER_INFO")).getQueryParameter("orderStr"));
    }
}
