/*
 * Shows and edits one watch's settings, with the data arriving asynchronously over an event bus.
 * onCreate binds to the host activity's Callbacks and reads the device from the arguments.
 * onResume asks DeviceService for the device, its settings, its other settings and the language
 * list. Each reply handler stores its result and calls launchSettingsFragment, which fills the
 * views only once all four are present. Switches and the frequency control write straight into
 * theSettings, and the save menu item sends both settings objects back through DeviceService,
 * while power-off, factory reset and language changes go through dialogs whose results return as
 * bus events.
 */
package com.ralsato.ui.settings;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Optional;

import com.ralsato.R;
import com.ralsato.model.Device;
import com.ralsato.model.DeviceSettings;
import com.ralsato.model.Language;
import com.ralsato.model.OtherDeviceSettings;
import com.ralsato.service.DeviceService;
import com.ralsato.service.event.DeviceEvent;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.map.MapActivity;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import org.joda.time.DateTimeFieldType;
import org.joda.time.LocalTime;

public class WatchSettingsFragment extends BaseFragment {

    private static final int REQUEST_DAILYTIME = 100;

    /**
     * Prefixing the key with the class name keeps it apart from other keys in the same arguments
     * Bundle.
     */
    private final static String ARG_DEVICE = WatchSettingsFragment.class.getName() + ".theDevice";
    private final static String BUNDLE_KEY_SHOWN_UPDATE_DIALOG = "shownUpdateDialog";

