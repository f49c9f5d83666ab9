/*
 * Checks where the home tab's entries lead: hot products, the tool grid, the search bar, the
 * premium icon, the more link and the banners. setUp loads app data and consent, builds
 * MainActivity, and keeps the home fragment's view. Each test waits for an adapter-filled view,
 * clicks a child, and reads the started intent with next.
 */
package com.belviren.idphoto.ui.activity.main.home;

import static com.belviren.idphoto.AppTestSupport.findText;
import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.ui.activity.account.premium.PremiumActivity;
import com.belviren.idphoto.ui.activity.aigc.home.AIGCHomeActivity;
import com.belviren.idphoto.ui.activity.aigc.product.AIGCProductDetailsActivity;
import com.belviren.idphoto.ui.activity.enhance.pick.EnhancePickActivity;
import com.belviren.idphoto.ui.activity.main.MainActivity;
import com.belviren.idphoto.ui.activity.main.MainViewModel;
import com.belviren.idphoto.ui.activity.photo.guide.PhotoGuideActivity;
import com.belviren.idphoto.ui.activity.search.SearchActivity;
import com.belviren.idphoto.utils.PrivacyUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private Application app;
    private MainActivity main;
    private View home;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.loadAppData();
        app = RuntimeEnvironment.getApplication();
        PrivacyUtils.agree();
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // The home fragment sits in the container that shares the home tab's id.
        home = main.getSupportFragmentManager().findFragmentById(R.id.main_nav_home).getView();
    }

    /**
     * Each call consumes one recorded start.
     */
    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    /** The grid cell that shows the text: the cell takes the tap. */
    private View cell(GridView grid, int text) {
        // Returns the whole cell rather than the matching text view, because the tap handler is on
        // the cell. Only laid-out cells are searched.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (findText(grid.getChildAt(i), app.getString(text)) != null) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("no cell " + app.getString(text));
    }

    @Test
    public void hotProductTapOpensItsPhotoGuide() {
        GridView grid = home.findViewById(R.id.size_grid);
        // The grid is filled after setup, so the test polls for its first child.
        waitUntil("hot products", () -> grid.getChildCount() > 0);
        // Adapter position 0 matches child 0 only while the grid is unscrolled, which holds right
        // after it is filled.
        Product shown = (Product) grid.getAdapter().getItem(0);
        assertNotNull(findText(grid, shown.name));

        grid.getChildAt(0).performClick();

        Intent guide = next();
        assertEquals(PhotoGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(shown.id, ((Product) guide.getSerializableExtra("EXTRA_PRODUCT")).id);
    }

    @Test
    public void toolsSearchPremiumAndAigcOpenWhereTheCodeSends() {
        GridView tools = home.findViewById(R.id.function_grid);
        // Exactly four tool cells must be laid out.
        waitUntil("tools", () -> tools.getChildCount() == 4);

        cell(tools, R.string.home_tools_custom).performClick();
        // The custom tool restarts MainActivity with the category tab and category 4, the same
        // extras CategoryFragmentTest's openCategory sends.
        Intent custom = next();
        assertEquals(MainActivity.class.getName(), custom.getComponent().getClassName());
        assertEquals(MainViewModel.Tabs.category, custom.getSerializableExtra("EXTRA_TAB"));
        assertEquals(4, custom.getIntExtra("EXTRA_CATEGORY", -1));

        cell(tools, R.string.home_tools_enhance).performClick();
        assertEquals(EnhancePickActivity.class.getName(), next().getComponent().getClassName());

        // the include carries the id search_bar too: the bar is its first child
        ViewGroup searchBar = home.findViewById(R.id.search_bar);
        searchBar.getChildAt(0).performClick();
        assertEquals(SearchActivity.class.getName(), next().getComponent().getClassName());
        // The premium icon lives inside the same included search bar.
        searchBar.findViewById(R.id.icon_premium).performClick();
        assertEquals(PremiumActivity.class.getName(), next().getComponent().getClassName());
        home.findViewById(R.id.more_text).performClick();
        assertEquals(AIGCHomeActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void bannerTapsOpenWhereTheirLinksSay() {
        ViewPager pager = home.findViewById(R.id.banner_pager);
        // Waiting on the adapter count, not the child count, ensures the loaded banners have
        // replaced the cached ones.
        waitUntil("banners", () -> pager.getAdapter().getCount() == 2);
        // the cached and the loaded home page are both bound: the last two pages are the ones shown
        int last = pager.getChildCount() - 1;

        // last - 1 is the first loaded banner, which links to the AIGC home.
        pager.getChildAt(last - 1).performClick();
        assertEquals(AIGCHomeActivity.class.getName(), next().getComponent().getClassName());
        pager.getChildAt(last).performClick();
        Intent details = next();
        assertEquals(AIGCProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The default 0 makes a missing extra fail. The second banner must carry product id 42.
        assertEquals(42L, details.getLongExtra("INTENT_PRODUCT_ID", 0));
    }

    @Test
    public void loadedBannersReplaceTheCachedPages() {
        ViewPager pager = home.findViewById(R.id.banner_pager);
        waitUntil("banners", () -> pager.getAdapter().getCount() == 2);
        // the cached and the loaded home page are both bound: only the loaded pages stay in the pager
        assertEquals(2, pager.getChildCount());
    }
}
