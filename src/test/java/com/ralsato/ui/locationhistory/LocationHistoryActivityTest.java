/*
 * Opens a watch's location history from its dashboard, shows the calendar, picks one day and
 * checks how the map's markers and the previous/next buttons step through that day's places. The
 * GoogleMap arrives through getMapAsync into a one-element array. The day cell is found by a
 * recursive search of the calendar's views, because its cells expose their date only through a
 * reflected getDate.
 */
package com.ralsato.ui.locationhistory;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.ralsato.AppTest;
import com.ralsato.R;
import com.ralsato.ui.profile.ChildProfileActivityTest;

import org.junit.Test;

import java.lang.reflect.Method;

public class LocationHistoryActivityTest extends AppTest {

    @Test
    public void pickedDayShowsItsPlacesAndTheButtonsStepThroughThem() throws Exception {
        ChildProfileActivityTest.dashboard(EMAIL, 0).findViewById(R.id.child_loc_history).performClick();
        Activity history = next();
        // A one-element array lets the async callback store the map, since a lambda cannot assign
        // a local variable.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) history.findViewById(R.id.location_history_mapview)).getMapAsync(m -> map[0] = m);
        Fragment calendar = history.getFragmentManager().findFragmentById(R.id.contentFragmentTop);
        // The calendar fragment starts hidden. Clicking the second child of the buttons' parent
        // shows it.
        waitFor(calendar::isHidden);
        View prev = history.findViewById(R.id.button_prev), next = history.findViewById(R.id.button_next);
        ((ViewGroup) prev.getParent()).getChildAt(1).performClick();
        waitFor(() -> !calendar.isHidden());
        MaterialCalendarView days = (MaterialCalendarView) calendar.getView();
        CalendarDay day = CalendarDay.from(2024, 4, 1);
        // Moving the calendar to the day's month makes it build that month's cells, which dayView
        // then finds.
        days.setCurrentDate(day);
        waitFor(() -> dayView(days, day) != null);
        dayView(days, day).performClick();
        // Picking the day loads three places and hides the calendar again. Selection starts on the
        // last marker, so its info window is shown and next is disabled.
        waitFor(() -> map[0].getMarkers().size() == 3 && calendar.isHidden());
        assertTrue(map[0].getMarkers().get(2).isInfoWindowShown());
        assertFalse(next.isEnabled());
        // Stepping back selects marker 1. Both buttons are enabled once the selection is in the
        // middle.
        prev.performClick();
        assertTrue(map[0].getMarkers().get(1).isInfoWindowShown());
        assertTrue(next.isEnabled() && prev.isEnabled());
    }

    /**
     * Depth-first search for the cell of the given day. A CheckedTextView is treated as a leaf: it
     * is returned if its getDate equals the day, and otherwise null is returned without descending
     * further.
     */
    private static View dayView(View view, CalendarDay day) {
        if (view instanceof CheckedTextView) {
            try {
                Method date = view.getClass().getMethod("getDate");
                // getMethod finds only public methods, but invoking one still fails if its class
                // is not accessible here, which setAccessible avoids.
                date.setAccessible(true);
                return day.equals(date.invoke(view)) ? view : null;
            } catch (ReflectiveOperationException e) {
                // A missing or failing getDate fails the test rather than being read as no match.
                throw new AssertionError(e);
            }
        }
        // The instanceof check in the loop condition makes non-group views end the loop at once
        // and return null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = dayView(((ViewGroup) view).getChildAt(i), day);
            if (found != null) return found;
        }
        return null;
    }
}