    @Inject DeviceService deviceService;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.automatic_updates) Switch buttonAutomaticUpdates;
    @BindView(R.id.automatic_updates_frequency) SegmentControl segmentControlUpdateFrequency;
    @BindView(R.id.daytime_only) Switch buttonDaytimeOnly;
    @BindView(R.id.mute_ringer) Switch buttonMuteRinger;
    @BindView(R.id.turbo_mode) Switch buttonTurboMode;
    @BindView(R.id.turn_filip_off) LinearLayout buttonTurnFilipOff;
    @BindView(R.id.textviewDailyFromTo) TextView textDailyFromTo;
    @BindView(R.id.text_imei) TextView textImei;
    @BindView(R.id.language) TextView textLanguage;
    @BindView(R.id.firmware_version) TextView textFirmwareVersion;
    @BindView(R.id.firmware_version_text) TextView textFirmwareVersionLabel;
    @BindView(R.id.text_warning_guest) TextView textGuest;
    @BindView(R.id.watch_settings_turn_off_label_tv) TextView turnOffTextView;
    @BindView(R.id.btn_factory_reset) LinearLayout btnFactoryReset;

    protected Callbacks callbacks;

    protected Device theDevice;
    protected Language theLanguages[];
    protected DeviceSettings theSettings;
    protected OtherDeviceSettings theOtherSettings;
    /**
     * Starts true and is set from the device's guest flag in onResume; it gates the editing
     * controls, the save item and the language dialog.
     */
    private boolean bIsOwner = true;

    /**
     * Saved across recreation, so the firmware update dialog is offered at most once for this
     * fragment and its restored copies.
     */
    private boolean shownUpdateDialog;

    /**
     * The host activity must implement this. loading and ready bracket each data fetch, onUpdate
     * follows a save, and onCancel follows the toolbar's navigation button.
     */
    public interface Callbacks {
        void onCancel();
        void onUpdate();
        void loading();
        void ready();
        void onDeviceReset();
    }

    /**
     * The device travels as a Serializable argument, so it can be read again after the fragment is
     * recreated.
     */
    public static Fragment newInstance(Device theDevice) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_DEVICE, theDevice);
        Fragment f = new WatchSettingsFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Failing here, before anything is loaded, makes a host without Callbacks show up at
        // creation rather than on the first callback.
        if (getActivity() instanceof Callbacks) {
            callbacks = (Callbacks) getActivity();
        } else {
            throw new IllegalArgumentException("Activity must implement Callbacks interface");
        }

        theDevice = (Device) getArguments().getSerializable(ARG_DEVICE);
        // A fresh start with no saved state always begins with the dialog not yet shown.
        shownUpdateDialog = savedInstanceState != null && savedInstanceState.getBoolean(BUNDLE_KEY_SHOWN_UPDATE_DIALOG);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_cancel);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            activity.getSupportActionBar().setTitle(R.string.title_activity_edit_watch_settings);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbacks.onCancel();
            }
        });


        // The frequency control may be absent from the layout. The chosen segment index is stored
        // directly as the interval, and updateUi maps it back with setSelectedIndex, so the third
        // segment means interval 2.
        if (segmentControlUpdateFrequency != null) {
            this.segmentControlUpdateFrequency.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
                @Override
                public void onSegmentControlClick(int index) {
                    if (theSettings != null) {
                        theSettings.setInterval(index);
                    }
                }
            });
        }

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        registerForEvents();
        callbacks.loading();
        // When an earlier resume cleared theDevice and no Get reply has refilled it, the arguments
        // copy is read again so the requests below still have an id.
        if (theDevice == null) theDevice = (Device) getArguments().getSerializable(ARG_DEVICE);

        if (theDevice != null) {
            bIsOwner = !theDevice.isGuest();
            deviceService.getDevice(this.theDevice.getId());
            deviceService.getSettings(theDevice);
            deviceService.getOtherSettings(theDevice);

        }
        deviceService.getLanguagesForDevice();
        // Clearing it makes launchSettingsFragment wait for the fresh device from onGetDevice
        // before filling the views. The other three results keep whatever an earlier load stored.
        theDevice = null;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Paired with registerForEvents in onResume.
        unregisterForEvents();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results leave the settings unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_DAILYTIME:
                // Each of the four extras must be present and hold an Integer, which the cast
                // unboxes; a missing one makes the unboxing throw NullPointerException.
                int theTimeHoursFrom = ((int)data.getSerializableExtra("theTimeHoursFrom"));
                int theTimeMinutesFrom = ((int)data.getSerializableExtra("theTimeMinutesFrom"));
                int theTimeHoursTo = ((int)data.getSerializableExtra("theTimeHoursTo"));
                int theTimeMinutesTo = ((int)data.getSerializableExtra("theTimeMinutesTo"));
                // Times are stored as zero-padded 24-hour text, so 7 and 5 give 07:05, which
                // updateDayTime parses back.
                theSettings.setTrackingStartTime(String.format("%02d:%02d", theTimeHoursFrom, theTimeMinutesFrom));
                theSettings.setTrackingEndTime(String.format("%02d:%02d", theTimeHoursTo, theTimeMinutesTo));
                updateDayTime();
                break;
        }
    }

//====================================================
// Template Methods
//====================================================

    protected int getLayoutId() {
        return R.layout.fragment_watch_settings;
    }

