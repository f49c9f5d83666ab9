/*
 * Walks the account removal path: log in, open settings, reach the sign-off screen, tick its
 * policy and confirm with the code sent to the account's phone. Entering the code logs the app out
 * and returns OK to the sign-off screen, which then finishes. Logging the same phone in again
 * gives a different user id, showing the server removed the account.
 */
package com.belviren.idphoto.ui.activity.account.signoff;

import static com.belviren.idphoto.AppTestSupport.login;
import static com.belviren.idphoto.AppTestSupport.server;
import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.model.AccountModel;
import com.belviren.idphoto.databinding.ActivitySettingsBinding;
import com.belviren.idphoto.ui.activity.account.smscode.SmsCodeActivity;
import com.belviren.idphoto.ui.activity.system.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignOffActivityTest {
    private static final String PHONE = "13900139001";

    @Test
    public void theCodeSentToTheAccountClearsItOnTheServerAndLogsOut() throws Exception {
        // The id is kept to compare with the one issued when the phone logs in again after
        // sign-off.
        String userId = login(PHONE).userId;
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The settings layout is data-bound, so its binding is taken from the first child of the
        // content view to reach its views.
        ActivitySettingsBinding settingsView = DataBindingUtil.getBinding(((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0));
        // This click is what starts the sign-off screen, which is built from the intent settings
        // started.
        settingsView.versionLayout.performClick();
        SignOffActivity signOff = Robolectric.buildActivity(SignOffActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();

        // The policy must be ticked before the next button requests a code.
        signOff.findViewById(R.id.sign_off_policy_check).performClick();
        signOff.findViewById(R.id.button_next).performClick();
        waitUntil("sms code screen", () -> shadowOf(signOff).peekNextStartedActivity() != null);
        Intent next = shadowOf(signOff).getNextStartedActivity();
        SmsCodeActivity sms = Robolectric.buildActivity(SmsCodeActivity.class, next).setup().get();
        ((EditText) sms.findViewById(R.id.edit_text_view)).setText(server().lastCodeFor(PHONE));
        waitUntil("signed off", () -> !AccountModel.getInstance().isLoggedIn());

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_sign_off_success), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(sms).getResultCode());
        // Robolectric does not hand a finished screen's result back to its caller, so the OK
        // result is delivered by hand. The sign-off screen finishes on it.
        shadowOf(signOff).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(signOff.isFinishing());
        // the server dropped the account: the same phone now signs in as a new user
        assertNotEquals(userId, login(PHONE).userId);
    }
}
