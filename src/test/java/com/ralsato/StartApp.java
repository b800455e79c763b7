/*
 * Launches MainActivity with the launcher's intent and follows each activity it starts until one
 * stays open. It then prints that screen's texts, draws it to a PNG and only then asserts that it
 * is the welcome screen, so the output exists even when the assertion fails.
 */
package com.ralsato;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;


import com.ralsato.ui.MainActivity;
import com.ralsato.ui.WelcomeActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/**
 * The app's start: MainActivity as the launcher starts it, following the activities it opens.
 * Prints the texts of the screen reached and saves a PNG of it (target/start.png).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void launcherShowsWelcome() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        Activity screen = launch(intent);
        // An activity that finishes during setup has handed on to another; next() launches the
        // latest one it asked for, so the loop stops at the first screen that keeps running.
        while (screen.isFinishing()) {
            screen = next();
        }
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : texts(screen)) {
            System.out.println("  " + text);
        }
        View root = screen.getWindow().getDecorView();
        // The decor view has its size after setup, and the NATIVE graphics mode makes drawing
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a target folder must exist there or
        // the stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(screen instanceof WelcomeActivity);
    }
}
