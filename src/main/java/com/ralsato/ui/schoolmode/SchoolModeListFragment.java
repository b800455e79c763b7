/*
 * Shows the user's school modes in a list with each mode's position, name, device names and
 * enabled state, and passes add and edit requests up to the hosting activity through Callbacks. On
 * each resume the fragment registers for events and asks UserService for the school modes. The
 * reply arrives in onGetSchoolModes, which replaces the list and limit that the inner adapter and
 * the add button both read. Until a reply arrives the list is empty and the limit is 1, so one add
 * is allowed. Events stop when the fragment pauses.
 */
package com.ralsato.ui.schoolmode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.ralsato.R;
import com.ralsato.model.Alarm;
import com.ralsato.model.Device;
import com.ralsato.service.UserService;
import com.ralsato.service.event.UserEvent;
import com.ralsato.ui.BaseFragment;
import com.squareup.otto.Subscribe;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;

public class SchoolModeListFragment extends BaseFragment {

    /**
     * The hosting activity, set in onCreate. onCreate throws if the activity does not implement
     * Callbacks, so later calls can rely on this field.
     */
    private Callbacks callbacks;
    /**
     * School modes read by the adapter. The field starts as an empty list and is replaced by each
     * reply's list, which may be null.
     */
    private List<Alarm> theSchoolModes;
    /**
     * Largest number of school modes the add button allows; it is 1 until a reply sets it.
     */
    private Integer theMaxSchoolModes;
    @Inject UserService userService;
    @BindView(R.id.school_mode_list) ListView listView;
    @BindView(R.id.toolbar) Toolbar toolbar;
    private SchoolModeListAdapter adapter;

    public interface Callbacks {
        void addSchoolMode();
        void editSchoolMode(Alarm schoolModeTask);
    }

    public static SchoolModeListFragment newInstance() {
        return new SchoolModeListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!(getActivity() instanceof Callbacks)) {
            throw new IllegalArgumentException("Activity must implement SchoolModesFragment.Callbacks");
        }

        callbacks = (Callbacks) getActivity();
        setHasOptionsMenu(true);
        // Starting with an empty list and a limit of 1 lets the adapter report zero rows and the
        // add button work before the first reply.
        theSchoolModes = Collections.emptyList();
        theMaxSchoolModes = 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens right after inflation, because the code below uses toolbar and listView.
        View rootView = inflater.inflate(R.layout.fragment_school_mode_list, container, false);
        ButterKnife.bind(this, rootView);
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        if(activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            activity.getSupportActionBar().setTitle(R.string.school_mode);
        }
        // The toolbar's navigation arrow acts like the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });

        this.adapter = new SchoolModeListAdapter();
        listView.setAdapter(this.adapter);
        // The list shows the view with id empty whenever the adapter reports zero rows;
        // showEmptyMessage sets the text of that same view.
        listView.setEmptyView(rootView.findViewById(R.id.empty));

