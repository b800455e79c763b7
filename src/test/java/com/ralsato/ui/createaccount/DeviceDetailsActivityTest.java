/*
 * Pairs a watch through the registration screen three ways: from the map drawer by an SMS code,
 * from a QR scan that first reports no SIM, and as a guest. Shared helpers fill the child step,
 * fake a crop result, tap by screen position and answer a started barcode scan. Each helper hands
 * the screen what Android or a library would deliver, so the screen's own result handlers run. The
 * tests then check the next started screen and what the server stored or sent.
 */
package com.ralsato.ui.createaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;
import com.ralsato.AppTest;
import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.model.Device;
import com.ralsato.ui.createaccount.devicedetails.ChildDetailsFragment;
import com.ralsato.ui.createaccount.devicedetails.DeviceDetailsActivity;
import com.ralsato.ui.map.MapActivity;
import com.ralsato.ui.support.SupportActivity;
import com.ralsato.ui.view.phonetext.PhoneText;
import com.soundcloud.android.crop.Crop;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public class DeviceDetailsActivityTest extends AppTest {

    /** Fills the child step: names, the date as the picker returns it, the photo as Crop returns it. */
    static void fillChild(Activity activity) throws Exception {
        // Confirms the watch is powered up, and idle() runs the resulting main-thread work before
        // the name fields are looked up.
        activity.findViewById(R.id.device_powered_up).performClick();
        idle();
        ((TextView) activity.findViewById(R.id.first_name)).setText("Nare");
        ((TextView) activity.findViewById(R.id.last_name)).setText("Petrosyan");
        Fragment child = activity.getFragmentManager().findFragmentById(R.id.contentFragment);
        assertTrue(child instanceof ChildDetailsFragment);
        // The date picker's answer is sent as a result with request code 0 and the date under
        // "theDate".
        child.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("theDate", new Date(1420070400000L)));
        child.onActivityResult(Crop.REQUEST_CROP, Activity.RESULT_OK, cropped(activity));
        clickText(activity, R.string.reg_next);
    }

    /** What Crop hands back: the cropped photo's file. */
    static Intent cropped(Activity activity) throws Exception {
        // Writes a real 40×40 PNG into the cache dir so the screen can open the file URI it is
        // handed.
        File png = new File(activity.getCacheDir(), "cropped");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(png));
    }

    @Test
    public void drawerAddWatchPairsTheSeededWatchBySmsCodeAndTheMapShowsIt() throws Exception {
        signIn(EMAIL, PASSWORD);
        next().findViewById(R.id.add_watch_tv).performClick();
        Activity details = next();
        assertTrue(details instanceof DeviceDetailsActivity);
        fillChild(details);
        clickText(details, R.string.reg_need_help);
        // The help link must start the support screen, and reading it here also removes it from
        // the started-activity queue.
        assertEquals(SupportActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        PhoneText phone = details.findViewById(R.id.phone_text);
        // Sets the number again on each poll until the mobile field is non-empty.
        waitFor(() -> {
            phone.setPhoneNumber("+12125550103");
            return ((TextView) details.findViewById(R.id.mobile_phone)).length() > 0;
        });
        TextView mobile = details.findViewById(R.id.mobile_phone);
        // A three-digit number must fail local validation with the format error.
        mobile.setText("123");
        details.findViewById(R.id.NextButton).performClick();
        assertEquals(details.getString(R.string.mobile_format_error), String.valueOf(mobile.getError()));
        phone.setPhoneNumber("+12125550103");
        details.findViewById(R.id.NextButton).performClick();
        // Waits for both the SMS in the server outbox and the code fields of the next step.
        waitFor(() -> server.lastOutbox("+12125550103") != null && details.findViewById(R.id.telefonicaActivationCode1) != null);
        String code = server.lastOutbox("+12125550103").code;
        ((TextView) details.findViewById(R.id.telefonicaActivationCode1)).setText(code.substring(0, 4));
        ((TextView) details.findViewById(R.id.telefonicaActivationCode2)).setText(code.substring(4));
        clickText(details, R.string.reg_next);
        details.findViewById(R.id.tos_accept_btn).performClick();
        waitFor(() -> details.findViewById(R.id.activation_title) != null);
        assertEquals(details.getString(R.string.your_filip_is_being_activated, "Nare"),
                ((TextView) details.findViewById(R.id.activation_title)).getText().toString());
        clickText(details, R.string.reg_continue);
        Activity map = next();
        assertTrue(map instanceof MapActivity);
        GoogleMap[] googleMap = new GoogleMap[1];
        ((MapFragment) map.getFragmentManager().findFragmentById(R.id.fragment_map)).getMapAsync(m -> googleMap[0] = m);
        // Markers arrive after the map is ready, and the test needs three, with the new watch as
        // the device row at index 2.
        waitFor(() -> googleMap[0] != null && googleMap[0].getMarkers().size() == 3);
        ViewGroup rows = map.findViewById(R.id.device_container);
        assertEquals("Nare Petrosyan", ((TextView) rows.getChildAt(2).findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void registrationQrScanWithoutSimAsksToScanAgainThenPairsByImei() throws Exception {
        signIn(EMAIL, PASSWORD);
        next();
        Activity details = launch(new Intent(RuntimeEnvironment.getApplication(), DeviceDetailsActivity.class)
                .putExtra("deviceTypeId", Device.DeviceType.K1.id).putExtra("showContinueAsGuest", true));
        fillChild(details);
        // After the child step is left, a tap where the birth date field sits must open no date
        // picker, because the touch goes to whatever view is on top there.
        tap(details, details.findViewById(R.id.birth_date));
        assertNull(details.getFragmentManager().findFragmentByTag("datePicker"));
        clickText(details, R.string.reg_scan_qr);
        // The first scan carries ST:03 and must raise the NO_SIM_CARD_DETECTED_DIALOG. Accepting
        // it and scanning again with ST:01 lets pairing go on to the terms.
        scan(details, "WATCH#MAC:AA:BB#IMEI:356000000000199#ST:03");
        DialogFragment noSim = (DialogFragment) details.getFragmentManager().findFragmentByTag("NO_SIM_CARD_DETECTED_DIALOG");
        ((AlertDialog) noSim.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        scan(details, "WATCH#MAC:AA:BB#IMEI:356000000000199#ST:01");
        details.findViewById(R.id.tos_accept_btn).performClick();
        waitFor(() -> details.findViewById(R.id.activation_title) != null);
        clickText(details, R.string.reg_continue);
        // Pairing ends on the location step, and the server profile for the registration device's
        // id must contain the child's first name.
        assertTrue(next() instanceof AllowLocationActivity);
        Integer id = ((RalsaToApplication) details.getApplication()).getRegistrationDevice().getId();
        assertTrue(get("/device/profile?deviceId=" + id).contains("Nare"));
    }

    @Test
    public void registrationContinueAsGuestOpensTheMap() {
        signIn(EMAIL, PASSWORD);
        next();
        launch(new Intent(RuntimeEnvironment.getApplication(), DeviceDetailsActivity.class).putExtra("showContinueAsGuest", true))
                .findViewById(R.id.continue_as_guest).performClick();
        assertTrue(next() instanceof MapActivity);
    }

    /** A finger's tap on the middle of the view's visible part, which the window gives to whatever is on top there. */
    private static void tap(Activity activity, View view) {
        Rect visible = new Rect();
        view.getGlobalVisibleRect(visible);
        // The events go to the decor view rather than to the target view, so the window's
        // hit-testing picks the view. Both use time 0 and no meta state, and idle() runs what the
        // tap triggers.
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, visible.exactCenterX(), visible.exactCenterY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, visible.exactCenterX(), visible.exactCenterY(), 0));
        idle();
    }

    /** Hands the scanner's answer to the scan that the screen started. */
    private static void scan(Activity activity, String contents) {
        // Takes the next started-for-result intent and requires the scanner's request code. It
        // then replies OK with the text under the scan result extra, matched to that request by
        // its intent.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(IntentIntegrator.REQUEST_CODE, started.requestCode);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, contents));
        idle();
    }
}
