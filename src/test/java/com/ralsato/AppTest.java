package com.ralsato;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.BackendServer;

/** Runs the app under Robolectric against the stand-in backend, started from the seed file. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    public static final String EMAIL = "parent@example.com";
    public static final String PASSWORD = "Secret123!";

    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The app reads the server's address from R.string.api_url_us; the server takes its port.
        int port = Uri.parse("http://127.0.0.1:8080").getPort();
        server = BackendServer.start(port, Paths.get(System.getProperty("seed", "stubs/seed.json")));
    }

    /** Restarts the stand-in backend from a changed copy of the seed. */
    public static void restartServer(JsonObject seed) throws Exception {
        Path file = Files.createTempFile("seed", ".json");
        Files.writeString(file, seed.toString());
        server.stop();
        server = BackendServer.start(8080, file);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs what the test's last step posted (e.g. ButterKnife re-enabling clicks), which a looper reset would drop. */
    @After
    public void runPosted() {
        idle();
    }

    /** Runs the main looper until the condition holds, so that network callbacks are delivered. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that the app asked for last, as the host would, past the system's permission prompts. */
    public static Activity next() {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null && intent[0].getComponent() != null);
        return launch(intent[0]);
    }

    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts that the screen shows. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The stand-in server's answer to a GET as the signed-in user, to read back what it stored. */
    public static String get(String path) {
        try {
            java.net.URLConnection c = new java.net.URL(server.getBaseUrl() + path).openConnection();
            c.setRequestProperty("Authorization", RalsaToApplication.getApplication().getSessionManager().current().getAccessToken());
            return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Posts JSON to the stand-in server as the signed-in user and returns the HTTP status. */
    public static int post(String path, String json) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.getBaseUrl() + path).openConnection();
            c.setRequestProperty("Authorization", RalsaToApplication.getApplication().getSessionManager().current().getAccessToken());
            c.setDoOutput(true);
            c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return c.getResponseCode();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The topmost shown view that shows exactly the text, or null. */
    public static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the topmost view that shows the given string, like a button without an id. */
    public static void clickText(Activity activity, int text) {
        find(activity.getWindow().getDecorView(), activity.getString(text)).performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in through the login screen and returns the screen it opens. */
    public static Activity signIn(String email, String password) {
        Activity login = launch(new Intent(RuntimeEnvironment.getApplication(), com.ralsato.ui.LoginActivity.class));
        ((TextView) login.findViewById(R.id.email_address)).setText(email);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }
}
