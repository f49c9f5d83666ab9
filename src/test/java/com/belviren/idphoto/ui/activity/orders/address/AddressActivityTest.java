/*
 * Drives the address form through Robolectric and reads the outcome of save from the activity's
 * result or the latest toast. Fields are found by their hint text, and the area picker dialog is
 * opened and then confirmed or cancelled. setUp starts the test server and loads app data, then
 * waits until the region list is not empty. The picker's wheels are built from that data and the
 * tests pick by index, so they cannot start before it arrives.
 */
package com.belviren.idphoto.ui.activity.orders.address;

import static com.belviren.idphoto.AppTestSupport.findText;
import static com.belviren.idphoto.AppTestSupport.showingDialogView;
import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belviren.idphoto.AppTestSupport;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.UserAddress;
import com.belviren.idphoto.bean.address.AddressModel;
import com.belviren.idphoto.ui.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.loadAppData();
        waitUntil("region data", () -> !AddressModel.getInstance().provinces.isEmpty());
    }

    private AddressActivity openForm() {
        // A new address, as the print order screen starts it when the order has none yet.
        return Robolectric.buildActivity(AddressActivity.class, new Intent(app, AddressActivity.class)).setup().get();
    }

    /**
     * Depth-first search of the view tree for the first EditText whose hint equals the given text;
     * returns null when nothing in that branch matches.
     */
    private static EditText field(View root, String hint) {
        // contentEquals compares with the hint as a CharSequence, which need not be a String.
        if (root instanceof EditText && hint.contentEquals(((EditText) root).getHint())) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = field(((ViewGroup) root).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void fill(AddressActivity activity, String name, String phone, String details) {
        View screen = activity.getWindow().getDecorView();
        // Each field is located by the hint string resource, so the helper works without view ids.
        field(screen, app.getString(R.string.address_contacts_hint)).setText(name);
        field(screen, app.getString(R.string.address_phone_hint)).setText(phone);
        field(screen, app.getString(R.string.address_details_hint)).setText(details);
    }

    @Test
    public void enteredAddressWithAPickedAreaGoesBackToTheOrder() {
        AddressActivity activity = openForm();
        fill(activity, "李四", "13800000082", "天河路1号");
        activity.findViewById(R.id.address_area).performClick();
        View picker = showingDialogView();
        ((WheelView) picker.findViewById(R.id.id_province)).setCurrentItem(2);
        findText(picker, app.getString(R.string.confirm)).performClick();
        // The area label shows this text only after the picker's confirm, so the picked region is
        // checked before saving.
        assertNotNull(findText(activity.getWindow().getDecorView(), "广东省广州市荔湾区"));

        findText(activity.getWindow().getDecorView(), app.getString(R.string.address_save)).performClick();

        // A valid save finishes the screen with RESULT_OK and puts the address under
        // EXTRA_USER_ADDRESS, which is how the calling screen receives it.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        UserAddress address = (UserAddress) shadowOf(activity).getResultIntent().getSerializableExtra("EXTRA_USER_ADDRESS");
        assertEquals("李四", address.contacts);
        assertEquals("13800000082", address.phone);
        assertEquals(440000, address.provinceCode);
        assertEquals(440100, address.cityCode);
        assertEquals(440103, address.countyCode);
        assertEquals("天河路1号", address.detailsAddress);
    }

    @Test
    public void aReopenedAddressKeepsItsAreaWhenThePickerIsCancelled() {
        // The city and county codes differ from those the first test gets from the picker, so the
        // asserts show the passed-in area survived.
        UserAddress shown = new UserAddress("李四", "13800000082", 440000, 440300, 440304, "天河路1号");
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class,
                new Intent(app, AddressActivity.class).putExtra("EXTRA_USER_ADDRESS", shown)).setup().get();
        activity.findViewById(R.id.address_area).performClick();
        // Cancel must leave the address that was passed in untouched; save then reads those codes
        // back.
        findText(showingDialogView(), app.getString(R.string.cancel)).performClick();

        findText(activity.getWindow().getDecorView(), app.getString(R.string.address_save)).performClick();

        UserAddress address = (UserAddress) shadowOf(activity).getResultIntent().getSerializableExtra("EXTRA_USER_ADDRESS");
        assertEquals(440000, address.provinceCode);
        assertEquals(440300, address.cityCode);
        assertEquals(440304, address.countyCode);
    }

    @Test
    public void anEmptyNameOrABadPhoneNumberIsRefused() {
        // Each row is name then phone: an empty name, a ten-digit phone, and an eleven-digit phone
        // starting with 2; all three must be refused with the same toast.
        for (String[] entry : new String[][]{{"", "13800000082"}, {"李四", "1380000008"}, {"李四", "23800000082"}}) {
            AddressActivity activity = openForm();
            fill(activity, entry[0], entry[1], "天河路1号");
            activity.findViewById(R.id.address_area).performClick();
            // The area is confirmed every time, so the refusal can only come from the name or the
            // phone.
            findText(showingDialogView(), app.getString(R.string.confirm)).performClick();

            findText(activity.getWindow().getDecorView(), app.getString(R.string.address_save)).performClick();

            assertFalse(activity.isFinishing());
            assertEquals(app.getString(R.string.content_error), ShadowToast.getTextOfLatestToast());
            // Reset so that the next row's assert reads its own toast and not the one this row
            // left.
            ShadowToast.reset();
        }
    }
}
