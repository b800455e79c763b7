/*
 * Edits one school-mode Alarm: it shows the alarm's start and end time, enabled flag, weekdays,
 * name and per-device switches, then validates the form and sends the alarm to UserService to be
 * created, updated or deleted. The Alarm arrives as a fragment argument and is kept in theAlarm,
 * which the population, device and save steps all read and write. Device rows are built from the
 * DeviceService reply. Save and delete results come back as bus events and are passed on to the
 * host activity through Callbacks. Events are received only between onResume and onPause.
 */
package com.ralsato.ui.schoolmode;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.makeramen.RoundedImageView;
import com.ralsato.ImageManager;
import com.ralsato.R;
import com.ralsato.api.v2.ImageStore;
import com.ralsato.model.Alarm;
import com.ralsato.model.Device;
import com.ralsato.service.DeviceService;
import com.ralsato.service.UserService;
import com.ralsato.service.event.DeviceEvent;
import com.ralsato.service.event.UserEvent;
import com.ralsato.ui.BaseFragment;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalTime;

public class SchoolModeFragment extends BaseFragment {
    private static final String ARG_SCHOOL_MODE = "school_mode";

    @Inject
    UserService userService;

    @Inject
    DeviceService deviceService;

    @Inject
    ImageStore imageStore;

    @Inject
    ImageManager imageManager;

