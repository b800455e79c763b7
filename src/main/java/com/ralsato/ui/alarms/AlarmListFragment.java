/*
 * Shows the user's alarms in a list and forwards edit and add requests to the hosting activity.
 * Each time the fragment resumes it subscribes to events and asks UserService for the alarms. The
 * reply arrives in onGetAlarms, which stores the list and maximum count in fields that the inner
 * adapter reads when drawing rows. Adding is allowed only after the first reply has set both
 * fields and only while the count is below the limit.
 */
package com.ralsato.ui.alarms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.ralsato.R;
import com.ralsato.model.Alarm;
import com.ralsato.model.Device;
import com.ralsato.service.UserService;
import com.ralsato.service.event.UserEvent;
import com.ralsato.ui.BaseFragment;
import com.squareup.otto.Subscribe;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;

public class AlarmListFragment extends BaseFragment {

    /**
     * Contract the host activity must implement. onCreate rejects any host that does not.
     */
    public interface Callbacks {
        void editAlarm(Alarm alarm);

        void addAlarm();
    }

    @Inject
    UserService userService;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.alarm_list)
    ListView listView;

    /**
     * Set to an empty list in onCreate and replaced by each reply. theMaxAlarms stays null until
     * the first reply, and while it is null the add button does nothing.
     */
    private List<Alarm> theAlarms;
    private Integer theMaxAlarms;

    private AlarmListAdapter adapter;

    private Callbacks callbacks;

    public static AlarmListFragment newInstance() {
        return new AlarmListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fails at creation rather than later on the first click, if the host lacks Callbacks.
        if (!(getActivity() instanceof Callbacks)) {
            throw new IllegalArgumentException("Activity must implement AlarmsFragment.Callbacks");
        }

        callbacks = (Callbacks) getActivity();
        setHasOptionsMenu(true);

        // An empty list lets the adapter report zero rows before any data arrives.
        theAlarms = Collections.emptyList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_alarm_list, container, false);
        // Binding must happen before the toolbar field is used below.
        ButterKnife.bind(this, rootView);

        // The cast assumes an AppCompatActivity host and would throw for any other activity.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);

        // The support action bar can be null, so it is only configured when present.
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            activity.getSupportActionBar().setTitle(R.string.alarms);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter holds no copy of the data. It reads theAlarms each time it is asked, so
        // replacing the field and notifying is enough to refresh the list.
        adapter = new AlarmListAdapter();
        listView.setAdapter(adapter);
    }

    @Subscribe
    public void onGetAlarms(UserEvent.GetAlarms event) {
        // The adapter is already set here, because the subscription starts in onResume, which runs
        // after onViewCreated. A null or empty list shows the empty-state message.
        theAlarms = event.theAlarmList.getAlarms();
        theMaxAlarms = event.theAlarmList.getMaxLimit();
        adapter.notifyDataSetChanged();
        if (CollectionUtils.isEmpty(theAlarms)) {
            showNoAlarmMessage(true);
        } else {
            showNoAlarmMessage(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registration comes before the request, so the reply event cannot arrive while nothing is
        // subscribed.
        registerForEvents();

        userService.getAlarms();
    }

    @Override
    public void onPause() {
        super.onPause();

        // After this, replies are no longer delivered to this fragment until the next resume.
        unregisterForEvents();
    }

    @OnItemClick(R.id.alarm_list)
    @SuppressWarnings("unused")
    public void editAlarm(int position) {
        // The position indexes straight into theAlarms, through the adapter.
        callbacks.editAlarm((Alarm) adapter.getItem(position));
    }

    @OnClick(R.id.button_add)
    @SuppressWarnings("unused")
    public void onAddButtonClicked() {
        // The limit is only known once the alarm list has been loaded
        if (theAlarms != null && theMaxAlarms != null) {
            // With a limit of 5, four alarms open the add screen, while five show the max-reached
            // toast.
            if (theAlarms.size() < theMaxAlarms) {
                callbacks.addAlarm();
            } else {
                alertMaxReached();
            }
        }
    }

    private void alertMaxReached() {
        Toast.makeText(getActivity(), R.string.alarms_message_max_reached, Toast.LENGTH_SHORT).show();
    }

    private void showNoAlarmMessage(boolean shouldShow) {
        // The empty view is searched in the whole activity layout, not the fragment's root. If it
        // is not found, nothing happens.
        TextView emptyView = getActivity().findViewById(R.id.empty);
        if (emptyView != null) {
            emptyView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
            emptyView.setText(getString(R.string.alarms_no_alarm_message));
        }
    }

    /**
     * Held in each row's tag, so a recycled row reuses its child views without looking them up
     * again.
     */
    private static class ViewHolder {

        TextView thePositionView;

        TextView theNameView;

        TextView theDeviceNamesView;

        View theEnabledView;

        public ViewHolder(TextView positionView,
                          TextView nameView,
                          TextView deviceNamesView,
                          View enabledView) {
            this.thePositionView = positionView;
            this.theNameView = nameView;
            this.theDeviceNamesView = deviceNamesView;
            this.theEnabledView = enabledView;
        }

    }

    public class AlarmListAdapter extends BaseAdapter {

        /**
         * Labels indexed by alarm type. They are read when the adapter is built, which requires
         * the fragment to be attached.
         */
        private String[] mAlarmsArray = getResources().getStringArray(R.array.alarm_type_array);

        AlarmListAdapter() {
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return theAlarms == null ? 0 : theAlarms.size();
        }

        @Override
        public Object getItem(int position) {
            return theAlarms.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so it is not stable across changes to the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated and tagged only when there is no recycled view. Recycled rows
            // already carry their holder.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().
                        inflate(R.layout.row_item_alarm, null);
                convertView.setTag(new ViewHolder(
                        (TextView) convertView.findViewById(R.id.alarm_index),
                        (TextView) convertView.findViewById(R.id.alarm_name),
                        (TextView) convertView.findViewById(R.id.device_list),
                        convertView.findViewById(R.id.alarm_enabled)));
            }
            viewHolder = (ViewHolder) convertView.getTag();

            Alarm alarmListItem = (Alarm) getItem(position);
            String alarmName = alarmListItem.getName();

            // An in-range type replaces the alarm's own name with the type label. For example,
            // with three labels, type 1 shows label 1, while type 3 or -1 keeps the stored name.
            if (alarmListItem.getType() >= 0 && alarmListItem.getType() < mAlarmsArray.length) {
                alarmName = mAlarmsArray[alarmListItem.getType()];
            }
            // Rows are numbered from 1.
            viewHolder.thePositionView.setText(String.valueOf(position + 1));
            viewHolder.theNameView.setText(alarmName);
            if (CollectionUtils.isNotEmpty(alarmListItem.getDevices())) {
                viewHolder.theDeviceNamesView.
                        setText(joinDeviceNames(alarmListItem.getDevices()));
            } else {
                // The text is cleared explicitly, because a recycled row may still show another
                // alarm's devices.
                viewHolder.theDeviceNamesView.setText("");
            }
            viewHolder.theEnabledView.
                    setBackgroundResource(alarmListItem.isEnabled() ?
                            R.drawable.circle_active : R.drawable.circle_gray);
            return convertView;
        }

        /**
         * Appends each device's first name followed by ", " and then trims the final two
         * characters. For example, A and B give "A, B, " and then "A, B". The trim is skipped when
         * nothing was appended.
         */
        private String joinDeviceNames(List<Device> devices) {
            StringBuilder builder = new StringBuilder();
            for (Device device : devices) {
                builder.append(device.getFirstName()).append(", ");
            }
            if (builder.length() > 0) {
                builder.setLength(builder.length() - 2);
            }
            return builder.toString();
        }
    }

}
