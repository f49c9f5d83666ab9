/*
 * Robolectric tests of the settings screen, each starting logged out against the test server. row
 * finds a label anywhere in the window and returns its parent, the clickable row, or null when the
 * label is not shown. Logged out, the logout and sign-off rows are absent. The update check
 * answers with a toast, and the privacy and terms rows open the policy page titled after the row.
 * Logged in, logout followed by the dialog's confirm button clears the account and finishes the
 * screen.
 */
package com.belviren.idphoto.ui.activity.system.settings;

import static com.belviren.idphoto.AppTestSupport.findText;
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
import android.view.View;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.model.AccountModel;
import com.belviren.idphoto.ui.activity.webview.PrivacyPolicyWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        server();
        app = RuntimeEnvironment.getApplication();
        // Ensures every test begins logged out. The logout test logs in again before it builds the
        // activity.
        AccountModel.getInstance().clearUserAccount();
    }

    /** The settings row that holds the label. */
    private View row(SettingsActivity settings, int label) {
        // Searching the whole decor view reaches every row. A null text means the label is absent,
        // and the first test's assertNull checks rely on this.
        View text = findText(settings.getWindow().getDecorView(), app.getString(label));
        return text == null ? null : (View) text.getParent();
    }

    @Test
    public void theEntriesCheckForUpdatesAndOpenThePolicyPages() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Without a login, neither the logout row nor the sign-off row is present.
        assertNull(row(settings, R.string.setting_logout_dialog_title));
        assertNull(row(settings, R.string.settings_item_title_sign_off));

        row(settings, R.string.settings_item_title_check_update).performClick();
        // The check runs in the background, so the test waits until the latest toast equals that
        // string.
        waitUntil("update check", () -> app.getString(R.string.lastest_version).equals(ShadowToast.getTextOfLatestToast()));

        row(settings, R.string.settings_item_title_privacy).performClick();
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        assertEquals(PrivacyPolicyWebViewActivity.class.getName(), privacy.getComponent().getClassName());
        // The page title travels as EXTRA_TITLE and equals the row's label.
        assertEquals(app.getString(R.string.settings_item_title_privacy), privacy.getStringExtra("EXTRA_TITLE"));
        row(settings, R.string.settings_item_title_term_of_use).performClick();
        // For the terms row, only the title extra is checked, not the target class.
        assertEquals(app.getString(R.string.settings_item_title_term_of_use), shadowOf(settings).getNextStartedActivity().getStringExtra("EXTRA_TITLE"));
    }

    @Test
    public void loggingOutClearsTheAccountAndLeaves() throws Exception {
        // Logs in before the activity is built, so the screen shows the logout row.
        login("13500135001");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        row(settings, R.string.setting_logout_dialog_title).performClick();
        // showingDialogView gives the root of the dialog that is shown, and its confirm text is
        // tapped.
        findText(showingDialogView(), app.getString(R.string.confirm)).performClick();

        assertFalse(AccountModel.getInstance().isLoggedIn());
        // isFinishing being true means the screen called finish after logging out.
        assertTrue(settings.isFinishing());
    }
}
