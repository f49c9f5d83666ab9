package com.belviren.idphoto.ui.activity.aigc.pick;

import static com.belviren.idphoto.AppTestSupport.showingDialogView;
import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * The pick screen rebuilt while the camera app is in front. Its own class (and JVM): FileProvider
 * keeps the first test's cache folder for the whole process, so a second camera test in
 * AIGCPickPhotoActivityTest could not share a file with the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AIGCPickPhotoRebuiltTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        AppTestSupport.loadAppData();
        AppTestSupport.login("13800001102");
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void aShotStillArrivesWhenThePickScreenWasRebuiltDuringTheCamera() throws Exception {
        AIGCPickPhotoActivity pick = AIGCPickPhotoActivityTest.openFromProductDetails(app);

        RecyclerView list = pick.findViewById(R.id.upload_photos);
        waitUntil("append cell", () -> list.getChildCount() > 0);
        list.getChildAt(list.getChildCount() - 1).performClick();
        showingDialogView().findViewById(R.id.button_camera).performClick();
        Intent camera = shadowOf(pick).getNextStartedActivity();
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ImageIO.write(new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB), "jpg", new File(app.getExternalCacheDir() + "/camera", shot.getLastPathSegment()));

        // the system drops the screen while the camera app is in front and rebuilds it for the result
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(pick, state);
        AIGCPickPhotoActivity rebuilt = Robolectric.buildActivity(AIGCPickPhotoActivity.class, pick.getIntent()).setup(state).get();
        shadowOf(rebuilt).receiveResult(camera, Activity.RESULT_OK, null);
        TextView title = rebuilt.findViewById(R.id.upload_title);
        waitUntil("1 uploaded", () -> title.getText().toString().contains(" 1 photos"));
    }
}
