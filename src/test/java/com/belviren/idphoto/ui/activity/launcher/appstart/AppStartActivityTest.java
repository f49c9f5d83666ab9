/*
 * Drives the app from its launcher intent through the privacy consent dialog, covering both an
 * accepted and a refused consent. Each test resets consent in setUp, builds AppStartActivity from
 * the package's launch intent, waits for the dialog, and clicks one of its buttons by its label
 * text. Acceptance is followed into the started MainActivity to check its bottom bar. Refusal is
 * checked by launching a second time and finding the same dialog again.
 */
package com.belviren.idphoto.ui.activity.launcher.appstart;

import static com.belviren.idphoto.AppTestSupport.findText;
import static com.belviren.idphoto.AppTestSupport.showingDialogView;
import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.activity.main.MainActivity;
import com.belviren.idphoto.utils.PrivacyUtils;
import com.belviren.idphoto.utils.SPUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        // Consent is cleared before every test, so the start screen always opens on the privacy
        // dialog that both tests wait for.
        PrivacyUtils.clearPrivacyAgreed();
    }

    /**
     * Asks the package manager for the package's launch entry, so AppStartActivity is reached the
     * way a home-screen tap would reach it rather than by naming the class.
     */
    private Intent launcherIntent() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void consentLeadsToTheMainScreenWithItsFourTabs() {
        // With IS_FIRST false, consent leads to MainActivity. GuideActivityTest removes the key
        // and gets GuideActivity instead.
        SPUtil.getInstance().putBoolean("IS_FIRST", false);
        AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class, launcherIntent()).setup().get();
        // The dialog is shown after setup rather than during it, so the test polls until a dialog
        // view exists.
        waitUntil("privacy dialog", () -> showingDialogView() != null);

        findText(showingDialogView(), app.getString(R.string.privacy_dialog_button_yes)).performClick();

        assertTrue(PrivacyUtils.isAgreed());
        waitUntil("main screen started", () -> shadowOf(start).peekNextStartedActivity() != null);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // MainActivity is built from the intent the start screen actually sent, so its extras and
        // flags are the ones the real flow produces.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.main_nav_tabs);
        assertEquals(4, nav.getMenu().size());
        // The size check plus these lookups pin both the count and the exact ids: a fifth tab or a
        // renamed id fails.
        for (int id : new int[]{R.id.main_nav_home, R.id.main_nav_category, R.id.main_nav_orders, R.id.main_nav_mine}) {
            assertNotNull(nav.getMenu().findItem(id));
        }
    }

    @Test
    public void refusingConsentLeavesTheAppOnThePrivacyDialog() {
        AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class, launcherIntent()).setup().get();
        waitUntil("privacy dialog", () -> showingDialogView() != null);

        findText(showingDialogView(), app.getString(R.string.privacy_dialog_button_no)).performClick();

        assertFalse(PrivacyUtils.isAgreed());
        // Refusing starts no activity. The second launch below shows that the refusal is not
        // stored as a decision, because the dialog comes back with its accept button.
        assertNull(shadowOf(start).getNextStartedActivity());
        AppStartActivity again = Robolectric.buildActivity(AppStartActivity.class, launcherIntent()).setup().get();
        waitUntil("privacy dialog again", () -> showingDialogView() != null);
        assertNotNull(findText(showingDialogView(), app.getString(R.string.privacy_dialog_button_yes)));
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