//=================
// Events
//

    @OnCheckedChanged(R.id.automatic_updates)
    @Optional
    public void handleOnClickAutomaticUpdates() {
        // This method shares the automatic updates switch with onAutomaticUpdates. This one only
        // shows or hides the frequency control, while the other writes the setting.
        if (segmentControlUpdateFrequency == null) return;
        if (buttonAutomaticUpdates == null) {
            segmentControlUpdateFrequency.setVisibility(View.GONE); //hide if no switch button
            return;
        }

        //show or hide segment control based on selected option
        if (buttonAutomaticUpdates.isChecked()) {
            segmentControlUpdateFrequency.setVisibility(View.VISIBLE);
        } else {
            segmentControlUpdateFrequency.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.turn_filip_off)
    public void handleTurnFilipOff() {
        // This only opens the dialog; the watch is turned off in onPowerOffConfirmed when the
        // dialog's Confirmed event arrives.
        PowerOffConfirmationDialog.confirm().show(getFragmentManager(), "POWER_OFF_CONFIRMATION_DIALOG");
    }

    @OnClick(R.id.btn_factory_reset)
    public void handleFactoryReset() {
        FactoryResetConfirmationDialog.confirm().show(getFragmentManager(), "FACTORY_RESET_CONFIRM_DIALOG");
    }

    @Subscribe
    public void onFactoryResetConfirmed(FactoryResetConfirmationDialog.Confirmed event) {
        callbacks.loading();
        deviceService.performReset(theDevice);
        // The informational dialog appears only for FILIP-type devices, and its confirmation leads
        // to onFactoryResetCompleted. The service's Reset event reaches onDeviceReset separately.
        if (theDevice != null && theDevice.getType() == Device.DeviceType.FILIP.id) {
            FactoryResetInformationDialog.confirm().show(getFragmentManager(), "FACTORY_RESET_INFO_DIALOG");
        }
    }

    @Subscribe
    public void onFactoryResetCompleted(FactoryResetInformationDialog.Confirmed event) {
        Intent intent = new Intent(getActivity(), MapActivity.class);
        // If MapActivity is already in the task, CLEAR_TOP closes everything above it, this screen
        // included.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @OnClick(R.id.layoutLanguage)
    public void handleChangeLanguage() {
        // Guests cannot change the language. The chosen language comes back as a LanguageChanged
        // event in onSettingsUpdated.
        if (bIsOwner) {
            ChangeLanguageDialogFragment.newInstance(theLanguages).show(getFragmentManager(), "CHANGE_LANGUAGE_DIALOG");
        }
    }

    @OnClick(R.id.layoutDailyFromTo)
    public void DailyTimeClicked() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment holds no reference to the detached activity.
        callbacks = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written here so onCreate can restore it after recreation.
        outState.putBoolean(BUNDLE_KEY_SHOWN_UPDATE_DIALOG, shownUpdateDialog);
    }

//=================
// Menu

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_edit_profile_fragment, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.action_save);
        // Guests never see the save action.
        item.setVisible(bIsOwner);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_save:
                if (valide()) {
                    update();

                    // The host is told once update has handed both settings to DeviceService.
                    callbacks.onUpdate();
                }
                // The selection is consumed even when validation fails, so the item is not passed
                // on.
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

//=================
// Local Event Bus Subscriptions
//

    @Subscribe
    public void onPoweredOff(DeviceEvent.PoweredOff event) {
        displayTurnedOffMessage();
    }

    @Subscribe
    public void onSettingsUpdated(com.ralsato.ui.event.DeviceEvent.LanguageChanged event) {
        // This listens to the UI-layer DeviceEvent, not the service one. Only the language id
        // changes locally, and it is sent with the other settings on save.
        if (theOtherSettings != null) {
            theOtherSettings.setLanguageId(event.theLanguage.getId());
        }
        updateUi();
    }

    @OnCheckedChanged(R.id.automatic_updates)
    @Optional
    public void onAutomaticUpdates(boolean isChecked) {
        // This only edits the local copy; nothing reaches the watch until save runs update. The
        // same holds for the three switch handlers below.
        if(theSettings != null) {
            theSettings.setMapRefresh(isChecked);
        }
    }

    @OnCheckedChanged(R.id.daytime_only)
    @Optional
    public void onDayTimeOnly(boolean isChecked) {
        if(theSettings != null) {
            theSettings.setDayTimeOnly(isChecked);
        }
    }

    @OnCheckedChanged(R.id.turbo_mode)
    @Optional
    public void onTurboMode(boolean isChecked) {
        if(theSettings != null) {
            theSettings.setTurboMode(isChecked);
        }
    }

    @OnCheckedChanged(R.id.mute_ringer)
    @Optional
    public void onMuteRinger(boolean isChecked) {
        if(theSettings != null) {
            theSettings.setRing(isChecked);
        }
    }

    @Subscribe
    public void onPowerOffConfirmed(PowerOffConfirmationDialog.Confirmed event) {
        // The shutdown flag is set locally so a later updateUi shows the off message.
        if(theSettings != null) {
            theSettings.setShutdown(true);
        }
        deviceService.turnOff(theDevice);
    }

