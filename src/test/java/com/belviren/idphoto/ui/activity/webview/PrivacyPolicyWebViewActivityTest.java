/*
 * A Robolectric test that starts the app from its launcher intent with privacy consent cleared and
 * waits for the privacy dialog. It taps each of the dialog's two links in turn, builds
 * PrivacyPolicyWebViewActivity from each intent recorded on the start activity, and checks the
 * title bar text and the URL the WebView loaded.
 */
package com.belviren.idphoto.ui.activity.webview;

import static com.belviren.idphoto.AppTestSupport.showingDialogView;
import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.activity.launcher.appstart.AppStartActivity;
import com.belviren.idphoto.utils.PrivacyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyWebViewActivityTest {

    @Test
    public void thePrivacyDialogsLinksOpenTheirPagesWithTheirTitles() throws Exception {
        AppTestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        // Without cleared consent, the start screen would not show the privacy dialog.
        PrivacyUtils.clearPrivacyAgreed();
        // The launcher intent is the one the system would use, so the start activity is built as
        // on a real launch.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class, launcher).setup().get();
        waitUntil("privacy dialog", () -> showingDialogView() != null);

        // Links and titles are paired by index.
        int[] links = {R.id.alert_privacy_policy, R.id.alert_terms_of_use};
        int[] titles = {R.string.privacy_web_title, R.string.term_of_use_web_title};
        for (int i = 0; i < links.length; i++) {
            // The dialog is looked up again on each pass, so the second link is tapped on the
            // dialog still showing after the first tap.
            showingDialogView().findViewById(links[i]).performClick();
            Intent page = shadowOf(start).getNextStartedActivity();
            assertEquals(PrivacyPolicyWebViewActivity.class.getName(), page.getComponent().getClassName());

            PrivacyPolicyWebViewActivity web = Robolectric.buildActivity(PrivacyPolicyWebViewActivity.class, page).setup().get();
            TextView title = web.findViewById(R.id.title_bar_title);
            assertEquals(app.getString(titles[i]), title.getText().toString());
            // The shadow records the last URL loadUrl received, which must be the intent's
            // EXTRA_URL.
            String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
            assertEquals(page.getStringExtra("EXTRA_URL"), url);
            // Passing the URL as the message shows it when the https check fails.
            assertTrue(url, url.startsWith("https://"));
        }
    }
}
