/*
 * Checks the leaderboard screen opened from the map's drawer. A class-wide setup first rewrites
 * the seed's step reports so that two fall on today and one on a long-past date, and restarts the
 * server with them. The test then reads the ranked rows back as one string through rows(), both
 * for today and after switching the date spinner to the month view. The asserted ranking only
 * holds if that setup has run before the test.
 */
package com.ralsato.ui.leaderboard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralsato.AppTest;
import com.ralsato.R;
import com.ralsato.messagecenter.MessageCenterActivityTest;

import org.junit.BeforeClass;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;

public class LeaderboardActivityTest extends AppTest {

    /** The seeded steps are dated in the past; the watches report today's steps here. */
    @BeforeClass
    public static void stepsOfToday() throws Exception {
        // The seed file is read again on every class run, from a path relative to the working
        // directory, so edits here never touch the file itself.
        JsonObject seed = new Gson().fromJson(Files.readString(Paths.get("stubs/seed.json")), JsonObject.class);
        // Instant.toString gives a value such as 2024-04-01T10:15:30.123Z. Its first 19 characters
        // are always the date and seconds, so appending .000Z yields a fixed millisecond format
        // whether or not the instant had a fraction.
        String today = Instant.now().toString().substring(0, 19) + ".000Z", old = "2001-01-01T00:00:00.000Z";
        // Gson parses the single-quoted JSON leniently. The T and O markers become today and the
        // old date, so device 101 has 3100 steps today plus 9000 old ones, and device 102 has 7200
        // today. Counting the old report would move device 101 to first place with 12100.
        seed.add("Steps", new Gson().fromJson(("{'101':[{'reportId':1,'count':3100,'startTime':'T','endTime':'T'},"
                + "{'reportId':2,'count':9000,'startTime':'O','endTime':'O'}],'102':[{'reportId':3,'count':7200,'startTime':'T','endTime':'T'}]}")
                .replace("'T'", "'" + today + "'").replace("'O'", "'" + old + "'"), JsonObject.class));
        // Aram's watch has a saved 4x4 photo, which his row shows instead of the default picture.
        seed.getAsJsonArray("Devices").get(0).getAsJsonObject().addProperty("Photo", "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR42mP4z8AARwzEcQCukw/xOF6MEQAAAABJRU5ErkJggg==");
        // The app only sees the rewritten steps and photo once the server restarts with this seed.
        restartServer(seed);
    }

    @Test
    public void drawerRanksTheWatchesBySteps() {
        // Signs in and opens the map through the shared helper, then triggers the drawer's
        // leaderboard item.
        Activity map = MessageCenterActivityTest.openMap();
        ((NavigationView) map.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.navigation_item_leaderboard, 0);
        Activity board = next();
        ListView list = board.findViewById(R.id.leaderboard_list);
        // Both rows must be laid out before rows() reads them, since it walks only the ListView's
        // current children.
        waitFor(() -> list.isShown() && list.getChildCount() == 2);
        assertEquals("1st Lilit 7200, 2nd Aram 3100", rows(list));
        // Child 1 is device 101's row, ranked second. Its drawable being 4 pixels wide shows that
        // the saved 4x4 photo replaced the default picture.
        assertEquals(4, ((RoundedBitmapDrawable) ((ImageView) list.getChildAt(1).findViewById(R.id.ivPhoto)).getDrawable()).getBitmap().getWidth());
        ((Spinner) board.findViewById(R.id.SpinnerDate)).setSelection(2);
        // The month's totals leave out the older report, as today's do.
        waitFor(() -> board.getString(R.string.leaderboard_month_selection).equals(((TextView) board.findViewById(R.id.TextViewDate)).getText().toString())
                && "1st Lilit 7200, 2nd Aram 3100".equals(rows(list)));
    }

    /**
     * Joins each row as rank, first name and steps, separated by single spaces, with rows
     * separated by a comma and space, giving for example 1st X 7200, 2nd Y 3100. The rank has no
     * leading space because it starts the row.
     */
    private static String rows(ListView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            s.append(i > 0 ? ", " : "");
            for (int id : new int[] {R.id.tvRank, R.id.tvFirstName, R.id.tvSteps}) {
                s.append(id != R.id.tvRank ? " " : "").append(((TextView) list.getChildAt(i).findViewById(id)).getText());
            }
        }
        return s.toString();
    }
}
