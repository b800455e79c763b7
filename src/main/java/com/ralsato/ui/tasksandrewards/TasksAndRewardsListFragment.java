package com.ralsato.ui.tasksandrewards;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.ralsato.R;
import com.ralsato.model.Device;
import com.ralsato.model.Reward;
import com.ralsato.model.Todo;
import com.ralsato.service.DeviceService;
import com.ralsato.service.TodoService;
import com.ralsato.service.event.DeviceEvent;
import com.ralsato.service.event.TodoEvent;
import com.ralsato.ui.BaseFragment;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

public class TasksAndRewardsListFragment extends BaseFragment {

    /**
     * Implemented by the host activity. onCreate rejects any activity that does not implement it,
     * and handleAdd and editTask forward to it.
     */
    public interface Callback {
        void add();

        void edit(Todo task);
    }

    private final static SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("MM-dd-yy");
    private TaskAndRewardAdapter adapter;
    /**
     * Host activity seen as Callback, set in onCreate and cleared in onDetach.
     */
    private Callback callback;

    @Inject
    DeviceService deviceService;

    @BindView(R.id.tasks_list)
    ListView listViewTasksAndRewards;

    @Inject
    TodoService taskRewardService;

    /**
     * Backing list given to the adapter, so it must exist before the adapter is built in onCreate.
     */
    private List<Todo> taskList;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public TasksAndRewardsListFragment() {
        // Required empty public constructor
    }

    public static TasksAndRewardsListFragment newInstance() {
        return new TasksAndRewardsListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws IllegalArgumentException so the cast below and later callback calls never meet a
        // host that is not a Callback.
        if (!(getActivity() instanceof Callback)) {
            throw new IllegalArgumentException("Should implement callbacks");
        }

        callback = (Callback) getActivity();

        // Order matters here: the TaskAndRewardAdapter constructor passes taskList to
        // ArrayAdapter, so building the adapter first would hand it a null list.
        taskList = new LinkedList<>();
        adapter = new TaskAndRewardAdapter();

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tasks_and_rewards_list, container, false);

