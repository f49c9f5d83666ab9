/*
 * Robolectric tests of the feedback form against the test server from AppTestSupport. submit fills
 * the content and contact fields and taps the title bar's right button. One test checks that the
 * server receives both values. The other checks that content that is too short and a malformed
 * phone number are refused with toasts, and that no request reaches the server.
 */
package com.belviren.idphoto.ui.activity.system.feddback;

import static com.belviren.idphoto.AppTestSupport.server;
import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;

import com.belviren.idphoto.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private static final String CONTENT = "The photo background comes out grey";
    private Application app;
    private FeedbackActivity feedback;

    @Before
    public void setUp() throws Exception {
        // Started before the activity is built, so the form's request goes to the test server.
        server();
        app = RuntimeEnvironment.getApplication();
        feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    private void submit(String content, String phone) {
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText(content);
        ((EditText) feedback.findViewById(R.id.feedback_contact)).setText(phone);
        // The title bar's right button sends the form.
        feedback.findViewById(R.id.title_bar_right).performClick();
    }

    @Test
    public void contentAndPhoneReachTheServer() throws Exception {
        submit(CONTENT, "13400134001");
        // Sending completes later, so the success toast marks the point when the server has the
        // entry.
        waitUntil("sent", () -> app.getString(R.string.toast_feedback_submit_success).equals(ShadowToast.getTextOfLatestToast()));

        List<Map<String, Object>> received = server().feedback();
        // The last entry is read, so any earlier submissions in the list do not affect the check.
        assertEquals(CONTENT, received.get(received.size() - 1).get("content"));
        assertEquals("13400134001", received.get(received.size() - 1).get("mobile_phone"));
    }

    @Test
    public void shortContentOrABadPhoneIsRefusedBeforeSending() throws Exception {
        int before = server().feedback().size();

        // Nine characters of content are refused even with an 11-digit phone, and seven digits are
        // refused even with valid content.
        submit("too short", "13400134002");
        assertEquals(app.getString(R.string.feedback_content_warming), ShadowToast.getTextOfLatestToast());
        submit(CONTENT, "1340013");
        assertEquals(app.getString(R.string.please_input_right_phone_num), ShadowToast.getTextOfLatestToast());

        // An unchanged count shows that neither refused submission was sent. The toasts are
        // checked right after submit, so refusal needs no wait.
        assertEquals(before, server().feedback().size());
    }
}
