/*
 * Checks the update prompt that the start screen shows after consent, when the server answer
 * carries a newer version. Each test sets the update on the server object before launching, then
 * shares consentAndWaitForUpdateDialog to get past the privacy dialog. It then chooses OK, Later,
 * or OK with storage denied. The optional path is followed into UpdateService, which the test
 * builds itself from the recorded service intent. There the downloaded file is compared byte for
 * byte and by MD5 with the bytes the server was given.
 */
package com.belviren.idphoto.ui.activity.launcher.appstart;

import static com.belviren.idphoto.AppTestSupport.findText;
import static com.belviren.idphoto.AppTestSupport.showingDialogView;
import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.service.UpdateService;
import com.belviren.idphoto.ui.activity.main.MainActivity;
import com.belviren.idphoto.utils.Md5;
import com.belviren.idphoto.utils.PrivacyUtils;
import com.belviren.idphoto.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.security.SecureRandom;

@RunWith(RobolectricTestRunner.class)
public class AppStartUpdateTest {
    /**
     * Order matters: the forced-update test compares the requested permissions array with this one
     * element by element.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private Application app;
    /**
     * Filled with fresh random bytes in every setUp, so the byte and MD5 checks on the downloaded
     * file test the content that was actually served.
     */
    private final byte[] apk = new byte[50_000];

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        PrivacyUtils.clearPrivacyAgreed();
        // Sends consent down the main-screen path rather than the guide, which is where the update
        // check runs in these tests.
        SPUtil.getInstance().putBoolean("IS_FIRST", false);
        new SecureRandom().nextBytes(apk);
    }

    /** Starts the launcher, consents, and waits for the update dialog that the server's answer brings. */
    private AppStartActivity consentAndWaitForUpdateDialog() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class, launcher).setup().get();
        waitUntil("privacy dialog", () -> showingDialogView() != null);
        findText(showingDialogView(), app.getString(R.string.privacy_dialog_button_yes)).performClick();
        // Matching on the update title is needed because the privacy dialog was also a showing
        // dialog, so waiting for any dialog would succeed at once.
        waitUntil("update dialog", () -> findText(showingDialogView(), app.getString(R.string.app_update_dialog_title)) != null);
        return start;
    }

    @Test
    public void acceptingTheOptionalUpdateDownloadsTheApkAndOpensTheInstaller() throws Exception {
        // The arguments are the version, the release text shown in the dialog, the forced flag
        // (false, so a Later button exists) and the file bytes to serve.
        AppTestSupport.server().setUpdate("2.0.0", "Faster cut-out", false, apk);
        // Storage is granted up front, so OK goes straight to the service with no permission step,
        // unlike the forced test.
        shadowOf(app).grantPermissions(STORAGE);
        AppStartActivity start = consentAndWaitForUpdateDialog();
        // The same server answer also fills the home-page info, so the update check and the data
        // load arrive together.
        assertNotNull(AppBaseDataModel.getInstance().getHomepageInfo());
        assertNotNull(findText(showingDialogView(), "Faster cut-out"));

        findText(showingDialogView(), app.getString(R.string.app_update_dialog_button_ok)).performClick();

        // Robolectric only records the start. The service is then created and run by hand below,
        // from exactly this intent.
        Intent serviceIntent = shadowOf(start).getNextStartedService();
        assertEquals(UpdateService.class.getName(), serviceIntent.getComponent().getClassName());
        assertTrue(serviceIntent.getStringExtra("downurl").startsWith(AppTestSupport.server().baseUrl()));
        // startCommand(0, 1) passes flags 0 and start id 1, the same as a first start delivered by
        // the system.
        UpdateService service = Robolectric.buildService(UpdateService.class, serviceIntent).create().startCommand(0, 1).get();
        waitUntil("installer", () -> shadowOf(service).peekNextStartedActivity() != null);
        Intent install = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Exactly one .apk in the app's downloads directory, holding the served bytes, shows the
        // download wrote one complete file.
        File[] apks = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).listFiles((dir, name) -> name.endsWith(".apk"));
        assertEquals(1, apks.length);
        assertArrayEquals(apk, Files.readAllBytes(apks[0].toPath()));
        // The md5 extra the start screen put into the intent must match the file's digest, tying
        // the server's value to what was written.
        assertEquals(serviceIntent.getStringExtra("md5"), Md5.md5File(apks[0]));
        // done, the service stops itself
        waitUntil("service stopped", () -> shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void laterSkipsTheOptionalUpdateAndMovesOn() throws Exception {
        // No permission is granted here because Later never needs one.
        AppTestSupport.server().setUpdate("2.0.0", "Faster cut-out", false, apk);
        AppStartActivity start = consentAndWaitForUpdateDialog();

        findText(showingDialogView(), app.getString(R.string.app_update_dialog_button_cancel)).performClick();

        waitUntil("main screen started", () -> shadowOf(start).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // Later must neither start the download service nor stay on the start screen.
        assertNull(shadowOf(start).getNextStartedService());
    }

    @Test
    public void forcedUpdateHasNoLaterAndAsksForStorageBeforeStartingTheDownload() throws Exception {
        AppTestSupport.server().setUpdate("3.0.0", "Must update", true, apk);
        // Denied storage forces the explanation dialog and the system request before any download.
        shadowOf(app).denyPermissions(STORAGE);
        AppStartActivity start = consentAndWaitForUpdateDialog();
        // A forced update offers only OK: the Later button's text is absent from the dialog.
        assertNull(findText(showingDialogView(), app.getString(R.string.app_update_dialog_button_cancel)));

        findText(showingDialogView(), app.getString(R.string.app_update_dialog_button_ok)).performClick();
        // OK alone starts nothing while storage is missing. The download waits for the permission
        // flow.
        assertNull(shadowOf(start).getNextStartedService());
        // the explanation first, then the system's request, which the user allows
        findText(showingDialogView(), app.getString(R.string.confirm)).performClick();
        // The request code 102 is pinned, so the start screen's onRequestPermissionsResult must
        // answer to the same code the test passes back.
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        assertEquals(102, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // The test plays the system's part: it grants first so any permission check inside the
        // handler agrees with the granted results passed next.
        shadowOf(app).grantPermissions(STORAGE);
        start.onRequestPermissionsResult(102, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        Intent serviceIntent = shadowOf(start).getNextStartedService();
        assertEquals(UpdateService.class.getName(), serviceIntent.getComponent().getClassName());
        // The app_name extra is the app's name followed directly by the version, e.g. the name
        // then "3.0.0" with no separator.
        assertEquals(app.getString(R.string.app_name) + "3.0.0", serviceIntent.getStringExtra("app_name"));
    }
}
