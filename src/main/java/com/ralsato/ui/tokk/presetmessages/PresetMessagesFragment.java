/*
 * Creates a new preset message for a device or edits an existing one, then sends the change to
 * TokkService and waits for the reply. The device id, the message id and the starting text come
 * from the fragment arguments. An id of -1 selects new mode, which hides Delete and uses the "new"
 * title. On Save, the text is checked to be non-empty and the add or edit request is sent. While a
 * request is out, Save stays disabled and the window takes no touches. Replies arrive as Otto
 * events on the @Subscribe handlers. Each handler either finishes the activity or reports the
 * failure and allows another save.
 */
package com.ralsato.ui.tokk.presetmessages;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsato.R;
import com.ralsato.model.tokk.presetmessages.PresetMessage;
import com.ralsato.service.TokkService;
import com.ralsato.service.event.TokkEvent;
import com.ralsato.ui.BaseFragment;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class PresetMessagesFragment extends BaseFragment {

    private static final String ARG_DEVICE_ID = "deviceId";
    private static final String ARG_PRESET_MESSAGE_INDEX = "presetMessage_index";
    private static final String ARG_PRESET_MESSAGE_TEXT = "presetMessage_text";
    
    /**
     * Of these methods, this class calls onCancel from the toolbar navigation, and it calls the
     * two delete methods from the delete reply events.
     */
    public interface Callbacks {
        public void onCancel();

        public void onSaveComplete();

        public void onSaveFailed();

        public void onDeleteComplete();

        public void onDeleteFailed();
    }

    /**
     * Taken from the host activity in onCreate and cleared in onDetach.
     */
    private Callbacks callbacks;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.activity_spinner)
    ProgressBar activitySpinner;

    @BindView(R.id.edPresetMessage)
    EditText editTxtMessage;
    @BindView(R.id.preset_message_delete)
    Button btnDelete;
    /**
     * Set by PresetMessagesFragment$$InjectAdapter.injectMembers.
     */
    @Inject
    TokkService tokkService;

    private int deviceId;
    /**
     * -1 means a new message. Any other value is the id of an existing message, and it is passed
     * as the id to both edit and delete.
     */
    private int mIndex;
    /**
     * Starts as the text from the arguments. valid() overwrites it with the text currently in the
     * field.
     */
    private String mMessage;
    /**
     * Read by onPrepareOptionsMenu to decide whether Save is enabled.
     */
    private boolean isSaving;

    /**
     * For example, newInstance(7, -1, "") opens an empty editor in new mode for device 7.
     */
    public static Fragment newInstance(int deviceId, int index, String message) {
        Bundle args = new Bundle();
        args.putInt(ARG_DEVICE_ID, deviceId);
        args.putInt(ARG_PRESET_MESSAGE_INDEX, index);
        args.putString(ARG_PRESET_MESSAGE_TEXT, message);

        PresetMessagesFragment fragment = new PresetMessagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These defaults only remain when no arguments were set. Otherwise the values from the
        // arguments replace them.
        deviceId = -1;
        mIndex = -1;
        mMessage = "";
        isSaving = false;
        // The host activity must implement Callbacks. If it does not, onCreate throws instead of
        // leaving the fragment without a callback target.
        if (getActivity() instanceof Callbacks) {
            callbacks = (Callbacks) getActivity();
        } else {
            throw new IllegalArgumentException("Activity should implements Callbacks");
        }
        if (getArguments() != null) {
            deviceId = getArguments().getInt(ARG_DEVICE_ID);
            mIndex = getArguments().getInt(ARG_PRESET_MESSAGE_INDEX);
            mMessage = getArguments().getString(ARG_PRESET_MESSAGE_TEXT);
        }
        // Without this call, the framework does not call onCreateOptionsMenu or
        // onPrepareOptionsMenu, and the Save item never appears.
        setHasOptionsMenu(true);
        // Registered until onDestroy, so a reply that arrives while paused still clears the
        // spinner and the touch block.
        registerForEvents();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_edit_preset_message, container, false);
        // The views must be bound before newPresetMessage or populatePresetMessage runs, because
        // both of them touch the bound views.
        ButterKnife.bind(this, v);
        int title;
        if (mIndex == -1) {
            title = R.string.title_activity_preset_messages_new;
            newPresetMessage();
        } else {
            populatePresetMessage();
            title = R.string.title_activity_preset_messages_edit;
        }

        // The host activity must be an AppCompatActivity, or this cast throws.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);

        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_cancel);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            activity.getSupportActionBar().setTitle(title);
        }

        // The toolbar's cancel icon is routed to the host, and the edit activity finishes in
        // response.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                callbacks.onCancel();
            }
        });
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Events are unregistered in onDestroy, before this point, so the handlers below never see
        // the cleared callbacks.
        callbacks = null;
    }

    @Override
    public void onDestroy() {
        unregisterForEvents();
        super.onDestroy();
    }

    @OnClick(R.id.preset_message_delete)
    public void handleDeleteButton() {
        // Uses mIndex as the message id. The result comes back as either a Delete event or a
        // DeletePresetMessageFailed event.
        tokkService.deletePresetMessage(deviceId, mIndex);
    }

    private void newPresetMessage() {
        btnDelete.setVisibility(View.GONE);//only display the delete button if it's an existing record that can be deleted
    }

    private void populatePresetMessage() {
        // Edit mode shows the existing text and the Delete button.
        editTxtMessage.setText(mMessage);
        btnDelete.setVisibility(View.VISIBLE);
    }

    /**
     * Reply to the add request. The spinner and the touch block are always cleared first. On
     * failure, isSaving is reset and invalidateOptionsMenu is called, which makes
     * onPrepareOptionsMenu enable Save again.
     */
    @Subscribe
    public void onAddPresetMessage(TokkEvent.AddPresetMessage event) {
        showActivitySpinner(false);
        if (event.response.isSuccessfull()) {
            getActivity().finish();
        } else {
            CharSequence msg = getText(R.string.preset_messages_addding_api_failure);
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            isSaving = false;
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Passes the outcome of the delete request to the host activity.
     */
    @Subscribe
    public void onDelete(TokkEvent.Delete event) {
        if (event.response.isSuccessfull()) {
            callbacks.onDeleteComplete();
            getActivity().finish();
        } else {
            callbacks.onDeleteFailed();
        }
    }

    @Subscribe
    public void onDeleteFailed(TokkEvent.DeletePresetMessageFailed event) {
        callbacks.onDeleteFailed();
    }

    /**
     * Reply to the edit request. It follows the same pattern as onAddPresetMessage but shows the
     * save-failed text.
     */
    @Subscribe
    public void onEditPresetMessage(TokkEvent.EditPresetMessage event) {
        showActivitySpinner(false);
        if (event.response.isSuccessfull()) {
            getActivity().finish();
        } else {
            CharSequence msg = getText(R.string.preset_message_save_failed);
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            isSaving = false;
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Save is enabled only while no request is in flight. This line relies on the menu
        // inflated in onCreateOptionsMenu containing action_save.
        menu.findItem(R.id.action_save).setEnabled(!isSaving);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_edit_profile_fragment, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_save:
                handleSave(item);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The item is disabled before validation so a second tap cannot send a duplicate request. A failed
     * validation or request re-enables it.
     */
    private void handleSave(MenuItem item) {
        item.setEnabled(false);

        if (valid()) {
            saveOrUpdate();
        } else {
            item.setEnabled(true);
        }
    }

    /**
     * mMessage was just refreshed by valid(). If mIndex is -1, a new message is added. Otherwise
     * the message with id mIndex is edited.
     */
    private void saveOrUpdate() {
        // Keeps Save disabled through onPrepareOptionsMenu until the reply arrives.
        isSaving = true;
        if (mIndex == -1) {
            addPresetMessage(mMessage);
        } else {
            editPresetMessage(mIndex, mMessage);
        }
    }

    private void addPresetMessage(String message) {
        showActivitySpinner(true);

        // A new message is sent with id -1.
        PresetMessage presetMessage = PresetMessage.builder().id(-1).message(message).build();
        tokkService.addPresetMessage(deviceId, presetMessage);
    }

    private void editPresetMessage(int id, String message) {
        showActivitySpinner(true);

        PresetMessage presetMessage = PresetMessage.builder().id(id).message(message).build();
        // The id is sent twice, once as its own argument and once inside the PresetMessage.
        tokkService.editPresetMessage(deviceId, id, presetMessage);
    }

    /**
     * While the spinner is shown, FLAG_NOT_TOUCHABLE stops the whole window from receiving
     * touches. Only the reply handlers clear it again.
     */
    private void showActivitySpinner(Boolean bool) {
        if (bool) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            activitySpinner.setVisibility(View.VISIBLE);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            activitySpinner.setVisibility(View.GONE);
        }
    }

    private boolean valid() {
        // Refreshing mMessage here is a side effect that saveOrUpdate depends on.
        // TextUtils.isEmpty checks only for null or zero length, so a message of a single space
        // counts as valid.
        mMessage = editTxtMessage.getText().toString();
        if (TextUtils.isEmpty(mMessage)) {
            return false;
        }
        return true;
    }

}
