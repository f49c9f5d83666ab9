/*
 * Checks the mine tab in logged-in and logged-out states. setUp clears the stored account so each
 * test starts logged out; the logged-in test logs in and sets a subscription on the server before
 * opening the tab. openMineTab builds MainActivity, taps the mine item and returns the fragment's
 * data binding. tap clicks an entry and returns the class of the activity it started.
 */
package com.belviren.idphoto.ui.activity.main.mine;

import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.model.AccountModel;
import com.belviren.idphoto.databinding.FragmentMineBinding;
import com.belviren.idphoto.ui.activity.account.login.LoginActivity;
import com.belviren.idphoto.ui.activity.account.premium.PremiumActivity;
import com.belviren.idphoto.ui.activity.main.MainActivity;
import com.belviren.idphoto.ui.activity.system.feddback.FeedbackActivity;
import com.belviren.idphoto.ui.activity.system.settings.SettingsActivity;
import com.belviren.idphoto.ui.activity.system.share.ShareActivity;
import com.belviren.idphoto.utils.PrivacyUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private Application app;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.loadAppData();
        app = RuntimeEnvironment.getApplication();
        PrivacyUtils.agree();
        // Clearing the account keeps a login from one test from leaking into the next.
        AccountModel.getInstance().clearUserAccount();
    }

    /** The main screen with its mine tab tapped. */
    private FragmentMineBinding openMineTab() {
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        main.findViewById(R.id.main_nav_tabs).findViewById(R.id.main_nav_mine).performClick();
        // The binding comes from the fragment held in the container with the mine tab's id.
        return DataBindingUtil.getBinding(main.getSupportFragmentManager().findFragmentById(R.id.main_nav_mine).getView());
    }

    /**
     * Fails with a NullPointerException if the click started nothing, since getNextStartedActivity
     * then returns null.
     */
    private String tap(View entry) {
        entry.performClick();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedInShowsThePhoneAndThePremiumStatusFromTheServer() throws Exception {
        String phone = "13900000611";
        // Logging in before the tab opens lets the fragment bind the phone at once. The
        // subscription is only learned from the server later.
        AppTestSupport.login(phone);
        AppTestSupport.server().subscribe(phone, 5, "2099-12-31 00:00:00");
        FragmentMineBinding mine = openMineTab();

        assertEquals(phone, mine.phoneText.getText().toString());
        // The premium state arrives asynchronously, so the test polls until the active text is
        // visible.
        waitUntil("premium shown active", () -> mine.premiumActiveText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.premiumInactiveText.getVisibility());

        assertEquals(PremiumActivity.class.getName(), tap(mine.premiumCard));
        assertEquals(SettingsActivity.class.getName(), tap(mine.settingsItem));
        assertEquals(FeedbackActivity.class.getName(), tap(mine.feedbackItem));
        assertEquals(ShareActivity.class.getName(), tap(mine.shareItem));
    }

    @Test
    public void loggedOutEntriesLeadToLogin() {
        FragmentMineBinding mine = openMineTab();

        assertEquals(app.getString(R.string.mine_premium_card_login), mine.phoneText.getText().toString());
        assertEquals(View.VISIBLE, mine.premiumInactiveText.getVisibility());
        // Logged out, both the account row and feedback send the user to login.
        assertEquals(LoginActivity.class.getName(), tap(mine.accountLayout));
        assertEquals(LoginActivity.class.getName(), tap(mine.feedbackItem));
        // The premium card starts login for a result, which tap would not see, so it is read from
        // the for-result record with request code 1003.
        mine.premiumCard.performClick();
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1003, login.requestCode);
    }
}
