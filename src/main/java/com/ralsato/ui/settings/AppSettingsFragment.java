/*
 * Edits notification switches, units, time format and language for the signed-in user. The
 * activity creates it with the UserPreferences received from the server, which are read from the
 * arguments in onCreate and shown in the bound views in onCreateView. Pressing save writes time
 * format and units to the local preferences manager, copies the switch states into the
 * UserPreferences and sends them through UserService. When the server's
 * UserEvent.UpdatePreferences arrives, the fragment tells the host activity it is done. A changed
 * language is stored and then restarts the app from MainActivity.
 */
package com.ralsato.ui.settings;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsato.AppPreferencesManager;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.model.AppLanguage;
import com.ralsato.model.UserPreferences;
import com.ralsato.service.UserService;
import com.ralsato.service.event.UserEvent;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.MainActivity;
import com.ralsato.util.LanguageUtil;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

public class AppSettingsFragment extends BaseFragment  {

    /**
     * The class name prefix keeps this argument key distinct from other fragments' keys.
     */
    private static final String ARG_USER_PREFERENCES = AppSettingsFragment.class.getName() + "theUserPreferences";

    /**
     * Set to the host activity in onCreate and cleared in onDetach.
     */
    private Callbacks callbacks;

    /**
     * Edited in place by saveFields and then sent as a whole to updatePreferences.
     */
    private UserPreferences theUserPreferences;

    @Inject
    UserService userService;
    @Inject
    AppPreferencesManager appPreferencesManager;
    @Inject
    LanguageUtil languageUtil;

    @BindView(R.id.metric)
    RadioButton btnMetric;
    @BindView(R.id.imperial)
    RadioButton btnImperial;
    @BindView(R.id.exits_and_entries)
    Switch btnExitsAndEntries;
    @BindView(R.id.lost_connection)
    Switch btnLostConnection;
    @BindView(R.id.low_battery)
    Switch btnLowBattery;
    @BindView(R.id.language_spinner)
    Spinner languageSpinner;
    @BindView(R.id.time_format_radio_group)
    RadioGroup timeFormatRadioGroup;
    /**
     * Read from the application object in onCreate rather than injected. Only setLanguage reads
     * the stored language through it.
     */
    AppPreferencesManager preferencesManager;

    public interface Callbacks {
        void onUpdateComplete();
        void onUpdateCanceled();
    }

