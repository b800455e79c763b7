package com.ralsato.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralsato.RalsaToApplication;
import com.ralsato.ui.map.RequestPermissionDialog;
import com.ralsato.util.LanguageContextWrapper;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Base activity that injects dependencies, applies the language chosen in app preferences, and
 * sends the user to login when requiresSession is true and nobody is signed in.
 */
public abstract class BaseActivity extends AppCompatActivity {

  protected static final int REQ_PERMISSIONS = 101;


  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);

    RalsaToApplication ralsaToApplication = ((RalsaToApplication) getApplication());
    ralsaToApplication.inject(this);

    // pan the window instead of resizing it when the keyboard is shown
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    // Runs before subclasses inflate their layouts in their own onCreate, so those layouts pick up
    // the selected language.
    Context context = LanguageContextWrapper.wrap(this, RalsaToApplication.getApplication().getAppPrefsManager().getSelectedLanguage());
    getResources().updateConfiguration(context.getResources().getConfiguration(), context.getResources().getDisplayMetrics());
  }

  @Override
  protected void onResume() {
    super.onResume();

    RalsaToApplication ralsaToApplication = ((RalsaToApplication) getApplication());

    // redirect to login screen only if screen requires a session
    if (requiresSession() && !ralsaToApplication.isSignedIn()) {
      // This activity is not finished, so it stays beneath the login screen, and onResume repeats
      // the check when the user comes back.
      startActivity(new Intent(this, LoginActivity.class));
    }
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // Wraps the base context for ViewPump so layout inflation passes through its interceptors.
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }

  protected boolean assertHasInternetConnection() {

    if (!isConnected()) {
      showNoConnectionDialog();
      return false;
    }
    return true;
  }

  /**
   * A network that is still connecting counts as connected; a missing ConnectivityManager or no
   * active network gives false.
   */
  protected boolean isConnected() {
    boolean isConnected = false;
    ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connMgr != null) {
      NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
      if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
        isConnected = true;
      }
    }
    return isConnected;
  }

  protected boolean requiresSession() {
    return false;
  }

  protected void showNoConnectionDialog() {
    NoInternetConnectionDialog.alert().show(getFragmentManager(), "NO_INET_CONNECTION_DIALOG");
  }

  protected void showBackArrow(boolean backEnabled) {
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(backEnabled);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Only the first grant result decides. Requesting two permissions and granting just the first
    // still calls onPermissionsGranted.
    if (requestCode == REQ_PERMISSIONS) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        onPermissionsGranted(permissions);
      } else {
        onPermissionsDenied(permissions);
      }
    }
  }

  /**
   * Checks if all the given permissions are granted to the activity.
   */
  public boolean hasPermissions(String... permissions) {
    // Stops at the first missing permission; with no permissions passed this returns true.
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  /**
   * If any of the given permissions is not granted, requests them,
   * showing a rationale dialog first when one should be shown.
   */
  public void requestPermissions(final int reason, final String... permissions) {
    // Nothing happens when every permission is already granted, so neither callback fires in that
    // case.
    if (shouldRequest(permissions)) {
      if (shouldShowRationale(permissions)) {
        // The system request starts only after the user confirms the rationale dialog, which
        // receives reason.
        RequestPermissionDialog.explain(reason, new RequestPermissionDialog.Callback() {
          @Override
          public void onConfirmed() {
            ActivityCompat.requestPermissions(BaseActivity.this, permissions, REQ_PERMISSIONS);
          }
        }).show(getFragmentManager(), "REQ_PERM_DIALOG");
      } else {
        ActivityCompat.requestPermissions(this, permissions, REQ_PERMISSIONS);
      }
    }
  }

  /**
   * Callback triggered when the first requested permission is granted.
   */
  protected void onPermissionsGranted(String[] permissions) {
  }

  /**
   * Callback triggered when the first requested permission is not granted.
   */
  protected void onPermissionsDenied(String[] permissions) {
  }

  /**
   * Simple check that tests if required permissions were granted.
   * This does not check if any permission is DENIED, just if it's missing.
   *
   * @param required Permissions needed, see Manifest.permission.xxx
   * @param granted  Permissions that were granted
   * @return True if all permissions passed in are in the set of granted permissions
   */
  protected Boolean permissionsMatch(String[] required, String[] granted) {

    // Matching ignores case, and an empty required array gives true. Example: required {A, B} with
    // granted {a} gives false because B is missing.
    for (String reqStr : required) {
      Boolean matches = false;
      for (String gStr : granted) {
        if (reqStr.equalsIgnoreCase(gStr)) {
          matches = true;
          break;
        }
      }
      // If one of the required permissions wasn't found, return false
      if (!matches) {
        return matches;
      }
    }
    return true;
  }

  /**
   * True as soon as one permission is not granted; an empty list gives false.
   */
  private boolean shouldRequest(String... permissions) {
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
        return true;
      }
    }
    return false;
  }

  /**
   * Calls {@link ActivityCompat#shouldShowRequestPermissionRationale(android.app.Activity, String)} on the
   * provided permissions.
   *
   * @return true if at least one of the provided permissions has a permission rationale that the
   * user demands
   */
  private boolean shouldShowRationale(String... permissions) {
    for (String permission : permissions) {
      if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
        return true;
      }
    }
    return false;
  }

  protected void setToolbarTitle(int title) {
    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle(title);
    }
  }
}