        return rootView;
    }

    /**
     * Runs on each reply to getSchoolModes. The adapter reads theSchoolModes directly, so
     * notifyDataSetChanged is enough to redraw the list. A null or empty list also sets the empty
     * view's text.
     */
    @Subscribe public void onGetSchoolModes(UserEvent.GetSchoolModes event) {
        theSchoolModes = event.theSchoolModeList.getAlarms();
        theMaxSchoolModes = event.theSchoolModeList.getMaxLimit();
        adapter.notifyDataSetChanged();
        if (CollectionUtils.isEmpty(theSchoolModes)){
            showEmptyMessage();
        }
    }

    /**
     * Registration comes before the request so the reply delivered to onGetSchoolModes is not
     * missed. The list is requested again every time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        registerForEvents();
        userService.getSchoolModes();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterForEvents();
    }

    /**
     * The position comes from the list's item click, so it lies within the adapter's rows.
     */
    @OnItemClick({ R.id.school_mode_list })
    public void editSchoolMode(int position) {
        callbacks.editSchoolMode((Alarm)adapter.getItem(position));
    }

    /**
     * With 2 school modes and a limit of 3, the add goes ahead; with 3 of 3, a toast is shown
     * instead. When the list is null, the button does nothing.
     */
    @OnClick({ R.id.button_add })
    public void onAddButtonClicked() {
            if(theSchoolModes != null) {
                if(theSchoolModes.size() < theMaxSchoolModes) {
                    callbacks.addSchoolMode();
                } else {
                    alertMaxReached();
                }
        }
    }

    /**
     * Looks the view up through the activity, so the fragment's layout must already be attached.
     */
    private void showEmptyMessage(){
        TextView textView = getActivity().findViewById(R.id.empty);
        textView.setText(getString(R.string.school_modes_enter_first_task));
    }

    private void alertMaxReached(){
        Toast toast = Toast.makeText(getActivity(), R.string.school_modes_message_max_reached, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Reads the fragment's theSchoolModes on every call instead of keeping a copy. Rows change
     * only when that field is updated and the adapter is notified.
     */
    public class SchoolModeListAdapter extends BaseAdapter {
        private String[] mSchoolModesArray;

        SchoolModeListAdapter() {
            mSchoolModesArray = getResources().getStringArray(
                    R.array.school_mode_type_array);
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, which makes the list show the empty view.
            return theSchoolModes == null ? 0 : theSchoolModes.size();
        }

        @Override
        public Object getItem(int position) {
            return theSchoolModes.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they do not identify a school mode across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Each row is inflated once and then reused. The holder stored in the tag spares the
            // four view lookups on recycled rows.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.row_item_school_mode, null);

                viewHolder = new ViewHolder((TextView)convertView.findViewById(R.id.school_mode_index),
                                            (TextView)convertView.findViewById(R.id.school_mode_name),
                                            (TextView)convertView.findViewById(R.id.device_list),
                                            convertView.findViewById(R.id.school_mode_enabled));
                convertView.setTag(viewHolder);
            } else {
                // View is being recycled, retrieve the viewHolder object from tag
                viewHolder = (ViewHolder) convertView.getTag();
            }

            Alarm schoolMode = (Alarm) getItem(position);
            String schoolModeName = schoolMode.getName();

            // Displayed numbers start at 1, so position 0 shows "1".
            viewHolder.thePositionView.setText(String.valueOf(position + 1));
            viewHolder.theNameView.setText(schoolModeName);

            // Rows without devices get an empty string, so a recycled row does not keep the
            // previous row's device names.
            if (CollectionUtils.isNotEmpty(schoolMode.getDevices())) {
                viewHolder.theDeviceNamesView.setText(joinDeviceNames(schoolMode.getDevices()));
            } else {
                viewHolder.theDeviceNamesView.setText("");
            }

            // The background shows the enabled state: the active circle when enabled, the gray
            // circle otherwise.
            viewHolder.theEnabledView.setBackgroundResource(schoolMode.isEnabled() ? R.drawable.circle_active
                            : R.drawable.circle_gray);

            return convertView;
        }

        /**
         * Appends each name followed by ", " and then cuts the last two characters. Devices named
         * A and B give "A, B, " and then "A, B". An empty list gives an empty string, since
         * nothing is cut.
         */
        private String joinDeviceNames (List<Device> theDevices) {
            StringBuilder builder = new StringBuilder();
            for (Device device : theDevices) {
                String name = device.getFirstName();
                builder.append(name).append(", ");
            }
            if (builder.length() > 0) {
                builder.setLength(builder.length() - 2);
            }
            return builder.toString();
        }

    }

    /**
     * Caches the four child views of one row. It is static, so it holds no reference to the
     * fragment.
     */
    private static class ViewHolder {
        TextView thePositionView;
        TextView theNameView;
        TextView theDeviceNamesView;
        View theEnabledView;

        public ViewHolder(TextView thePositionView, TextView theNameView,
                          TextView theDeviceNamesView, View theEnabledView) {
            super();
            this.thePositionView = thePositionView;
            this.theNameView = theNameView;
            this.theDeviceNamesView = theDeviceNamesView;
            this.theEnabledView = theEnabledView;
        }
    }
}