    /**
     * The preferences travel as a Serializable argument, so they survive the fragment being
     * recreated.
     */
    public static Fragment newInstance(UserPreferences thePreferences) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_USER_PREFERENCES, thePreferences);
        Fragment result = new AppSettingsFragment();
        result.setArguments(args);
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fails early if the host cannot receive the completion and cancel callbacks.
        if (!(getActivity() instanceof Callbacks)) {
            throw new IllegalArgumentException("Activity must implement Callbacks");
        }

        this.callbacks = (Callbacks) getActivity();
        theUserPreferences = (UserPreferences) getArguments().getSerializable(ARG_USER_PREFERENCES);
        preferencesManager = RalsaToApplication.getApplication().getAppPrefsManager();
    }

    private void setUpToolbar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();

        Toolbar myChildToolbar = activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(myChildToolbar);
        myChildToolbar.setNavigationIcon(R.drawable.ic_action_cancel);
        myChildToolbar.setTitle(R.string.app_settings);
        // The navigation icon acts as cancel: it closes without saving.
        myChildToolbar.setNavigationOnClickListener(view -> callbacks.onUpdateCanceled());
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, final MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_edit_profile_fragment, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Only the save action is handled here. Other items go to the default handling.
        if (itemId == R.id.action_save) {
            updatePreferences();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup parent, Bundle savedInstanceState) {
        View result =
                inflater.inflate(R.layout.fragment_app_settings, parent, false);

        // Must precede the setup calls below, which use the bound views.
        ButterKnife.bind(this, result);

        setUpToolbar();
        setupLanguageSpinner();
        btnExitsAndEntries.setChecked(theUserPreferences.shouldReceiveZoneNotifications());
        btnLostConnection.setChecked(theUserPreferences.shouldReceiveLostConnectionNotifications());
        btnLowBattery.setChecked(theUserPreferences.shouldReceiveLowBatteryNotifications());
        // Any value other than imperial, including an unset one, shows metric.
        if (appPreferencesManager.getUnits() == AppPreferencesManager.Units.imperial) {
            btnImperial.setChecked(true);
        } else {
            btnMetric.setChecked(true);
        }
        // Selecting an item does nothing right away. The spinner's selection is read only when
        // saving.
        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The radio group starts on the locally stored time format, not on a value from the server
        // preferences.
        timeFormatRadioGroup.check(appPreferencesManager.isTime24HoursFormat() ? R.id.twenty_four_hours_format : R.id.twelve_hours_format);

        return result;
    }

    /**
     * Shows AppLanguage display names in the language spinner, with one layout for the closed
     * spinner and another for the drop-down rows.
     */
    public class LanguageSpinnerAdapter extends BaseAdapter {
        List<AppLanguage> languages;

        public LanguageSpinnerAdapter(List<AppLanguage> languages) {
            this.languages = languages;
        }

        @Override
        public int getCount() {
            return languages.size();
        }

        @Override
        public AppLanguage getItem(int i) {
            return languages.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position is also used as the ID.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent, R.layout.spinner_view_language);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent, R.layout.spinner_item_language);
        }

        /**
         * A recycled view is assumed to be the TextView that an earlier call inflated from the
         * same layout.
         */
        private View getCustomView(int position, View convertView, ViewGroup parent, int view) {
            TextView label = convertView != null ?
                    (TextView) convertView :
                    (TextView) getActivity().getLayoutInflater().inflate(view, parent, false);
            label.setText(languages.get(position).getDisplayName());
            return label;
        }
    }

    private void setupLanguageSpinner() {
        LanguageSpinnerAdapter spinnerAdapter = new LanguageSpinnerAdapter(languageUtil.getLanguages());
        languageSpinner.setAdapter(spinnerAdapter);
        String selectedLang = RalsaToApplication.getApplication().getAppPrefsManager().getSelectedLanguage();
        // Sets the spinner to the stored language, or to the first entry if none matches.
        languageSpinner.setSelection(getSelectedPos(selectedLang));
    }

    /**
     * Gives the index of the language whose ID equals selectedLang, ignoring case. For example,
     * with languages [en, fr, de] and "FR", the loop returns 1. An ID that is unknown or null
     * gives 0. The result is only correct if getLanguages returns the same order here as in the
     * adapter.
     */
    private int getSelectedPos(String selectedLang) {
        int pos = 0;
        for(AppLanguage lang : languageUtil.getLanguages()) {
            if(lang.getId().equalsIgnoreCase(selectedLang))
                return pos;
            pos ++;
        }
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unregisterForEvents in onPause.
        registerForEvents();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterForEvents();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the activity reference.
        callbacks = null;
    }

    /**
     * The order matters: local settings are saved first, then the edited preferences are sent to
     * the server, and the language check runs last because it may finish the activities and
     * restart the app.
     */
    private void updatePreferences() {

        // True only when the 24-hour button is the one checked, so any other state stores 12-hour.
        appPreferencesManager.setTime24HoursFormat(timeFormatRadioGroup.getCheckedRadioButtonId() == R.id.twenty_four_hours_format);
        saveFields();
        updateUnits();
        userService.updatePreferences(theUserPreferences);

        setLanguage();
    }

    private void setLanguage() {
        String selectedLanguage = preferencesManager.getSelectedLanguage();
        AppLanguage item = (AppLanguage) languageSpinner.getSelectedItem();

        // The app restarts only when the chosen ID differs from the stored one, ignoring case.
        if (!item.getId().equalsIgnoreCase(selectedLanguage)) {
            preferencesManager.setSelectedLanguage(item.getId());
            restartTheApp();
        }
    }

    private void restartTheApp() {
        // Closes this activity and those below it in the task that share its affinity, before the
        // new launch.
        ActivityCompat.finishAffinity(getActivity());

        Intent i = new Intent(getActivity(), MainActivity.class);
        i.setAction(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        // Starts MainActivity in a new task so the app comes back up with the newly stored
        // language.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    /**
     * The server has confirmed the update, so the host activity closes the screen.
     */
    @Subscribe
    public void onUserPreferencesUpdate(UserEvent.UpdatePreferences event) {
        callbacks.onUpdateComplete();
    }

    private void saveFields() {
        // Each switch is stored as 1 when on and 0 when off.
        theUserPreferences.setBatteryLevel(trueFalseValue(btnLowBattery));
        theUserPreferences.setLostConnection(trueFalseValue(btnLostConnection));
        theUserPreferences.setZoneNotification(trueFalseValue(btnExitsAndEntries));
    }

    private void updateUnits() {
        // If neither button is checked, the stored units stay as they were.
        if (btnMetric.isChecked()) {
            appPreferencesManager.updateUnits(AppPreferencesManager.Units.metric);
        } else if (btnImperial.isChecked()) {
            appPreferencesManager.updateUnits(AppPreferencesManager.Units.imperial);
        }
    }

    private int trueFalseValue(Switch btn) {
        return btn.isChecked() ? 1 : 0;
    }

}
