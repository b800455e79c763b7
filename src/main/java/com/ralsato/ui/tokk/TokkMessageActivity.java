/*
 * Shows one Tokk chat thread and lets the user send text or hold a button to record and upload an
 * audio message. onCreate binds views, reuses any chat already held by TokkService and, when the
 * intent carries a device id, requests individual chats. Results come back later as Otto bus
 * events (NewChats, MessagesRetrieved, MessageSent, AvatarRetrieved) that fill MessageAdapter. The
 * bus subscription and a local broadcast receiver for ACTION_MESSAGES_REFRESH are active only
 * between onResume and onPause, so events posted while paused do not reach this screen. Recording
 * state (mediaRecorder, file, recordingStart, isRecording) is shared by the touch handler, the
 * start and stop methods and onDestroy.
 */
package com.ralsato.ui.tokk;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.makeramen.RoundedImageView;
import com.ralsato.DateTimeService;
import com.ralsato.R;
import com.ralsato.SessionManager;
import com.ralsato.service.TokkService;
import com.ralsato.service.event.TokkEvent;
import com.ralsato.ui.BaseActivity;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import org.joda.time.DateTime;

import timber.log.Timber;

public class TokkMessageActivity extends BaseActivity {

  /**
   * Passed to requestPermissions in onTouch and matched again in onRequestPermissionsResult.
   */
  public static final int REQUEST_RECORDING_PERMISSION = 101;
  /**
   * Local broadcast action that makes the receiver below clear the list and fetch the thread
   * again.
   */
  public static final String ACTION_MESSAGES_REFRESH = "com.ralsato.action.messages.refresh";
  @Inject DateTimeService dateTimeService;
  @Inject Bus bus;
  @Inject SessionManager sessionManager;
  @Inject TokkService service;
  @BindView(R.id.tokk_messages_rv) RecyclerView messageRv;
  @BindView(R.id.tokk_messages_avatar_riv) RoundedImageView avatar;
  @BindView(R.id.tokk_messages_name_tv) TextView name;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.tokk_messages_et) EditText messageEt;
  @BindView(R.id.recording_timer_tv) RecorderView timerTv;
  /**
   * Created in setupUI, so it stays null until a chat wrapper is known; onDestroy checks for that.
   */
  private MessageAdapter messageAdapter;
  private LinearLayoutManager layoutManager;
  /**
   * Device id of the chat partner from EXTRA_DEVICEID; -1 when the extra is missing, which makes
   * onCreate return before fetching chats.
   */
  private int deviceId;
  private MediaRecorder mediaRecorder;
  /**
   * True from startAudioRecording until stopAudioRecording or onDestroy releases the recorder;
   * both check it before touching mediaRecorder.
   */
  private boolean isRecording = false;
  private File file;
  /**
   * Wall-clock milliseconds taken right after mediaRecorder.start(), used to drop recordings of
   * one second or less.
   */
  private long recordingStart;

  public static final String EXTRA_DEVICEID = "DeviceId";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tokk_message);
    ButterKnife.bind(this);

    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      // Disable default title TextView
      getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    // A chat already held by the service lets the UI appear at once, without waiting for a
    // NewChats event.
    ChatWrapper chatWrapper = service.getChatWrapper();
    if (chatWrapper != null) {
      setupUI(chatWrapper);
    }

    deviceId = getIntent().getIntExtra(EXTRA_DEVICEID, -1);
    if (deviceId == -1) {
      return;
    }
    // The matching chat arrives later through onNewMessageThread.
    service.fetchIndividualChats(0);
  }

  /**
   * Handles a newly retrieved chat thread.
   *
   * <p>If the thread has type 2 and belongs to this device, it is stored in the service and the UI
   * is initialized with it.
   *
   * @param event an event with chat information.
   */
  @Subscribe
  public void onNewMessageThread(TokkEvent.NewChats event) {
    ChatWrapper chatWrapper = event.chatWrapper;

    // Chats of other types or for other devices are ignored. Example: with deviceId 7, a wrapper
    // of type 2 and id 7 is stored and shown; one of type 2 and id 8 is skipped.
    if (chatWrapper.type == 2 && chatWrapper.id == deviceId) {
      // Stored so that a later onCreate can reuse it through getChatWrapper.
      service.setChatWrapper(chatWrapper);
      setupUI(chatWrapper);
    }
  }

  @OnClick(R.id.tokk_messages_send_bt)
  public void sendMessage() {
    // Trimming keeps whitespace-only input from being sent; "  hi " is sent as "hi".
    String input = messageEt.getText().toString().trim();
    if (input.length() > 0) {
      // The field is cleared only in onMessageSent on success, so the text stays if sending fails.
      service.sendMessage(1, input);
    }
  }

  /**
   * Initialize the UI with the given chat.
   *
   * @param chatWrapper Chat information.
   */
  private void setupUI(ChatWrapper chatWrapper) {
    name.setText(chatWrapper.name);
    // Only the first bitmap is used; an empty list leaves the avatar view unchanged.
    if (chatWrapper.bitmap.size() > 0) {
      avatar.setImageBitmap(chatWrapper.bitmap.get(0));
    }

    messageAdapter = new MessageAdapter(this, sessionManager, dateTimeService);
    messageRv.setAdapter(messageAdapter);
    layoutManager = new LinearLayoutManager(this);
    // Reverse layout draws adapter position 0 at the bottom of the list.
    layoutManager.setReverseLayout(true);
    layoutManager.setStackFromEnd(true);
    messageRv.setLayoutManager(layoutManager);

    // The adapter has to exist before MessagesRetrieved arrives, which is why it is created above
    // this request.
    service.fetchMessagesFromThread();
  }

  public void startAudioRecording() {
    mediaRecorder = new MediaRecorder();
    mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
    mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
    // The file name comes from the current minutes, seconds and fraction of a second, for example
    // 05:42:37, inside the cache directory.
    file =
        new File(getCacheDir() + File.separator + DateTime.now().toString("mm:ss:SS"));
    // MediaRecorder expects the audio source, then the output format, then the output file and
    // encoder, all before prepare().
    mediaRecorder.setOutputFile(file.getPath());
    mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
    mediaRecorder.setAudioSamplingRate(8000);
    mediaRecorder.setAudioChannels(1);
    // Failures are logged and not rethrown, so the UI below still switches to recording mode.
    try {
      mediaRecorder.prepare();
      Timber.tag("Recording").d("prepared");
    } catch (IllegalStateException | IOException e) {
      Timber.tag("Recording").e("prepare() failed " + e.getMessage());
    }

    // The timer view replaces the text field while recording; stopAudioRecording swaps them back.
    timerTv.setVisibility(View.VISIBLE);
    timerTv.startTimer();
    messageEt.setVisibility(View.GONE);
    messageEt.setText("");

    try {
      mediaRecorder.start();
      recordingStart = System.currentTimeMillis();
      Timber.tag("Recording").d("started");
    } catch (IllegalStateException e) {
      Timber.tag("Recording").e("start() failed " + e.getMessage());
    }
    // Set after the try block, so the stop path also runs when start() threw.
    isRecording = true;
  }

  public void stopAudioRecording() {
    if (isRecording) {
      try {
        // stop() throws if no valid audio was captured; the catch then deletes the file instead of
        // uploading it.
        mediaRecorder.stop();
        Timber.tag("recording").d("stopping");
        long currentTime = System.currentTimeMillis();
        // Skip the upload if we only recorded for a very short time
        if (currentTime - recordingStart > 1000) {
          service.upload(file.getPath(), this);
        }
      } catch (Exception e) {
        if (file.delete()) {
          Timber.tag("Recording").d("Recording aborted");
        }
      }
      // Released on both paths to free the microphone; the field still refers to the released
      // recorder until the next start replaces it.
      mediaRecorder.release();

      messageEt.setVisibility(View.VISIBLE);
      timerTv.setVisibility(View.GONE);
      timerTv.stopTimer();
      isRecording = false;
    }
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case REQUEST_RECORDING_PERMISSION:
        // An empty result array means the request was interrupted and is treated as a denial.
        // Recording does not start here; the user has to press the button again.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
          Toast.makeText(
                  this, "We need the recording permission to send audio messages", Toast.LENGTH_SHORT)
              .show();
        }
        break;
      default:
        break;
    }
  }

  @OnTouch(R.id.tokk_messages_record_iv)
  public boolean onTouch(MotionEvent event) {
    int recording_permission_state;
    switch (event.getAction()) {
      // Press starts recording and release or cancel stops it, giving hold-to-record.
      case MotionEvent.ACTION_DOWN:
        recording_permission_state =
            ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        // If we dont have the permission, ask for it instead of being rude about it.
        if (recording_permission_state != PackageManager.PERMISSION_GRANTED) {
          ActivityCompat.requestPermissions(
              this, new String[] {Manifest.permission.RECORD_AUDIO}, REQUEST_RECORDING_PERMISSION);
          //  Return true to make sure no other handler will be called
          return true;
        }
        // Reached only when the permission is already granted.
        startAudioRecording();

        break;
      case MotionEvent.ACTION_UP:
      // Cancel is handled like release, so a gesture taken over by a parent view still stops and
      // releases the recorder.
      case MotionEvent.ACTION_CANCEL:
        Timber.tag("Recording").d("Recording", "Stopping");
        stopAudioRecording();
        break;
    }
    // Consuming every event keeps the gesture on this view so ACTION_UP arrives. Only down, up
    // and cancel are handled.
    return true;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Must stay paired with the unregister in onPause; Otto throws if an object that is not
    // registered is unregistered.
    bus.register(this);
    LocalBroadcastManager.getInstance(this)
        .registerReceiver(receiver, new IntentFilter(ACTION_MESSAGES_REFRESH));
  }

  @Override
  protected void onPause() {
    super.onPause();
    bus.unregister(this);
    LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);

  }
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (messageAdapter != null) {
      messageAdapter.releaseMediaPlayer();
    }
    // A recording still running here is released without stop(), so nothing is uploaded.
    if (isRecording) {
      mediaRecorder.release();
      isRecording = false;
    }
  }

  @Subscribe
  public void onMessageSent(TokkEvent.MessageSent event) {
    // The returned messages are shown at once, and the refetch brings a later MessagesRetrieved
    // event that updates the list.
    if (event.isSuccess) {
      messageAdapter.update(event.messages.data);
      // Fetch the actual messages
      service.fetchMessagesFromThread();
      messageEt.setText("");
    }
  }

  /**
   * Created along with the activity, so it already exists when onResume registers it.
   */
  private final BroadcastReceiver receiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          Timber.d("Received messages updates");
          if (messageRv != null) {
            // The views and adapter data are cleared and the adapter attached again, so the list
            // starts empty before the refetch result arrives.
            messageRv.removeAllViews();
            if (messageAdapter != null) {
              messageAdapter.clearAll();
              messageRv.setAdapter(messageAdapter);
            }
          }
          service.fetchMessagesFromThread();
        }
      };

  @Subscribe
  public void onAvatarRetrieved(TokkEvent.AvatarRetrieved event) {
    if (event.isSuccess) {
      messageAdapter.setAvatars(event.bitmapSparseArray);
    }
  }

  @Subscribe
  public void newMessages(TokkEvent.MessagesRetrieved event) {
    // Position 0 is the item the reverse layout draws at the bottom.
    messageAdapter.update(event.messageList);
    layoutManager.scrollToPosition(0);
  }

  @Subscribe
  public void playAudio(TokkEvent.AudioDownloaded event) {
  }
}