//Event Bus Subscriptions
//=================

    @Subscribe
    public void onGetDevice(DeviceEvent.Get event) {
        // Each of the four reply handlers stores its part and retries the launch, so whichever
        // reply arrives last fills the UI.
        theDevice = event.theDevice;
        launchSettingsFragment();
    }

    @Subscribe
    public void onGetLanguages(DeviceEvent.GetLanguages event) {
        // The list is copied into an array because the language dialog is given an array.
        theLanguages = event.theLanguages.toArray(new Language[0]);
        launchSettingsFragment();
    }

    @Subscribe
    public void onGetOtherSettings(DeviceEvent.GetOtherSettings event) {
        theOtherSettings = event.theOtherSettings;
        launchSettingsFragment();
    }

    @Subscribe
    public void onGetSettings(DeviceEvent.GetSettings event) {
        theSettings = event.theSettings;
        launchSettingsFragment();
    }

    @Subscribe
    public void onDeviceReset(DeviceEvent.Reset event) {
        callbacks.onDeviceReset();
    }

//Local Event Bus Subscriptions
//=================

    private synchronized void launchSettingsFragment() {
        // All four results must be present; earlier replies return here and the last one proceeds.
        // The method is synchronized so the check, the dialog flag and the UI fill run as one
        // step.
        if (theDevice == null || theSettings == null || theOtherSettings == null || theLanguages == null) {
            return;
        }

        // display an update dialog if an update is available
        if (!shownUpdateDialog && theDevice.isOtaReady()) {
            FotaUpdateNowDialog.create().show(getFragmentManager(), "FOTA_UPDATE_NOW");
            shownUpdateDialog = true;
        }

        updateUi();
        callbacks.ready();
    }

    protected void updateUi() {
        if (buttonAutomaticUpdates != null && theSettings != null) {
            // setChecked may already fire the switch's change handlers. Calling
            // handleOnClickAutomaticUpdates directly makes the frequency control match the switch
            // either way.
            buttonAutomaticUpdates.setChecked(theSettings.isMapRefresh());
            handleOnClickAutomaticUpdates();
        }
        if (buttonDaytimeOnly != null && theSettings != null) {
            buttonDaytimeOnly.setChecked(theSettings.isDayTimeOnly());
        }
        if (buttonMuteRinger != null && theSettings != null) {
            buttonMuteRinger.setChecked(theSettings.isRing());
        }
        if (buttonTurboMode != null && theSettings != null) {
            buttonTurboMode.setChecked(theSettings.isTurboMode());
        }
        if (segmentControlUpdateFrequency != null && theSettings != null) {
            segmentControlUpdateFrequency.setSelectedIndex(theSettings.getInterval());
        }
        if (theDevice != null) {
            textImei.setText(theDevice.getImei());
        }
        // Falls back to the first language when none matches the saved id. With ids 1, 3 and 5 and
        // saved id 3 the second is shown; with saved id 9 the first is shown.
        if (textLanguage != null && theLanguages != null && theLanguages.length > 0) {
            Language theLanguage = theLanguages[0];
            for (Language eachLanguage : theLanguages) {
                if (theOtherSettings != null && eachLanguage.getId() == theOtherSettings.getLanguageId()) {
                    theLanguage = eachLanguage;
                    break;
                }
            }
            textLanguage.setText(theLanguage.getName());
        }
        // A watch already shut down shows the off message on every refresh.
        if ((theSettings != null) && theSettings.isShutdown()) {
            displayTurnedOffMessage();
        }
        String theFirmwareVersion = "";
        if (theDevice != null) {
            theFirmwareVersion = theDevice.getFirmwareVersion();
        }

        // An empty or null version, or a missing value view, hides the label; the value view is
        // written only when both exist.
        if (TextUtils.isEmpty(theFirmwareVersion) || textFirmwareVersion == null)
        {
            textFirmwareVersionLabel.setVisibility(View.GONE);
        } else {
            textFirmwareVersion.setText(theFirmwareVersion);
        }

        //if owner, editing is enabled, otherwise display message
        if (buttonAutomaticUpdates != null) buttonAutomaticUpdates.setEnabled(bIsOwner);
        // This runs after handleOnClickAutomaticUpdates above, so a guest's frequency control
        // stays hidden even when the switch is on.
        if (segmentControlUpdateFrequency != null && !bIsOwner) segmentControlUpdateFrequency.setVisibility(View.GONE);
        if (buttonDaytimeOnly != null) buttonDaytimeOnly.setEnabled(bIsOwner);
        if (buttonTurboMode != null) buttonTurboMode.setEnabled(bIsOwner);
        if (buttonMuteRinger != null) buttonMuteRinger.setEnabled(bIsOwner);
        if (buttonTurnFilipOff != null) buttonTurnFilipOff.setVisibility(bIsOwner ? View.VISIBLE : View.GONE);
        if (btnFactoryReset != null) btnFactoryReset.setVisibility(bIsOwner ? View.VISIBLE : View.GONE);
        textGuest.setVisibility(bIsOwner ? View.GONE : View.VISIBLE);
    }

    private void updateDayTime() {
        // defaults to 07:00 - 19:00 when no valid tracking time is set
        int theHoursFrom = 7;
        int theMinutesFrom = 0;
        // A null theSettings, or text that LocalTime cannot parse, throws inside the try and
        // leaves the default in place.
        try {
            if (theSettings.getTrackingStartTime() != null) {
                LocalTime theTimeFrom = new LocalTime(theSettings.getTrackingStartTime());
                theHoursFrom = theTimeFrom.get(DateTimeFieldType.hourOfDay());
                theMinutesFrom = theTimeFrom.get(DateTimeFieldType.minuteOfHour());
            }
        } catch (Exception ei) {}
        int theHoursTo = 19;
        int theMinutesTo = 0;
        try {
            if (theSettings.getTrackingEndTime() != null) {
                LocalTime theTimeTo = new LocalTime(theSettings.getTrackingEndTime());
                theHoursTo = theTimeTo.get(DateTimeFieldType.hourOfDay());
                theMinutesTo = theTimeTo.get(DateTimeFieldType.minuteOfHour());
            }
        } catch (Exception ei) {}
        String theFormatString = getString(R.string.watch_setting_daytime_from_to);
        // Converts to 12-hour text: 19:30 gives 07:30pm, 12:00 stays 12:00pm, and 00:15 gives
        // 00:15am, since only hours above 12 are reduced.
        String theHoursMinutesFrom = String.format("%02d:%02d%s", theHoursFrom > 12 ? theHoursFrom - 12 : theHoursFrom, theMinutesFrom, theHoursFrom >= 12 ? "pm" : "am");
        String theHoursMinutesTo = String.format("%02d:%02d%s", theHoursTo > 12 ? theHoursTo - 12 : theHoursTo, theMinutesTo, theHoursTo >= 12 ? "pm" : "am");
        // The resource string receives the start text as its first argument and the end text as
        // its second.
        String theDailyFromTo = String.format(theFormatString, theHoursMinutesFrom, theHoursMinutesTo);
        textDailyFromTo.setText(theDailyFromTo);
    }

    protected void displayTurnedOffMessage() {
        // Disables and relabels the turn-off row. It is called from the PoweredOff event and from
        // updateUi when the shutdown flag is set.
        buttonTurnFilipOff.setEnabled(false);
        turnOffTextView.setText(getString(R.string.watch_setting_filip_is_off));
    }

    private void update() {
        if (theSettings != null) {
            // Time-format values other than 12 and 24 are sent as 24.
            if (theSettings.getTime() != 12 && theSettings.getTime() != 24) {
                theSettings.setTime(24);
            }
            deviceService.updateSettings(theDevice, theSettings);
        }

        // Sent whether or not theSettings exists.
        deviceService.updateOtherSettings(theDevice, theOtherSettings);
    }

    private boolean valide() {
        return true;
    }

}
