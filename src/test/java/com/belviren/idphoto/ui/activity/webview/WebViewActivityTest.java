/*
 * A Robolectric test that reaches the FAQ page from the mine tab of the main screen. It grants
 * consent, starts the app's libraries and loads app data before MainActivity is built. It then
 * switches tabs, taps FAQ and builds WebViewActivity from the recorded intent. Finally it checks
 * the loaded URL and that a title the page reports appears in the title bar.
 */
package com.belviren.idphoto.ui.activity.webview;

import static com.belviren.idphoto.AppTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseApplication;
import com.belviren.idphoto.ui.activity.main.MainActivity;
import com.belviren.idphoto.utils.PrivacyUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void theFaqOfTheMineTabOpensItsUrlUnderThePagesTitle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrivacyUtils.agree();
        BaseApplication.getInstance().initLibraries();
        AppTestSupport.loadAppData();
        // Consent, library start-up and app data are all set before this point, so the main screen
        // starts with them in place.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.main_nav_tabs);
        nav.findViewById(R.id.main_nav_mine).performClick();
        // Idling the main looper lets the tab switch finish, so the mine fragment has a view to
        // search.
        shadowOf(Looper.getMainLooper()).idle();

        // The mine tab's fragment is found under the navigation item's id.
        findText(main.getSupportFragmentManager().findFragmentById(R.id.main_nav_mine).getView(), "FAQ").performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Without a URL extra, there would be no page to compare the loaded URL against.
        assertNotNull(page.getStringExtra("EXTRA_URL"));

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView webView = web.findViewById(R.id.web_view);
        assertEquals(page.getStringExtra("EXTRA_URL"), shadowOf(webView).getLastLoadedUrl());
        // the caller gives no title, so the page's own one shows
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Questions and answers");
        assertEquals("Questions and answers", ((TextView) web.findViewById(R.id.title_bar_title)).getText().toString());
    }
}
