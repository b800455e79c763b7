/*
 * Shows a status card for one device, with its location, battery, last update and up to three
 * action buttons. display() records the device, shows the spinner and configures the buttons from
 * a table keyed by device type. For initialized devices it then asks DeviceService for the card.
 * Results arrive through @Subscribe handlers, wired up by registerForEvents() in onResume and
 * removed by unregisterForEvents() in onPause. The status-card event triggers a settings request,
 * and the settings event fills and reveals the card. Button taps look up the same table by index
 * to send an SMS, call, toggle emergency or turbo mode, or open other screens. The shown device
 * survives recreation through the saved instance state and is redrawn on resume.
 */
package com.ralsato.ui.map;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.legacy.app.FragmentCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsato.R;
import com.ralsato.model.Address;
import com.ralsato.model.Device;
import com.ralsato.model.DeviceSettings;
import com.ralsato.model.StatusCard;
import com.ralsato.service.DeviceService;
import com.ralsato.service.EmergencyService;
import com.ralsato.service.MapService;
import com.ralsato.service.event.DeviceEvent;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.BatteryUtil;
import com.ralsato.ui.locationhistory.LocationHistoryActivity;
import com.ralsato.ui.profile.Action;
import com.ralsato.ui.profile.ChildProfileActivity;
import com.ralsato.ui.safezone.SafeZoneActivity;
import com.ralsato.ui.settings.ContactListActivity;
import com.ralsato.ui.settings.WatchSettingsActivity;
import com.ralsato.ui.support.SupportActivity;
import com.ralsato.ui.util.DisplayUtil;
import com.squareup.otto.Subscribe;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

public class StatusCardFragment extends BaseFragment {
	/**
	 * Must match the code passed to requestPermissions, because onRequestPermissionsResult
	 * dispatches on it.
	 */
	private static final int CALL_PHONE_PERMISSIONS_REQUEST = 100;
	/**
	 * Bundle key under which theDevice is saved and restored.
	 */
	private static final String KEY_THE_DEVICE = "Device";

	/**
	 * Array order is button order: index 0 goes to button one, and so on.
	 */
	private static final Action[] DEFAULT_ACTIONS =
			new Action[]{ Action.TEXT, Action.CALL, Action.EMERGENCY };

	/**
	 * Keyed by device type id. Every array needs at least three entries, because
	 * configureActionButtons reads indices 0 to 2 without checking. Types missing from the map
	 * fall back to DEFAULT_ACTIONS.
	 */
	private static final Map<Integer, Action[]> ACTION_MAP = new HashMap<>();
	static {
		ACTION_MAP.put(Device.DeviceType.FILIP.id, DEFAULT_ACTIONS);
		ACTION_MAP.put(Device.DeviceType.K1.id,
				new Action[] { Action.LOCATION_HISTORY, Action.CALL, Action.DASHBOARD });
		ACTION_MAP.put(Device.DeviceType.JOON.id, DEFAULT_ACTIONS);
		ACTION_MAP.put(Device.DeviceType.JOON3.id, DEFAULT_ACTIONS);
		ACTION_MAP.put(Device.DeviceType.JOON4.id, DEFAULT_ACTIONS);
		ACTION_MAP.put(Device.DeviceType.COOLPAD.id, DEFAULT_ACTIONS);
	}

	@BindView(R.id.status_card_container) LinearLayout layoutStatusCard;
	@BindView(R.id.device_last_update) TextView txtLastUpdate;
	@BindView(R.id.device_battery_level) TextView txtBatteryLevel;
	@BindView(R.id.device_battery_indicator) TextView txtBatteryInd;
	@BindView(R.id.loading_indicator) ProgressBar loadingIndicator;
	@BindView(R.id.device_location_source_container) View viewValidContainer;
	@BindView(R.id.device_invalid_last_update) TextView txtInvalidLastUpdate;
	@BindView(R.id.device_location_source) ImageView imgLocationSource;
	@BindView(R.id.device_location_source_invalid_container) View viewInvalidContainer;
	@BindView(R.id.address_free_form) TextView txtAddrFreeForm;
	@BindView(R.id.device_accuracy) TextView txtDeviceAccuracy;
	@BindView(R.id.uninitialized_container) LinearLayout layoutUninitialized;
	@BindView(R.id.layout_button_one) LinearLayout linearlOne;
	@BindView(R.id.layout_button_two) LinearLayout linearlTwo;
	@BindView(R.id.layout_button_three) LinearLayout linearlThree;
	@BindView(R.id.layout_button_four) LinearLayout linearlFour;
	@BindView(R.id.layout_button_five) LinearLayout linearlFive;
	@BindView(R.id.button_one) ImageView btnOne;
	@BindView(R.id.button_two) ImageView btnTwo;
	@BindView(R.id.button_three) ImageView btnThree;
	@BindView(R.id.button_four) ImageView btnFour;
	@BindView(R.id.button_five) ImageView btnFive;
	@BindView(R.id.label_one) TextView lblOne;
	@BindView(R.id.label_two) TextView lblTwo;
	@BindView(R.id.label_three) TextView lblThree;
	@BindView(R.id.label_four) TextView lblFour;
	@BindView(R.id.label_five) TextView lblFive;
	@BindView(R.id.layout_space_button_two) LinearLayout linearSpaceButtonTwo;
	@BindView(R.id.layout_space_button_three) LinearLayout linearSpaceButtonThree;
	@BindView(R.id.layout_space_button_four) LinearLayout linearSpaceButtonFour;
	@BindView(R.id.layout_space_button_five) LinearLayout linearSpaceButtonFive;
	@BindView(R.id.layout_space_button_right) LinearLayout linearSpaceRight;