        // Fills the @BindView fields and wires the @OnItemClick and @OnClick handlers through the
        // view binding. toolbar and listViewTasksAndRewards stay null until this call.
        ButterKnife.bind(this, view);

        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);

        // The action bar is set up only when the activity has installed one, and the up arrow then
        // acts like the back button.
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            activity.getSupportActionBar().setTitle(R.string.title_activity_tasks_and_rewards_list);

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onBackPressed();
                }
            });
        }

        listViewTasksAndRewards.setAdapter(adapter);
        // The empty view shows while the adapter has no rows. Its text is later switched between
        // the add-device message and the first-task message.
        listViewTasksAndRewards.setEmptyView(view.findViewById(R.id.empty));

        listViewTasksAndRewards.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Todo item = (Todo) parent.getItemAtPosition(position);
                Intent intent = new Intent(getActivity(), ReviewTaskActivity.class);
                intent.putExtra(ReviewTaskActivity.ARG_TASK, item);
                startActivity(intent);
            }

        });

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // registerForEvents here and unregisterForEvents in onPause bracket the time when the
        // @Subscribe handlers below receive events.
        registerForEvents();

        if(isConnected(getActivity())) {
            deviceService.getDevices();
        } else{
            getActivity().finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        unregisterForEvents();
    }

    @Subscribe
    public void onGetDevices(DeviceEvent.All ev) {
        Collection<Device> devices = ev.theDevices;

        if (!isPrimaryUser(devices)) {
            disableAddingTaskAndReward();
        }

        if(devices.size()>0){
            taskRewardService.get();
        }
    }

    @Subscribe
    public void onGetDevicesFailure(DeviceEvent.GetFailed ev) {
        Timber.e("Error retrieving devices");
        disableAddingTaskAndReward();
    }

    /**
     * Finds the views through the activity, so it needs the fragment's layout to be attached
     * there.
     */
    private void disableAddingTaskAndReward(){
        ((TextView) (getActivity().findViewById(R.id.empty))).setText(getString(R.string.you_must_add_device));
        getActivity().findViewById(R.id.button_add).setVisibility(View.GONE);
    }

    private void showFirstTaskMessage(){
        ((TextView) (getActivity().findViewById(R.id.empty))).setText(getString(R.string.tasks_and_rewards_enter_first_task));
    }

    @Subscribe
    public void onGetTodos(TodoEvent.Get ev) {
        // Replaces the whole list each time, and a null theTodos counts as an empty result.
        adapter.clear();
        if (ev.theTodos != null) {
            adapter.addAll(ev.theTodos);
        }
        adapter.notifyDataSetChanged();
        // isEmpty is true for both null and an empty collection, so either case swaps in the
        // first-task prompt.
        if(CollectionUtils.isEmpty(ev.theTodos)) {
            showFirstTaskMessage();
        }
    }

    @OnItemClick(R.id.tasks_list)
    public void editTask(int position) {
        Todo task = adapter.getItem(position);
        callback.edit(task);
    }

    @OnClick(R.id.button_add)
    public void handleAdd(View v) {
        callback.add();
    }

    /**
     * Returns true as soon as one device is not a guest. An empty collection returns false.
     */
    private boolean isPrimaryUser(Collection<Device> devices) {
        boolean hasDevice = false;

        for (Device device : devices) {
            if (!device.isGuest()) {
                hasDevice = true;
                break;
            }
        }

        return hasDevice;
    }

    private void ReviewTask(Todo item) {
        Intent intent = new Intent(getActivity(), ReviewTaskActivity.class);
        intent.putExtra(ReviewTaskActivity.ARG_TASK, item);
        startActivity(intent);
    }


    /* Adapter for Task and Rewards
     * with the Tasks and Rewards ListView
     */
    public class TaskAndRewardAdapter extends ArrayAdapter<Todo> {

        /**
         * ArrayAdapter keeps taskList as its backing list, so clear and addAll in onGetTodos
         * change this same list.
         */
        TaskAndRewardAdapter() {
            super(getActivity(), R.layout.task_row_item, taskList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Todo task = getItem(position);

            // Rows are recycled, so each call below writes every field again, including an empty
            // reward string, so a row never shows a previous task's data.
            View row = convertView;

            if (row == null) {
                row = getActivity().getLayoutInflater().inflate(R.layout.task_row_item, null);
            }

            if (row != null) {

                ImageButton buttonDelete = row.findViewById(R.id.ButtonDelete);

                ImageView imageViewIcon = row.findViewById(R.id.taskIcon);
                if (imageViewIcon != null) {
                    int imageResourceId;
                    // Maps the stored icon number to a TaskIcon. Rocket and Check get their own
                    // drawables, and every other value falls back to ic_task_icon_1.
                    AddTaskAndRewardActivity.TaskIcon taskIcon = AddTaskAndRewardActivity.TaskIcon.intToEnum(task.getIcon());
                    switch(taskIcon){
                        case Rocket:
                            imageResourceId = R.drawable.ic_task_icon_2;
                            break;
                        case Check:
                            imageResourceId = R.drawable.ic_task_icon_3;
                            break;
                        default:
                            imageResourceId = R.drawable.ic_task_icon_1;
                            break;
                    }

                    imageViewIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), imageResourceId));
                }

                TextView textViewTaskName = row.findViewById(R.id.taskName);
                if(textViewTaskName != null) {
                    textViewTaskName.setText(task.getTitle());
                }

                TextView textViewTaskReward = row.findViewById(R.id.taskReward);
                if(textViewTaskReward != null) {
                    String rewardString = "";
                    Reward reward = task.getReward();
                    // A reward label appears only for a non-zero type with a non-empty message;
                    // otherwise the field is cleared. Types that match nothing below keep the
                    // money text. For example, a type equal to RewardIcon.Book's value puts the
                    // book string into the reward label format.
                    if (reward != null && reward.getType() != 0 && !TextUtils.isEmpty(reward.getMessage())) {
                        int rewardStringId = R.string.tasks_and_rewards_reward_money;
                        if (reward.getType() == AddTaskAndRewardActivity.RewardIcon.Ice.getValue()) {
                            rewardStringId = R.string.tasks_and_rewards_reward_ice;
                        } else if (reward.getType() == AddTaskAndRewardActivity.RewardIcon.Book.getValue()) {
                            rewardStringId = R.string.tasks_and_rewards_reward_book;
                        } else if (reward.getType() == AddTaskAndRewardActivity.RewardIcon.Gift.getValue()) {
                            rewardStringId = R.string.tasks_and_rewards_reward_gift;
                        } else if (reward.getType() == AddTaskAndRewardActivity.RewardIcon.Computer.getValue()) {
                            rewardStringId = R.string.tasks_and_rewards_reward_computer;
                        } else if (reward.getType() == AddTaskAndRewardActivity.RewardIcon.Game.getValue()) {
                            rewardStringId = R.string.tasks_and_rewards_reward_game;
                        }

                        rewardString = String.format(getString(R.string.tasks_and_rewards_reward_label), getString(rewardStringId));
                    }
                    textViewTaskReward.setText(rewardString);
                }

                TextView textViewTaskDate = row.findViewById(R.id.taskDate);
                if(textViewTaskDate != null) {
                    textViewTaskDate.setText(task.getActionDate());
                }

                TextView textViewTaskStatus = row.findViewById(R.id.taskStatus);
                String status = task.getStatus();
                if(textViewTaskStatus != null) {
                    String message = "";
                    // Status is compared ignoring case. Open and completed tasks keep the
                    // in-progress color, and any other status reads as awaiting approval in its
                    // own color.
                    int color = getResources().getColor(R.color.task_in_progress, null);

                    if(status.compareToIgnoreCase("OPEN") == 0){
                        message = getString(R.string.tasks_and_rewards_message_task_in_progress);
                    } else if (status.compareToIgnoreCase("COMPLETED") == 0){
                        message = getString(R.string.tasks_and_rewards_message_task_completed);
                    } else {
                        message = getString(R.string.tasks_and_rewards_message_task_awaiting_approval);
                        color = getResources().getColor(R.color.task_awaiting_approval, null);
                    }

                    textViewTaskStatus.setTextColor(color);
                    textViewTaskStatus.setText(message);
                }

                // The delete button is visible only when the status is completed, ignoring case.
                if(buttonDelete != null) {
                    // set delete button visibility
                    boolean isCompleted = (status.compareToIgnoreCase("COMPLETED") == 0);

                    buttonDelete.setVisibility(isCompleted ? View.VISIBLE : View.GONE);

                    // set delete listener
                    buttonDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // not doing anything on button click currently
                        }
                    });
                }
            }

            return row;
        }

    }

}
