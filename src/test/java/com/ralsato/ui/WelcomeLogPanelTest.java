package com.ralsato.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralsato.AppTest;
import com.ralsato.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WelcomeLogPanelTest extends AppTest {

    @Test
    public void sevenFastTapsOnTheBackgroundShowTheLogPanel() throws InterruptedException {
        launch(new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), MainActivity.class));
        Activity welcome = next();
        View background = welcome.findViewById(R.id.ImageViewBackGround);
        for (int i = 0; i < 7; i++) {
            background.performClick();
            if (i == 3) {
                Thread.sleep(400);
            }
        }
        assertEquals(View.GONE, welcome.findViewById(R.id.log).getVisibility());
        Thread.sleep(400);
        for (int i = 0; i < 7; i++) {
            background.performClick();
        }
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.log).getVisibility());
    }
}
