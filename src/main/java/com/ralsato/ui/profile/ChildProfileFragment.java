/*
 * Shows one child's device profile as a grid of action tiles, with the child's name, phone number
 * and photo. onCreate reads the device id from the arguments. Each onResume registers for events,
 * shows the spinner and asks DeviceService for both the device and its status card. The two
 * @Subscribe handlers store the results in any order, and renderView builds the screen only once
 * both are present. Tile taps go through one switch that opens activities, calls or texts the
 * device, toggles emergency mode or hands off to the host activity's Callback. The host activity
 * also receives failures and a missing status card.
 */
package com.ralsato.ui.profile;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.legacy.app.FragmentCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.makeramen.RoundedImageView;
import com.ralsato.R;
import com.ralsato.api.FilipErrorList;
import com.ralsato.api.v2.ImageStore;
import com.ralsato.messagecenter.MessageCenterActivity;
import com.ralsato.model.Device;
import com.ralsato.model.StatusCard;
import com.ralsato.service.DeviceService;
import com.ralsato.service.EmergencyService;
import com.ralsato.service.event.DeviceEvent;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.alarms.AlarmActivity;
import com.ralsato.ui.calllog.CallLogActivity;
import com.ralsato.ui.locationhistory.LocationHistoryActivity;
import com.ralsato.ui.map.RequestPermissionDialog;
import com.ralsato.ui.safezone.SafeZoneActivity;
import com.ralsato.ui.settings.ContactListActivity;
import com.ralsato.ui.settings.WatchSettingsActivity;
import com.ralsato.ui.support.SupportActivity;
import com.ralsato.ui.tokk.presetmessages.PresetMessagesListActivity;
import com.ralsato.ui.view.phonetext.PhoneText;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import timber.log.Timber;

public class ChildProfileFragment extends BaseFragment {


    /**
     * Reports which Action tile was tapped. populateView supplies the switch that handles it.
     */
    public interface OnActionClickListener {
        void onActionClick(Action action);
    }

    /**
     * Reads the enclosing fragment's theActions and theDevice directly. It is created only in
     * populateView, which runs only after both of those fields are set.
     */
    public class ActionItemAdapter extends RecyclerView.Adapter<ActionItemAdapter.MyViewHolder> {

        OnActionClickListener clickListener;

        public ActionItemAdapter(OnActionClickListener clickListener) {

            this.clickListener = clickListener;
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView textView;
            public ImageView imageView;
            public ImageView alertView;
            Action action;
            public View rootLayout;
            /**
             * These defaults are captured once so each bind can reset a recycled holder. Without
             * the reset, a red circle or alert badge would stay on whatever tile later reuses this
             * view.
             */
            private final Drawable defaultBackground;
            private final int defaultAlertVisibility;

            public MyViewHolder(View view) {
                super(view);

                rootLayout = view.findViewById(R.id.layout_root);
                imageView = (ImageView) view.findViewById(R.id.action_image);
                alertView = (ImageView) view.findViewById(R.id.device_alert);
                textView = (TextView) view.findViewById(R.id.action_label);
                defaultBackground = imageView.getBackground();
                defaultAlertVisibility = alertView.getVisibility();


                // The click reads the action field when the tap happens, so it reports whichever
                // action was bound last.
                rootLayout.setOnClickListener(view1 -> {
                    ActionItemAdapter.this.clickListener.onActionClick(action);
                });
            }

            /**
             * Each bind first restores the default background and badge, then applies the special
             * cases. EMERGENCY shows an active or idle icon, and SETTINGS shows the alert badge
             * when the device is OTA ready.
             */
            private void configureActionItem(int position) {

                action = theActions[position];

                int imageResource = action.iconResourceId;
                imageView.setBackground(defaultBackground);
                alertView.setVisibility(defaultAlertVisibility);

                // For example, with emergency mode on, the EMERGENCY tile shows icon_sos_active on
                // circle_red. With it off, the tile shows ic_dash_emergency on the restored
                // default background.
                if (action == Action.EMERGENCY) {
                    if (theDevice.isEmergencyMode()) {
                        imageResource = R.drawable.icon_sos_active;
                        imageView.setBackgroundResource(R.drawable.circle_red);
                    } else {
                        imageResource = R.drawable.ic_dash_emergency;
                    }
                }

                if (action == Action.SETTINGS) {
                    if (theDevice.isOtaReady()) {
                        alertView.setVisibility(View.VISIBLE);
                    }
                }

                imageView.setImageResource(imageResource);
                textView.setText(action.titleId);
            }

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.action_button, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            holder.configureActionItem(position);

        }

        @Override
        public int getItemCount() {
            // This is 8 tiles for a non-guest device and 7 for a guest, as chosen in onGetDevice.
            return theActions.length;
        }
    }

