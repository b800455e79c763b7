/*
 * Shows a step-count leaderboard that a spinner switches between today, the week and the month. On
 * resume the fragment subscribes to events, blocks touches behind a progress spinner and asks the
 * leaderboard service for data. The result arrives as an event, becomes a LeaderboardReport, and
 * the list is rebuilt from it. Each rebuild ranks the report for the selected period, records the
 * largest count as the progress maximum, and sets a new adapter. Its rows look up name and photo
 * in the devices passed through the activity's intent, and event registration is undone on pause.
 */
package com.ralsato.ui.leaderboard;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsato.ImageManager;
import com.ralsato.R;
import com.ralsato.api.FilipCallback;
import com.ralsato.model.Device;
import com.ralsato.service.LeaderboardService;
import com.ralsato.service.event.LeaderboardEvent;
import com.ralsato.ui.BaseFragment;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import retrofit.client.Response;

import timber.log.Timber;

public class LeaderboardV2Fragment extends BaseFragment {
    /**
     * Key under which the hosting activity's intent must carry a Device array; onCreate reads it
     * to resolve device ids to names and photos.
     */
    public static final String EXTRA_DEVICES = "com.ralsato.service.extra.devices";

    public static Fragment newInstance() {
        return new LeaderboardV2Fragment();
    }

    @BindView(R.id.TextViewDate)
    TextView textViewDateSelection;
    @BindView(R.id.SpinnerDate)
    Spinner spinnerDate;
    @BindView(R.id.leaderboard_list)
    ListView listView;
    @BindView(R.id.activity_spinner)
    ProgressBar activitySpinner;
    @BindView(R.id.back_button)
    ImageButton mBackButton;
    @BindView(R.id.layout_title)
    RelativeLayout mLayout_title;
    @Inject
    LeaderboardService leaderboardService;
    @Inject
    ImageManager imageManager;

    /**
     * Null until the first leaderboard event arrives; buildListViewItems returns early while it is
     * null.
     */
    private LeaderboardReport leaderboardReport;
    /**
     * Backing list of the adapter, cleared and refilled on each rebuild.
     */
    private List<ListItem> listItems;
    private List<Device> devices;
    /**
     * 0 is today, 1 is the week, any other value the month; rows read it when bound, so it must
     * match the ranking last built.
     */
    private int spinnerIndex = 0;
    /**
     * Largest count in the current ranking, used as every row's progress maximum so the leader's
     * bar is full.
     */
    private int maxProgressValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listItems = new ArrayList<>();

