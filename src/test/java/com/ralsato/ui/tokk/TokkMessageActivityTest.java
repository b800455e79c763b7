/*
 * Tests the chat screen for one contact. A typed message is sent trimmed, clears the input and
 * appears first in the list without an avatar. A held record button produces a voice file that is
 * uploaded to the server and can be played. openChat is the shared entry: it reuses the chats
 * helpers and waits for an existing message to show.
 */
package com.ralsato.ui.tokk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ralsato.AppTest;
import com.ralsato.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;

public class TokkMessageActivityTest extends AppTest {

    static Activity openChat() {
        Activity tokk = TokkActivityTest.openTokk();
        TokkActivityTest.tapRow(tokk, "Aram Petrosyan", R.id.thread_root);
        Activity chat = next();
        waitFor(() -> texts(chat).contains("Hi mum!"));
        return chat;
    }

    @Test
    public void textIsSentToTheWatch() {
        Activity chat = openChat();
        ((TextView) chat.findViewById(R.id.tokk_messages_et)).setText("  Dinner at six  ");
        chat.findViewById(R.id.tokk_messages_send_bt).performClick();
        // The text was typed with surrounding spaces, and the list must show it without them.
        waitFor(() -> texts(chat).contains("Dinner at six"));
        assertTrue(((TextView) chat.findViewById(R.id.tokk_messages_et)).getText().length() == 0);
        View row = find(chat.getWindow().getDecorView(), "Dinner at six");
        while (row.getId() != R.id.tokk_message_root) row = (View) row.getParent();
        assertFalse(row.findViewById(R.id.avatar_layout).isShown());
        RecyclerView list = chat.findViewById(R.id.tokk_messages_rv);
        while (row.getParent() != list) row = (View) row.getParent();
        assertEquals(0, list.getChildAdapterPosition(row));
    }

    @Test
    public void heldRecordingIsUploadedAndPlays() throws Exception {
        MediaPlayer[] player = new MediaPlayer[1];
        // The create listener captures the MediaPlayer the activity builds; the one-element array
        // lets the lambda store it.
        ShadowMediaPlayer.setCreateListener((p, shadow) -> player[0] = p);
        Activity chat = openChat();
        // The permission is granted after the chat opens but before the press, so the press can
        // start recording.
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        View record = chat.findViewById(R.id.tokk_messages_record_iv);
        // Only a down event is sent here; recording lasts until the up event, and the timer must
        // show in the meantime.
        record.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(chat.findViewById(R.id.recording_timer_tv).isShown());
        // The shadowed MediaRecorder writes nothing: put the sound where the recorder was told to.
        Field field = TokkMessageActivity.class.getDeclaredField("file");
        field.setAccessible(true);
        byte[] sound = {1, 2, 3, 4};
        Files.write(((File) field.get(chat)).toPath(), sound);
        // Sleeps over a second of real time, so the hold between down and up lasts that long by
        // the clock.
        Thread.sleep(1100);
        record.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        View[] play = new View[1];
        // The play control is searched for only among shown views; the array keeps the found view
        // for the later click.
        waitFor(() -> (play[0] = shown(chat.findViewById(R.id.tokk_messages_rv), R.id.message_play_audio)) != null);
        String url = null;
        // The data of the last message with messageType 3 is taken as the URL; if none matches,
        // url stays null and the fetch below fails.
        for (JsonElement m : JsonParser.parseString(get("/v2/tokk/device/101/messages")).getAsJsonObject().getAsJsonArray("data")) {
            if (m.getAsJsonObject().get("messageType").getAsInt() == 3) url = m.getAsJsonObject().get("data").getAsString();
        }
        // The fetched bytes must equal the four written, showing the file was uploaded unchanged.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(sound, in.readAllBytes());
        }
        // Robolectric's player needs media info registered for this URL before it can play it;
        // here that is a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        play[0].performClick();
        waitFor(() -> shadowOf(player[0]).isReallyPlaying());
    }

    /**
     * Depth-first search that returns the first view with the id that is actually shown, since
     * other views with the same id may be hidden.
     */
    static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = shown(((ViewGroup) view).getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }
}
