package com.belviren.idphoto.ui.activity.photo.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.ui.activity.photo.camera.PhotoCameraActivity;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((VideoView) guide.findViewById(R.id.video)).isPlaying());

        ((View) AppTestSupport.findText(guide.getWindow().getDecorView(), guide.getString(R.string.guide_page_camera))
                .getParent()).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(PhotoCameraActivity.class.getName(), next.getComponent().getClassName());
    }
}
