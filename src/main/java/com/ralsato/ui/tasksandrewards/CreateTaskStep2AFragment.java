/*
 * Collects a date and a time for a task in one shared Calendar and echoes them into two labels.
 * onCreateView binds the views, creates the Calendar and calls Populate. Populate seeds the
 * Calendar with the current moment, fills the labels and pickers from it, and attaches listeners.
 * Each picker listener writes its fields into the Calendar and then calls updateDateTime. The host
 * must be AddTaskAndRewardActivity, because it is cast to that type to hide the keyboard.
 */
package com.ralsato.ui.tasksandrewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsato.R;
import com.ralsato.ui.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Create and Edit Tasks Screen - Second Step A.
 */
public class CreateTaskStep2AFragment extends BaseFragment {
    @BindView(R.id.task_timepicker)
    TimePicker tpTime;
    @BindView(R.id.TextView_Time)
    TextView tvTime;
    @BindView(R.id.task_datepicker)
    DatePicker tpDate;
    @BindView(R.id.TextView_Date)
    TextView tvDate;

    /**
     * Created in onCreateView before Populate reads it, then changed in place by both picker
     * listeners.
     */
    private Calendar mCalendar;

    public CreateTaskStep2AFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.activity_create_task_step_2, container, false);
        // Binding must come before Populate, which reads and writes the bound pickers and labels.
        ButterKnife.bind(this, rootView);

        mCalendar = Calendar.getInstance();

        ((AddTaskAndRewardActivity) getActivity()).HideKeyboard();

        Populate();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Event registration is paired with unregistering in onPause, so it lasts only while the
        // fragment is resumed.
        registerForEvents();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterForEvents();
    }

    private void updateDateTime(Calendar calendar) {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yy");
        // The label text comes from a string resource used as a format pattern with one argument.
        // MM/dd/yy gives two digits each for month, day and year, separated by slashes.
        tvDate.setText(String.format(getString(R.string.tasks_and_rewards_date), format.format(calendar.getTime())));

        format = new SimpleDateFormat("h:mm a");
        // h:mm a is a 12-hour clock with no leading zero on the hour, so hour 14 minute 5 prints
        // as 2:05 followed by the locale's PM marker.
        tvTime.setText(String.format(getString(R.string.tasks_and_rewards_time), format.format(mCalendar.getTime())));
    }

    private void Populate() {
        // Setup the date and time pickers.
        mCalendar.setTime(new Date());
        updateDateTime(mCalendar);

        // DatePicker and Calendar both number months from zero, so values pass between them
        // unchanged; March is 2 in both.
        tpDate.init(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                mCalendar.set(Calendar.MONTH, monthOfYear);
                mCalendar.set(Calendar.YEAR, year);

                updateDateTime(mCalendar);
            }
        });

        tpTime.setHour(mCalendar.get(Calendar.HOUR_OF_DAY));
        tpTime.setMinute(mCalendar.get(Calendar.MINUTE));
        tpTime.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                mCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                mCalendar.set(Calendar.MINUTE, minute);

                updateDateTime(mCalendar);
            }
        });
    }
}
