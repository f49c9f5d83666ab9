/*
 * Drives the older coupon, registration, password-recovery and password-change screens against the
 * backend from AppTestSupport.server(). Each test opens a screen through open, fills its fields
 * with type, clicks its buttons and waits for the screen to finish. It then reads the result code
 * and result intent back from Robolectric's shadow. SMS codes and stored passwords are read
 * straight from the server to check what the screens sent.
 */
package com.belviren.idphoto.ui.activity;

import static com.belviren.idphoto.AppTestSupport.login;
import static com.belviren.idphoto.AppTestSupport.server;
import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.belviren.idphoto.R;
import com.belviren.idphoto.core.model.Coupon;
import com.belviren.idphoto.core.model.CouponType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The older versions' coupon and account screens, opened with the intents their start methods build. */
@RunWith(RobolectricTestRunner.class)
public class OlderAccountScreensTest {

    @Before
    public void setUp() throws Exception {
        // Calls server() before each test so the backend is there when a screen's first request
        // goes out.
        server();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass fills in the component, so callers pass only the extras; setup() takes the
        // activity through create, start and resume before returning it.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void anUnknownCouponIsRefusedAndAKnownOneIsHandedBack() throws Exception {
        // The cast picks the Serializable overload of putExtra, so the screen opens with an
        // explicit null current coupon.
        CouponActivity coupon = open(CouponActivity.class, new Intent().putExtra("INTENT_CURRENT_COUPON", (Coupon) null));

        type(coupon, R.id.viewCoupon, "NOSUCHCODE");
        coupon.findViewById(R.id.buttonConfirm).performClick();
        // A wrong code leaves the screen open, and only the toast tells the user.
        waitUntil("refusal", () -> "优惠码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(coupon.isFinishing());

        // The padding shows that input is trimmed before lookup, since the returned code has none.
        type(coupon, R.id.viewCoupon, " WELCOME2026 ");
        coupon.findViewById(R.id.buttonConfirm).performClick();
        waitUntil("coupon accepted", coupon::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(coupon).getResultCode());
        Coupon known = (Coupon) shadowOf(coupon).getResultIntent().getSerializableExtra("DATA_COUPON");
        assertEquals("WELCOME2026", known.code);
        assertEquals(CouponType.Money, known.type);
        // A Money coupon carries an amount of 5.
        assertEquals(5f, known.amount, 0);
    }

    @Test
    public void registersWithTheSmsCodeAndTheCodeCanBeAskedForAgainAfterTheWait() throws Exception {
        String phone = "13700137001";
        RegisterActivity register = open(RegisterActivity.class, new Intent());
        type(register, R.id.viewUsername, phone);
        register.findViewById(R.id.buttonGetVCode).performClick();
        // vCodeRequest is set once the code request has gone out, which is the signal the test
        // waits on.
        waitUntil("code sent", () -> register.vCodeRequest != null);
        TextView getCode = register.findViewById(R.id.buttonGetVCode);
        assertFalse(getCode.isEnabled());
        // Advancing the main looper by 61 seconds lets the resend wait run out, after which the
        // button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(getCode.isEnabled());

        // The code the server issued for this number, as the user would copy it from the SMS.
        type(register, R.id.viewVCode, server().lastCodeFor(phone));
        type(register, R.id.viewPassword, "secret 1");
        register.findViewById(R.id.buttonRegister).performClick();
        waitUntil("registered", register::isFinishing);

        assertEquals(register.getString(R.string.msgRegisterSucceed), ShadowToast.getTextOfLatestToast());
        assertEquals("secret 1", server().passwordOf(phone));
        // Username and password are handed back so the calling screen can sign in with them.
        Intent result = shadowOf(register).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertEquals(phone, result.getStringExtra("DATA_USERNAME"));
        assertEquals("secret 1", result.getStringExtra("DATA_PASSWORD"));
    }

    @Test
    public void theVerifiedCodeOpensThePasswordChangeWithATokenAndItsResultIsHandedBack() throws Exception {
        String phone = "13700137002";
        // The empty INTENT_PHONE leaves the number field to be typed in.
        FindPasswordActivity find = open(FindPasswordActivity.class, new Intent().putExtra("INTENT_OPERATION", 1).putExtra("INTENT_PHONE", ""));
        type(find, R.id.viewUsername, phone);
        find.findViewById(R.id.buttonGetVCode).performClick();
        // vCodeInfo holding a value marks the code as sent.
        waitUntil("code sent", () -> find.vCodeInfo != null);
        type(find, R.id.viewVCode, server().lastCodeFor(phone));
        find.findViewById(R.id.buttonNext).performClick();
        waitUntil("password change opened", () -> shadowOf(find).peekNextStartedActivity() != null);

        Intent next = shadowOf(find).getNextStartedActivity();
        assertEquals(ModifyPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, next.getStringExtra("INTENT_USERNAME"));
        assertNotNull(next.getStringExtra("INTENT_TOKEN"));
        // Plays the password screen's result back into FindPasswordActivity, which finishes and
        // passes the new password on in its own result.
        shadowOf(find).receiveResult(next, Activity.RESULT_OK,
                new Intent().putExtra("DATA_USERNAME", phone).putExtra("DATA_PASSWORD", "new one"));
        assertTrue(find.isFinishing());
        assertEquals("new one", shadowOf(find).getResultIntent().getStringExtra("DATA_PASSWORD"));
    }

    @Test
    public void changesThePasswordWithTheToken() throws Exception {
        String phone = "13700137003";
        String token = login(phone).token;
        // login gives a token without setting a password, so any password found afterwards comes
        // from this screen.
        assertNull(server().passwordOf(phone));
        ModifyPasswordActivity modify = open(ModifyPasswordActivity.class,
                new Intent().putExtra("INTENT_TOKEN", token).putExtra("INTENT_USERNAME", phone));

        type(modify, R.id.viewPassword, "Pass 2");
        type(modify, R.id.viewConfirmPassword, "Pass 2");
        TextView done = modify.findViewById(R.id.title_bar_right);
        // The done button sits in the title bar's right slot and must be visible to be clicked.
        assertTrue(done.isShown());
        done.performClick();
        waitUntil("password changed", modify::isFinishing);

        assertEquals("Pass 2", server().passwordOf(phone));
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        assertEquals("Pass 2", shadowOf(modify).getResultIntent().getStringExtra("DATA_PASSWORD"));
    }
}
