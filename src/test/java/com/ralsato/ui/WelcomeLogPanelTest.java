/*
 * Checks a hidden log panel on the welcome screen: seven quick taps on the background reveal it,
 * and tapping it shares the log file through a chooser as a content URI.
 */
package com.ralsato.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.ralsato.AppTest;
import com.ralsato.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

public class WelcomeLogPanelTest extends AppTest {

    @Test
    public void sevenFastTapsOnTheBackgroundShowTheLogPanel() throws InterruptedException {
        launch(new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), MainActivity.class));
        Activity welcome = next();
        View background = welcome.findViewById(R.id.ImageViewBackGround);
        for (int i = 0; i < 7; i++) {
            background.performClick();
            // A 400 ms pause after the fourth tap breaks the run, so seven taps with that gap
            // leave the panel hidden.
            if (i == 3) {
                Thread.sleep(400);
            }
        }
        assertEquals(View.GONE, welcome.findViewById(R.id.log).getVisibility());
        // Another pause, so that the next seven taps count as a fresh run.
        Thread.sleep(400);
        for (int i = 0; i < 7; i++) {
            background.performClick();
        }
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.log).getVisibility());

        // As on a device, the public Downloads folder lies in external storage.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        welcome.findViewById(R.id.log).performClick();
        Intent chooser = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri log = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI must use the app's file authority and logs path, with a file name of 17
        // digits.
        assertTrue(log.toString(), log.toString().matches("content://com\\.ralsato\\.files/logs/logs_\\d{17}\\.txt"));
    }
}
