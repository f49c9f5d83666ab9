/*
 * Tests the photo guide screen, opened for the first hot product by a logged-in user. Its pager
 * holds three cards, and the third one holds a video that plays when shown and must stop when the
 * user swipes away. The guide offers two exits: a camera entry that starts PhotoCameraActivity,
 * and an album entry whose picked photo is sent on to PhotoProcessingActivity. The pager tests
 * wait for the adapter first, because the pages appear only after the screen has loaded.
 */
package com.belviren.idphoto.ui.activity.photo.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.ui.activity.photo.camera.PhotoCameraActivity;
import com.belviren.idphoto.ui.activity.photo.processing.PhotoProcessingActivity;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PhotoGuideActivityTest {
    private Product product;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.loadAppData();
        AppTestSupport.login("13800000007");
        product = AppBaseDataModel.getInstance().getHomepageInfo().getHotProducts().get(0);
    }

    @Test
    public void guideShowsItsThreeCardsAndLeadsToTheCamera() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoGuideActivity.class)
                .putExtra("EXTRA_PRODUCT", product);
        PhotoGuideActivity guide = Robolectric.buildActivity(PhotoGuideActivity.class, intent).setup().get();
        AppTestSupport.waitUntil("pager", () -> ((ViewPager) guide.findViewById(R.id.pager)).getAdapter() != null);
        ViewPager pager = guide.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Page index 2 is the video card. Idling the main looper afterwards lets the page-change
        // callbacks run and start playback before isPlaying is read.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((VideoView) guide.findViewById(R.id.video)).isPlaying());

        ((View) AppTestSupport.findText(guide.getWindow().getDecorView(), guide.getString(R.string.guide_page_camera))
                .getParent()).performClick();
        // The click above lands on the parent of the camera label, which the test treats as the
        // card. The screen it starts is checked only by its class name.
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(PhotoCameraActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void swipingFromThePlayingVideoToAnotherCardLeavesTheVideoPaused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoGuideActivity.class)
                .putExtra("EXTRA_PRODUCT", product);
        PhotoGuideActivity guide = Robolectric.buildActivity(PhotoGuideActivity.class, intent).setup().get();
        AppTestSupport.waitUntil("pager", () -> ((ViewPager) guide.findViewById(R.id.pager)).getAdapter() != null);
        ViewPager pager = guide.findViewById(R.id.pager);
        VideoView video = guide.findViewById(R.id.video);
        // The jump to the video card is made without smooth scrolling, so the pager settles at
        // once and only the later drag counts as a swipe.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(video.isPlaying());

        // the user swipes back from the video card
        pager.beginFakeDrag();
        // Dragging right by one full page width moves the pager back toward the previous card, the
        // same gesture as a user's swipe.
        pager.fakeDragBy(pager.getWidth());
        pager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(2, pager.getCurrentItem());
        // The VideoView fetched before the swipe must now report that it is not playing.
        assertFalse(video.isPlaying());
    }

    @Test
    public void aPhotoPickedFromTheAlbumGoesToProcessing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted before the guide opens, so its album entry can go
        // straight to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picked = new File(app.getCacheDir(), "album.jpg");
        // A 600 by 800 cyan JPEG at quality 90 in the cache directory gives the picker result a
        // real, readable image file.
        Bitmap bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.CYAN);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PhotoGuideActivity guide = Robolectric.buildActivity(PhotoGuideActivity.class,
                new Intent(app, PhotoGuideActivity.class).putExtra("EXTRA_PRODUCT", product)).setup().get();

        ((View) AppTestSupport.findText(guide.getWindow().getDecorView(), guide.getString(R.string.photo_picker_album))
                .getParent()).performClick();
        Intent pick = shadowOf(guide).getNextStartedActivity();
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(picked.getAbsolutePath()));
        // The result carries the file as a list of EasyPhotos Photo objects under RESULT_PHOTOS,
        // the form in which the guide reads the album choice.
        shadowOf(guide).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));

        AppTestSupport.waitUntil("processing started", () -> shadowOf(guide).peekNextStartedActivity() != null);
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(PhotoProcessingActivity.class.getName(), next.getComponent().getClassName());
        // A non-empty file at EXTRA_FILEPATH shows that an image actually reached the processing
        // screen.
        assertTrue(new File(next.getStringExtra("EXTRA_FILEPATH")).length() > 0);
    }
}
