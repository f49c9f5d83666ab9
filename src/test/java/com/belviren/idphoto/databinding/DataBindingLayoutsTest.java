/*
 * Inflates every layout that the generated data-binding mapper knows and checks that each yields a
 * binding whose class name follows from the layout name. R.layout's fields are walked by
 * reflection and filtered through DataBinderMapperImpl. Each mapped layout is inflated against a
 * detached FrameLayout, and the layouts are counted against a fixed total.
 */
package com.belviren.idphoto.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.DataBinderMapperImpl;
import com.belviren.idphoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {

    @Test
    public void everyMappedLayoutInflatesToItsBinding() throws Exception {
        // activity_main starts the main tabs' fragments, which read the app's base data.
        AppTestSupport.loadAppData();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The layouts resolve theme attributes, so the app theme is applied before inflating.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = activity.getLayoutInflater();
        FrameLayout parent = new FrameLayout(activity);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int count = 0;
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            // The mapper answers 0 for a tag key it doesn't know, so plain layouts without data
            // binding are skipped; mapped ones use the key layout/<name>_0.
            if (mapper.getLayoutId("layout/" + name + "_0") == 0) {
                continue;
            }
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, field.getInt(null), parent, false);
            assertNotNull(name, binding);
            // For example, activity_main must inflate to ActivityMainBindingImpl.
            assertEquals(name, bindingName(name) + "Impl", binding.getClass().getSimpleName());
            count++;
        }
        // The count pins the number of binding layouts, so adding or removing one means changing
        // 76.
        assertEquals(76, count);
    }

    private static String bindingName(String layout) {
        StringBuilder name = new StringBuilder();
        for (String part : layout.split("_")) {
            // Each underscore-separated part must be non-empty, because charAt(0) on an empty part
            // throws.
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return name.append("Binding").toString();
    }
}
