/*
 * Loads the current user and shows the profile editor for that user. loadFragment asks the user
 * service for the user, and the reply arrives as a bus event. onGetUser then installs the editor
 * fragment, or reports the error and closes. The activity listens on the bus only between onResume
 * and onPause.
 */
package com.ralsato.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.ralsato.model.User;
import com.ralsato.model.UserRegistration;
import com.ralsato.service.UserService;
import com.ralsato.service.event.UserEvent;
import com.ralsato.ui.AsyncFragmentActivity;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class EditProfileActivity extends AsyncFragmentActivity implements EditProfileFragment.Callbacks {

  @Inject
  Bus bus;

  @Inject
  UserService userService;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onResume() {
    // Registering before super.onResume means the activity is already subscribed while the base
    // class resumes.
    bus.register(this);
    super.onResume();
  }

  @Override
  protected void onPause() {
    bus.unregister(this);
    super.onPause();
  }

  @Override
  public void onEditComplete(UserRegistration theUser) {
    finish();
  }

  @Override
  public void changePassword(User theUser) {
    // The user argument is not passed on; ChangePasswordActivity starts with no extras.
    startActivity(new Intent(this, ChangePasswordActivity.class));
  }

  @Subscribe
  public void onGetUser(UserEvent.Get event) {
    // A null error means success. Otherwise the message is shown and the activity finishes, since
    // there is no user to edit.
    if (event.error == null) {
      setFragment(EditProfileFragment.newInstance(event.user));
    } else {
      Toast.makeText(this, event.error.getMessage(), Toast.LENGTH_LONG).show();
      finish();
    }
  }

  @Override
  protected void loadFragment() {
    userService.get();
  }
}