    /**
     * The host activity must implement this, or onCreate throws. It gets edit on a PROFILE tap,
     * uninitialized when the status card comes back null, and failed when either request fails.
     */
    public interface Callback {
        void edit(Device device);
        void uninitialized(Device device);
        void failed(Device device, FilipErrorList errors);
    }

    @BindView(R.id.rl_progress)
    RelativeLayout layoutProgressIndicator;

    @BindView(R.id.action_items)
    RecyclerView actionItems;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Inject
    ImageStore imageStore;

    @Inject
    DeviceService deviceService;

    /**
     * newInstance stores the device id under this key, and onCreate reads it back.
     */
    private static final String ARG_DEVICE_ID = "theDeviceId";

    private static final String TAG = ChildProfileFragment.class.getName();
    /**
     * onRequestPermissionsResult matches on this code to tell the CALL_PHONE request apart from
     * others.
     */
    private static final int CALL_PHONE_PERMISSIONS_REQUEST = 100;

    /**
     * theDeviceId comes from the arguments and stays 0 if there are none. theStatusCard and
     * theDevice are filled by the event handlers, and renderView needs both.
     */
    private int theDeviceId;
    private StatusCard theStatusCard;
    private Device theDevice;

    private Callback callback;

    private int actionType = 0;

    /**
     * populateView sets this footer visible.
     */
    @BindView(R.id.chile_profile_footer)
    View ChildProfileFooter;

    @BindView(R.id.child_alarm)
    View alarmBtn;

    @BindView(R.id.child_call_history)
    View callHistoryBtn;

    @BindView(R.id.child_loc_history)
    View locHistoryBtn;


   ActionItemAdapter actionItemAdapter;

    /**
     * Set in onGetDevice from the guest flag. Tile positions index into this array.
     */
    protected Action[] theActions;

    /**
     * Only the id is stored, and onResume fetches the full device again through DeviceService.
     */
    public static ChildProfileFragment newInstance(final Device theDevice) {
        final Bundle args = new Bundle();
        args.putSerializable(ARG_DEVICE_ID, theDevice.getId());

        final ChildProfileFragment fragment = new ChildProfileFragment();
        fragment.setArguments(args);

        return fragment;
    }

    //region Fragment Overrides

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This fails at once with a ClassCastException when the host activity does not implement
        // Callback. Every later callback call relies on this check.
        if (getActivity() instanceof Callback) {
            callback = (Callback) getActivity();
        } else {
            throw new ClassCastException(getActivity().toString()
                    + " must implement Callback");
        }

        if (getArguments() != null) {
            theDeviceId = getArguments().getInt(ARG_DEVICE_ID);
        }
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // This fills the @BindView fields and wires the three footer click handlers through
        // ChildProfileFragment_ViewBinding. It must happen before toolbar is used below.
        ButterKnife.bind(this, view);

        // The cast assumes the host is an AppCompatActivity.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            activity.getSupportActionBar().setTitle(R.string.title_activity_dashboard);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registration happens before the requests so their result events can reach the handlers.
        // Both requests are made on every resume, so the screen reloads when the user returns from
        // any activity it launched.
        registerForEvents();
        showLoading();
        deviceService.getDevice(theDeviceId);

