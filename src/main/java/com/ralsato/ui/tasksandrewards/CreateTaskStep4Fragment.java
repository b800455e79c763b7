package com.ralsato.ui.tasksandrewards;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.RoundedImageView;
import com.ralsato.ImageManager;
import com.ralsato.R;
import com.ralsato.api.v2.ImageStore;
import com.ralsato.model.Device;
import com.ralsato.model.Reward;
import com.ralsato.model.Todo;
import com.ralsato.service.DeviceService;
import com.ralsato.service.event.DeviceEvent;
import com.ralsato.ui.BaseFragment;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class CreateTaskStep4Fragment extends BaseFragment
{
    @Inject
    DeviceService deviceService;

    @Inject
    ImageStore imageStore;

    @Inject
    ImageManager imageManager;

    @BindView(R.id.device_container)
    LinearLayout deviceContainer;

    @BindView(R.id.ImageViewTaskIcon)
    ImageView mImageViewTaskIcon;

    @BindView(R.id.TextView_TaskNameOrDescription)
    TextView TextView_TaskNameOrDescription;

    @BindView(R.id.TextView_TaskTime)
    TextView TextView_TaskTime;

    @BindView(R.id.TextView_TaskMode)
    TextView TextView_TaskMode;

    @BindView(R.id.TextView_TaskReward)
    TextView TextView_TaskReward;

    @BindView(R.id.TextView_TaskMessage)
    TextView TextView_TaskMessage;

    /**
     * Stays null when no arguments were given; Populate then does nothing.
     */
    private Todo theTodo;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getArguments() != null)
        {
            theTodo = (Todo)getArguments().getSerializable("task");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.activity_create_task_step_4, container, false);

        ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Only requests devices; the rows are built later in onGetDevices when the matching event
        // is received.
        deviceService.getDevices();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        registerForEvents();

        // Runs after registration and on every resume, so the summary reflects the current
        // theTodo.
        Populate();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        unregisterForEvents();
    }

    @Subscribe
    public void onGetDevices(DeviceEvent.All event)
    {
        populateDevices(event.theDevices);
    }

    private boolean hasDevice(int id)
    {
        return true;
    }

    /**
     * Fills the icon, title, mode, time and reward views from theTodo.
     */
    private void Populate()
    {
        if (theTodo == null)
        {
            return;
        }

        // Any icon value other than Rocket or Check keeps the first icon.
        int theIcon = R.drawable.ic_task_icon_1;
        if (theTodo.getIcon() == AddTaskAndRewardActivity.TaskIcon.Rocket.getValue())
        {
            theIcon = R.drawable.ic_task_icon_2;
        }
        else if(theTodo.getIcon() == AddTaskAndRewardActivity.TaskIcon.Check.getValue())
        {
            theIcon = R.drawable.ic_task_icon_3;
        }

        mImageViewTaskIcon.setImageDrawable( ContextCompat.getDrawable(getActivity(),theIcon) );

        TextView_TaskNameOrDescription.setText(theTodo.getTitle());

        TextView_TaskMode.setText(R.string.tasks_and_rewards_one_time_task);

        DateTimeFormatter formatDateTime = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm");
        // Joins the action date and start time with a space to match the pattern above; a value in
        // another shape makes parseDateTime throw.
        String datetime = String.format("%s %s", theTodo.getActionDate(), theTodo.getStartTime());

        DateTime actionDateTime = formatDateTime.parseDateTime(datetime);
        Date date = new Date(actionDateTime.getMillis());
        // Reformats to slashes and a 12-hour clock with an US-locale AM/PM marker, so a start time
        // of 14:30 is shown as 02:30 PM after the date.
        SimpleDateFormat updateTimefmt = new SimpleDateFormat("yyyy/MM/dd hh:mm a", Locale.US);

        TextView_TaskTime.setText(updateTimefmt.format(date));

        if(theTodo.getReward() != null)
        {
            Reward reward = theTodo.getReward();
            // The reward is hidden when its type is 0 or its message is empty, even if a reward
            // object exists.
            if( reward.getType() == 0 || TextUtils.isEmpty(reward.getMessage())   )
            {
                ShowReward(false);
            }
            else
            {
                ShowReward(true);

                // Any type other than Ice, Book, Gift, Computer or Game keeps the money label.
                int rewardstringId = R.string.tasks_and_rewards_reward_money;
                if( reward.getType() == AddTaskAndRewardActivity.RewardIcon.Ice.getValue() )
                {
                    rewardstringId = R.string.tasks_and_rewards_reward_ice;
                }
                else if( reward.getType() == AddTaskAndRewardActivity.RewardIcon.Book.getValue() )
                {
                    rewardstringId = R.string.tasks_and_rewards_reward_book;
                }
                else if( reward.getType() == AddTaskAndRewardActivity.RewardIcon.Gift.getValue() )
                {
                    rewardstringId = R.string.tasks_and_rewards_reward_gift;
                }
                else if( reward.getType() == AddTaskAndRewardActivity.RewardIcon.Computer.getValue() )
                {
                    rewardstringId = R.string.tasks_and_rewards_reward_computer;
                }
                else if(reward.getType() == AddTaskAndRewardActivity.RewardIcon.Game.getValue() )
                {
                    rewardstringId = R.string.tasks_and_rewards_reward_game;
                }



                // The reward label string is a format with one placeholder filled with the chosen
                // reward name.
                TextView_TaskReward.setText(String.format( getString(R.string.tasks_and_rewards_reward_label), getString(rewardstringId) ));
                TextView_TaskMessage.setText(reward.getMessage());
            }
        }
        else
        {
            ShowReward(false);
        }
    }

    /**
     * GONE rather than INVISIBLE, so hidden reward lines take no space in the layout.
     */
    private void ShowReward(boolean showReward)
    {
        if(showReward)
        {
            TextView_TaskReward.setVisibility(View.VISIBLE);
            TextView_TaskMessage.setVisibility(View.VISIBLE);
        }
        else
        {
            TextView_TaskReward.setVisibility(View.GONE);
            TextView_TaskMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Rows are appended to whatever deviceContainer already holds, one per non-guest device.
     */
    private void populateDevices(Collection<Device> devices)
    {
        for (Device device : devices)
        {
            if (device.isGuest())
            {
                continue;
            }

            // Inflated with attachToRoot false so the container's layout parameters apply, then
            // added explicitly at the end of the loop.
            View view = getActivity().getLayoutInflater().inflate(R.layout.safe_zone_device, deviceContainer, false);

            final RoundedImageView devicePhoto = (RoundedImageView) view.findViewById(R.id.device_photo);
            // The photo is set whenever the image store calls back; on failure the photo keeps
            // what the layout inflated.
            imageStore.getDeviceImage(device, new ImageStore.ImageCallback() {
                @Override
                public void success(Bitmap bitmap) {
                    devicePhoto.setImageBitmap(bitmap);
                }

                @Override
                public void failure() {
                }
            });

            TextView deviceName = (TextView) view.findViewById(R.id.device_first_name);
            deviceName.setText(device.getFirstName());

            Switch activeSwitch = (Switch) view.findViewById(R.id.device_active);
            // The switch carries the device id as its tag, so the device can be identified from
            // the switch alone.
            activeSwitch.setTag(device.getId());
            activeSwitch.setChecked(hasDevice(device.getId()));

            deviceContainer.addView(view);
        }
    }
}
