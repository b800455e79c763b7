/*
 * Shows the change log for a pending firmware update and lets the user accept or cancel it. The
 * device comes in as a serialized argument and the host activity becomes the Callbacks target.
 * Once the view exists, the fragment shows a spinner and asks OtaService for the changes. An
 * OtaEvent.GetChangeLog fills in the version line and one text row per description. The two
 * buttons hand the user's choice back to the activity.
 */
package com.ralsato.ui.fota;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsato.R;
import com.ralsato.model.ChangeLog;
import com.ralsato.model.Device;
import com.ralsato.service.OtaService;
import com.ralsato.service.event.OtaEvent;
import com.ralsato.ui.BaseFragment;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class FotaChangeLogFragment extends BaseFragment {

  private static final String ARG_DEVICE = "Device";

  @Inject OtaService otaService;
  @BindView(R.id.rl_progress) RelativeLayout progressIndicator;
  @BindView(R.id.version_info) TextView txtVersionInfo;
  @BindView(R.id.changelog_items_wrapper) LinearLayout layoutChangeLog;
  @BindView(R.id.toolbar) Toolbar toolbar;
  private Callbacks theCallbacks;
  private Device theDevice;
  private ChangeLog theChangeLog;

  public interface Callbacks {
    void otaCancel();
    void otaChangeLogAccepted();
  }

  /**
   * Passing the device through arguments rather than a field lets it survive the system recreating
   * the fragment.
   */
  public static Fragment newInstance(Device device) {
    Bundle args = new Bundle();
    args.putSerializable(ARG_DEVICE, device);
    Fragment fragment = new FotaChangeLogFragment();
    fragment.setArguments(args);
    return fragment;
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Checking at creation catches a host without Callbacks before any button press could need it.
    if(!(getActivity() instanceof Callbacks)) {
      throw new IllegalArgumentException("Activity must implement callbacks.");
    }

    theCallbacks = (Callbacks) getActivity();
    theDevice = (Device) getArguments().getSerializable(ARG_DEVICE);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view =  inflater.inflate(R.layout.fragment_fota_changelog, container, false);
    // Must come before the toolbar is used, since the @BindView fields stay null until binding.
    ButterKnife.bind(this, view);

    ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);

    if (((AppCompatActivity)getActivity()).getSupportActionBar() != null) {
      ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    showLoading();
    // The reply is handled by onGetChangeLog only while the fragment is registered with the bus,
    // between onResume and onPause.
    otaService.getChanges(theDevice);
  }

  @Override
  public void onResume() {
    super.onResume();
    registerForEvents();
  }

  @Override
  public void onPause() {
    super.onPause();
    unregisterForEvents();
  }

  @Subscribe
  public void onGetChangeLog(OtaEvent.GetChangeLog event) {
    theChangeLog = event.theChangeLog;
    populateChangeLog();
    hideLoading();
  }

  /**
   * Called when the user cancels the ota
   */
  @OnClick(R.id.btn_cancel)
  public void onCancel() {
    theCallbacks.otaCancel();
  }

  /**
   * Called when the user continues with the ota
   */
  @OnClick(R.id.btn_continue)
  public void onContinue() {
    theCallbacks.otaChangeLogAccepted();
  }

  private void showLoading() {
    progressIndicator.setVisibility(View.VISIBLE);
  }

  private void hideLoading() {
    progressIndicator.setVisibility(View.GONE);
  }

  private void populateChangeLog() {
    txtVersionInfo.setText(getString(R.string.fota_changelog_version_details, theChangeLog.getVersion()));
    LayoutInflater inflater = getActivity().getLayoutInflater();
    // Each description gets its own inflated row; for example, three descriptions add three rows
    // under the version line.
    for(String desc : theChangeLog.getDescriptions()) {
      TextView txtDescription = (TextView) inflater.inflate(R.layout.view_changelog, null);
      txtDescription.setText(desc);
      layoutChangeLog.addView(txtDescription);
    }
  }
}
