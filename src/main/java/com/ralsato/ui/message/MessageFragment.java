/*
 * Shows a device's text-message conversation, refreshes it from the server while the fragment is
 * resumed, and lets the user send new messages. onCreate reads the Device argument and sets up an
 * empty adapter, and onCreateView binds the views and attaches that adapter to the list. onResume
 * sets mVisible and calls getAllMessages. Each response replaces mMessages, rebuilds the adapter
 * from the filtered list, and schedules the next refresh on mHandler. Rows load sender pictures by
 * user id and keep them in userImages. Sending clears the input, posts the text, and schedules an
 * extra refresh two seconds later.
 */
package com.ralsato.ui.message;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.makeramen.RoundedImageView;
import com.ralsato.R;
import com.ralsato.SessionManager;
import com.ralsato.api.v2.MessageApi;
import com.ralsato.api.v2.UserApi;
import com.ralsato.model.Device;
import com.ralsato.model.Message;
import com.ralsato.model.User;
import com.ralsato.ui.BaseFragment;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class MessageFragment extends BaseFragment {
    private static final String LOG_TAG = MessageFragment.class.getName();
    /**
     * The wait between polls: 10000 ms is 10 seconds. The send path uses its own 2-second delay
     * instead.
     */
    private static final int UPDATE_DELAY = 10000; // ms
    /**
     * The Bundle key for the Device argument. It is separate from MessageActivity.ARG_DEVICE,
     * which keys the intent extra.
     */
    private static final String ARG_DEVICE = "mDevice";

    @BindView(R.id.send_button)
    ImageButton btnSend;
    @BindView(R.id.char_count)
    TextView txtCharCount;
    @BindView(R.id.text_message)
    EditText txtMessage;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Inject
    SessionManager sessionManager;
    @Inject
    MessageApi messageApi;
    @Inject
    UserApi userApi;

    private User user;
    private Device mDevice;
    /**
     * Holds the latest unfiltered server list. The adapter works on a filtered copy, so a change
     * here shows only after the adapter is rebuilt.
     */
    private List<Message> mMessages;
    private ListView mListView;
    /**
     * Bound to the looper of the thread that creates the fragment. Delayed refreshes run on that
     * thread.
     */
    private Handler mHandler = new Handler();
    /**
     * True only from onResume until the next onPause, onStop or onDestroyView. Both polling and
     * response handling check it.
     */
    private boolean mVisible = false;
    private MessageAdapter adapter;
    /**
     * Decoded pictures keyed by user id, so later rows reuse them without a new request.
     */
    private Map<Integer, Bitmap> userImages;

    // Need to filter out these messages before displaying
    private String[] smsCommands = {
            "TOKKNEW",
            "TOKKUPDATE",
            "UPDATE_CONTACTS",
            "SEND_LOCATION",
            "UPDATE_TOKEN",
            "UPDATE_SETTINGS",
            "START_EMERGENCY",
            "STOP_EMERGENCY",
            "SYNC_SETTINGS",
            "SYNC_CONTACTS",
            "SEND_STATUS",
            "ENGR_MODE",
            "ACTIVATION_CODE",
            "SHOW_CODE",
            "POWER_OFF",
            "UPDATE_FIRMWARE",
            "MESSAGE",
            "RESET_DEVICE"
    };

    /**
     * Stores the device in the fragment's arguments, which survive re-creation. onCreate reads the
     * device back from there.
     */
    public static MessageFragment newInstance(Device device) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_DEVICE, device);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Built with resource 0 because getView inflates its own row layout.
     */
    private class MessageAdapter extends ArrayAdapter<Message> {

        public MessageAdapter(List<Message> messages) {
            super(getActivity(), 0, messages);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // If we weren't given a view, inflate one
            View view = convertView;
            // A recycled row keeps its ViewHolder in its tag, so the view lookups run only when
            // the row is first inflated.
            ViewHolder viewHolder;
            if (view == null) {
                view = getActivity().getLayoutInflater().inflate(R.layout.message_row_item, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            Message message = getItem(position);
            if (message != null) {
                // An empty sender marks the user's own message, and the "from" line then shows the
                // string for "me".
                if (TextUtils.isEmpty(message.getMessageFrom())) {
                    viewHolder.txtFrom.setText(getResources().getString(R.string.message_from, getResources().getString(R.string.me)));
                } else {
                    viewHolder.txtFrom.setText(getResources().getString(R.string.message_from, message.getMessageFrom()));
                }
                viewHolder.txtMessage.setText(message.getMessageText());
                // Shows the creation time relative to now in abbreviated form, for example a
                // message created five minutes ago reads like "5 min. ago".
                viewHolder.txtTime.setText(DateUtils.getRelativeTimeSpanString(message.getCreated().getTime(), new Date().getTime(), 0, DateUtils.FORMAT_ABBREV_RELATIVE));

                // The row's image is tagged with its user, so a late picture for a recycled row's
                // previous user is not shown. A message without a user id gets the camera icon
                // instead of a profile picture.
                viewHolder.imgUser.setTag(message.getUserId());
                if (message.getUserId() != null) {
                    loadUserImage(viewHolder, message.getUserId());
                } else {
                    viewHolder.imgUser.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_camera));
                }
            }
            return view;
        }
    }

    /**
     * Returns a new list in the same order. Messages from other senders are always kept. The
     * user's own messages are kept only when their text is non-empty and contains none of
     * smsCommands.
     */
    private List<Message> filterMessages(List<Message> messages) {
        List<Message> filteredMessages = new LinkedList<>();
        for (Message message : messages) {
            if (TextUtils.isEmpty(message.getMessageFrom())) {
                // Message is from me
                if (!TextUtils.isEmpty(message.getMessageText())) {
                    boolean found = false;
                    for (String command : smsCommands) {
                        // The match is on any substring. For example, own text "SEND_LOCATION now"
                        // is hidden, and so is any own text containing "MESSAGE".
                        if (message.getMessageText().contains(command)) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        filteredMessages.add(message);
                    }
                }
            } else {
                filteredMessages.add(message);
            }
        }
        return filteredMessages;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        user = sessionManager.getUser();

        Bundle args = getArguments();
        // Expects the fragment to have been created through newInstance. Otherwise getArguments()
        // has no Bundle to read.
        mDevice = (Device) args.get(ARG_DEVICE);

        mMessages = new LinkedList<>();
        // The adapter starts empty, and real data arrives with the first refresh in onResume.
        adapter = new MessageAdapter(filterMessages(mMessages));
        userImages = new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this, root);

        // The host must be an AppCompatActivity so the toolbar can act as its action bar.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            activity.getSupportActionBar().setTitle(getString(R.string.title_activity_message, mDevice.getFirstName()));
        }

        mListView = root.findViewById(R.id.message_list);
        // This adapter is replaced on every successful refresh.
        mListView.setAdapter(adapter);

        // The counter starts at 0 out of the configured maximum length, and Send starts disabled
        // (an ImageButton ignores android:enabled in a layout).
        txtCharCount.setText(String.format("%d/%d", 0, getResources().getInteger(R.integer.max_message_length)));
        btnSend.setEnabled(false);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        mVisible = false;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        mVisible = false;
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mVisible is set before the call so the guard in getAllMessages lets the first refresh
        // through.
        mVisible = true;
        getAllMessages();
    }

    @Override
    public void onPause() {
        // Clearing the flag ends polling. A runnable that is already posted still fires, but
        // getAllMessages returns at once.
        mVisible = false;
        super.onPause();
    }

    @OnClick(R.id.send_button)
    public void handleSendButton(View view) {
        // The text is read before the field is cleared. Clearing it fires handleTextChanged, which
        // resets the counter and disables Send.
        final String messageText = txtMessage.getText().toString();
        txtMessage.setText("");

        // Sends the text as the single "Message" entry. The request runs on a new thread and its
        // result is handled on the main thread.
        messageApi.sendSms(mDevice.getId(), Collections.singletonMap("Message", messageText))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Timber.d("Message sent");
                }, e -> {
                    // On failure the toast and finish run only if the fragment is still attached
                    // to an activity.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.message_send_failed, Toast.LENGTH_LONG).show();
                        getActivity().finish();
                    }
                });
        // An extra refresh two seconds later, so the sent message can appear. It does nothing if
        // mVisible is false by then.
        mHandler.postDelayed(getAllMessagesevents, 2 * 1000);
    }

    @OnTextChanged(R.id.text_message)
    public void handleTextChanged(CharSequence chars) {
        final String messageText = txtMessage.getText().toString();
        // Counts the whole field. For example, twelve typed characters show "12/" followed by the
        // configured maximum.
        txtCharCount.setText(String.format("%d/%d", messageText.length(), getResources().getInteger(R.integer.max_message_length)));
        // Send is enabled, with the green icon, only for non-empty text. Otherwise it is disabled
        // with the gray icon.
        if (messageText.length() > 0) {
            btnSend.setEnabled(true);
            btnSend.setImageResource(R.drawable.ic_send_green_36dp);
        } else {
            btnSend.setEnabled(false);
            btnSend.setImageResource(R.drawable.ic_send_lightgray_36dp);
        }
    }

    /**
     * The same Runnable instance is posted for every delayed refresh.
     */
    private final Runnable getAllMessagesevents = new Runnable() {
        @Override
        public void run() {
            getAllMessages();
        }
    };

    /**
     * Runs only while resumed. Each response, or failure, schedules the next refresh, so polling
     * stops once mVisible goes false.
     */
    private void getAllMessages() {
        if (!mVisible) {
            return;
        }

        Timber.i("Refresh messages list");

        messageApi.getSmsMessages(mDevice.getId())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messages -> {
                    // The list is replaced only while the fragment is still visible. mMessages is
                    // refilled to mirror the server, and a fresh filtered adapter is set on the
                    // list.
                    if ((messages != null) && (mVisible)) {
                        mMessages.clear();
                        mMessages.addAll(messages);
                        adapter = new MessageAdapter(filterMessages(mMessages));
                        mListView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                    if (mVisible) {
                        mHandler.postDelayed(getAllMessagesevents, UPDATE_DELAY);
                    }
                }, e -> {
                    // A failed refresh is logged and retried like a successful one.
                    Timber.e(e, "Unable to refresh messages");
                    if (mVisible) {
                        mHandler.postDelayed(getAllMessagesevents, UPDATE_DELAY);
                    }
                });
    }

    /**
     * A cached picture is set at once. On a miss, the image is cleared first, so a recycled row
     * doesn't keep the previous user's picture while the request runs.
     */
    private void loadUserImage(MessageFragment.ViewHolder viewHolder, final int userId) {
        if (userImages.get(userId) != null) {
            viewHolder.imgUser.setImageBitmap(userImages.get(userId));
        } else {
            viewHolder.imgUser.setImageDrawable(null);
            userApi.getUserImage(userId, new ResponseCallback() {
                public void success(Response response) {
                    try {
                        // Skips decoding and view updates once the fragment is no longer added.
                        if (isAdded()) {
                            Bitmap bitmap = BitmapFactory.decodeStream(response.getBody().in());
                            // Compares the id with the tag set in getView, and sets the picture
                            // only if the row still shows this user.
                            if (Integer.valueOf(userId).equals(viewHolder.imgUser.getTag())) {
                                viewHolder.imgUser.setImageBitmap(bitmap);
                            }
                            // The picture is cached even when the row has moved on, so later rows
                            // for this user can reuse it.
                            userImages.put(userId, bitmap);
                        }
                    } catch (IOException e) {
                        Timber.e(e, "Unable to load user image: " + userId);
                    } catch (OutOfMemoryError ex) {
                        // Out of memory while decoding is logged, and the row's picture stays
                        // cleared.
                        Timber.w("Out of memory loading photos." + ex.getMessage());
                    }
                }

                public void failure(RetrofitError error) {
                    Timber.e("failure to load user image: " + userId);

                    // On failure, the camera icon is shown, but only while the fragment still has
                    // an activity and the row still shows this user.
                    if ((getActivity() != null) && (!isDetached())
                            && Integer.valueOf(userId).equals(viewHolder.imgUser.getTag())) {
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_camera);
                        viewHolder.imgUser.setImageBitmap(bitmap);
                    }
                }
            });
        }
    }

    /**
     * Holds one row's views. ButterKnife fills them from the row view when the holder is created.
     */
    static class ViewHolder {
        @BindView(R.id.message_from)
        TextView txtFrom;
        @BindView(R.id.message_message)
        TextView txtMessage;
        @BindView(R.id.message_time)
        TextView txtTime;
        @BindView(R.id.user_image)
        RoundedImageView imgUser;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
