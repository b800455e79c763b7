/*
 * Fills the child profile for watch 101 and checks what the server stores. A registration device
 * is set on the application, the screen is launched, and a cropped photo is fed to its fragment.
 * Text fields and height spinners are then set, and saving is awaited by polling the server
 * profile.
 */
package com.ralsato.ui.createaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralsato.AppTest;
import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.model.Device;
import com.soundcloud.android.crop.Crop;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

public class ChildProfileActivityTest extends AppTest {

    @Test
    public void childProfileIsSentForTheRegisteredWatch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn(EMAIL, PASSWORD);
        next();
        Device device = new Device();
        device.setId(101);
        device.setFirstName("Aram");
        device.setLastName("Petrosyan");
        device.setBirthDate(new Date(1426291200000L));
        device.setPhoto("");
        ((RalsaToApplication) app).setRegistrationDevice(device);
        Activity profile = launch(new Intent(app, ChildProfileActivity.class));
        // The photo arrives as a crop result handed straight to the content fragment, in the form
        // the crop library returns it.
        profile.getFragmentManager().findFragmentById(R.id.contentFragment)
                .onActivityResult(Crop.REQUEST_CROP, Activity.RESULT_OK, DeviceDetailsActivityTest.cropped(profile));
        int[] ids = {R.id.relationship, R.id.parentName, R.id.hair_color, R.id.eye_color, R.id.language, R.id.school, R.id.weight};
        String[] values = {"Mother", "Mum", "Brown", "Green", "Armenian", "School 5", "62"};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) profile.findViewById(ids[i])).setText(values[i]);
        }
        ((Spinner) profile.findViewById(R.id.height_ft)).setSelection(4); // item "5"
        ((Spinner) profile.findViewById(R.id.height_inches)).setSelection(5); // item "6"
        clickText(profile, R.string.reg_save);
        // Saving is asynchronous, so the test polls until the stored profile holds the school
        // text.
        waitFor(() -> get("/device/profile?deviceId=101").contains("School 5"));
        String stored = get("/device/profile?deviceId=101");
        assertTrue(stored, stored.contains("Mother") && stored.contains("Brown"));
        // The regex keeps only the "Height" pair, and because . does not match line breaks it
        // needs the stored JSON on one line. 5 ft 6 in is 66 in, and 66 × 2.54 gives the expected
        // 167.64.
        assertEquals("\"Height\":167.64", stored.replaceAll(".*(\"Height\":[^,}]*).*", "$1"));
    }
}
