/*
 * Lists one device's preset messages. While the fragment is resumed, it listens for events and
 * asks TokkService for the messages. The GetPresetMessages reply installs a new adapter over the
 * returned list. A tap on the add button or on a row is passed to the host activity's Callbacks,
 * which opens the editor. When the user returns, onResume fetches the list again, so the rows
 * reflect any change made in the editor.
 */
package com.ralsato.ui.tokk.presetmessages;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralsato.R;
import com.ralsato.model.tokk.presetmessages.PresetMessage;
import com.ralsato.model.tokk.presetmessages.PresetMessages;
import com.ralsato.service.TokkService;
import com.ralsato.service.event.TokkEvent;
import com.ralsato.ui.BaseFragment;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class PresetMessagesListFragment extends BaseFragment {

    /**
     * The list activity also uses this key as the device-id extra when it starts the edit
     * activity.
     */
    public static final String ARG_DEVICE_ID = "deviceId";

    public interface Callbacks {
        public void addPresetMessage(int deviceId);
        public void editPresetMessage(int deviceId, PresetMessage profile);
    }

    private Callbacks callbacks;

    @BindView(R.id.button_add)
    FloatingActionButton addButton;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_spinner)
    ProgressBar activitySpinner;

    /**
     * Stays null until the first GetPresetMessages reply arrives. Row taps use it to look up the
     * tapped item.
     */
    private PresetMessagesAdapter adapter;
    private int deviceId;
    /**
     * Must be set before a PresetMessagesAdapter is built, because the adapter's constructor reads
     * messages() from it.
     */
    private PresetMessages presetMessages;

    @BindView(R.id.preset_messages_list)
    ListView listView;

    @Inject
    TokkService tokkService;

    public static Fragment newInstance(int deviceId) {
        Bundle args = new Bundle();
        args.putInt(ARG_DEVICE_ID, deviceId);

        PresetMessagesListFragment fragment = new PresetMessagesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any activity that hosts this fragment must implement Callbacks, or onCreate throws.
        if (getActivity() instanceof Callbacks) {
            callbacks = (Callbacks) getActivity();
        } else {
            throw new IllegalArgumentException("Activity must implement AlarmsFragment.Callbacks");
        }
        // The arguments must have been set, as newInstance does. Otherwise getArguments() is null
        // and this line throws.
        deviceId = getArguments().getInt(ARG_DEVICE_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_preset_messages, container, false);
        ButterKnife.bind(this, v);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);

        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            activity.getSupportActionBar().setTitle(R.string.title_activity_preset_messages);
        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registering happens before the fetch so that the reply has a subscriber. A reply that
        // arrives after onPause is not delivered here, and the next onResume fetches again.
        registerForEvents();
        tokkService.fetchPresetMessages(deviceId);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterForEvents();
    }

    @OnClick(R.id.button_add)
    public void onAddButtonClicked() {
        callbacks.addPresetMessage(deviceId);
    }

    @OnItemClick({R.id.preset_messages_list})
    public void editPresetMessage(int index) {
        // The ListView position is used directly as the adapter position.
        callbacks.editPresetMessage(deviceId, adapter.getItem(index));
    }

    @Subscribe
    public void onGetPresetMessages(TokkEvent.GetPresetMessages event) {
        // The order matters here, because the adapter's constructor reads presetMessages.
        presetMessages = event.presetMessages;
        adapter = new PresetMessagesAdapter(getActivity());
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Caches a row's two TextViews. Each row view keeps its holder as its tag, so the views are
     * not looked up again when the row is reused.
     */
    static class ViewHolder {
        @BindView(R.id.preset_index)
        TextView tvPresetIndex;
        @BindView(R.id.preset_message)
        TextView tvPresetMessage;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private class PresetMessagesAdapter extends ArrayAdapter<PresetMessage> {
        private Context mContext;

        public PresetMessagesAdapter(Context context) {
            // Passing 0 as the resource is fine because getView inflates its own row layout.
            // ArrayAdapter keeps the given list as its backing data.
            super(context, 0, presetMessages.messages());
            mContext = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when there is no recycled view to reuse. Otherwise the
            // holder is read back from the view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.row_item_preset_message, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }

            PresetMessage preset = getItem(position);
            // Rows are numbered by list position, not by message id. For example, position 0 shows
            // "1.".
            holder.tvPresetIndex.setText(String.format("%d.", position + 1));
            // For a null item, the message text is left as it is.
            if (preset != null) {
                holder.tvPresetMessage.setText(preset.message());
            }

            return convertView;
        }
    }

    private void addPresetMessage(String message) {
        showActivitySpinner(true);

        PresetMessage presetMessage = PresetMessage.builder().id(-1).message(message).build();
        tokkService.addPresetMessage(deviceId, presetMessage);
    }

    private void showActivitySpinner(Boolean bool) {
        if (bool) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            activitySpinner.setVisibility(View.VISIBLE);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            activitySpinner.setVisibility(View.GONE);
        }
    }

}
