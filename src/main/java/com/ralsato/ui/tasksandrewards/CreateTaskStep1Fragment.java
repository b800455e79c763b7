/*
 * First wizard step: a task name limited to MAX_NAME_LENGTH characters with a live length counter,
 * and three icon buttons of which one is highlighted. The selection is held as a button's view id
 * in mSelectedTaskIconId. Clicks update that id and redraw all three buttons, and
 * getSelectedTaskIconId turns it into a TaskIcon for the activity. The keyboard's Next action
 * hands off to AddTaskAndRewardActivity, so this fragment must be hosted by that activity.
 */
package com.ralsato.ui.tasksandrewards;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andreabaccega.widget.FormEditText;
import com.ralsato.R;
import com.ralsato.ui.BaseFragment;

public class CreateTaskStep1Fragment extends BaseFragment {

    /**
     * Used both by the input filter and as the counter's denominator, so changing it keeps the two
     * in step.
     */
    private static int MAX_NAME_LENGTH = 30;
    @BindView(R.id.Task_Icon_1)
    ImageButton mTask_Icon_1;
    @BindView(R.id.Task_Icon_2)
    ImageButton mTask_Icon_2;
    @BindView(R.id.Task_Icon_3)
    ImageButton mTask_Icon_3;
    @BindView(R.id.Edit_Task_Name_Description)
    FormEditText taskNameDescription;
    @BindView(R.id.TextView_Name_length)
    TextView tvNameLength;
    /**
     * Starts on the first button, so step 1 passes the icon check as Paper even if no button is
     * tapped.
     */
    private int mSelectedTaskIconId = R.id.Task_Icon_1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_create_task_step_1, container, false);

        ButterKnife.bind(this, rootView);

        taskNameDescription.addTextChangedListener(mTaskNameDescription);
        // Replaces any filters set on the field. Typed or pasted text is cut off at
        // MAX_NAME_LENGTH characters, so the counter never goes past it.
        taskNameDescription.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_NAME_LENGTH)});
        taskNameDescription.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Next action is handled here; returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // Move on to the next step
                    ((AddTaskAndRewardActivity) getActivity()).HideKeyboard();
                    ((AddTaskAndRewardActivity) getActivity()).onEnterTaskDetailsNext(v);
                    return true;
                }
                return false;
            }
        });
        mTask_Icon_1.setOnClickListener(mTaskIconListener);
        mTask_Icon_2.setOnClickListener(mTaskIconListener);
        mTask_Icon_3.setOnClickListener(mTaskIconListener);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        registerForEvents();
        // Redraws the buttons from the stored id and refreshes the counter on each resume, since
        // the view may have been inflated again while the selection field kept its value.
        Populate();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterForEvents();
    }

    private void Populate() {
        updateButton(mTask_Icon_1, mTask_Icon_1.getId() == mSelectedTaskIconId, true);
        updateButton(mTask_Icon_2, mTask_Icon_2.getId() == mSelectedTaskIconId, true);
        updateButton(mTask_Icon_3, mTask_Icon_3.getId() == mSelectedTaskIconId, true);

        updateNameCounter();
    }

    private void updateButton(ImageButton button, boolean isSelected, boolean enabled) {
        if (button != null) {
            button.setSelected(isSelected);
            // A selected button gets the red border background, and the others get the plain white
            // circle.
            button.setBackgroundResource(isSelected ? R.drawable.circle_border_red : R.drawable.circle_white);
            button.setEnabled(enabled);
        }
    }

    private void updateNameCounter() {
        String theTaskName = taskNameDescription.getText().toString();
        // Shows the current length over the limit; for example, a 12-character name gives "12/30".
        tvNameLength.setText(String.format("%d/%d", theTaskName.length(), MAX_NAME_LENGTH));
    }

    protected TextWatcher mTaskNameDescription = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only afterTextChanged does work, so the counter updates once per edit.
            updateNameCounter();
        }
    };

    protected View.OnClickListener mTaskIconListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mSelectedTaskIconId = view.getId();
            // Deselect previously selected tasks

            boolean bTask_Icon_1;
            boolean bTask_Icon_2;
            boolean bTask_Icon_3;


            bTask_Icon_1 = false;
            bTask_Icon_2 = false;
            bTask_Icon_3 = false;
            // An id that matches none of the buttons leaves all three drawn as unselected, while
            // mSelectedTaskIconId still holds that id.
            switch (mSelectedTaskIconId) {

                case (R.id.Task_Icon_1): {
                    bTask_Icon_1 = true;
                    break;
                }

                case (R.id.Task_Icon_2): {
                    bTask_Icon_2 = true;
                    break;
                }

                case (R.id.Task_Icon_3): {
                    bTask_Icon_3 = true;
                    break;
                }

                default:
                    break;
            }

            updateButton(mTask_Icon_1, bTask_Icon_1, true);
            updateButton(mTask_Icon_2, bTask_Icon_2, true);
            updateButton(mTask_Icon_3, bTask_Icon_3, true);

        }
    };

    /**
     * Maps the stored button id to the activity's enum; for example, Task_Icon_2 gives Rocket,
     * whose value is 2. Any other id gives None, which the activity rejects.
     */
    public AddTaskAndRewardActivity.TaskIcon getSelectedTaskIconId() {
        AddTaskAndRewardActivity.TaskIcon SelectedTaskIcon = AddTaskAndRewardActivity.TaskIcon.None;
        switch (mSelectedTaskIconId) {

            case (R.id.Task_Icon_1): {
                SelectedTaskIcon = AddTaskAndRewardActivity.TaskIcon.Paper;
                break;
            }

            case (R.id.Task_Icon_2): {
                SelectedTaskIcon = AddTaskAndRewardActivity.TaskIcon.Rocket;
                break;
            }

            case (R.id.Task_Icon_3): {
                SelectedTaskIcon = AddTaskAndRewardActivity.TaskIcon.Check;
                break;
            }

            default:
                break;
        }

        return SelectedTaskIcon;
    }
}
