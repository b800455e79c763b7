/*
 * Lets the user pick one of three completion icons and, while a switch is on, one of six reward
 * icons, with a text field for a special gift. Each pick is stored as the clicked view's id, with
 * -1 meaning nothing picked. The public getters turn those ids into the activity's CompletionIcon
 * and RewardIcon values, falling back to None. The listeners and onResume redraw every button
 * through updateRewards and updateButton, which set each button's selected state, background and
 * enabled flag from the stored ids and the switch. Because the ids live in fields rather than
 * views, a pick is redrawn when the view comes back. The host must be AddTaskAndRewardActivity.
 */
package com.ralsato.ui.tasksandrewards;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andreabaccega.widget.FormEditText;
import com.ralsato.R;
import com.ralsato.ui.BaseFragment;

/**
 * Create and Edit Tasks Screen - Third Step.
 */
public class CreateTaskStep3Fragment extends BaseFragment {
    @BindView(R.id.Task_Completion_Icon_1)
    ImageButton mTaskCompletionIcon_1;
    @BindView(R.id.Task_Completion_Icon_2)
    ImageButton mTaskCompletionIcon_2;
    @BindView(R.id.Task_Completion_Icon_3)
    ImageButton mTaskCompletionIcon_3;
    @BindView(R.id.Switch_Reward)
    Switch mRewardSwitch;
    @BindView(R.id.Task_Reward_Icon_1)
    ImageButton mTaskRewardIcon1;
    @BindView(R.id.Task_Reward_Icon_2)
    ImageButton mTaskRewardIcon2;
    @BindView(R.id.Task_Reward_Icon_3)
    ImageButton mTaskRewardIcon3;
    @BindView(R.id.Task_Reward_Icon_4)
    ImageButton mTaskRewardIcon4;
    @BindView(R.id.Task_Reward_Icon_5)
    ImageButton mTaskRewardIcon5;
    @BindView(R.id.Task_Reward_Icon_6)
    ImageButton mTaskRewardIcon6;
    @BindView(R.id.Layout_Gift)
    LinearLayout mLayoutGift;

    @BindView(R.id.Edit_Task_Special_Gift)
    FormEditText mEdit_Task_Special_Gift;

    /**
     * Id of the chosen completion button, or -1 before any click; -1 matches none of the button
     * ids checked in the getter or in Populate.
     */
    private int mSelectedCompletionIconId = -1;
    /**
     * Id of the chosen reward button, or -1. It is kept while the reward switch is off, so turning
     * the switch back on restores the earlier pick.
     */
    private  int mSelectedRewardId = -1;

    public CreateTaskStep3Fragment (){

    }

    /**
     * Maps the stored id to an icon value. With no pick, or an id that is not one of the three
     * buttons, the result stays None.
     */
    public AddTaskAndRewardActivity.CompletionIcon getSelectedCompletionIconId(){
        AddTaskAndRewardActivity.CompletionIcon icon = AddTaskAndRewardActivity.CompletionIcon.None;

        switch (mSelectedCompletionIconId) {
            case R.id.Task_Completion_Icon_1:
                icon = AddTaskAndRewardActivity.CompletionIcon.Awesome;
                break;
            case R.id.Task_Completion_Icon_2:
                icon = AddTaskAndRewardActivity.CompletionIcon.Excellent;
                break;
            case R.id.Task_Completion_Icon_3:
                icon = AddTaskAndRewardActivity.CompletionIcon.NiceJob;
                break;
        }

        return icon;
    }

    /**
     * The switch is not consulted here, so a reward picked before the switch was turned off is
     * still returned. Callers can use isRewardSwitchChecked to tell the two cases apart.
     */
    public AddTaskAndRewardActivity.RewardIcon getSelectedRewardId(){
        AddTaskAndRewardActivity.RewardIcon reward = AddTaskAndRewardActivity.RewardIcon.None;

        switch (mSelectedRewardId) {
            case R.id.Task_Reward_Icon_1:
                reward = AddTaskAndRewardActivity.RewardIcon.Money;
                break;
            case R.id.Task_Reward_Icon_2:
                reward = AddTaskAndRewardActivity.RewardIcon.Ice;
                break;
            case R.id.Task_Reward_Icon_3:
                reward = AddTaskAndRewardActivity.RewardIcon.Book;
                break;
            case R.id.Task_Reward_Icon_4:
                reward = AddTaskAndRewardActivity.RewardIcon.Gift;
                break;
            case R.id.Task_Reward_Icon_5:
                reward = AddTaskAndRewardActivity.RewardIcon.Computer;
                break;
            case R.id.Task_Reward_Icon_6:
                reward = AddTaskAndRewardActivity.RewardIcon.Game;
                break;
        }

        return reward;
    }

    /**
     * Reads the bound switch directly, so it must not be called before onCreateView has bound the
     * views.
     */
    public boolean isRewardSwitchChecked(){ return mRewardSwitch.isChecked(); }

    protected View.OnClickListener mCompletionIconListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The click is recorded first, and then all three buttons are redrawn, so the previous
            // pick loses its highlight and only the clicked button ends up selected.
            mSelectedCompletionIconId = v.getId();