    @BindView(R.id.device_container)
    LinearLayout deviceContainer;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.school_mode_start_timepicker)
    TimePicker tpStartTime;

    @BindView(R.id.school_mode_end_timepicker)
    TimePicker tpEndTime;

    @BindView(R.id.school_mode_name)
    FormEditText textSchoolModeName;

    @BindView(R.id.school_mode_type)
    Spinner spinnerSchoolModeType;

    @BindView(R.id.school_mode_enabled)
    Switch switchEnabledSchoolMode;

    @BindView(R.id.school_mode_days)
    LinearLayout schoolModeDays;

    @BindView(R.id.school_mode_delete)
    Button btnDelete;

    /**
     * Alarm being edited; replaced by a fresh Alarm for a new school mode and filled from the form
     * just before saving.
     */
    private Alarm theAlarm;
    private Callbacks callbacks;
    /**
     * Every device from the latest DeviceService reply, guests included; used as the lookup list
     * when reading the per-device switches back out of deviceContainer.
     */
    private List<Device> reportedDevices = new ArrayList<>();

    /**
     * The alarm is packed into the arguments so it survives fragment recreation; onCreateView
     * dereferences it, so callers should pass a non-null alarm.
     */
    public static Fragment newInstance(Alarm alarm) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_SCHOOL_MODE, alarm);

        Fragment fragment = new SchoolModeFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fails fast when the host does not implement Callbacks, since the save, delete and cancel
        // paths call it without checking.
        if (!(getActivity() instanceof Callbacks)) {
            throw new IllegalArgumentException("Activity should implements Callbacks");
        }
        this.callbacks = ((Callbacks) getActivity());

        if (getArguments() != null) {
            theAlarm = (Alarm) getArguments().getSerializable(ARG_SCHOOL_MODE);
        }

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school_mode, container, false);
        ButterKnife.bind(this, view);

        // The spinner's entries come from school_mode_type_array; handleSchoolModeTypeSelected
        // treats the last entry as the one that asks for a custom name.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.school_mode_type_array, android.R.layout.simple_spinner_item);
        spinnerSchoolModeType.setAdapter(adapter);

        // Populate the view
        int titleStringResourceId;
        // A new alarm gets default times and a hidden delete button; an existing one has its
        // stored values copied into the widgets.
        if (theAlarm.isNew()) {
            titleStringResourceId = R.string.title_activity_school_mode_new;

            newSchoolMode();
        } else {
            titleStringResourceId = R.string.title_activity_school_mode_edit;
            populateSchoolMode();
        }

        // Installing the toolbar
        AppCompatActivity activity = ((AppCompatActivity) getActivity());
        activity.setSupportActionBar(toolbar);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_cancel);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            activity.getSupportActionBar().setTitle(titleStringResourceId);
        }
        // The navigation (cancel) icon leaves without saving by handing control to the host.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbacks.onCancel();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Dropped so the fragment keeps no reference to a detached activity; bus handlers have
        // already stopped because events are unregistered in onPause.
        this.callbacks = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers before asking for devices so that a DeviceEvent.All reply posted on the bus
        // reaches onGetDevices; each resume rebuilds the device rows.
        registerForEvents();

        deviceService.getDevices();
    }

    @Override
    public void onPause() {
        super.onPause();

        unregisterForEvents();
    }

    @OnClick(R.id.school_mode_delete)
    public void handleDeleteButton() {
        // Only sends the request; the outcome arrives on the bus as DeleteSchoolMode or
        // DeleteSchoolModeFailed.
        userService.deleteSchoolMode(theAlarm);
    }

    /**
     * The spinner's tag holds the last handled position, so a repeated report of the same position
     * does nothing. Any other choice clears the name. Only the last array position shows the name
     * field and opens the custom-name prompt; with three entries, position 2 prompts, while
     * positions 0 and 1 hide the field.
     */
    public void handleSchoolModeTypeSelected(int position) {

        Integer currentSelectIndex = (Integer) spinnerSchoolModeType.getTag();
        if (currentSelectIndex != null && currentSelectIndex == position) {
            return;
        }

        spinnerSchoolModeType.setTag(position);

        String[] schoolModeTypes = getResources().getStringArray(R.array.school_mode_type_array);
        textSchoolModeName.setText("");

        if(position == schoolModeTypes.length - 1) {
            showPrompt();
            textSchoolModeName.setVisibility(View.VISIBLE);
        } else {
            textSchoolModeName.setVisibility(View.GONE);
        }
    }

    private  void  showPrompt() {
        //Inflate the dialog as custom view
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View promptView = layoutInflater.inflate(R.layout.prompts, null);

        //AlertDialogBuilder
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(promptView);

        final EditText userInput = (EditText) promptView.findViewById(R.id.editTextDialogUserInput);

        userInput.setHint(R.string.school_mode_popup_input_hint);

        // Not cancelable, so the dialog closes only through one of its two buttons.
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // Empty or whitespace-only input becomes null here and falls back to the
                        // label of the last type entry, so the name is never blank after OK.
                        String finalString = StringUtils.trimToNull(userInput.getText().toString());
                        if (StringUtils.isEmpty(finalString)) {
                            String[] schoolModeTypes = getResources().getStringArray(R.array.school_mode_type_array);
                            finalString= schoolModeTypes[schoolModeTypes.length - 1];
                        }
                        theAlarm.setName(finalString);
                        textSchoolModeName.setText(finalString);
                    }
                })

                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                // Closes without setting a name; the field was already cleared
                                // when the type was chosen.
                                dialog.cancel();
                            }
                        });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
    }
    /**
     * Alarm times are seconds after midnight. For example, 29700 gives startHour 8 and startMin
     * (29700 - 28800) / 60 = 15, shown as 08:15. Leftover seconds below a whole minute are dropped
     * by the integer division.
     */
    private void populateSchoolMode() {
        int startHour = (int) theAlarm.getTime() / 60 / 60;
        int startMin = (int) (theAlarm.getTime() - startHour * 60 * 60) / 60;

        int endHour = (int) theAlarm.getEndTime() / 60 / 60;
        int endMin = (int) (theAlarm.getEndTime() - endHour * 60 * 60) / 60;

        tpStartTime.setHour(startHour);
        tpStartTime.setMinute(startMin);

        tpEndTime.setHour(endHour);
        tpEndTime.setMinute(endMin);

        this.switchEnabledSchoolMode.setChecked(theAlarm.isEnabled());

        // Weekday flag k is applied to child k of schoolModeDays, so the list order must match the
        // toggle order and the list must not be longer than the number of toggles.
        for (int k = 0; k < theAlarm.getWeekDays().size(); k++) {
            boolean checked = theAlarm.getWeekDays().get(k);
            ToggleButton day = (ToggleButton) schoolModeDays.getChildAt(k);
            day.setChecked(checked);
            if (checked) {
                day.setBackgroundResource(R.drawable.circle_active);
                day.setTextColor(getResources().getColor(R.color.white, null));
            } else {
                day.setBackgroundResource(R.drawable.circle_white_stroke);
                day.setTextColor(getResources().getColor(R.color.darkgray, null));
            }
        }
        textSchoolModeName.setText(theAlarm.getName());
        textSchoolModeName.setVisibility(View.VISIBLE);

        // The one entry of school_mode_type_array is the custom type. Its position as the tag
        // keeps the first onItemSelected from clearing the stored name and prompting again.
        spinnerSchoolModeType.setTag(0);
        spinnerSchoolModeType.setSelection(0);
    }

    /**
     * Replaces the argument alarm with a fresh one flagged as school mode and sets the pickers to
     * 08:00 and 16:00; the delete button is hidden because nothing stored exists yet.
     */
    private void newSchoolMode() {
        this.theAlarm = new Alarm();
        this.btnDelete.setVisibility(View.GONE);
        this.theAlarm.setSchoolMode(true);

        tpStartTime.setHour(8);
        tpStartTime.setMinute(0);
        tpEndTime.setHour(16);
        tpEndTime.setMinute(0);
    }

    @Subscribe
    public void onGetDevices(DeviceEvent.All event) {
        // The rows are checked against the alarm's own devices, then its list becomes every
        // device reported for the user.
        List<Device> devices = new ArrayList<>(event.theDevices);
        // Kept separately because copyFormValues later cuts the alarm's device list down to the
        // checked ones.
        reportedDevices = new ArrayList<>(devices);
        populateDevices(devices);
        this.theAlarm.setDevices(devices);
    }


    /**
     * Set when a save request is sent and reset only by a failure event; onPrepareOptionsMenu
     * reads it to keep the save item disabled meanwhile.
     */
    private boolean isSaving;

    @Subscribe
    public void onEditSchoolMode(UserEvent.EditSchoolMode event) {
        callbacks.onSaveComplete();
    }

    @Subscribe
    public void onEditSchoolModeFailed(UserEvent.EditSchoolModeFailed event) {
        // Re-enables save so the user can correct and retry; invalidateOptionsMenu makes
        // onPrepareOptionsMenu run again with isSaving false.
        isSaving = false;
        getActivity().invalidateOptionsMenu();
        callbacks.onSaveFailed();
    }

    @Subscribe
    public void onAddSchoolMode(UserEvent.CreateSchoolMode event) {
        Toast.makeText(getActivity(), getString(R.string.save_success), Toast.LENGTH_SHORT).show();
        callbacks.onSaveComplete();
    }

    @Subscribe
    public void onAddSchoolModeFailed(UserEvent.CreateSchoolModeFailed event) {
        isSaving = false;
        getActivity().invalidateOptionsMenu();

        // Shows the first reported error, so the event is expected to carry at least one.
        Toast.makeText(getActivity(), event.theErrors.first().getMessage(), Toast.LENGTH_LONG).show();
        callbacks.onSaveFailed();
    }

    @Subscribe
    public void onDelete(UserEvent.DeleteSchoolMode event) {
        callbacks.onDeleteComplete();
    }

    @Subscribe
    public void onDeleteFailed(UserEvent.DeleteSchoolModeFailed event) {
        callbacks.onDeleteFailed();
    }

    /**
     * Only restyles the toggle to match its new checked state; updateWeekdays reads the weekday
     * values from the toggles at save time.
     */
    @OnClick({R.id.school_mode_mon, R.id.school_mode_tue, R.id.school_mode_wed, R.id.school_mode_thu, R.id.school_mode_fri, R.id.school_mode_sat, R.id.school_mode_sun})
    public void setDay(ToggleButton day) {
        if (!day.isChecked()) {
            day.setBackgroundResource(R.drawable.circle_white_stroke);
            day.setTextColor(getResources().getColor(R.color.darkgray, null));
        } else {
            day.setBackgroundResource(R.drawable.circle_active);
            day.setTextColor(getResources().getColor(R.color.white, null));
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Assumes the inflated menu contains action_save.
        menu.findItem(R.id.action_save)
                .setEnabled(!isSaving);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_edit_profile_fragment, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_save) {
            handleSave(item);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Disabled at once so a second tap cannot start another save during validation; re-enabled
     * only when validation fails.
     */
    private void handleSave(final MenuItem menuItem) {
        menuItem.setEnabled(false);
        // validation
        if (valid()) {
            saveOrUpdate();
        } else {
            menuItem.setEnabled(true);
        }
    }

    /**
     * Rebuilds the device rows without losing the user's switch changes. The old row count is read
     * first. New rows are then appended after the old ones, so each device's earlier switch can
     * still be found by its id tag. Only after that are the first previousRowCount views, the old
     * rows, removed. Guest devices get no row.
     */
    private void populateDevices(List<Device> devices) {
        int previousRowCount = deviceContainer.getChildCount();
        for (Device d : devices) {
            if (!d.isGuest()) {
                View row = getActivity().getLayoutInflater().inflate(R.layout.safe_zone_device, deviceContainer, false);

                RoundedImageView photo = (RoundedImageView) row.findViewById(R.id.device_photo);

                // The photo loads through a callback; on failure the row keeps the default image
                // from its layout.
                imageStore.getDeviceImage(d, new ImageStore.ImageCallback() {
                    @Override
                    public void success(Bitmap bitmap) {
                        photo.setImageBitmap(bitmap);
                    }

                    @Override
                    public void failure() {

                    }
                });
                TextView txtFirstName = (TextView) row.findViewById(R.id.device_first_name);
                txtFirstName.setText(d.getFirstName());

                Switch deviceSwitch = (Switch) row.findViewById(R.id.device_active);
                Switch previousSwitch = (Switch) deviceContainer.findViewWithTag(d.getId());
                deviceSwitch.setTag(d.getId());

                // An existing row keeps its switch state. A new alarm starts with every listed
                // device switched on.
                if (previousSwitch != null) {
                    deviceSwitch.setChecked(previousSwitch.isChecked());
                } else if (theAlarm.isNew()) {
                    deviceSwitch.setChecked(true);
                } else {
                    // For a stored alarm the switch shows whether the alarm's device list, not yet
                    // replaced by onGetDevices, contains this id.
                    deviceSwitch.setChecked(hasDevice(d.getId()));
                }

                deviceContainer.addView(row);
            }
        }
        deviceContainer.removeViews(0, previousRowCount);
    }

    /**
     * Linear search by id over the alarm's current device list; returns false when the list is
     * empty.
     */
    private boolean hasDevice(int deviceId) {
        for (Device device : theAlarm.getDevices()) {
            if (device.getId() == deviceId) {
                return true;
            }
        }

        return false;
    }

    /**
     * isSaving is set before sending so a menu refresh keeps save disabled. An alarm without an id
     * is created and one with an id is updated; the result comes back as a bus event.
     */
    private void saveOrUpdate() {
        isSaving = true;

        copyFormValues();
        if (theAlarm.getId() == null) {
            userService.addSchoolMode(theAlarm);
        } else {
            userService.editSchoolMode(theAlarm);
        }
    }

    /**
     * Checks time, devices, weekdays and name in that order, stopping with a toast at the first
     * failure.
     */
    private boolean valid() {
        String start = String.format("%02d:%02d", tpStartTime.getHour(), tpStartTime.getMinute());
        String end = String.format("%02d:%02d", tpEndTime.getHour(), tpEndTime.getMinute());

        LocalTime t1 = new LocalTime(start);
        LocalTime t2 = new LocalTime(end);

        // Times are compared as zero-padded HH:mm, and the check passes only when compareTo
        // returns exactly 1, meaning the end is later: 08:00 to 16:00 passes, while equal times or
        // an end before the start fail.
        boolean validTime = t2.compareTo(t1) == 1;
        if (!validTime) {
            Toast.makeText(getActivity(), R.string.school_mode_time_invalid, Toast.LENGTH_LONG).show();
            return false;
        }

        // After onGetDevices the alarm holds every reported device, so the empty check fails only
        // while that list is empty; hasAssignedDevice then needs at least one switched-on row.
        if (CollectionUtils.isEmpty(theAlarm.getDevices()) || !hasAssignedDevice()) {
            Toast.makeText(getActivity(), R.string.select_at_least_one_device, Toast.LENGTH_LONG).show();
            return false;
        }

        if (!isDaysValid()) {
            Toast.makeText(getActivity(), R.string.validation_message_days, Toast.LENGTH_LONG).show();
            return false;
        }

        // A non-empty name passes directly; an empty one is left to the FormEditText's own
        // validators.
        return !StringUtils.isEmpty(textSchoolModeName.getText().toString()) || textSchoolModeName.testValidity();
    }
    /**
     * Looks up each reported device's switch by its id tag; guest devices have no row and are
     * skipped by the null check.
     */
    private boolean hasAssignedDevice() {
        for (Device device : reportedDevices) {
            Switch deviceSwitch = (Switch) deviceContainer.findViewWithTag(device.getId());
            if (deviceSwitch != null && deviceSwitch.isChecked()) {
                return true;
            }
        }

        return false;
    }

    /**
     * At least one weekday toggle must be on.
     */
    private boolean isDaysValid() {
        for(int k = 0; k < schoolModeDays.getChildCount(); k++) {
            ToggleButton day = (ToggleButton) schoolModeDays.getChildAt(k);
            if (day.isChecked()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Writes the form into theAlarm just before sending. Times become seconds after midnight, the
     * inverse of populateSchoolMode: 08:15 gives (8 * 60 + 15) * 60 = 29700.
     */
    private void copyFormValues() {
        this.theAlarm.setSchoolMode(true);
        this.theAlarm.setEnabled(switchEnabledSchoolMode.isChecked());
        this.theAlarm.setTime((tpStartTime.getHour() * 60 + tpStartTime.getMinute()) * 60);
        this.theAlarm.setEndTime((tpEndTime.getHour() * 60 + tpEndTime.getMinute()) * 60);

        updateWeekdays();

        // Set the selected devices.
        List<Device> assignedDevices = new LinkedList<>();
        for (Device device : reportedDevices) {
            Switch deviceSwitch = (Switch) deviceContainer.findViewWithTag(device.getId());
            if (deviceSwitch != null && deviceSwitch.isChecked()) {
                assignedDevices.add(device);
            }
        }
        // Keeps only checked devices, in the order they were reported. Unchecked and guest
        // devices are dropped.
        this.theAlarm.setDevices(assignedDevices);

        this.theAlarm.setType(4);
        // Takes the name from the text field, replacing any name the prompt set earlier.
        theAlarm.setName(textSchoolModeName.getText().toString());
    }

    private void updateWeekdays() {
        // One flag per toggle in child order, the same indexing populateSchoolMode uses to read
        // them back.
        List<Boolean> updatedWeekdays = new ArrayList<>(7);
        for (int k = 0; k < schoolModeDays.getChildCount(); k++) {
            ToggleButton day = (ToggleButton) schoolModeDays.getChildAt(k);
            updatedWeekdays.add(day.isChecked());
        }
        this.theAlarm.setWeekDays(updatedWeekdays);
    }

    /**
     * Implemented by the host activity and checked in onCreate; each method is called from a bus
     * handler or from the toolbar's navigation click.
     */
    public interface Callbacks {
        void onSaveComplete();

        void onSaveFailed();

        void onDeleteComplete();

        void onDeleteFailed();

        void onCancel();
    }
}
