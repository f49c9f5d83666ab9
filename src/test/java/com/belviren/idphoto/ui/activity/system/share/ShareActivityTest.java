/*
 * Robolectric tests of the share screen, each built from the intent that ShareActivity.start
 * records on a blank caller activity. They check that opening the screen writes the logo file into
 * the cache, that the theme is translucent, and what the WeChat entries do with and without a
 * package named com.tencent.mm registered.
 */
package com.belviren.idphoto.ui.activity.system.share;

import static com.belviren.idphoto.AppTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.res.TypedArray;
import android.os.Looper;

import com.belviren.idphoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    private ShareActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ShareActivity.start(caller);
        // Building from the recorded intent keeps whatever extras start puts on it.
        return Robolectric.buildActivity(ShareActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    @Test
    public void sharingToWeChatEndsAsTheShareServiceAnswers() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registers only a package record with Robolectric's package manager, so the app sees
        // WeChat as installed.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        ShareActivity share = open();
        // The logo file must exist in the cache directory, under the share_param_logo name, once
        // the screen is open.
        assertTrue(new File(app.getCacheDir(), app.getString(R.string.share_param_logo)).isFile());

        findText(share.getWindow().getDecorView(), app.getString(R.string.share_wechat)).performClick();
        // Runs the tasks posted to the main looper, so the share result arrives before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // Whatever the share outcome, the screen finishes afterwards.
        assertTrue(share.isFinishing());
    }

    @Test
    public void theShareSheetLetsTheScreenBeforeItShowThrough() {
        ShareActivity share = open();
        TypedArray window = share.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});

        // The default of false makes a theme without the attribute fail.
        assertTrue(window.getBoolean(0, false));
        window.recycle();
    }

    @Test
    public void withoutWeChatTheAppAsksForIt() {
        ShareActivity share = open();

        // No WeChat package is registered in this test, so tapping Moments gives the install
        // prompt.
        findText(share.getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(R.string.share_wechat_moments)).performClick();

        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
    }
}
