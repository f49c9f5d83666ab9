/*
 * Checks the AIGC home screen: banners and products load from the app data, tab clicks filter the
 * product grid, a product click opens its details with the product id, and the grid's layout sits
 * two columns wide over the banner's lower edge. The tests poll with waitUntil because the lists
 * fill from asynchronous loads.
 */
package com.belviren.idphoto.ui.activity.aigc.home;

import static com.belviren.idphoto.AppTestSupport.findText;
import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.activity.aigc.product.AIGCProductDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AIGCHomeActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.loadAppData();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Joins the product name of every adapter item with commas, e.g. two items give "A,B" and an
     * empty grid gives "". Views come straight from the adapter, so names are read whether or not
     * the grid has laid them out.
     */
    private static String names(GridView grid) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            out.append(out.length() == 0 ? "" : ",").append(grid.getAdapter().getView(i, null, grid)
                    .<android.widget.TextView>findViewById(R.id.product_name).getText());
        }
        return out.toString();
    }

    @Test
    public void showsBannersAndTheProductsOfTheChosenClassificationAndTab() {
        AIGCHomeActivity home = Robolectric.buildActivity(AIGCHomeActivity.class, new Intent(app, AIGCHomeActivity.class)).setup().get();
        View root = home.getWindow().getDecorView();
        GridView grid = home.findViewById(R.id.products);
        ViewPager banners = home.findViewById(R.id.banner_pager);
        // Popular and All at first
        waitUntil("products", () -> grid.getAdapter().getCount() > 0 && banners.getAdapter().getCount() == 2);
        assertEquals("职业写真", names(grid));

        // Tabs are found by their visible label anywhere in the window, then clicked.
        findText(root, app.getString(R.string.aigc_home_tab_recommend)).performClick();
        waitUntil("recommended products", () -> names(grid).equals("商务写真"));
        findText(root, app.getString(R.string.aigc_home_tab_female)).performClick();
        // The female tab of the recommended list has no products, so an empty grid is the expected
        // result.
        waitUntil("recommended female products", () -> grid.getAdapter().getCount() == 0);
        findText(root, app.getString(R.string.aigc_home_tab_male)).performClick();
        waitUntil("recommended male products", () -> names(grid).equals("商务写真"));

        // A view made fresh by the adapter carries the click handler, so clicking it opens the
        // product's details.
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AIGCProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the check instead of matching by chance.
        assertEquals(41L, next.getLongExtra("INTENT_PRODUCT_ID", 0));
    }

    @Test
    public void theProductsShowInTwoColumnsWhereTheBannerEnds() {
        AIGCHomeActivity home = Robolectric.buildActivity(AIGCHomeActivity.class, new Intent(app, AIGCHomeActivity.class)).setup().get();
        GridView grid = home.findViewById(R.id.products);
        View banners = home.findViewById(R.id.aigc_banners);
        // Both the grid's children and the banner's height must exist before positions can be
        // compared.
        waitUntil("products laid out", () -> grid.getChildCount() > 0 && banners.getHeight() > 0);
        assertEquals(2, grid.getNumColumns());
        // the content starts at the code's top margin, over the banner's lower edge, not below it
        assertTrue(home.findViewById(R.id.layout_content).getTop() < banners.getBottom());
    }
}
