/*
 * Robolectric tests drive the search screen through its data-binding object, waiting for views to
 * change visibility before asserting on the input text, toasts and the intents the screen starts.
 * Setup loads the app data, starts the activity with a plain intent and picks the binding off the
 * content view, and both tests share that binding. One test taps the first hot search and then its
 * first result, which must open the photo guide for the product of that name. The other checks
 * that an empty keyword is refused and that a keyword with no match offers the custom-size entry.
 */
package com.belviren.idphoto.ui.activity.search;

import static com.belviren.idphoto.AppTestSupport.findText;
import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.databinding.ActivitySearchBinding;
import com.belviren.idphoto.ui.activity.main.MainActivity;
import com.belviren.idphoto.ui.activity.photo.guide.PhotoGuideActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private Application app;
    private SearchActivity search;
    private ActivitySearchBinding b;

    @Before
    public void setUp() throws Exception {
        // Runs before the activity is built, so the data the screen reads on start is already in
        // place.
        AppTestSupport.loadAppData();
        app = RuntimeEnvironment.getApplication();
        // the intent SearchActivity.start builds
        search = Robolectric.buildActivity(SearchActivity.class, new Intent(app, SearchActivity.class)).setup().get();
        // The first child of the content frame is the layout root, and getBinding returns the
        // binding attached to it, so b refers to the same views the activity updates.
        b = DataBindingUtil.getBinding(((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void aHotSearchTapShowsItsProductsAndAResultOpensThePhotoGuide() {
        // Hot searches appear after start, so the test waits for at least one chip and a visible
        // container before it reads index 0.
        waitUntil("hot searches", () -> b.historyFlowLayout.getChildCount() > 0 && b.historyContainer.getVisibility() == View.VISIBLE);
        TextView hot = (TextView) b.historyFlowLayout.getChildAt(0);
        String name = hot.getText().toString();

        hot.performClick();

        RecyclerView results = b.resultList;
        waitUntil("results", () -> results.getVisibility() == View.VISIBLE && results.getChildCount() > 0);
        // A hot-search tap copies its text into the input and hides the history area.
        assertEquals(name, b.searchInput.getText().toString());
        assertEquals(View.GONE, b.historyContainer.getVisibility());
        results.getChildAt(0).performClick();
        // getNextStartedActivity returns the next recorded intent and removes it from the record.
        Intent guide = shadowOf(search).getNextStartedActivity();
        assertEquals(PhotoGuideActivity.class.getName(), guide.getComponent().getClassName());
        // The result carries its Product as a Serializable extra, and its name must match the
        // tapped hot search.
        assertEquals(name, ((Product) guide.getSerializableExtra("EXTRA_PRODUCT")).name);
    }

    @Test
    public void aKeywordThatFindsNothingOffersACustomSizeAndAnEmptyKeywordIsRefused() {
        // The input is still empty here, so the search action only shows the keyword-required
        // toast.
        b.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(app.getString(R.string.require_searching_keyword), ShadowToast.getTextOfLatestToast());

        // No search action follows setText, so the test relies on the screen searching as the text
        // changes.
        b.searchInput.setText("xyz");
        waitUntil("the no-result area", () -> b.searchContainer.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, b.resultList.getVisibility());
        TextView noResult = findText(b.searchContainer, app.getString(R.string.search_no_result));

        noResult.performClick();

        Intent custom = shadowOf(search).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), custom.getComponent().getClassName());
        // The default of -1 makes a missing extra fail instead of passing as 0.
        assertEquals(4, custom.getIntExtra("EXTRA_CATEGORY", -1));
    }
}
