/*
 * Collects a time of day and a repeat choice for a task. onCreateView binds the views, creates the
 * Calendar and attaches the radio-group listener before running Populate. Populate seeds the
 * Calendar with the current time, fills the label and picker, and checks the repeat radio button.
 * The radio listener enables the periodic-count field only while the repeat button is unchecked.
 * Clicks on the seven day toggle buttons reach setDay, which restyles the clicked button from its
 * checked state.
 */
package com.ralsato.ui.tasksandrewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsato.R;
import com.ralsato.ui.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Create and Edit Tasks Screen - Second Step B.
 */
public class CreateTaskStep2BFragment extends BaseFragment {
    @BindView(R.id.taskRadioGroup)
    RadioGroup radioTask;

    @BindView(R.id.task_timepicker)
    TimePicker tpTime;
    @BindView(R.id.TextView_Time)
    TextView tvTime;

    @BindView(R.id.EditPeriodicCount)
    EditText mEditPeriodicCount;

    private Calendar mCalendar;

    /**
     * Looks up the repeat button by id on every change instead of using checkedId. Whatever change
     * happened, the count field ends up disabled exactly when that button is checked.
     */
    protected RadioGroup.OnCheckedChangeListener mRadioTaskListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // get selected radio button from radioGroup
            RadioButton RepeatTaskRadioButton = (RadioButton) group.findViewById(R.id.RepeatTaskRadioButton);

            if (RepeatTaskRadioButton.isChecked()) {
                mEditPeriodicCount.setEnabled(false);
            } else {
                mEditPeriodicCount.setEnabled(true);
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.activity_create_task_step_2b, container, false);
        ButterKnife.bind(this, rootView);

        mCalendar = Calendar.getInstance();

        // The listener is attached before Populate checks the repeat button. If that check changes
        // the group's selection, the listener runs and disables the count field.
        radioTask.setOnCheckedChangeListener(mRadioTaskListener);
        // Runs once per view, so the picked time and option survive leaving and returning.
        Populate();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with unregistering in onPause, so it is active only while the
        // fragment is resumed.
        registerForEvents();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterForEvents();
    }

    private void updateDateTime(Calendar calendar) {
        SimpleDateFormat format = new SimpleDateFormat("h:mm a");
        // Only the time is shown, in h:mm a form, so hour 9 minute 30 prints as 9:30 with the AM
        // marker. The text passes through a string resource used as a format pattern.
        tvTime.setText(String.format(getString(R.string.tasks_and_rewards_time), format.format(mCalendar.getTime())));
    }

    private void Populate() {
        // Setup the time picker.
        mCalendar.setTime(new Date());
        updateDateTime(mCalendar);

        // HOUR_OF_DAY runs from 0 to 23, the same range the picker takes here and reports back in
        // onTimeChanged.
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
        RadioButton rb = (RadioButton) radioTask.findViewById(R.id.RepeatTaskRadioButton);
        rb.setChecked(true);
    }

    /**
     * A ToggleButton flips its checked state before its click listener runs, so isChecked already
     * reports the new state. A checked button gets the active circle and white text; an unchecked
     * one gets the white stroked circle and dark gray text.
     */
    @OnClick({R.id.btn_monday, R.id.btn_saturday, R.id.btn_sunday, R.id.btn_wednesday, R.id.btn_friday, R.id.btn_thursday, R.id.btn_tuesday})
    public void setDay(ToggleButton tb) {
        if (!tb.isChecked()) {
            tb.setBackgroundResource(R.drawable.circle_white_stroke);
            tb.setTextColor(getResources().getColor(R.color.darkgray,null));
        } else {
            tb.setBackgroundResource(R.drawable.circle_active);
            tb.setTextColor(getResources().getColor(R.color.white,null));
        }
    }

    private boolean isDaysValid() {

        return false;
    }

}
