/*
 * Follows a first run from consent into the three-page guide and out to the main screen. It
 * removes the IS_FIRST flag so the start screen picks GuideActivity, then builds that activity
 * from the started intent and makes it visible. It checks that the guide has stored IS_FIRST as
 * false, that the enter button only shows on the last page, and that tapping it starts
 * MainActivity and finishes the guide.
 */
package com.belviren.idphoto.ui.activity.launcher.guide;

import static com.belviren.idphoto.AppTestSupport.findText;
import static com.belviren.idphoto.AppTestSupport.showingDialogView;
import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.activity.launcher.appstart.AppStartActivity;
import com.belviren.idphoto.ui.activity.main.MainActivity;
import com.belviren.idphoto.utils.PrivacyUtils;
import com.belviren.idphoto.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void firstRunShowsTheGuideWhoseEnterLeadsToTheMainScreen() throws Exception {
        AppTestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        PrivacyUtils.clearPrivacyAgreed();
        // With the key absent the start screen treats this as a first run. Setting it to false
        // instead leads to MainActivity, as AppStartActivityTest shows.
        SPUtil.getInstance().remove("IS_FIRST");
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class, launcher).setup().get();
        waitUntil("privacy dialog", () -> showingDialogView() != null);
        findText(showingDialogView(), app.getString(R.string.privacy_dialog_button_yes)).performClick();
        waitUntil("next screen started", () -> shadowOf(start).peekNextStartedActivity() != null);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        // visible() attaches the window so view visibility is real, and idling the main looper
        // runs the work the guide posts after setup.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Reading with a default of true means only a value the guide wrote can make this false.
        assertFalse(SPUtil.getInstance().getBoolean("IS_FIRST", true));
        ViewPager pager = guide.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        ViewGroup root = guide.findViewById(R.id.landing_backgrond);
        View enter = null;
        // The button has no id lookup here: the root's Button child is found by type, and if there
        // were several the last one would be kept.
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof Button) {
                enter = root.getChildAt(i);
            }
        }
        // On the first page the button is invisible, not gone.
        assertEquals(View.INVISIBLE, enter.getVisibility());
        // Page 2 is the last of three (0-based). Without smooth scrolling the page change and the
        // visibility switch happen synchronously.
        pager.setCurrentItem(2, false);
        assertEquals(View.VISIBLE, enter.getVisibility());

        enter.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // The guide finishes itself, so back from MainActivity does not return to it.
        assertTrue(guide.isFinishing());
    }
}