        deviceService.getStatusCard(theDeviceId);

    }

    @Override
    public void onPause() {
        super.onPause();

        // Paired with registerForEvents in onResume.
        unregisterForEvents();
    }

    //endregion

    //region Event Listeners

    /**
     * Stores the received device, picks the actions available for it, renders the screen
     * and loads the child's image.
     */
    @Subscribe
    public void onGetDevice(final DeviceEvent.Get event) {
        // Runs as a bus subscriber once the DeviceService.getDevice request made in onResume
        // returns.
        theDevice = event.theDevice;

        // A non-guest device gets 8 tiles, with SAFEZONE between CONTACTS and NOTIFICATION. A
        // guest device gets the same order without SAFEZONE, so 7 tiles.
        if (!theDevice.isGuest()) {
            theActions = new Action[]{Action.TEXT, Action.CALL, Action.EMERGENCY, Action.PROFILE, Action.CONTACTS, Action.SAFEZONE, Action.NOTIFICATION, Action.SETTINGS};
        } else {
            theActions = new Action[]{Action.TEXT, Action.CALL, Action.EMERGENCY, Action.PROFILE, Action.CONTACTS, Action.NOTIFICATION, Action.SETTINGS};
        }

        // Nothing is rendered here if the status card has not arrived yet. The image request is
        // made either way.
        renderView();

        loadChildImage();
    }


    /**
     * Stores the received status card and renders the screen, or reports the device as
     * uninitialized when no status card was returned.
     */
    @Subscribe
    public void onGetStatusCard(final DeviceEvent.GetStatusCard event) {
        // Runs as a bus subscriber once the getStatusCard request made in onResume returns.
        theStatusCard = event.theStatusCard;

        // A null card goes to the host as uninitialized, and renderView is skipped, so the loading
        // indicator stays visible.
        if(theStatusCard == null) {
            callback.uninitialized(theDevice);
        } else {
            renderView();
        }
    }

    @Subscribe
    public void onGetDeviceFailed(final DeviceEvent.GetFailed event) {
        // Both failure events go to the host with whatever theDevice currently holds.
        callback.failed(theDevice, event.theErrors);
    }

    @Subscribe
    public void onGetStatusCardFailed(final DeviceEvent.GetStatusCardFailed event) {
        callback.failed(theDevice, event.theErrors);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        if (requestCode == CALL_PHONE_PERMISSIONS_REQUEST) {
            // An empty result, as from a cancelled request, counts as denied. Denial falls back to
            // ACTION_DIAL, which only prefills the dialer and needs no CALL_PHONE permission.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callDevice();
            } else {

                dialDevice();

            }
        }
    }

    //endregion

    //region Handlers
    @OnClick(R.id.child_loc_history)
    public void onChildLocClick(View view){
        Intent in = new Intent(getActivity(), LocationHistoryActivity.class);
        // Uses the literal key "device", while the other two footer handlers use the activities'
        // ARG_DEVICE constants.
        in.putExtra("device", theDevice); startActivity(in);
    }

    @OnClick(R.id.child_call_history)
    public void onChildCallClick(View view){
        Intent in = new Intent(getActivity(), CallLogActivity.class);
        in.putExtra(CallLogActivity.ARG_DEVICE, theDevice);
        startActivity(in);
    }

    @OnClick(R.id.child_alarm)
    public void onChildAlarmClick(View view){
        Intent in = new Intent(getActivity(), AlarmActivity.class);
        in.putExtra(AlarmActivity.ARG_DEVICE, theDevice);
        startActivity(in);
    }
    public void handleMessageButton() {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("smsto:" + theDevice.getGsmNumber()));
        // resolveActivity returns null when no app handles smsto:. In that case only an error is
        // logged, instead of startActivity throwing.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Timber.e("No package found to send sms");
        }
    }

    public void handleEmergencyButton(View view) {

        // The local flag is flipped before EmergencyService is called, so the tile changes right
        // away. Stopping passes only the device id, while starting passes the whole device.
        if (theDevice.isEmergencyMode()) {
            theDevice.setEmergencyMode(false);
            EmergencyService.stopEmergency(getActivity(), theDevice.getId());

        } else {
            theDevice.setEmergencyMode(true);
            EmergencyService.startEmergency(getActivity(), theDevice);

        }

        // The adapter is null until the first render. Rebinding all tiles makes
        // configureActionItem redraw the EMERGENCY icon for the new state.
        if (actionItemAdapter != null) {
            actionItemAdapter.notifyDataSetChanged();
        }

    }

    public void handleCallButton() {
        // With permission already granted, the call starts directly. Otherwise the request result
        // comes back through onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            callDevice();
        } else {
            requestCallPermission();
        }
    }

    public void handleContactButton() {
        startActivity(new Intent(getActivity(), SupportActivity.class));
    }

    //endregion

    //region Helpers

    /**
     * Used to show the loading indicator on the screen.
     */
    private void showLoading() {
        layoutProgressIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Used to hide the loading indicator from the screen.
     */
    private void hideLoading() {
        layoutProgressIndicator.setVisibility(View.GONE);
    }

    /**
     * Called from both event handlers because the device and status card can arrive in either
     * order. For example, if the device comes first, this does nothing. When the card arrives, it
     * populates the screen and hides the spinner.
     */
    private void renderView() {
        if (theDevice != null && theStatusCard != null) {
            populateView();
            hideLoading();
        }
    }

    /**
     * Updates the title information to display on the screen.
     */
    private void populateView() {
        final View v = getView();

        // A new 3-column layout manager and adapter are built on every render, so each resume
        // replaces the grid.
        this.actionItems.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        this.actionItemAdapter = new ActionItemAdapter(action -> {
            switch (action) {
                // EMERGENCY, SETTINGS and PROFILE check isConnected first and show the
                // no-connection dialog when offline. The other actions go ahead without that
                // check.
                case EMERGENCY:
                    if (isConnected(getActivity())) {
                        handleEmergencyButton(v);
                    } else {
                       showNoConnectionDialog();
                    }
                    break;
                case CALL:
                    handleCallButton();
                    break;
                case TEXT:
                    handleMessageButton();
                    break;
                case ALARM:
                    Intent in = new Intent(getActivity(), AlarmActivity.class);
                    in.putExtra(AlarmActivity.ARG_DEVICE, theDevice); startActivity(in);
                    break;
                case SETTINGS:
                    if(isConnected(getActivity())) {
                        Intent settingsIntent = new Intent(getActivity(), WatchSettingsActivity.class);
                        settingsIntent.putExtra(WatchSettingsActivity.EXTRA_DEVICE, theDevice);
                        startActivity(settingsIntent);
                    } else {
                        showNoConnectionDialog();
                    }
                    break;
                case PROFILE:
                    if (isConnected(getActivity())) {
                        callback.edit(theDevice);
                    } else {
                        showNoConnectionDialog();
                    }
                    break;
                case MAP:
                    // MAP closes the host activity, which returns to the previous screen.
                    getActivity().finish();
                    break;
                case CONTACTS:
                    startActivity(new Intent(getActivity(), ContactListActivity.class));
                    break;
                case SAFEZONE:
                    startActivity(new Intent(getActivity(), SafeZoneActivity.class));
                    break;
                case NOTIFICATION:
                    startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                    break;
                case LOCATION_HISTORY:
                    Intent in2 = new Intent(getActivity(), LocationHistoryActivity.class);
                    in2.putExtra("device", theDevice); startActivity(in2);
                    break;
                case CALL_HISTORY:
                    Intent in3 = new Intent(getActivity(), CallLogActivity.class);
                    in3.putExtra(CallLogActivity.ARG_DEVICE, theDevice);
                    startActivity(in3);
                    break;

                case PRESET_MESSAGES:
                    Intent in4 = new Intent(getActivity(), PresetMessagesListActivity.class);
                    in4.putExtra(PresetMessagesListActivity.ARG_DEVICE, theDevice); startActivity(in4);
                    break;
                // Any Action without a case here shows a "Not implemented." toast.
                default:
                    Toast.makeText(getActivity(), "Not implemented.", Toast.LENGTH_LONG).show();
                    break;
            }
        });
        actionItems.setAdapter(actionItemAdapter);


        ChildProfileFooter.setVisibility(View.VISIBLE);

        // getView can be null, and then the name and phone number are skipped while the grid and
        // footer are still set.
        if (v != null) {
            final TextView fullName = (TextView) v.findViewById(R.id.child_profile_full_name);

            // The name is the status card's first and last names joined by one space.
            fullName.setText(theStatusCard.getFirstName() + " " + theStatusCard.getLastName());

            final TextView devicePhoneNumber = (TextView) v.findViewById(R.id.device_phone_number);
            Crashlytics.log(theDevice.toString());

            // An empty or null GSM number shows as empty text. Otherwise PhoneText.getPhoneNumber
            // parses it, and libphonenumber formats it in NATIONAL form, without the international
            // prefix.
            devicePhoneNumber.setText(!TextUtils.isEmpty(theDevice.getGsmNumber())
                    ? PhoneNumberUtil.getInstance().format(PhoneText.getPhoneNumber(theDevice.getGsmNumber()), PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
                    : "");
        }
    }

    private void loadChildImage() {
        // The image arrives asynchronously, possibly after the fragment is detached.
        imageStore.getDeviceImage(theDevice, new ImageStore.ImageCallback() {
            @Override
            public void success(Bitmap profileImage) {

                // This guards against that late arrival, so a detached fragment or destroyed view
                // is never touched. A failed load is only logged.
                if (!ChildProfileFragment.this.isAdded() || getView() == null) return;

                RoundedImageView imageView = (RoundedImageView) getView().findViewById(R.id.profile_image);
                imageView.setImageBitmap(profileImage);
                imageView.invalidate();
            }

            @Override
            public void failure() {
                Timber.e("Error occurred loading image.");
            }
        });
    }

    private void callDevice() {
        // Reached only with CALL_PHONE granted. It dials the status card's number, while
        // handleMessageButton texts the device's GSM number.
        if (isConnected(getActivity())) {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + theStatusCard.getGsmNumber()));

            startActivity(callIntent);
        } else {
            showNoConnectionDialog();
        }
    }

    private void dialDevice() {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + theStatusCard.getGsmNumber()));

        startActivity(callIntent);
    }

    /**
     * The permission is checked again before requesting. If Android says a rationale should be
     * shown, RequestPermissionDialog explains first and makes the request only on confirm.
     * Otherwise the request is made directly. Both paths use CALL_PHONE_PERMISSIONS_REQUEST.
     */
    private void requestCallPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (FragmentCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                RequestPermissionDialog.explain(R.string.status_card_call_phone_message, new RequestPermissionDialog.Callback() {
                    @Override
                    public void onConfirmed() {
                        FragmentCompat.requestPermissions(ChildProfileFragment.this, new String[]{Manifest.permission.CALL_PHONE} , CALL_PHONE_PERMISSIONS_REQUEST);
                    }
                }).show(getFragmentManager(), "REQ_PERM_DIALOG");
            } else {
                FragmentCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE} , CALL_PHONE_PERMISSIONS_REQUEST);
            }
        }
    }
    //endregion

}
