/*
 * Drives the login and SMS code screens under Robolectric against the backend returned by
 * server(), checking code login, a refused code, the send button's enabling, input checks, the
 * WeChat path and phone binding. setUp clears the stored account so every test begins logged out.
 * The tests share requestCode: it fills the phone, ticks the agreement, asks for a code, then
 * builds the SMS code screen from the intent the login screen started. Setting the code text alone
 * makes that screen send it. No submit click is needed, so the tests wait on the resulting
 * account, toast or result.
 */
package com.belviren.idphoto.ui.activity.account.login;

import static com.belviren.idphoto.AppTestSupport.findText;
import static com.belviren.idphoto.AppTestSupport.server;
import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.model.AccountModel;
import com.belviren.idphoto.api.model.UserModel;
import com.belviren.idphoto.ui.activity.account.smscode.SmsCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        server();
        app = RuntimeEnvironment.getApplication();
        // AccountModel is a singleton that outlives each test, so a login left by an earlier test
        // would make the isLoggedIn checks below pass or fail for the wrong reason.
        AccountModel.getInstance().clearUserAccount();
    }

    /** Types the phone, ticks the agreement and asks for a code; returns the SMS code screen that opens. */
    private SmsCodeActivity requestCode(Intent loginIntent, String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        login.findViewById(R.id.login_privacy_check).performClick();
        login.findViewById(R.id.login_get_sms_code).performClick();
        // The code is requested over the network before the next screen starts, so this polls.
        // peekNext leaves the intent queued so the getNext below can take it.
        waitUntil("sms code screen", () -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(SmsCodeActivity.class.getName(), next.getComponent().getClassName());
        // Building the screen from the captured intent carries over whatever extras the login
        // screen put in it, such as the binding mode used in the last test.
        return Robolectric.buildActivity(SmsCodeActivity.class, next).setup().get();
    }

    /**
     * Sets the whole code at once rather than typing key by key.
     */
    private static void typeCode(Activity sms, String code) {
        ((EditText) sms.findViewById(R.id.edit_text_view)).setText(code);
    }

    @Test
    public void theSmsCodeLogsInAndTheTokenIdentifiesTheUserOnLaterCalls() throws Exception {
        String phone = "13800138001";
        // Gives this phone 7 uses. The availableCount check at the end can only see 7 if the later
        // user query is tied to this phone's account.
        server().subscribe(phone, 7, "2099-12-31 00:00:00");
        SmsCodeActivity sms = requestCode(new Intent(app, LoginActivity.class), phone);

        typeCode(sms, server().lastCodeFor(phone));
        waitUntil("logged in", () -> AccountModel.getInstance().isLoggedIn());

        assertEquals(phone, AccountModel.getInstance().getUserAccount().mobilePhone);
        assertEquals(Activity.RESULT_OK, shadowOf(sms).getResultCode());
        assertTrue(sms.isFinishing());
        // the user query that follows a login goes out with the kept token: the stand-in answers this user's status
        waitUntil("user query", () -> UserModel.getInstance().getUserQueryResult().premiumStatus != null);
        assertEquals(7, UserModel.getInstance().getUserQueryResult().premiumStatus.availableCount);
    }

    @Test
    public void aWrongCodeIsRefusedAndClearedForAnotherTry() throws Exception {
        String phone = "13800138002";
        SmsCodeActivity sms = requestCode(new Intent(app, LoginActivity.class), phone);
        // Picks a code that is sure to differ from the one sent: if the server sent "000000",
        // "111111" is typed, otherwise "000000".
        String wrong = "000000".equals(server().lastCodeFor(phone)) ? "111111" : "000000";

        typeCode(sms, wrong);
        // Waiting on the toast marks the point where the server's refusal has been handled, before
        // the screen state is checked.
        waitUntil("refusal", () -> app.getString(R.string.toast_send_sms_code_fail).equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(AccountModel.getInstance().isLoggedIn());
        // the server's reason shows under the boxes, which are cleared for another try
        assertNotNull(findText(sms.getWindow().getDecorView(), "验证码错误"));
        assertEquals("", ((EditText) sms.findViewById(R.id.edit_text_view)).getText().toString());
        assertFalse(sms.isFinishing());
    }

    @Test
    public void theCodeButtonStartsOffAndComesOnWithElevenDigits() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View send = login.findViewById(R.id.login_get_sms_code);
        assertFalse(send.isEnabled());

        ((EditText) login.findViewById(R.id.login_phone)).setText("13800138004");
        assertTrue(send.isEnabled());
    }

    @Test
    public void aBadNumberOrAnUntickedAgreementAsksForNoCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.login_phone);

        // This number has eleven digits, so the button is on, but it starts with 2. The format
        // check rejects it and shows the error row instead of requesting a code.
        phone.setText("23800138003");
        login.findViewById(R.id.login_get_sms_code).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_error).getVisibility());
        assertEquals(app.getString(R.string.login_phone_format_error), ((TextView) login.findViewById(R.id.login_error_text)).getText().toString());

        // A valid number, but the agreement was never ticked in this test. Idling the main looper
        // runs any posted work before checking that no code screen was started.
        phone.setText("13800138003");
        login.findViewById(R.id.login_get_sms_code).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivityForResult());
    }

    @Test
    public void weChatLoginSaysWeChatIsNotThere() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Ticks the agreement so that the only thing left to stop the WeChat login is the missing
        // app.
        login.findViewById(R.id.login_privacy_check).performClick();

        login.findViewById(R.id.login_wechat).performClick();
        // No WeChat package is installed in Robolectric's package manager, so the screen shows the
        // install toast and no login happens.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.toast_install_wechat), ShadowToast.getTextOfLatestToast());
        assertFalse(AccountModel.getInstance().isLoggedIn());
    }

    @Test
    public void bindingAPhoneWithoutAWeChatProfileFailsAsTheCodeSays() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Request code 1001 is passed to startForBinding. The login intent it starts is taken from
        // the caller and reused, so the login and code screens run in binding mode.
        LoginActivity.startForBinding(caller, 1001);
        Intent binding = shadowOf(caller).getNextStartedActivityForResult().intent;
        String phone = "13800138004";
        SmsCodeActivity sms = requestCode(binding, phone);

        typeCode(sms, server().lastCodeFor(phone));
        // A fresh phone account has no WeChat profile to bind to, so the correct code still ends
        // in the login-failure toast and no OK result.
        waitUntil("refusal", () -> app.getString(R.string.toast_login_fail).equals(ShadowToast.getTextOfLatestToast()));

        assertNotEquals(Activity.RESULT_OK, shadowOf(sms).getResultCode());
        assertFalse(AccountModel.getInstance().isLoggedIn());
    }
}
