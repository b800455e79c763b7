/*
 * Lists notifications, either for all devices or only for the device id passed to newInstance,
 * grouped under day headers with each device's image. Loading is asynchronous:
 * messageCenterService and deviceService answer through @Subscribe event methods. The fragment
 * receives those events, and the local refresh broadcast, only between onResume and onPause. The
 * host activity must implement Callback, and the fragment calls loading before a delete-all and
 * ready when results arrive. Device images are cached by id, and the list is redrawn once the
 * count of outstanding image requests falls to zero.
 */
package com.ralsato.messagecenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.makeramen.RoundedImageView;
import com.ralsato.DateTimeService;
import com.ralsato.ImageManager;
import com.ralsato.R;
import com.ralsato.model.Device;
import com.ralsato.model.Notification;
import com.ralsato.service.DeviceService;
import com.ralsato.service.MessageCenterService;
import com.ralsato.service.event.DeviceEvent;
import com.ralsato.service.event.MessageCenterEvent;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.message.ConfirmationDialogFragment;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import timber.log.Timber;

public class MessageCenterFragment extends BaseFragment {

    private static final String TAG = MessageCenterFragment.class.getName();

    /**
     * Intent extra on the host activity holding a Device[] used to resolve names. When it is
     * absent, devices stays null and every row's name is blank.
     */
    public static final String EXTRA_DEVICES = MessageCenterActivity.class.getName() + ".theDevice";

    private static final String ARG_DEVICE_ID = "deviceId";

    /**
     * Host activity, set in onCreate and cleared in onDetach. Events handled after onDetach would
     * find it null.
     */
    private Callback callback;

    @Inject DeviceService deviceService;
    @Inject MessageCenterService messageCenterService;
    @Inject DateTimeService dateTimeService;
    @Inject ImageManager imageManager;

    private NotificationAdapter adapter;
    private ListView listView;

    /**
     * One list instance backs every adapter created here. onGetMessages refills it in place rather
     * than replacing it.
     */
    private List<Notification> notifications;
    private List<Device> devices;
    /**
     * Cache of images keyed by device id. It is filled by onGetDeviceImage and kept across
     * reloads.
     */
    private Map<Integer, Bitmap> deviceImages;
    /**
     * Number of image replies still expected since the last load. The list redraws when it reaches
     * zero.
     */
    private int imagesRequestedCount;
    /**
     * -1 means no filter, so notifications for every device are shown.
     */
    private int deviceId;

