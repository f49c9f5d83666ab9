/*
 * Checks the main screen as it looks after consent: bottom-tab switching and the back-key exit
 * prompt. setUp repeats what the start screen does before opening it: agree, start the libraries,
 * load app data. It then builds MainActivity with the flags the start screen uses. Each tab's
 * fragment is found through the id of the tab, and assertOnlyShown checks that exactly the
 * selected one is on screen.
 */
package com.belviren.idphoto.ui.activity.main;

import static com.belviren.idphoto.AppTestSupport.findText;
import static com.belviren.idphoto.AppTestSupport.showingDialogView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseApplication;
import com.belviren.idphoto.utils.PrivacyUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The same ids name the bottom-bar items and the containers whose fragments are looked up.
     * Their order does not matter to the checks.
     */
    private static final int[] TABS = {R.id.main_nav_home, R.id.main_nav_category, R.id.main_nav_orders, R.id.main_nav_mine};
    private Application app;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // as after consent on the start screen: the libraries start, then the app data loads
        app = RuntimeEnvironment.getApplication();
        PrivacyUtils.agree();
        BaseApplication.getInstance().initLibraries();
        AppTestSupport.loadAppData();
        // the intent MainActivity.startMain builds after the start screen
        Intent intent = new Intent(app, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * For every tab, isShown must equal whether it is the expected tab. isShown also looks at
     * ancestors, so a hidden container counts as not shown. The failure message names the tab by
     * its resource entry.
     */
    private void assertOnlyShown(int tab) {
        for (int id : TABS) {
            assertEquals("tab " + app.getResources().getResourceEntryName(id), id == tab,
                    main.getSupportFragmentManager().findFragmentById(id).getView().isShown());
        }
    }

    @Test
    public void tappingABottomTabShowsItsFragmentOnly() {
        BottomNavigationView nav = main.findViewById(R.id.main_nav_tabs);
        assertOnlyShown(R.id.main_nav_home);

        // The click goes to the item's view inside the bar. Idling lets the selection listener and
        // the fragment switch run before the checks.
        nav.findViewById(R.id.main_nav_orders).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The bar's selected item must follow the tap, not just the fragments.
        assertEquals(R.id.main_nav_orders, nav.getSelectedItemId());
        assertOnlyShown(R.id.main_nav_orders);

        nav.findViewById(R.id.main_nav_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertOnlyShown(R.id.main_nav_mine);
    }

    @Test
    public void backAsksBeforeExitAndConfirmingFinishes() {
        // Only a key-down is sent. The first back press must show the confirmation rather than
        // finish.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        assertNotNull(findText(showingDialogView(), app.getString(R.string.sure_exit)));

        // Confirming is what finishes the activity, synchronously with the click.
        findText(showingDialogView(), app.getString(R.string.sure_exit_yes)).performClick();
        assertTrue(main.isFinishing());
    }
}
