/*
 * Edit form for a single alarm: its time, enabled flag, weekdays, type, name and the non-guest
 * devices it applies to. The Alarm arrives serialized in the fragment arguments. onCreateView
 * fills the widgets from it, or starts a blank alarm when it is new, and onViewCreated asks
 * DeviceService for devices; their answer arrives on the event bus and builds one switch row per
 * device. Saving validates the form, copies widget state back into the alarm and hands it to
 * UserService, whose success or failure events are passed to the host through Callbacks.
 */
package com.ralsato.ui.alarms;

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

public class AlarmFragment extends BaseFragment {

  /**
   * Written by AlarmFragment$$InjectAdapter.injectMembers, which is why they are package-private
   * rather than private.
   */
  @Inject UserService userService;
  @Inject DeviceService deviceService;
  @Inject ImageStore imageStore;
  @Inject ImageManager imageManager;

  /**
   * Bound by ButterKnife in onCreateView and null before that call.
   */
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.alarm_name) FormEditText textAlarmName;
  @BindView(R.id.alarm_type) Spinner spinnerAlarmType;
  @BindView(R.id.alarm_delete) Button btnDelete;
  @BindView(R.id.alarm_timepicker) TimePicker tpTime;
  @BindView(R.id.alarm_enabled) Switch switchEnabledAlarm;
  @BindView(R.id.alarm_days) LinearLayout alarmDays;
  @BindView(R.id.device_container) LinearLayout deviceContainer;

  private static final String ARG_ALARM = "alarm";
  /**
   * Alarm under edit; copyFormValues overwrites most of its fields on save.
   */
  private Alarm theAlarm;
  /**
   * Set when a save request is sent and cleared only by a failure event; while it is true,
   * onPrepareOptionsMenu keeps the save item disabled.
   */
  private boolean isSaving;
  private Callbacks callbacks;
  /**
   * Every device from the last DeviceEvent.All, used to find the switch rows by id tag; while it
   * is empty, no device counts as chosen.
   */
  private List<Device> allDevices = new ArrayList<>();

  public static Fragment newInstance(Alarm theAlarm) {
    Bundle arguments = new Bundle();
    arguments.putSerializable(ARG_ALARM, theAlarm);
    Fragment fragment = new AlarmFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fails at creation if the host does not implement Callbacks, rather than on the first
    // callback.
    if (!(getActivity() instanceof Callbacks)) {
      throw new IllegalArgumentException("Activity should implements Callbacks");
    }
    callbacks = (Callbacks) getActivity();

    if (getArguments() != null) {
      theAlarm = (Alarm) getArguments().getSerializable(ARG_ALARM);
    }
    // Without this, onCreateOptionsMenu is not called and the save item never appears.
    setHasOptionsMenu(true);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View fragmentView= inflater.inflate(R.layout.fragment_alarm, container, false);
    ButterKnife.bind(this, fragmentView);
    // Spinner positions are indices into alarm_type_array; the last entry is the custom-name type
    // that the rest of this class checks for.
    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.alarm_type_array, android.R.layout.simple_spinner_item);
    spinnerAlarmType.setAdapter(adapter);

    int title;
    // A new alarm gets a blank form; a stored alarm has its values copied into the widgets.
    if (theAlarm.isNew()) {
      title = R.string.title_activity_alarm_new;
      newAlarm();
    } else {
      populateAlarm();
      title = R.string.title_activity_alarm_edit;
    }

    AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
    appCompatActivity.setSupportActionBar(toolbar);
    if(appCompatActivity.getSupportActionBar() != null) {
      appCompatActivity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_cancel);
      appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
      appCompatActivity.getSupportActionBar().setTitle(title);
    }

    // The navigation icon acts as cancel and hands control to the host without saving.
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        callbacks.onCancel();
      }
    });
    return fragmentView;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The reply comes back as a DeviceEvent.All on the bus and is handled in onGetDevices.
    deviceService.getDevices();
  }

  @Override public void onDetach() {
    super.onDetach();
    // Dropped so the fragment keeps no reference to an activity it is no longer attached to.
    callbacks = null;
  }

  @Override public void onResume() {
    super.onResume();
    // The bus subscription follows the resumed lifetime, so events posted while the fragment is
    // paused do not reach these handlers.
    registerForEvents();
  }

  @Override public void onPause() {
    super.onPause();
    unregisterForEvents();
  }

  @OnClick(R.id.alarm_delete) public void handleDeleteButton() {
    // The delete button is hidden for new alarms, so only stored alarms reach this call; the
    // outcome arrives as DeleteAlarm or DeleteAlarmFailed.
    userService.deleteAlarm(theAlarm);
  }

  /**
   * The spinner tag holds the last handled position, so picking the same item again, including the
   * one populateAlarm sets, does nothing. Choosing the last type clears the name, prompts for a
   * custom one and shows the name field; any other type hides it. For example, if the array had 5
   * entries, only position 4 opens the prompt.
   */
  public void handleAlarmTypeSelected(int position) {
    Integer theTag = (Integer) spinnerAlarmType.getTag();
    if (theTag != null && theTag == position) {
      return;
    }

    spinnerAlarmType.setTag(position);

    String[] arrAlarmTypes = getResources().getStringArray(R.array.alarm_type_array);
    textAlarmName.setText("");
    if (position == arrAlarmTypes.length - 1) {
      showPrompt();
      textAlarmName.setVisibility(View.VISIBLE);
    } else {
      textAlarmName.setVisibility(View.GONE);
    }
  }

  private void showPrompt() {
    View promptsView = getActivity().getLayoutInflater().inflate(R.layout.prompts, null);

    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

    alertDialogBuilder.setView(promptsView);

    final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
    userInput.setHint(R.string.alarm_popup_input_hint);

    alertDialogBuilder
            .setCancelable(false).setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
                // trimToNull turns blank or whitespace-only input into null, which isEmpty treats
                // as empty, so the custom type's own label is used as the name.
                String typedName = StringUtils.trimToNull(userInput.getText().toString());

                if (StringUtils.isEmpty(typedName)) {
                  String[] arrAlarmTypes = getResources().getStringArray(R.array.alarm_type_array);
                  typedName = arrAlarmTypes[arrAlarmTypes.length - 1];
                }

                theAlarm.setName(typedName);
                textAlarmName.setText(typedName);
              }
            }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            // Cancelling leaves the name field as it is, which is empty because it was cleared
            // before the prompt opened.
            dialog.cancel();
          }
        });

    AlertDialog alertDialog = alertDialogBuilder.create();

    alertDialog.show();
  }

  private void populateAlarm() {
    // Time is held as seconds since midnight: 27000 gives hours 27000 / 3600 = 7 and minutes
    // (27000 - 25200) / 60 = 30, and any leftover seconds are dropped.
    int hours = (int) theAlarm.getTime() / 60 / 60;
    int minutes = (int) (theAlarm.getTime() - hours * 60 * 60) / 60;
    tpTime.setHour(hours);
    tpTime.setMinute(minutes);

    switchEnabledAlarm.setChecked(theAlarm.isEnabled());

    // Each weekday flag sets the ToggleButton child at the same index, so the list order must
    // match the button order in the layout.
    for (int i = 0; i < theAlarm.getWeekDays().size(); i++) {
      boolean isChecked = theAlarm.getWeekDays().get(i);
      ToggleButton day = (ToggleButton) alarmDays.getChildAt(i);
      day.setChecked(isChecked);
      if (!isChecked) {
        day.setBackgroundResource(R.drawable.circle_white_stroke);
        day.setTextColor(getResources().getColor(R.color.darkgray, null));
      } else {
        day.setBackgroundResource(R.drawable.circle_active);
        day.setTextColor(getResources().getColor(R.color.white, null));
      }
    }

    textAlarmName.setText(theAlarm.getName());

    // The name field is made visible only for a stored type of 4; a null type leaves it as
    // inflated.
    if (theAlarm.getType() != null && theAlarm.getType().equals(4))
      textAlarmName.setVisibility(View.VISIBLE);

    // Setting the tag before the selection makes handleAlarmTypeSelected ignore this position
    // instead of clearing the loaded name and prompting.
    spinnerAlarmType.setTag(theAlarm.getType());
    spinnerAlarmType.setSelection(theAlarm.getType());
  }

  private void newAlarm() {
    // The alarm passed in is replaced by a fresh one, so none of its values carry over.
    theAlarm = new Alarm();
    theAlarm.setSchoolMode(false);
    btnDelete.setVisibility(View.GONE);
  }

  @Subscribe public void onGetDevices(DeviceEvent.All getDevices) {
    // The rows are checked against the alarm's own devices first; then the list becomes every
    // device reported, which copyFormValues narrows to those whose switch is on.
    List<Device> devices = new ArrayList<>(getDevices.theDevices);
    populateDevices(devices);
    theAlarm.setDevices(devices);
    // hasAssignedDevice and copyFormValues walk this list to find the switch rows.
    allDevices = devices;
  }

  @Subscribe public void onEditAlarm(UserEvent.EditAlarm editSafeZone) {
    // The host shows the success toast and finishes.
    callbacks.onSaveComplete();
  }

  @Subscribe public void onEditAlarmFailed(UserEvent.EditAlarmFailed editAlarmFailed) {
    // Re-enables saving: isSaving is cleared and the menu is rebuilt, so onPrepareOptionsMenu
    // enables the item again.
    isSaving = false;
    getActivity().invalidateOptionsMenu();
    callbacks.onSaveFailed();
  }

  @Subscribe public void onAddAlarm(UserEvent.CreateAlarm createAlarm) {
    Toast.makeText(getActivity(), getString(R.string.save_success), Toast.LENGTH_SHORT).show();
    callbacks.onSaveComplete();
  }

  @Subscribe public void onAddAlarmFailed(UserEvent.CreateAlarmFailed addAlarmFailed) {
    isSaving = false;
    getActivity().invalidateOptionsMenu();
    // Shows the message of the error returned by theErrors.first() before the host's general
    // failure toast.
    Toast.makeText(getActivity(), addAlarmFailed.theErrors.first().getMessage(), Toast.LENGTH_LONG).show();
    callbacks.onSaveFailed();

  }

  @Subscribe public void onDelete(UserEvent.DeleteAlarm delete) {
    callbacks.onDeleteComplete();
  }

  @Subscribe public void onDeleteFailed(UserEvent.DeleteAlarmFailed deleteFailed) {
    callbacks.onDeleteFailed();
  }

  /**
   * Only restyles the pressed day; updateWeekdays and isDaysValid read the checked state later.
   */
  @OnClick({R.id.day_sunday, R.id.day_monday, R.id.day_tuesday, R.id.day_wednesday, R.id.day_thursday, R.id.day_friday, R.id.day_saturday}) public void setDay(ToggleButton day) {
    if (!day.isChecked()) {
      day.setBackgroundResource(R.drawable.circle_white_stroke);
      day.setTextColor(getResources().getColor(R.color.darkgray, null));
    } else {
      day.setBackgroundResource(R.drawable.circle_active);
      day.setTextColor(getResources().getColor(R.color.white, null));
    }
  }

  @Override public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    MenuItem item = menu.findItem(R.id.action_save);
    // Runs after invalidateOptionsMenu and keeps save disabled while a request is in flight.
    item.setEnabled(!isSaving);
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_edit_profile_fragment, menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_save:
        handleSave(item);
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  private void handleSave(MenuItem item) {
    // Disabled before validation so a second tap cannot submit again; after a valid save it stays
    // off until a failure event re-enables it.
    item.setEnabled(false);
    if (valid()) {
      saveOrUpdate();
    } else {
      item.setEnabled(true);
    }
  }

  private void populateDevices(List<Device> devices) {
    for (Device device : devices) {
      // Guest devices get no row, so they can never be chosen for the alarm.
      if(!device.isGuest()) {
        View safeZoneDevice = getActivity().getLayoutInflater().inflate(R.layout.safe_zone_device, deviceContainer, false);
        RoundedImageView devicePhoto = (RoundedImageView) safeZoneDevice.findViewById(R.id.device_photo);
        // Loaded asynchronously; a failed load leaves the image view unchanged.
        imageStore.getDeviceImage(device, new ImageStore.ImageCallback() {
          @Override public void success(Bitmap image) {
            devicePhoto.setImageBitmap(image);
          }

          @Override public void failure() {
          }
        });

        TextView deviceFirstName = (TextView) safeZoneDevice.findViewById(R.id.device_first_name);
        deviceFirstName.setText(device.getFirstName());

        Switch deviceActive = (Switch) safeZoneDevice.findViewById(R.id.device_active);
        // The device id tag is how hasAssignedDevice and copyFormValues find this switch;
        // findViewWithTag compares with equals, so the boxed id matches.
        deviceActive.setTag(device.getId());
        // New alarms start with every row switched on, while stored alarms show their saved
        // devices.
        if(theAlarm.isNew()){
          deviceActive.setChecked(true);
        } else {
          deviceActive.setChecked(hasDevice(device.getId()));
        }
        deviceContainer.addView(safeZoneDevice);
      }
    }
  }

  /**
   * Linear scan by id over the alarm's devices, read before onGetDevices replaces them with the
   * full list.
   */
  private boolean hasDevice(int id) {
    for (Device device : theAlarm.getDevices()) {
      if (device.getId() == id) {
        return true;
      }
    }
    return false;
  }

  private void saveOrUpdate() {
    isSaving = true;
    copyFormValues();

    // A null id means the alarm was never stored, so it is created; otherwise it is updated. The
    // result arrives as a CreateAlarm or EditAlarm event, or as the matching failure event.
    if (theAlarm.getId() == null) {
      userService.addAlarm(theAlarm);
    } else {
      userService.editAlarm(theAlarm);
    }
  }

  private boolean valid() {
    // At this point the alarm holds the full device list from onGetDevices, so the first test
    // fails only when no devices have loaded; the real check is that at least one switch row is
    // on.
    if (CollectionUtils.isEmpty(theAlarm.getDevices()) || !hasAssignedDevice()) {
      Toast.makeText(getActivity(), R.string.select_at_least_one_device, Toast.LENGTH_LONG).show();
      return false;
    }

    if (!isDaysValid()) {
      Toast.makeText(getActivity(), R.string.validation_message_days, Toast.LENGTH_LONG).show();
      return false;
    }

    String[] arrAlarmTypes = getResources().getStringArray(R.array.alarm_type_array);

    // Only the custom type with an empty name defers to FormEditText's own validators, whose
    // result decides; in every other case the form passes.
    if (spinnerAlarmType.getSelectedItemPosition() == arrAlarmTypes.length - 1 && StringUtils.isEmpty(textAlarmName.getText().toString())) {
      return textAlarmName.testValidity();
    }

    return true;
  }

  private boolean hasAssignedDevice() {
    for (Device device : allDevices) {
        Switch deviceActive = (Switch) deviceContainer.findViewWithTag(device.getId());
        if (deviceActive != null && deviceActive.isChecked()) {
          return true;
        }
    }
    return false;
  }

  private boolean isDaysValid() {
    for (int i = 0; i < alarmDays.getChildCount(); i++) {
      ToggleButton day = (ToggleButton) alarmDays.getChildAt(i);
      if (day.isChecked()) {
        return true;
      }
    }
    return false;
  }

  private void copyFormValues() {
    theAlarm.setEnabled(switchEnabledAlarm.isChecked());
    // Inverse of populateAlarm: 7:30 becomes (7 * 60 + 30) * 60 = 27000 seconds.
    theAlarm.setTime((tpTime.getHour() * 60 + tpTime.getMinute()) * 60);
    theAlarm.setSchoolMode(false);

    updateWeekdays();

    // The chosen devices replace the full list and keep the order of allDevices.
    LinkedList<Device> devices = new LinkedList<>();
    for (Device device : allDevices) {
      Switch deviceActive = (Switch) deviceContainer.findViewWithTag(device.getId());
      if (deviceActive != null && deviceActive.isChecked()) {
        devices.add(device);
      }
    }
    theAlarm.setDevices(devices);

    String[] arrAlarmTypes = getResources().getStringArray(R.array.alarm_type_array);

    int alarmTypeSelectedPosition = spinnerAlarmType.getSelectedItemPosition();
    // The type is stored as the spinner position; the name is the typed text for the last position
    // and the type's label for any other.
    theAlarm.setType(alarmTypeSelectedPosition);

    if (alarmTypeSelectedPosition == arrAlarmTypes.length - 1) {
      theAlarm.setName(textAlarmName.getText().toString());
    } else {
      String selectedAlarmType = arrAlarmTypes[alarmTypeSelectedPosition];
      theAlarm.setName(selectedAlarmType);
    }

  }

  private void updateWeekdays() {
    // One flag per day button, in layout order, which is the same index mapping populateAlarm
    // reads.
    List<Boolean> weekDays = new ArrayList<>(7);
    for (int i = 0; i < alarmDays.getChildCount(); i++) {
      ToggleButton day = (ToggleButton) alarmDays.getChildAt(i);
      weekDays.add(day.isChecked());
    }
    theAlarm.setWeekDays(weekDays);
  }

  /**
   * Implemented by the hosting activity and checked in onCreate; the bus handlers and the
   * navigation button call it.
   */
  public interface Callbacks {
    void onSaveComplete();
    void onSaveFailed();
    void onDeleteComplete();
    void onDeleteFailed();
    void onCancel();
  }
}