        // The intent extra must be present as a Device array; Arrays.asList wraps it as a
        // fixed-size list.
        devices = Arrays.asList((Device[]) getActivity().getIntent().getSerializableExtra(EXTRA_DEVICES));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leaderboardv2, container, false);
        ButterKnife.bind(this, view);

        mLayout_title.setVisibility(View.VISIBLE);
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });
        // Selecting a period rebuilds the list at once; before data arrives the rebuild only
        // clears it.
        spinnerDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                spinnerIndex = i;
                buildListViewItems();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                spinnerIndex = 0;
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registers before fetching so the fragment is subscribed before the result event can be
        // posted.
        registerForEvents();
        showActivitySpinner(true);

        leaderboardService.fetchLeaderboardData(new FilipCallback<Boolean>(getActivity()) {
            @Override
            public void success(Boolean aBoolean, Response response) {
                // wait for Subscribe callback
            }

            @Override
            public void failure(Throwable e) {
                // The callback may run after the fragment is detached, when getActivity returns
                // null; nothing is shown then.
                Activity activity = LeaderboardV2Fragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    Timber.e("fetchLeaderboardData failed: " + e.getMessage());
                    Toast.makeText(activity, R.string.leaderboard_api_failure, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches registerForEvents in onResume, so no result event reaches a paused fragment.
        unregisterForEvents();
    }

    @Subscribe
    public void onGetLeaderboardData(LeaderboardEvent.GetLeaderboardData leaderboardData) {
        // Each event replaces the report, whose periods are measured from the moment it is built.
        leaderboardReport = new LeaderboardReport(leaderboardData.leaderboardData);
        buildListViewItems();
        showActivitySpinner(false);
    }

    /**
     * FLAG_NOT_TOUCHABLE stops touches to the whole window while loading; the else branch must
     * clear it or the screen stays unresponsive.
     */
    private void showActivitySpinner(Boolean show) {
        if (show) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            activitySpinner.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            activitySpinner.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    private void buildListViewItems()
    {
        // Gives the weekday name, a comma, the month name and the day of month, always in English.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("EEEE',' MMMM d", Locale.US);

        // Clears and resets first, so a null report leaves an empty list and no stale maximum.
        listItems.clear();
        maxProgressValue = 0;
        if (leaderboardReport == null) {
            return;
        }

        List<LeaderboardReport.DeviceSummary> deviceSummaries = null;
        String currentSelection = null;
        switch (spinnerIndex) {
            case 0:
                deviceSummaries = leaderboardReport.getTodayRanking();
                currentSelection = dateFormatter.format(new Date());
                break;
            case 1:
                deviceSummaries = leaderboardReport.getWeekRanking();
                currentSelection = getString(R.string.leaderboard_week_selection);
                break;
            default:
                deviceSummaries = leaderboardReport.getMonthRanking();
                currentSelection = getString(R.string.leaderboard_month_selection);
        }


        textViewDateSelection.setText(currentSelection);
        for (int i = 0; i < deviceSummaries.size(); i++) {
            int stepCount = 0;
            switch (spinnerIndex) {
                case 0:
                    stepCount = deviceSummaries.get(i).getTodayStepCount();
                    break;
                case 1:
                    stepCount = deviceSummaries.get(i).getWeekStepCount();
                    break;
                default:
                    stepCount = deviceSummaries.get(i).getMonthStepCount();
            }
            // The ranking is descending, so the maximum ends up as the first row's count; e.g.
            // counts 8000 and 5000 give a maximum of 8000, and the second bar shows 5000/8000,
            // 62.5%.
            if (stepCount > maxProgressValue) {
                maxProgressValue = stepCount;
            }
            listItems.add(new ListItem(deviceSummaries.get(i)));
        }

        // A new adapter over listItems on each rebuild makes the list view redraw every row.
        listView.setAdapter(new LeaderboardAdapter(this));
    }

    private class LeaderboardAdapter extends ArrayAdapter<ListItem> {
        LeaderboardV2Fragment fragment;
        LeaderboardAdapter(LeaderboardV2Fragment fragment) {
            super(getActivity(), 0, listItems);
            this.fragment = fragment;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ListItem listItem = getItem(position);
            if (listItem == null) {
                return convertView;
            }

            UserViewHolder userViewHolder;
            // Inflates only when no recycled row is offered; the holder rides in the view's tag so
            // reused rows skip the view lookups.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.row_item_leaderboardv2, parent, false);
                userViewHolder = new UserViewHolder(convertView);
                convertView.setTag(userViewHolder);
            } else {
                userViewHolder = (UserViewHolder) convertView.getTag();
            }

            // Device details come from the intent's list by id; the else branch blanks name and
            // photo so a recycled row does not keep another device's.
            Device device = getDevice(listItem.deviceSummary.getDeviceId());
            if (device != null) {
                userViewHolder.tvFirstName.setText(device.getFirstName());

                // Image
                Bitmap bitmap = imageManager.getImage(device);
                RoundedBitmapDrawable roundedBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                // setCircular crops the bitmap to a circle for the photo.
                roundedBitmapDrawable.setCircular(true);
                userViewHolder.ivPhoto.setImageDrawable(roundedBitmapDrawable);
            } else {
                userViewHolder.tvFirstName.setText(null);
                userViewHolder.ivPhoto.setImageDrawable(null);
            }

            // Shows the time the row is bound, not a time taken from the leaderboard data.
            SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/d/yyyy h:mm:ss a", Locale.US);
            String lastUpdateDateText = String.format(
                    getString(R.string.leaderboard_lastupdate_date), dateFormatter.format(new Date()));
            userViewHolder.tvDate.setText(lastUpdateDateText);

            // Ranking
            if (position < RANK_STRING.length) {
                // Positions 0 to 11 use the ordinal table; from position 12 the plain number
                // follows, e.g. position 12 shows 13.
                userViewHolder.tvRank.setText(RANK_STRING[position]);
            } else {
                userViewHolder.tvRank.setText(String.valueOf(position + 1));
            }

            int stepCount;
            // Picks the same period that buildListViewItems ranked by, through the shared
            // spinnerIndex.
            switch (spinnerIndex) {
                case 0:
                    stepCount = listItem.deviceSummary.getTodayStepCount();
                    break;
                case 1:
                    stepCount = listItem.deviceSummary.getWeekStepCount();
                    break;
                default:
                    stepCount = listItem.deviceSummary.getMonthStepCount();
                    break;
            }
            userViewHolder.tvSteps.setText((String.format("%d", stepCount)));

            // Max is set before progress, so the value is not clamped to an older maximum.
            userViewHolder.pbProgress.setMax(maxProgressValue);
            userViewHolder.pbProgress.setProgress(stepCount);

            return convertView;
        }
    }

    private class ListItem {
        public LeaderboardReport.DeviceSummary deviceSummary;

        ListItem(LeaderboardReport.DeviceSummary deviceSummary) {
            this.deviceSummary = deviceSummary;
        }
    }

    /**
     * Static, so rows hold no fragment reference; ButterKnife.bind fills its six fields through
     * the generated UserViewHolder binding.
     */
    static class UserViewHolder {
        @BindView(R.id.ivPhoto) ImageView ivPhoto;
        @BindView(R.id.tvRank) TextView tvRank;
        @BindView(R.id.tvFirstName) TextView tvFirstName;
        @BindView(R.id.tvSteps) TextView tvSteps;
        @BindView(R.id.tvDate) TextView tvDate;
        @BindView(R.id.progress) ProgressBar pbProgress;

        UserViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Labels for the first twelve ranks; longer lists fall back to plain numbers in getView.
     */
    private static final String[] RANK_STRING = new String[] {
            "1st",
            "2nd",
            "3rd",
            "4th",
            "5th",
            "6th",
            "7th",
            "8th",
            "9th",
            "10th",
            "11th",
            "12th"
    };

    /**
     * Linear search. Returns null when no device has the id, and the row then shows no name or
     * photo.
     */
    private Device getDevice(int deviceId) {
        for (Device device : devices) {
            if (device.id == deviceId) {
                return device;
            }
        }
        return null;
    }
}
