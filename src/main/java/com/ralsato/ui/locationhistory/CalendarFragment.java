/*
 * Shows a calendar capped at today and turns each chosen day into a location-history request for
 * the device held in LocationHistoryActivity.device. A day can be chosen by a tap on the widget or
 * by next, prev and selectCurrentDay. Each path updates selectedDate, moves the widget's selection
 * to match, then calls getLocationHistory, which converts the day to epoch seconds and hands them
 * to DeviceService.
 */
package com.ralsato.ui.locationhistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsato.R;
import com.ralsato.service.DeviceService;
import com.ralsato.ui.BaseFragment;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.inject.Inject;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

public class CalendarFragment extends BaseFragment {

    @Inject
    DeviceService deviceService;

    private MaterialCalendarView calendarView;

    private CalendarDay selectedDate;

    public CalendarFragment() {
    }

    public static CalendarFragment newInstance() {
        return new CalendarFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set in onCreate rather than onCreateView, so a view created again for the same instance
        // reselects the last chosen day instead of resetting to today.
        selectedDate = CalendarDay.today();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        calendarView = (MaterialCalendarView)inflater.inflate(R.layout.fragment_calendar, container, false);
        // The maximum date stops the widget from offering any future day.
        calendarView.state().edit().setMaximumDate(CalendarDay.today()).commit();
        calendarView.setSelectedDate(selectedDate);
        // A tap updates the stored day before requesting, so later next or prev calls step from
        // the tapped day.
        calendarView.setOnDateChangedListener((widget, date, selected) -> {
            selectedDate = date;
            getLocationHistory(date.getDate());
        });
        return calendarView;
    }

    public void next() {
        // Stops at today, matching the widget's maximum date; any earlier day moves forward by
        // one.
        if(selectedDate.equals(CalendarDay.today())) return;
        Calendar theDate = selectedDate.getCalendar();
        theDate.add(Calendar.DATE, 1);
        selectedDate = CalendarDay.from(theDate);
        calendarView.setSelectedDate(selectedDate);
        getLocationHistory(selectedDate.getDate());
    }

    public void prev() {
        Calendar theDate = selectedDate.getCalendar();
        theDate.add(Calendar.DATE, -1);
        selectedDate = CalendarDay.from(theDate);
        calendarView.setSelectedDate(selectedDate);
        getLocationHistory(selectedDate.getDate());
    }

    public void selectCurrentDay() {
        selectedDate = CalendarDay.today();
        calendarView.setSelectedDate(selectedDate);
        getLocationHistory(selectedDate.getDate());
    }

    private void getLocationHistory(final Date date) {

        // Example for a device at UTC+2: the local-midnight instant yields local fields of
        // midnight, these are reinterpreted as midnight UTC, and then 7,200,000 ms are added,
        // giving 02:00 UTC. The division by 1000 sends whole seconds.
        long theDate = new LocalDateTime(date.getTime())
            .toDateTime(DateTimeZone.UTC) //the date stored from the calendar is set as local, but we need UTC instead
            .toDate().getTime();
        theDate += TimeZone.getDefault().getOffset(theDate); //add the default offset between local time and UTC
        deviceService.getLocationHistory(LocationHistoryActivity.device, theDate / 1000L);
    }
}
