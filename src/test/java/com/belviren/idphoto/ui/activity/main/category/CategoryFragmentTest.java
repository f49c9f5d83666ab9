/*
 * Exercises the category tab's pages: product lists that open the photo guide or profile pick, and
 * the custom-size form. A test either taps the category tab or uses openCategory, which sends a
 * second intent with a tab and category to a running MainActivity. Pages are found among the
 * fragment manager's fragments by type, and for MainProductsFragment also by categoryId. Rows are
 * found by their text, and the started activity is read with next.
 */
package com.belviren.idphoto.ui.activity.main.category;

import static com.belviren.idphoto.AppTestSupport.findText;
import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.CustomProduct;
import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.databinding.FragmentCustomizeSizeBinding;
import com.belviren.idphoto.ui.activity.main.MainActivity;
import com.belviren.idphoto.ui.activity.main.MainViewModel;
import com.belviren.idphoto.ui.activity.photo.guide.PhotoGuideActivity;
import com.belviren.idphoto.ui.activity.profile.pick.PickProfileActivity;
import com.belviren.idphoto.utils.PrivacyUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {
    private Application app;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.loadAppData();
        app = RuntimeEnvironment.getApplication();
        PrivacyUtils.agree();
    }

    /** The main screen, then the intent MainActivity.startMainCategory sends to it (as the home's custom tool does). */
    private void openCategory(int tabId) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        main = controller.get();
        // newIntent delivers the extras to the running activity instead of building another, the
        // way a re-sent intent to an existing MainActivity arrives. Idling applies the switch.
        controller.newIntent(new Intent(app, MainActivity.class)
                .putExtra("EXTRA_TAB", MainViewModel.Tabs.category).putExtra("EXTRA_CATEGORY", tabId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first fragment of the type. pageCategory only narrows MainProductsFragment, so
     * callers pass 0 for other types, where it is ignored.
     */
    private <T extends Fragment> T page(Class<T> type, int pageCategory) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && (!(f instanceof MainProductsFragment) || ((MainProductsFragment) f).categoryId == pageCategory)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * Only laid-out rows are searched, so an item scrolled out of view is reported as missing.
     */
    private static View itemWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no item " + text);
    }

    /**
     * Each call consumes one recorded start. It returns null when nothing was started, which the
     * refusal test relies on.
     */
    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void idCardProductsLoadAndATapOpensThePhotoGuide() {
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // A plain tab tap with no category extras still yields a MainProductsFragment with
        // categoryId 3, which this test expects.
        main.findViewById(R.id.main_nav_tabs).findViewById(R.id.main_nav_category).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page(MainProductsFragment.class, 3).getView().findViewById(R.id.products_recycler);
        waitUntil("ID card products", () -> list.getChildCount() > 0);
        // The list is filtered: the one product name must appear and the other must not.
        assertNotNull(findText(list, "身份证"));
        assertNull(findText(list, "一寸"));

        itemWith(list, "身份证").performClick();

        Intent guide = next();
        assertEquals(PhotoGuideActivity.class.getName(), guide.getComponent().getClassName());
        // The tapped product travels as a serialized extra, and its id must be 11.
        assertEquals(11, ((Product) guide.getSerializableExtra("EXTRA_PRODUCT")).id);
    }

    @Test
    public void theIdCardPageKeepsItsProductsWhenTheScreenIsRecreated() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        controller.get().findViewById(R.id.main_nav_tabs).findViewById(R.id.main_nav_category).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // as on a rotation
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        main = controller.get();
        // the pages come back in the tabs' place, not in the bottom bar's items of the same ids
        assertNull(main.findViewById(R.id.main_nav_tabs).findViewById(R.id.products_recycler));
        RecyclerView list = page(MainProductsFragment.class, 3).getView().findViewById(R.id.products_recycler);
        waitUntil("ID card products", () -> list.getChildCount() > 0);
        assertNotNull(findText(list, "身份证"));
        assertNull(findText(list, "一寸"));
    }

    @Test
    public void profileProductsLoadAndATapOpensTheProfilePick() {
        // Category 3 sent as an intent selects the profile products page here, which holds exactly
        // two rows.
        openCategory(3);
        RecyclerView list = page(MainProfileProductsFragment.class, 0).getView().findViewById(R.id.products_recycler);
        waitUntil("profile products", () -> list.getChildCount() == 2);

        itemWith(list, "简历照").performClick();

        assertEquals(PickProfileActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void customSizeInPixelsOrMillimetresOpensThePhotoGuide() {
        // 4 is the category the home screen's custom tool sends, per HomeFragmentTest.
        openCategory(4);
        // getBinding returns the binding already attached to the fragment's root, so these fields
        // are the views on screen.
        FragmentCustomizeSizeBinding size = DataBindingUtil.getBinding(page(CustomizeSizeFragment.class, 0).getView());
        size.widthInput.setText("300");
        size.heightInput.setText("400");
        // label1 acts as the submit: it reads both inputs and starts the guide.
        size.label1.performClick();

        CustomProduct px = (CustomProduct) next().getSerializableExtra("EXTRA_PRODUCT");
        assertTrue(px.isPx);
        assertEquals(300, px.pxWidth);
        assertEquals(400, px.pxHeight);
        // Pixel input also yields millimetres: 300 by 400 px are expected as 25 by 34 mm, so any
        // change to that conversion fails here.
        assertEquals(25, px.mmWidth);
        assertEquals(34, px.mmHeight);

        // The second child of the unit row switches to millimetres. The width row then shows the
        // mm label.
        size.unitRow.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(findText(size.widthRow, app.getString(R.string.mm)));
        // The same 300 and 400 are now read as millimetres, with isPx false.
        size.label1.performClick();

        CustomProduct mm = (CustomProduct) next().getSerializableExtra("EXTRA_PRODUCT");
        assertFalse(mm.isPx);
        assertEquals(300, mm.mmWidth);
        assertEquals(400, mm.mmHeight);
    }

    @Test
    public void customSizeWithoutAHeightIsRefused() {
        openCategory(4);
        FragmentCustomizeSizeBinding size = DataBindingUtil.getBinding(page(CustomizeSizeFragment.class, 0).getView());
        size.widthInput.setText("300");
        size.label1.performClick();

        // Without a height no activity starts, and the required-size toast is the latest one.
        assertNull(next());
        assertEquals(app.getString(R.string.customize_size_required), ShadowToast.getTextOfLatestToast());
    }
}
