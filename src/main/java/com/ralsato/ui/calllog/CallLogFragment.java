/*
 * The fragment reads its Device from its arguments, then sets up the toolbar and the list. Each
 * onResume registers on the bus and asks deviceService for the call history. The answer arrives as
 * a DeviceEvent.GetCallHistory and replaces the list's adapter, while service failures arrive as
 * ServiceFailureEvent. Events are handled only between onResume and onPause. Tapping a row sends a
 * callback request through callService, which uses its own callback instead of the bus.
 */
package com.ralsato.ui.calllog;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralsato.R;
import com.ralsato.api.FilipCallback;
import com.ralsato.model.Call;
import com.ralsato.model.Device;
import com.ralsato.service.CallService;
import com.ralsato.service.DeviceService;
import com.ralsato.service.event.DeviceEvent;
import com.ralsato.service.event.ServiceFailureEvent;
import com.ralsato.ui.BaseFragment;
import com.squareup.otto.Subscribe;

import java.text.DateFormat;

import javax.inject.Inject;

import retrofit.client.Response;

/**
 * The watch's call log. Tapping a call asks the watch to call that contact back.
 */
public class CallLogFragment extends BaseFragment {

    /**
     * The same key is written by newInstance and read back in onCreateView.
     */
    private static final String ARG_DEVICE = "device";

    @Inject DeviceService deviceService;
    @Inject CallService callService;

    private Device device;
    private ListView listView;

    public static Fragment newInstance(Device device) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_DEVICE, device);
        Fragment fragment = new CallLogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        device = (Device) getArguments().getSerializable(ARG_DEVICE);
        View view = inflater.inflate(R.layout.fragment_call_log, container, false);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(view.findViewById(R.id.toolbar));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setTitle(R.string.action_item_call_history);
        listView = view.findViewById(R.id.call_log_list);
        // The empty view shows while there is no adapter or the adapter is empty, so it is also
        // visible until the first history arrives.
        listView.setEmptyView(view.findViewById(R.id.empty));
        listView.setOnItemClickListener((parent, row, position, id) -> callBack((Call) parent.getItemAtPosition(position)));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering before the request means the reply event can't arrive unobserved. The
        // request is repeated on every resume, so returning to the screen refreshes the list.
        registerForEvents();
        deviceService.getCallHistory(device.getId());
    }

    @Override
    public void onPause() {
        // Unregistering before super means no bus event reaches the fragment once it is paused.
        unregisterForEvents();
        super.onPause();
    }

    @Subscribe
    public void onCallHistory(DeviceEvent.GetCallHistory event) {
        // The base getView writes the item's toString into text1, and both lines are then
        // overwritten. For a call with no name and no date, both lines show the number.
        listView.setAdapter(new ArrayAdapter<Call>(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1, event.theCallList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                Call call = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(call.getName() != null ? call.getName() : call.getNumber());
                ((TextView) row.findViewById(android.R.id.text2)).setText(
                        call.getDate() != null ? DateFormat.getDateTimeInstance().format(call.getDate()) : call.getNumber());
                return row;
            }
        });
    }

    @Subscribe
    public void onFailure(ServiceFailureEvent event) {
        // This receives every ServiceFailureEvent posted while the fragment is resumed, not only
        // failures of the history request.
        Toast.makeText(getActivity(), event.theErrors.toString(), Toast.LENGTH_LONG).show();
    }

    private void callBack(Call call) {
        // The request is sent for the current device and the tapped call's contactId. Failures go
        // to the shared callback's handling.
        callService.requestCallFromDevice(device.getId(), call.getContactId(), new FilipCallback<Boolean>(getActivity()) {
            @Override
            public void success(Boolean requested, Response response) {
                // The reply can come after the fragment has detached, and then there is no
                // activity to show the toast.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.call_log_call_requested, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
