/*
 * Base for the app's fragments. On creation it injects its Bus through the application object and
 * applies the selected language to its resources. Permission requests are sent only when something
 * is missing, may show a rationale dialog first, and come back in onRequestPermissionsResult,
 * which calls the overridable onPermissionsGranted or onPermissionsDenied. Other helpers read
 * session state from the application, check connectivity, customise the action bar or toolbar, and
 * register the fragment on the event bus.
 */
package com.ralsato.ui;

import android.app.ActionBar;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.legacy.app.FragmentCompat;

import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.model.Session;
import com.ralsato.ui.map.RequestPermissionDialog;
import com.ralsato.util.LanguageContextWrapper;
import com.squareup.otto.Bus;

import java.util.ArrayList;

import javax.inject.Inject;

public class BaseFragment extends Fragment {

  @Inject
  Bus bus;

  /**
   * Every request from requestPermissions uses this code; onRequestPermissionsResult ignores
   * results with any other code.
   */
  private final static int REQ_PERMISSIONS = 7100;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    RalsaToApplication ralsaToApplication = ((RalsaToApplication) getActivity().getApplication());
    // Injection happens here, so bus is null before onCreate, and registerForEvents and getBus
    // depend on it.
    ralsaToApplication.inject(this);
    // Rebuilds resources with the locale from app preferences, so strings this fragment loads
    // later use the chosen language.
    Context context = LanguageContextWrapper.wrap(getContext(), RalsaToApplication.getApplication().getAppPrefsManager().getSelectedLanguage());
    getResources().updateConfiguration(context.getResources().getConfiguration(), context.getResources().getDisplayMetrics());
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    if (requestCode == REQ_PERMISSIONS) {
      // Only the first result is read: if two permissions are asked and the first is granted but
      // the second denied, onPermissionsGranted still runs. An empty result array counts as
      // denied.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        onPermissionsGranted();
      } else {
        onPermissionsDenied();
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  public Session getAccessToken() {
    // Reads the current session from the application's session manager; getActivity() must be
    // non-null, so call it only while the fragment is attached.
    return ((RalsaToApplication)getActivity().getApplication()).getSessionManager().current();
  }

  public boolean isSignedIn() {
    return ((RalsaToApplication)getActivity().getApplication()).isSignedIn();
  }


  /**
   * Checks if all the given permissions are granted to the activity.
   */
  public boolean hasPermissions(String... permissions) {
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  /**
   * If any of the given permissions is not granted, requests them,
   * showing a rationale dialog first when one should be shown.
   *
   * @param reason reason passed to the rationale dialog
   */
  public void requestPermissions(final int reason, final String... permissions) {
    // When every permission is already granted nothing happens and neither callback fires, so a
    // caller that must act then checks hasPermissions itself.
    if (shouldRequest(permissions)) {
      if (shouldShowRationale(permissions)) {
        // The system request is made only from onConfirmed, after the user confirms the rationale
        // dialog.
        RequestPermissionDialog.explain(reason, new RequestPermissionDialog.Callback() {
          @Override
          public void onConfirmed() {
            FragmentCompat.requestPermissions(BaseFragment.this, permissions, REQ_PERMISSIONS);
          }
        }).show(getFragmentManager(), "REQ_PERM_DIALOG");
      } else {
        FragmentCompat.requestPermissions(this, permissions, REQ_PERMISSIONS);
      }
    }
  }

  /**
   * Callback triggered when the first requested permission is granted.
   */
  protected void onPermissionsGranted() {
  }

  /**
   * Callback triggered when the first requested permission is not granted.
   */
  protected void onPermissionsDenied() {
  }

  private boolean shouldRequest(String... permissions) {
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
        return true;
      }
    }
    return false;
  }

  /**
   * Calls {@link FragmentCompat#shouldShowRequestPermissionRationale(Fragment, String)} on the
   * provided permissions.
   *
   * @return true if at least one of the provided permissions has a permission rationale that the
   * user demands
   */
  private boolean shouldShowRationale(String... permissions) {
    for (String permission : permissions) {
      if (FragmentCompat.shouldShowRequestPermissionRationale(this, permission)) {
        return true;
      }
    }
    return false;
  }

  protected boolean isConnected(Context context) {
    ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // False when there is no connectivity service or no active network; true while the network is
    // connected or connecting.
    return connMgr != null && connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isConnectedOrConnecting();
  }

  protected void showNoConnectionDialog() {
    NoInternetConnectionDialog.alert().show(getFragmentManager(), "NO_INET_CONNECTION_DIALOG");
  }

  public void addDoneBar(int title,
                         View.OnClickListener saveCancelClickListener, View.OnClickListener cancelListener
                            ) {
    // Works on the activity's platform action bar; when the activity has none, the method does
    // nothing.
    if(getActivity().getActionBar()!=null) {
      LayoutInflater layoutInflater = (LayoutInflater) getActivity().getActionBar().getThemedContext()
                                                                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      if (layoutInflater != null) {
        final View customView = layoutInflater.inflate(R.layout.actionbar_custom_view_done_cancel, null);
        customView.findViewById(R.id.actionbar_done).setOnClickListener(saveCancelClickListener);
        customView.findViewById(R.id.actionbar_cancel).setOnClickListener(cancelListener);
        ((TextView) customView.findViewById(R.id.title)).setText(title);
        final ActionBar actionBar = getActivity().getActionBar();

        // Show the custom action bar view and hide the normal Home icon and title.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM,
                                    ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME
                                        | ActionBar.DISPLAY_SHOW_TITLE);
        // Stretches the custom view across the whole action bar.
        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                                                           ActionBar.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(customView, lp);
      }
    }
  }

  /**
   * Centers the toolbar's title text view and stretches it across the toolbar width.
   */
  public void centerToolbarTitle(final Toolbar toolbar) {
    final CharSequence title = toolbar.getTitle();
    ArrayList<View> outViews = new ArrayList<View>(1);
    // Finds the title view by matching its text and takes the first match as the title TextView;
    // when nothing matches, the toolbar is left unchanged.
    toolbar.findViewsWithText(outViews, title, View.FIND_VIEWS_WITH_TEXT);
    if (!outViews.isEmpty()) {
      TextView titleTextView = (TextView) outViews.get(0);
      titleTextView.setGravity(Gravity.CENTER);
      Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) titleTextView.getLayoutParams();
      // Widening the title to the toolbar width lets center gravity center it in the toolbar
      // rather than within its own width; requestLayout applies the change.
      layoutParams.width = Toolbar.LayoutParams.MATCH_PARENT;
      toolbar.requestLayout();
    }
  }

  protected void registerForEvents() {
    // Needs bus from the injection in onCreate; pair each call with unregisterForEvents.
    bus.register(this);
  }

  protected void unregisterForEvents() {
    bus.unregister(this);
  }

  protected Bus getBus() {
    return bus;
  }



}