	@Inject DeviceService deviceService;

	/**
	 * Null until display() is called or state is restored, which is why several handlers check it
	 * before use.
	 */
	private Device theDevice;
	/**
	 * Reference time for the abbreviated "last update" text; it is reset on each resume and
	 * display.
	 */
	private Date theCurrentTime;
	/**
	 * Latest card from the service. populate(), callDevice() and dialDevice() read it, so calling
	 * or dialing before a card has arrived has no number to use.
	 */
	private StatusCard theStatusCard;
	/**
	 * Latest settings from GetSettings or SettingsUpdated. toggleTurboMode flips a flag on this
	 * object and sends it back.
	 */
	private DeviceSettings theSettings;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only a recreated fragment restores the device; onResume then redraws it.
		if (savedInstanceState != null) {
			theDevice = (Device) savedInstanceState.getSerializable(KEY_THE_DEVICE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_status_card, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		registerForEvents();

		// Taken before display() so relative times are measured against the moment of resuming.
		theCurrentTime = new Date();

		// Re-requests the card for a restored or previously shown device; otherwise the fragment
		// waits for a caller to invoke display().
		if (theDevice != null) {
			display(theDevice);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		unregisterForEvents();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Nothing is saved when no device is shown, so a restore leaves theDevice null.
		if (theDevice != null) {
			outState.putSerializable(KEY_THE_DEVICE, theDevice);
		}
	}

	/**
	 * The five buttons map to indices 0 to 4. Buttons four and five are always hidden by
	 * configureActionButtons, and with three-entry arrays their indices would stop at the bounds
	 * check in handleActionItem.
	 */
	@OnClick(R.id.button_one)
	public void handleButtonOne(View view) {
		handleActionItem(view, 0);
	}

	@OnClick(R.id.button_two)
	public void handleButtonTwo(View view) {
		handleActionItem(view, 1);
	}

	@OnClick(R.id.button_three)
	public void handleButtonThree(View view) {
		handleActionItem(view, 2);
	}

	@OnClick(R.id.button_four)
	public void handleButtonFour(View view) {
		handleActionItem(view, 3);
	}

	@OnClick(R.id.button_five)
	public void handleButtonFive(View view) {
		handleActionItem(view, 4);
	}

	@OnClick(R.id.btn_contact)
	public void handleContactButton() {
		Intent intent = new Intent(getActivity(), SupportActivity.class);
		startActivity(intent);
	}

	/**
	 * The views must already be bound by onCreateView. The spinner call also hides the card and
	 * the message. The card request completes asynchronously in onGetStatusCard.
	 */
	public void display(Device device) {
		theDevice = device;
		theCurrentTime = new Date();

		showLoadingIndicator();

		if (theDevice.isInitialized()) {
			configureActionButtons();
			deviceService.getStatusCard(theDevice.getId());
		}
		else {
			showUninitializedMessage();
		}
	}

	private void configureActionButtons() {
		// For example, a K1 device gets location history, call and dashboard; an unknown type gets
		// text, call and emergency.
		Action[] actions = ACTION_MAP.containsKey(theDevice.getType()) ?
				ACTION_MAP.get(theDevice.getType()) : DEFAULT_ACTIONS;

		// Each slot also toggles the spacer of the following slot, and slot five toggles the
		// right-hand spacer.
		configureButton(actions[0], btnOne, lblOne, true, linearlOne, linearSpaceButtonTwo);
		configureButton(actions[1], btnTwo, lblTwo, true, linearlTwo, linearSpaceButtonThree);
		configureButton(actions[2], btnThree, lblThree, true, linearlThree, linearSpaceButtonFour);
		// The nulls are never touched, because configureButton only reads action, button and label
		// when visible is true.
		configureButton(null, null, null, false, linearlFour, linearSpaceButtonFive);
		configureButton(null, null, null, false, linearlFive, linearSpaceRight);
	}

	private void handleActionItem(View view, int index) {
		// Same fallback as configureActionButtons, so the shown buttons match the handled actions
		Action[] actions = ACTION_MAP.containsKey(theDevice.getType()) ?
				ACTION_MAP.get(theDevice.getType()) : DEFAULT_ACTIONS;
		// Ignores taps on indices beyond the array, so a five-button layout works with three-entry
		// arrays.
		if (index >= actions.length) {
			return;
		}
		Action action = actions[index];
		switch (action) {
			case TEXT: {
				if (isConnected(getActivity())) {
					Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
					// SMS uses the device's number, while calling and dialing use the status
					// card's number.
					smsIntent.setData(Uri.parse("smsto:" + theDevice.getGsmNumber()));

					// A null result means no app handles smsto; startActivity would otherwise
					// throw ActivityNotFoundException.
					if (smsIntent.resolveActivity(getActivity().getPackageManager()) != null) {
						startActivity(smsIntent);
					} else {
						Timber.e("No package found to send sms");
					}
				} else {
					showNoConnectionDialog();
				}
				break;
			}
			case CALL: {
				// Without permission, the request result comes back in onRequestPermissionsResult,
				// which either calls or falls back to the dialer.
				if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
					callDevice();
				} else {
					requestCallPermission();
				}
				break;
			}
			case EMERGENCY: {
				if (isConnected(getActivity())) {
					// The local flag is flipped first, then the service is started or stopped,
					// then the icon is swapped on the tapped ImageView received from the click
					// handler.
					if (theDevice.isEmergencyMode()) {
						theDevice.setEmergencyMode(false);
						EmergencyService.stopEmergency(getActivity(), theDevice.getId());
						((ImageView) view).setImageResource(R.drawable.ic_dash_emergency);
					} else {
						theDevice.setEmergencyMode(true);
						EmergencyService.startEmergency(getActivity(), theDevice);
						((ImageView) view).setImageResource(R.drawable.icon_sos_active);
					}
				} else {
					showNoConnectionDialog();
				}
				break;
			}
			case CONTACTS: {
				Intent intent = new Intent(getActivity(), ContactListActivity.class);
				startActivity(intent);
				break;
			}
			case LOCATION_HISTORY: {
				Intent intent = new Intent(getActivity(), LocationHistoryActivity.class);
				intent.putExtra("device", theDevice);
				startActivity(intent);
				break;
			}
			case SETTINGS: {
				Intent intent = new Intent(getActivity(), WatchSettingsActivity.class);
				intent.putExtra(WatchSettingsActivity.EXTRA_DEVICE, theDevice);
				startActivity(intent);
				break;
			}
			case SAFEZONE: {
				Intent intent = new Intent(getActivity(), SafeZoneActivity.class);
				startActivity(intent);
				break;
			}
			case MAP: {
				// Closes the host activity instead of starting a new screen.
				getActivity().finish();
				break;
			}
			case DASHBOARD: {
				Intent intent = new Intent(getActivity(), ChildProfileActivity.class);
				intent.putExtra("device", theDevice);
				startActivity(intent);
				break;
			}
			case LOCATE: {
				refreshDeviceLocation();
				break;
			}
			case TURBOMODE: {
				toggleTurboMode();
				break;
			}
			// Reached by any Action value that has no case above.
			default:
				Toast.makeText(getActivity(), "Not implemented.", Toast.LENGTH_LONG).show();
		}
	}

	private void refreshDeviceLocation() {
		// The dialog only informs the user; it does not wait for the refresh.
		MapService.startRefresh(getActivity(), theDevice.getId());
		new AlertDialog.Builder(getActivity())
				.setTitle(R.string.app_name)
				.setMessage(getResources().getString(R.string.device_refresh,
						theDevice.getFirstName()))
				.setCancelable(true)
				.setNeutralButton(android.R.string.ok, (dialog, id) -> dialog.cancel())
				.create().show();
	}

	private void toggleTurboMode() {
		// The prompt follows the device's current flag: if turbo mode is enabled, the disable
		// message is shown.
		int alertId = theDevice.isTurboModeEnabled() ?
				R.string.device_turbo_mode_disable :
				R.string.device_turbo_mode_enable;

		new AlertDialog.Builder(getActivity())
				.setTitle(R.string.app_name)
				.setMessage(getResources().getString(alertId))
				.setCancelable(true)
				.setNegativeButton(android.R.string.cancel, (dialog, id) -> dialog.cancel())
				.setNeutralButton(android.R.string.ok, (dialog, id) -> {
					// Passing false keeps the card visible under the spinner; onSettingsUpdated
					// hides the spinner again.
					showLoadingIndicator(false);
					// The cached settings are flipped and sent whole; theDevice's flag only
					// changes once SettingsUpdated arrives.
					theSettings.setTurboMode(!theSettings.isTurboMode());
					deviceService.updateSettings(theDevice, theSettings);
				})
				.create().show();
	}

	@OnClick(R.id.txt_unavailable)
	public void handleUnavailable() {
		String url = getActivity().getString(R.string.url_current_location_info, "es");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}

	@Subscribe
	public void onGetStatusCard(DeviceEvent.GetStatusCard event) {
		// The card is stored even when null, but settings are requested only when both card and
		// device exist. A null card therefore leaves the spinner showing.
		theStatusCard = event.theStatusCard;

		if (theStatusCard != null && theDevice != null) {
			// Second step of the chain; the card is drawn only once settings arrive.
			deviceService.getSettings(theDevice);
		}
	}

	@Subscribe
	public void onGetSettings(DeviceEvent.GetSettings event) {
		if (theDevice == null) {
			return;
		}

		theSettings = event.theSettings;

		// Keeps the device flag in line with the server's settings, so toggleTurboMode shows the
		// matching prompt.
		theDevice.setTurboModeEnabled(theSettings.isTurboMode());

		// Filling the views before making the card visible avoids showing stale content.
		populate();
		showStatusCard();
	}

	@Subscribe
	public void onSettingsUpdated(DeviceEvent.SettingsUpdated event) {
		hideLoadingIndicator();

		theSettings = event.theSettings;

		theDevice.setTurboModeEnabled(theSettings.isTurboMode());
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case CALL_PHONE_PERMISSIONS_REQUEST: {
				// An empty grantResults array counts as denial. The fallback uses ACTION_DIAL,
				// which needs no CALL_PHONE permission.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					callDevice();
				} else {
					dialDevice();
				}
			}
		}
	}

	private void populate() {
		// A valid location shows full details; otherwise only the last-location line is shown.
		if (theDevice != null && theDevice.isValid()) {
			displayLocationAvailable();
		} else {
			displayLocationUnavailable();
		}
	}

	private void displayLocationAvailable() {
		viewValidContainer.setVisibility(View.VISIBLE);
		viewInvalidContainer.setVisibility(View.GONE);
		// "%%" escapes the percent sign; for example, a level of 57 renders "57%".
		txtBatteryLevel.setText(String.format("%d%%", theStatusCard.getBatteryLevel()));
		// Without a GPS date the previous text is left in place.
		if(theStatusCard.getGpsDate() != null) {
			txtLastUpdate.setText(getRelativeTime(theStatusCard.getGpsDate()));
		}
		txtBatteryInd.setText(BatteryUtil.getBatterySymbol(theStatusCard.getBatteryLevel()));
		// Only the first address is used; a null or empty list leaves the old text.
		if (CollectionUtils.isNotEmpty(theStatusCard.getAddress())) {
			Address address = theStatusCard.getAddress().get(0);
			if (address != null) {
				txtAddrFreeForm.setText(address.getFreeForm());
			}
		}
		// The radius is rounded to a whole number, for example 12.6 becomes 13.
		txtDeviceAccuracy.setText(getActivity().getString(R.string.status_card_device_accuracy,
				Math.round(theDevice.getRadius())));
		// Source types other than 1, 2 and 3 leave the previous icon unchanged.
		switch (theDevice.getSourceType()) {
			case 1:
				imgLocationSource.setImageResource(R.drawable.ic_gps_label);
				break;
			case 2:
				imgLocationSource.setImageResource(R.drawable.ic_wifi);
				break;
			case 3:
				imgLocationSource.setImageResource(R.drawable.ic_cell_tower);
				break;
		}
	}

	private void displayLocationUnavailable() {
		viewValidContainer.setVisibility(View.GONE);
		viewInvalidContainer.setVisibility(View.VISIBLE);
		if (theStatusCard.getGpsDate() != null) {
			txtInvalidLastUpdate.setText(getActivity()
					.getString(R.string.status_card_last_location_label, getLastUpdatedTime(theStatusCard.getGpsDate())));
		} else {
			txtInvalidLastUpdate.setText("");
		}
	}

	/**
	 * Measured against the current system time, unlike getRelativeTime, and true asks for the form
	 * with a preposition.
	 */
	private CharSequence getLastUpdatedTime(Date alarmClock) {
		return DateUtils.getRelativeTimeSpanString(getActivity(), alarmClock.getTime(), true);
	}

	private CharSequence getRelativeTime(Date dateTime) {
		// A minimum resolution of 0 allows seconds; for example, a date 5 minutes before
		// theCurrentTime gives an abbreviated "5 min. ago"-style string.
		return DateUtils.getRelativeTimeSpanString(dateTime.getTime(), theCurrentTime.getTime(),
				0L, DateUtils.FORMAT_ABBREV_RELATIVE);
	}

	/**
	 * End state of a successful load: the card is visible and both the spinner and the message are
	 * hidden.
	 */
	private void showStatusCard() {
		layoutStatusCard.setVisibility(View.VISIBLE);
		hideUninitializedMessage();
		hideLoadingIndicator();
	}

	private void hideStatusCard() {
		layoutStatusCard.setVisibility(View.GONE);
	}

	/**
	 * Leaves only the message visible.
	 */
	private void showUninitializedMessage() {
		layoutUninitialized.setVisibility(View.VISIBLE);
		hideStatusCard();
		hideLoadingIndicator();
	}

	private void hideUninitializedMessage() {
		layoutUninitialized.setVisibility(View.GONE);
	}

	private void showLoadingIndicator() {
		showLoadingIndicator(true);
	}

	/**
	 * With true, only the spinner remains visible; with false, the spinner is laid over the
	 * current content.
	 */
	private void showLoadingIndicator(Boolean resetContent) {
		loadingIndicator.setVisibility(View.VISIBLE);

		if (resetContent) {
			hideStatusCard();
			hideUninitializedMessage();
		}
	}

	private void hideLoadingIndicator() {
		loadingIndicator.setVisibility(View.GONE);
	}

	private void configureButton(Action action, ImageView button, TextView label, boolean visible,
	                             LinearLayout buttonLayout, LinearLayout spaceLayout) {
		// When visible is true, action, button and label must be non-null.
		if (visible) {
			buttonLayout.setVisibility(View.VISIBLE);
			spaceLayout.setVisibility(View.VISIBLE);

			button.setImageResource(action.iconResourceId);
			label.setText(action.titleId);
			// These two actions get their own background plus 17dp padding on all sides.
			if (action == Action.TURBOMODE || action == Action.LOCATE) {
				button.setBackgroundResource(action.backgroundColorId);
				int dp17 = DisplayUtil.dpToPixels(getContext(), 17);
				button.setPadding(dp17, dp17, dp17, dp17);
			}
		} else {
			buttonLayout.setVisibility(View.GONE);
			spaceLayout.setVisibility(View.GONE);
		}
	}

	private void callDevice() {
		if (isConnected(getActivity())) {
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse("tel:" + theStatusCard.getGsmNumber()));
			startActivity(callIntent);
		} else {
			showNoConnectionDialog();
		}
	}

	private void dialDevice() {
		Intent dialIntent = new Intent(Intent.ACTION_DIAL);
		// Opens the dialer with the number prefilled, so the user must place the call themselves.
		dialIntent.setData(Uri.parse("tel:" + theStatusCard.getGsmNumber()));
		startActivity(dialIntent);
	}

	private void requestCallPermission() {
		// Checks again, so calling this method after permission has been granted does nothing.
		if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
				!= PackageManager.PERMISSION_GRANTED) {
			// When a rationale is due, the permission request is sent only after the user confirms
			// the explanation dialog.
			if (FragmentCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
				RequestPermissionDialog.explain(R.string.status_card_call_phone_message, new RequestPermissionDialog.Callback() {
					@Override
					public void onConfirmed() {
						FragmentCompat.requestPermissions(StatusCardFragment.this, new String[]{Manifest.permission.CALL_PHONE}, CALL_PHONE_PERMISSIONS_REQUEST);
					}
				}).show(getFragmentManager(), "REQ_PERM_DIALOG");
			} else {
				FragmentCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, CALL_PHONE_PERMISSIONS_REQUEST);
			}
		}
	}
}