    /**
     * Sent by GcmIntentService for plain messages. It triggers a full reload while the fragment is
     * resumed.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Timber.d("Received messages updates");
            messageCenterService.getNotificationForAllDevices();
        }
    };

    public static MessageCenterFragment newInstance(int deviceID) {
        Bundle args = new Bundle();
        args.putInt(ARG_DEVICE_ID, deviceID);

        MessageCenterFragment messageCenterFragment = new MessageCenterFragment();
        messageCenterFragment.setArguments(args);
        return messageCenterFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance. Without them getArguments is null.
        deviceId = getArguments().getInt(ARG_DEVICE_ID);

        if (!(getActivity() instanceof MessageCenterFragment.Callback)) {
            throw new ClassCastException(
                    (getActivity())
                            .toString()
                            + " must implement OnFragmentInteractionListener");
        }
        callback = (MessageCenterFragment.Callback) getActivity();

        if (getActivity().getIntent().hasExtra(EXTRA_DEVICES)) {
            // Arrays.asList gives a fixed-size list over the array from the extra.
            devices = Arrays.asList((Device[]) getActivity().getIntent().getSerializableExtra(EXTRA_DEVICES));
        }

        notifications = new LinkedList<>();
        adapter = new NotificationAdapter(notifications, devices, dateTimeService);
        deviceImages = new HashMap<>();
        imagesRequestedCount = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.fragment_message_center, container, false);
        Toolbar tb = (Toolbar) view.findViewById(R.id.toolbar);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(tb);

        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            activity.getSupportActionBar().setTitle(R.string.title_activity_notifications);
        }

        listView = (ListView) view.findViewById(R.id.message_center_list);
        listView.setAdapter(adapter);
        listView.setEmptyView(view.findViewById(R.id.empty));

        FloatingActionButton clearAll = (FloatingActionButton) view.findViewById(R.id.message_center_clear_all);
        // The dialog's confirmation comes back as a ConfirmationDialogFragment.Confirmed event,
        // handled in onConfirmationClearAll.
        clearAll.setOnClickListener(v -> ConfirmationDialogFragment.confirm().show(getFragmentManager(), "CONFIRMATION_DIALOG"));

        // we always want to load messages on message center activity be launched
        messageCenterService.getNotificationForAllDevices();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Event registration and the receiver are paired with the unregistration in onPause. While
        // paused, results and refresh broadcasts are not received.
        registerForEvents();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, new IntentFilter("com.ralsato.action.messages.refresh"));
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterForEvents();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Subscribe
    public void onGetMessages(MessageCenterEvent.Get event) {
        // An empty result shows the no-messages text and still goes on to clear the list, so stale
        // rows disappear.
        if(event.theNotifications.isEmpty()) {
            displayNoMessages();
        }

        this.adapter.clear();
        notifications.clear();

        for(Notification notification: event.theNotifications) {
            // With deviceId 7, notifications for devices 7, 3 and null leave only the one for 7.
            // Null device ids are kept only when deviceId is -1.
            if (deviceId != -1) {
                if (notification.getDeviceId() != null && notification.getDeviceId() == deviceId) {
                    notifications.add(notification);
                } else {
                    continue;
                }
            } else {
                notifications.add(notification);
            }
        }

        // A new adapter over the refilled list resets the ListView, so rows are rebuilt from
        // scratch.
        adapter = new NotificationAdapter(notifications, devices, dateTimeService);
        listView.setAdapter(this.adapter);
        // The counter counts the image requests, one per notification with a device id.
        // A device that appears three times is requested three times.
        imagesRequestedCount = 0;
        for(Notification notification: notifications) {
            if (notification.getDeviceId() != null) {
                imagesRequestedCount++;
                deviceService.getImage(notification.getDeviceId());
            }
        }

        this.adapter.notifyDataSetChanged();
        // Hides the loading mask through the host activity.
        callback.ready();
    }

    @Subscribe
    public void onGetMessagesFailure(MessageCenterEvent.GetFailed event) {
        // Only the message of the first error is logged.
        Timber.e("Could not load notifications: " + event.theErrors.first().getMessage());
        displayNoMessages();
    }

    /**
     * The empty view is looked up through the activity, so this assumes the view hierarchy is
     * attached.
     */
    private void displayNoMessages() {
        callback.ready();
        ((TextView)getActivity().findViewById(R.id.empty)).setText(getString(R.string.no_messages));
    }

