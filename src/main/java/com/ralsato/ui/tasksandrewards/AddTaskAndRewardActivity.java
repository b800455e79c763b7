package com.ralsato.ui.tasksandrewards;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.Switch;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andreabaccega.widget.FormEditText;
import com.ralsato.R;
import com.ralsato.api.v2.TodoApi;
import com.ralsato.model.Reward;
import com.ralsato.model.Todo;
import com.ralsato.ui.BaseActivity;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class AddTaskAndRewardActivity extends BaseActivity {

    public static final String ARG_Task = "task";
    private static final int TASK_COMPLETION_ICON_1 = 1;
    private static final int TASK_COMPLETION_ICON_2 = 2;
    private static final int TASK_COMPLETION_ICON_3 = 3;
    private static final int TASK_REWARD_ICON_1 = 1;
    private static final int TASK_REWARD_ICON_2 = 2;
    private static final int TASK_REWARD_ICON_3 = 3;
    private static final int TASK_REWARD_ICON_4 = 4;
    private static final int TASK_REWARD_ICON_5 = 5;
    private static final int TASK_REWARD_ICON_6 = 6;
    private static final int TASK_ICON_1 = 1;
    private static final int TASK_ICON_2 = 2;
    private static final int TASK_ICON_3 = 3;
    @Inject
    Bus bus;
    @Inject
    TodoApi todoApi;
    private CreateTaskStep1Fragment stepEnterDetails;
    private CreateTaskStep2AFragment stepOneTimeTask;
    private CreateTaskStep2BFragment stepRecurringTask;
    private CreateTaskStep3Fragment stepEnterMoreDetails;
    private CreateTaskStep4Fragment stepReviewAndSave;
    private Todo theTodo;
    //Task steps
    //1 task details(name, icon)
    //2 one time task scheduling(date, time) or recurring task scheduling
    //3 Enter additional details completion icon, reward
    //4 Review and save the task
    private int theIndex = 0;

    /**
     * Decides which step-2 fragment follows step 1; onTaskNextStep sets it to OneTask each time it
     * leaves step 1.
     */
    private TaskMode mCurrentTaskMode = TaskMode.OneTask;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_task_and_reward);
        ButterKnife.bind(this);


        if (getIntent().hasExtra("task")) {

            theTodo = (Todo) getIntent().getSerializableExtra("task");

        } else {
            theTodo = new Todo();

        }

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setTitle(R.string.tasks_and_rewards_title_activity_new);
        }

        // The up arrow goes through onBackPressed, so it steps back one wizard page and keeps
        // theIndex in step, just like the hardware back key.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // Step 1 is now on screen, so the index starts at 1. It is shown with replace and no back
        // stack entry, so popping back from here leaves the activity.
        theIndex = 1;

        // The fragments are created once and reused whenever the user goes back and then forward
        // again, which is why advanceTo may find one already added.
        stepEnterDetails = new CreateTaskStep1Fragment();
        stepOneTimeTask = new CreateTaskStep2AFragment();
        stepRecurringTask = new CreateTaskStep2BFragment();
        stepEnterMoreDetails = new CreateTaskStep3Fragment();
        stepReviewAndSave = new CreateTaskStep4Fragment();

        getFragmentManager().beginTransaction().replace(R.id.contentFragment, stepEnterDetails).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unregister in onPause, so the bus holds this activity only while it is in
        // the foreground. Otto rejects registering the same object twice, so this pairing must
        // stay balanced.
        bus.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    /**
     * Moves forward from the current step and does nothing for any index not listed. Index 1 goes
     * to the scheduling fragment for mCurrentTaskMode, 2 goes to the extra-details step, and 3
     * goes to the review step with theTodo in its arguments. Each branch raises theIndex by one
     * through advanceTo.
     */
    public void onTaskNextStep() {
        // Leaving step 1 always sets one-time mode, so case 1 below then shows stepOneTimeTask.
        if (theIndex == 1) {
            mCurrentTaskMode = TaskMode.OneTask;
        }

        switch (theIndex) {
            case 0:
                advanceTo(stepEnterDetails, null);
                break;
            case 1:
                if (mCurrentTaskMode == TaskMode.ReccuringTask) {
                    advanceTo(stepRecurringTask, null);
                } else {
                    advanceTo(stepOneTimeTask, null);
                }
                break;
            case 2:
                advanceTo(stepEnterMoreDetails, null);
                break;
            case 3:
                Bundle bundle = new Bundle();
                bundle.putSerializable(ARG_Task, theTodo);
                advanceTo(stepReviewAndSave, bundle);
                break;
        }
    }

    public void onEnterTaskDetailsNext(View anchor) {
        final FormEditText edtTaskNameDescriptionForm = (FormEditText) findViewById(R.id.Edit_Task_Name_Description);
        FormEditText[] allFields = {edtTaskNameDescriptionForm};
        boolean allFieldsValid = true;
        for (FormEditText eachField : allFields) {
            // Validity is tested before the && so every field runs its check and shows its own
            // error, even after an earlier field has failed.
            allFieldsValid = eachField.testValidity() && allFieldsValid;
        }
        // check the task icon
        TaskIcon selectedTaskIconId = stepEnterDetails.getSelectedTaskIconId();

        // If no icon is selected, the step stays put and no message is shown.
        if (selectedTaskIconId == TaskIcon.None) {
            allFieldsValid = false;
        }

        if (allFieldsValid) {

            theTodo.setTitle(edtTaskNameDescriptionForm.getText().toString());
            theTodo.setIcon(selectedTaskIconId.getValue());
            theTodo.setDaysOfWeek(0);
            theTodo.setGoalCount(0);
            onTaskNextStep();
        }


    }

    /**
     * Stores the date as a yyyy-MM-dd string and the time as an HH:mm string. For example, month
     * index 2 and day 5 become "-03-05", and 9 hours 5 minutes become "09:05".
     */
    public void onScheduleOneTimeTaskNext(View anchor) {
        DatePicker datePicker = (DatePicker) findViewById(R.id.task_datepicker);
        TimePicker timePicker = (TimePicker) findViewById(R.id.task_timepicker);

        // DatePicker months are zero-based
        theTodo.setActionDate(String.format("%04d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));

        // zero pad the hours and minutes
        theTodo.setStartTime(String.format("%02d:%02d", timePicker.getHour(), timePicker.getMinute()));
        onTaskNextStep();
    }

    /**
     * A completion icon is always required. A reward icon and a valid gift message are required
     * only while the reward switch is on. A missing icon shows a toast and returns early; an
     * invalid gift field shows its own error through testValidity and blocks the step.
     */
    public void onEnterFewModeDetailsNext(View anchor) {
        CompletionIcon selectedCompletionIconId = stepEnterMoreDetails.getSelectedCompletionIconId();
        RewardIcon selectedrewardIconId = stepEnterMoreDetails.getSelectedRewardId();
        // Make sure something has been selected
        boolean allFieldsValid = true;
        FormEditText edtSpecialGiftForm = (FormEditText) findViewById(R.id.Edit_Task_Special_Gift);

        if (selectedCompletionIconId == CompletionIcon.None) {
            Toast.makeText(this, getString(R.string.tasks_and_rewards_enter_more_details_error_completion), Toast.LENGTH_SHORT).show();
            return;
        }

        if (stepEnterMoreDetails.isRewardSwitchChecked()) {

            if (selectedrewardIconId == RewardIcon.None) {
                Toast.makeText(this, getString(R.string.tasks_and_rewards_enter_more_details_error_reward), Toast.LENGTH_SHORT).show();
                return;
            }

            FormEditText[] allFields = {edtSpecialGiftForm};
            for (FormEditText eachField : allFields) {
                allFieldsValid = eachField.testValidity() && allFieldsValid;
            }
        }

        if (allFieldsValid) {
            Reward reward = new Reward();
            // The reward's icon holds the completion icon's value, and its type holds the reward
            // icon's value. With the switch off, type and message are not set.
            reward.setIcon(selectedCompletionIconId.getValue());
            if (stepEnterMoreDetails.isRewardSwitchChecked()) {

                reward.setType(selectedrewardIconId.getValue());
                reward.setMessage(edtSpecialGiftForm.getText().toString());

            }

            theTodo.setReward(reward);

            onTaskNextStep();
        }


    }

    /**
     * Sends one create request for each device row whose device_active switch is checked, passing
     * that switch's Integer tag as the first argument. If no switch is checked, nothing is sent
     * and the wizard stays open. Without a connection, it only shows the no-connection dialog.
     */
    public void onCreateTaskSave(View anchor) {
        if (isConnected()) {
            for (int i = 0; i < stepReviewAndSave.deviceContainer.getChildCount(); i++) {
                Switch device = stepReviewAndSave.deviceContainer.getChildAt(i).findViewById(R.id.device_active);
                if (device.isChecked()) {
                    // All requests share mResponseCallback, so the first success closes the
                    // activity even if other requests are still running.
                    todoApi.create((Integer) device.getTag(), theTodo, mResponseCallback);
                }
            }
        } else {
            showNoConnectionDialog();
        }

    }

    /**
     * Hides the soft keyboard for whichever view has focus. If no view has focus, or there is no
     * input service, it does nothing.
     */
    public void HideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }
    }

    /**
     * Shows nextFragment on top of the current step and records it on the back stack, so back
     * returns to the previous step. A null args becomes an empty Bundle, so the fragment always
     * gets arguments.
     */
    private void advanceTo(Fragment nextFragment, Bundle args) {

        if (args == null) {
            args = new Bundle();
        }

        // Raised before the transaction, so theIndex always matches the number of steps shown.
        theIndex++;
        nextFragment.setArguments(args);
        // Fragments are reused, and adding one that is still added would throw, so it is first
        // removed in a separate transaction.
        if (nextFragment.isAdded()) {
            getFragmentManager().beginTransaction().remove(nextFragment).commit();
        }
        getFragmentManager().beginTransaction().add(R.id.contentFragment, nextFragment).addToBackStack(null).commit();
    }

    @Override
    public void onBackPressed(
    ) {
        // Each back press pops one step and lowers theIndex to match; once theIndex is 0, the
        // press is ignored.
        if (theIndex > 0) {
            theIndex--;
            super.onBackPressed();
        }
    }

    public enum TaskIcon {
        None(0),
        Paper(1),
        Rocket(2),
        Check(3);

        private final int value;

        TaskIcon(int intValue) {
            this.value = intValue;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps a stored int back to its constant; for example, 2 gives Rocket. Any value outside 1
         * to 3 gives None.
         */
        public static TaskIcon intToEnum(int theIntIcon) {
            TaskIcon theIcon;

            switch (theIntIcon) {
                case 1:
                    theIcon = Paper;
                    break;
                case 2:
                    theIcon = Rocket;
                    break;
                case 3:
                    theIcon = Check;
                    break;
                default:
                    theIcon = None;
            }

            return theIcon;
        }
    }

    /**
     * Badge chosen in step 3; its value is stored as the Reward's icon, and None blocks that step.
     */
    public enum CompletionIcon {
        None(0),
        Awesome(1),
        Excellent(2),
        NiceJob(3);

        private final int value;

        CompletionIcon(int CompletionIcon) {
            this.value = CompletionIcon;
        }

        public int getValue() {
            return value;
        }

        /**
         * Values 1 to 3 map to Awesome, Excellent and NiceJob; any other value, 0 included, gives
         * None.
         */
        public CompletionIcon intToEnum(int theIntIcon) {
            CompletionIcon theIcon;

            switch (theIntIcon) {
                case 1:
                    theIcon = Awesome;
                    break;
                case 2:
                    theIcon = Excellent;
                    break;
                case 3:
                    theIcon = NiceJob;
                    break;
                default:
                    theIcon = None;
            }

            return theIcon;
        }
    }

    /**
     * Reward kind chosen in step 3; its value is stored as the Reward's type, and None blocks the
     * step while the reward switch is on.
     */
    public enum RewardIcon {
        None(0),
        Money(1),
        Ice(2),
        Book(3),
        Gift(4),
        Computer(5),
        Game(6);

        private final int value;

        RewardIcon(int RewardIcon) {
            this.value = RewardIcon;
        }

        public int getValue() {
            return value;
        }

        /**
         * Values 1 to 6 map to Money through Game in declaration order; any other value gives
         * None.
         */
        public RewardIcon intToEnum(int theIntIcon) {
            RewardIcon theIcon;

            switch (theIntIcon) {
                case 1:
                    theIcon = Money;
                    break;
                case 2:
                    theIcon = Ice;
                    break;
                case 3:
                    theIcon = Book;
                    break;
                case 4:
                    theIcon = Gift;
                    break;
                case 5:
                    theIcon = Computer;
                    break;
                case 6:
                    theIcon = Game;
                    break;
                default:
                    theIcon = None;
            }

            return theIcon;
        }
    }

    /**
     * Chooses which step-2 fragment onTaskNextStep shows after step 1.
     */
    public enum TaskMode {
        OneTask,
        ReccuringTask
    }

    /**
     * A successful response closes the wizard. A failure is logged and shown to the user, and the
     * activity stays open.
     */
    protected ResponseCallback mResponseCallback = new ResponseCallback() {

        @Override
        public void success(Response response) {
            // Closes the wizard without setting a result.
            finish();
        }

        @Override
        public void failure(RetrofitError error) {
            Timber.e(error.getMessage());
            // The literal "task" fills the placeholder in save_failed. The activity stays open, so
            // the user can press save again.
            Toast.makeText(AddTaskAndRewardActivity.this, getString(R.string.save_failed, "task"), Toast.LENGTH_LONG).show();
        }
    };
}
