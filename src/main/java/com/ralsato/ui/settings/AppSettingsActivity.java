/*
 * Hosts the app settings screen. loadFragment asks UserService for the user's preferences, and the
 * UserEvent.GetPreferences that arrives over the Otto bus installs an AppSettingsFragment built
 * from them. A ServiceFailureEvent shows the errors in a toast and closes the screen, and the
 * fragment's complete and cancel callbacks also close it.
 */
package com.ralsato.ui.settings;

import android.widget.Toast;

import com.ralsato.R;
import com.ralsato.service.UserService;
import com.ralsato.service.event.ServiceFailureEvent;
import com.ralsato.service.event.UserEvent;
import com.ralsato.ui.AsyncFragmentActivity;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class AppSettingsActivity extends AsyncFragmentActivity implements AppSettingsFragment.Callbacks {

    @Inject
    UserService userService;
    @Inject
    Bus bus;

    @Override
    protected void onResume() {
        bus.register(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Subscriptions last only from onResume to onPause, so events posted while paused reach
        // neither handler.
        bus.unregister(this);
        super.onPause();
    }

    @Subscribe
    public void onGetUserPreferences(UserEvent.GetPreferences event) {
        setFragment(AppSettingsFragment.newInstance(event.thePreferences));
    }

    @Subscribe
    public void onServiceFailure(ServiceFailureEvent event) {
        Toast.makeText(this, event.theErrors.toString(), Toast.LENGTH_LONG).show();
        // Without preferences there is nothing to edit, so a failure closes the screen.
        finish();
    }

    @Override
    protected void loadFragment() {
        // The result comes back asynchronously as an event rather than as a return value.
        userService.getPreferences();
    }

    @Override
    public void onUpdateComplete() {
        finish();

    }

    @Override
    public void onUpdateCanceled() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_settings;
    }

}