    @Subscribe
    public void onDeleteAll(MessageCenterEvent.DeleteAll event) {
        callback.ready();
        this.adapter.clear();
        notifications.clear();
        this.adapter = new NotificationAdapter(notifications, devices, dateTimeService);
        listView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
        displayNoMessages();
        Toast.makeText(getActivity(), getString(R.string.messages_removed), Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onDeleteAllFailed(MessageCenterEvent.DeleteAllFailed event) {
        callback.ready();
        Toast.makeText(getActivity(), getString(R.string.messages_remove_all_failure), Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onGetDeviceImage(DeviceEvent.GetImage event) {
        // The image is cached before the count goes down. With three requests, only the third
        // reply triggers a redraw. A reply that arrives while the count is already zero redraws at
        // once.
        deviceImages.put(event.theDeviceId, event.theImage);
        if(imagesRequestedCount > 0) {
            imagesRequestedCount--;
        }

        if(imagesRequestedCount == 0) {
            this.adapter.notifyDataSetChanged();
            listView.invalidate();

        }
    }

    @Subscribe
    public void onConfirmationClearAll(ConfirmationDialogFragment.Confirmed event) {
        // The mask stays shown until DeleteAll or DeleteAllFailed calls ready.
        callback.loading();
        messageCenterService.deleteAll();
    }

    public interface Callback {
        void loading();

        void ready();
    }

    /**
     * Adds 24 hours and asks whether the result falls today. A time yesterday at 15:00 becomes
     * today at 15:00, which gives true.
     */
    public static boolean isYesterday(Date date) {
        return isToday(new Date(date.getTime() + (DateUtils.DAY_IN_MILLIS )));
    }

    public static boolean isToday(Date date) {
        return DateUtils.isToday(date.getTime());
    }

    /**
     * Compares year-month-day strings formatted in the default time zone, so times on the same
     * local calendar day match.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
        return fmt.format(date1).equals(fmt.format(date2));
    }

    /**
     * An inner class that reads the fragment's deviceImages and deviceService, and its activity
     * for inflation.
     */
    public class NotificationAdapter extends ArrayAdapter<Notification> {
        private List<Device> mDevices;
        private final DateTimeService dateTimeService;

        NotificationAdapter(List<Notification> notifications, List<Device> devices, DateTimeService dateTimeService) {
            super(getActivity(), R.layout.message_center_row_item, notifications);
            this.mDevices = devices;
            this.dateTimeService = dateTimeService;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows keep old content, so the header, image, name, description and time are
            // all set on every call.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.message_center_row_item, null);
            }

            Notification notification = getItem(position);

            if (notification != null) {
                boolean showHeader = false;
                // A header appears on the first row and wherever a row's day differs from the row
                // above. Grouping therefore depends on the order the service returned.
                if(position == 0) {
                    showHeader = true;
                } else {
                    Notification prevNotification = getItem(position - 1);
                    Date dateForPreviousNotification = prevNotification.getGpsDate();
                    Date dateForThisNotification = notification.getGpsDate();
                    boolean isSameDate = isSameDay(dateForPreviousNotification, dateForThisNotification);
                    if(!isSameDate) {
                        showHeader = true;
                    }
                }

                LinearLayout headerContainer = (LinearLayout)convertView.findViewById(R.id.layout_notification_header);
                if(headerContainer != null) {
                    headerContainer.setVisibility(showHeader ? View.VISIBLE : View.GONE);
                }

                if(showHeader) {
                    TextView headerTitle = (TextView)convertView.findViewById(R.id.notification_header_title);
                    if(isToday(notification.getGpsDate())) {
                        headerTitle.setText(getText(R.string.activity_notifications_today));
                    } else if(isYesterday(notification.getGpsDate())) {
                         headerTitle.setText(getText(R.string.activity_notifications_yesterday));
                    } else {
                        DateTime dt = new DateTime(notification.getGpsDate());
                        // The "S-" style is a short date with no time part, in the default locale.
                        headerTitle.setText(dt.toString(DateTimeFormat.patternForStyle("S-", Locale.getDefault())));
                    }
                }

                Integer deviceId = notification.getDeviceId();
                ((RoundedImageView) convertView.findViewById(R.id.profile_image)).setImageDrawable(null);
                if (deviceId != null) {
                    Bitmap deviceImage = deviceImages.get(deviceId);
                    if (deviceImage != null) {
                        RoundedImageView imageView = (RoundedImageView) convertView.findViewById(R.id.profile_image);
                        imageView.setImageBitmap(deviceImage);
                        imageView.invalidate();
                    } else {
                        // A re-request made here does not raise imagesRequestedCount. Its reply
                        // therefore redraws the list as soon as it arrives whenever the count is
                        // zero.
                        deviceService.getImage(deviceId);
                    }
                }

                // name of the device that received the notification
                String deviceName = "";
                // Linear search by id that takes the device's last name. When the device is not
                // found, the name stays empty.
                if (mDevices != null && deviceId != null) {
                    for (Device device : mDevices) {
                        if (device.getId().intValue() == notification.getDeviceId().intValue()) {
                            deviceName = device.getLastName();
                            break;
                        }
                    }
                }

                TextView name = (TextView) convertView.findViewById(R.id.notification_name);
                name.setText(deviceName);

                TextView desc = (TextView) convertView.findViewById(R.id.notification_desc);
                desc.setText(notification.getDescription());

                TextView time = (TextView) convertView.findViewById(R.id.notification_time);
                // The time is formatted by the injected DateTimeService, while the header uses its
                // own date formats.
                time.setText(dateTimeService.simpleDateFormat().format(notification.getGpsDate()));
            }

            return convertView;
        }
    }

}