            boolean iconSelected1 = false;
            boolean iconSelected2 = false;
            boolean iconSelected3 = false;

            switch (mSelectedCompletionIconId) {
                case R.id.Task_Completion_Icon_1:
                    iconSelected1 = true;
                    break;
                case R.id.Task_Completion_Icon_2:
                    iconSelected2 = true;
                    break;
                case R.id.Task_Completion_Icon_3:
                    iconSelected3 = true;
                    break;
            }

            // The third argument keeps every completion button enabled, unlike the reward buttons,
            // which follow the switch.
            updateButton(mTaskCompletionIcon_1, iconSelected1, true);
            updateButton(mTaskCompletionIcon_2, iconSelected2, true);
            updateButton(mTaskCompletionIcon_3, iconSelected3, true);
        }
    };

    protected CompoundButton.OnCheckedChangeListener mSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Toggling the switch only redraws; the stored reward id is left unchanged.
            updateRewards(isChecked);
        }
    };

    protected View.OnClickListener mRewardIconListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Reward buttons receive clicks only while the switch is on, because updateRewards
            // disables them otherwise, so this redraw shows the new pick highlighted.
            mSelectedRewardId = v.getId();

            updateRewards(mRewardSwitch.isChecked());
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.activity_create_task_step_3, container, false);
        ButterKnife.bind(this, rootView);

        // One shared listener serves all three completion buttons and tells them apart by view id.
        mTaskCompletionIcon_1.setOnClickListener(mCompletionIconListener);
        mTaskCompletionIcon_2.setOnClickListener(mCompletionIconListener);
        mTaskCompletionIcon_3.setOnClickListener(mCompletionIconListener);

        mRewardSwitch.setOnCheckedChangeListener(mSwitchListener);
        mTaskRewardIcon1.setOnClickListener(mRewardIconListener);
        mTaskRewardIcon2.setOnClickListener(mRewardIconListener);
        mTaskRewardIcon3.setOnClickListener(mRewardIconListener);
        mTaskRewardIcon4.setOnClickListener(mRewardIconListener);
        mTaskRewardIcon5.setOnClickListener(mRewardIconListener);
        mTaskRewardIcon6.setOnClickListener(mRewardIconListener);

        mEdit_Task_Special_Gift.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Next action on the gift field hides the keyboard, asks the activity to move
                // on, and returns true to consume the action. Any other action returns false, so
                // the editor's default handling runs.
                if (actionId == EditorInfo.IME_ACTION_NEXT){
                    ((AddTaskAndRewardActivity)getActivity()).HideKeyboard();
                    ((AddTaskAndRewardActivity) getActivity()).onEnterFewModeDetailsNext(v);
                    return true;
                } else{
                    return false;
                }
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        registerForEvents();
        // Runs on every resume. The completion buttons are redrawn from the stored completion id,
        // and the rewards are redrawn from the switch and the stored reward id.
        Populate();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterForEvents();
    }

    private void Populate(){
        // Task Completion Icon
        updateButton(mTaskCompletionIcon_1, mTaskCompletionIcon_1.getId() == mSelectedCompletionIconId, true);
        updateButton(mTaskCompletionIcon_2, mTaskCompletionIcon_2.getId() == mSelectedCompletionIconId, true);
        updateButton(mTaskCompletionIcon_3, mTaskCompletionIcon_3.getId() == mSelectedCompletionIconId, true);

        // Rewards
        updateRewards(mRewardSwitch.isChecked());
        mLayoutGift.setVisibility(mRewardSwitch.isChecked() ? View.VISIBLE : View.GONE);
    }

    private void updateRewards(boolean isChecked){
        // Populate Rewards selections
        updateButton(mTaskRewardIcon1, mTaskRewardIcon1.getId() == mSelectedRewardId && isChecked, isChecked);
        updateButton(mTaskRewardIcon2, mTaskRewardIcon2.getId() == mSelectedRewardId && isChecked, isChecked);
        updateButton(mTaskRewardIcon3, mTaskRewardIcon3.getId() == mSelectedRewardId && isChecked, isChecked);
        updateButton(mTaskRewardIcon4, mTaskRewardIcon4.getId() == mSelectedRewardId && isChecked, isChecked);
        updateButton(mTaskRewardIcon5, mTaskRewardIcon5.getId() == mSelectedRewardId && isChecked, isChecked);
        updateButton(mTaskRewardIcon6, mTaskRewardIcon6.getId() == mSelectedRewardId && isChecked, isChecked);

        // Update gift editbox visibility
        mLayoutGift.setVisibility((isChecked && mSelectedRewardId != -1) ? View.VISIBLE : View.GONE);
    }

    private void updateButton(ImageButton button, boolean isSelected, boolean isEnabled){
        // A null button is skipped, so a call made while a button is unbound changes nothing.
        if (button != null){
            button.setSelected(isSelected);
            // The background marks the selection: a red-bordered circle when selected, a plain
            // white circle otherwise.
            button.setBackgroundResource(isSelected ? R.drawable.circle_border_red : R.drawable.circle_white);
            button.setEnabled(isEnabled);
        }
    }
}
