package com.ralsato.ui.todos;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.makeramen.RoundedImageView;
import com.ralsato.R;
import com.ralsato.api.v2.DeviceApi;
import com.ralsato.api.v2.ImageStore;
import com.ralsato.api.v2.TodoApi;
import com.ralsato.model.Device;
import com.ralsato.model.Reward;
import com.ralsato.model.Todo;
import com.ralsato.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class AddTodoFragment extends BaseFragment {

    private static final String ARG_TODO = "mTodo";


    @Inject
    DeviceApi deviceApi;

    @Inject
    TodoApi todoApi;

    @Inject
    ImageStore imageStore;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.todo_name)
    FormEditText taskName;

    @BindView(R.id.todo_timepicker)
    TimePicker tpTime;

    @BindView(R.id.todoRadioGroup)
    RadioGroup radioTask;

    @BindView(R.id.layoutOneTimeTask)
    LinearLayout linearLayoutOneTimeTask;

    @BindView(R.id.layoutRepeatTask)
    LinearLayout linearLayoutRepeatTask;

    @BindView(R.id.todo_days)
    LinearLayout todoDays;

    @BindView(R.id.layout_rewards_container)
    LinearLayout layout_rewards_container;

    @BindView(R.id.edittextDoneTimes)
    FormEditText edittextDoneTimes;

    @BindView(R.id.todo_rewards_enabled)
    Switch switchRewards;

    @BindView(R.id.rewards_text)
    EditText rewards_text;


    @BindView(R.id.layoutDoneTimes)
    RelativeLayout layoutDoneTimes;

    @BindView(R.id.todo_container)
    LinearLayout linearLayoutTodo;

    @BindView(R.id.todo_active)
    Switch switchActive;

    @BindView(R.id.rl_progress)
    View viewProgressIndicator;


    private Todo theTodo;
    private Menu mMenu;
    /**
     * Non-guest devices in the order their rows were added; newTodo walks it to find which rows
     * are switched on.
     */
    private ArrayList<Device> mDevices = new ArrayList<>();
    /**
     * Kept so onDestroy can stop the device fetch.
     */
    private  Subscription mGetDevicesSubscription;
    /**
     * Host activity from onCreate to onDetach; the save callbacks check it for null because a
     * reply can arrive after the fragment is detached.
     */
    private Callback mCallback;
    /**
     * Set once the form passes validation and cleared when a save fails, no connection is found or
     * no device was chosen; onPrepareOptionsMenu reads it to enable save.
     */
    private boolean isSaving;


    /**
     * Use this factory rather than the constructor, since onCreateView reads theTodo without a
     * null check and theTodo only comes from these arguments.
     */
    public static AddTodoFragment newInstance(Todo todo) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_TODO, todo);
        AddTodoFragment fragment = new AddTodoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public AddTodoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must implement Callback; any other activity makes creation fail with a
        // ClassCastException.
        if (getActivity() instanceof Callback) {
            mCallback = ((Callback) getActivity());
        } else {
            throw new ClassCastException(getActivity().toString()
                    + " must implement OnFragmentInteractionListener");
        }
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            theTodo = (Todo) getArguments().getSerializable(ARG_TODO);
        }

        mDevices.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_todo, container, false);

        ButterKnife.bind(this, view);

        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_cancel);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            activity.getSupportActionBar().setTitle(R.string.title_activity_todo_new);
        }



        if (!theTodo.isNew()) {
            activity.getSupportActionBar().setTitle(R.string.title_activity_todo_edit);
            populateTodo();
        }

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        hideLoading();

        // Device rows are added to linearLayoutTodo, so the fetch starts only once the view
        // exists.
        initializeDevices();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        registerForEvents();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterForEvents();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGetDevicesSubscription != null && !mGetDevicesSubscription.isUnsubscribed()) {
            mGetDevicesSubscription.unsubscribe();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.action_save);
        // Save stays disabled while isSaving is set. A failed save, or a new todo with no device
        // switched on, invalidates the menu so this runs again and re-enables it.
        item.setEnabled(!isSaving);

        item.setVisible(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_edit_profile_fragment, menu);
        this.mMenu = menu;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                handleSave(item);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.repeatTaskRadioButton)
    public void RepeatTaskClick(View v){
        ShowOneTimeTask(false);
    }

    @OnClick(R.id.OneTimeTaskRadioButton)
    public void OneTimeTaskClick(View v){
        ShowOneTimeTask(true);
    }

    @OnClick({R.id.btn_monday,R.id.btn_tuesday,R.id.btn_wednesday,R.id.btn_thursday,R.id.btn_friday,R.id.btn_saturday,R.id.btn_sunday})
    public void setDay(ToggleButton toggleButton){

        // The toggle has already flipped its checked state when the click arrives, so the style
        // follows the new state: checked shows the active circle with white text.
        if(!toggleButton.isChecked()){
            toggleButton.setBackgroundResource(R.drawable.circle_white_stroke);
            toggleButton.setTextColor(getResources().getColor(R.color.darkgray,null));
        }else{
            toggleButton.setBackgroundResource(R.drawable.circle_active);
            toggleButton.setTextColor(getResources().getColor(R.color.white,null));
        }

    }

    @OnClick(R.id.todo_rewards_enabled)
    public void RewardsOnClick(){

        layout_rewards_container.setVisibility(switchRewards.isChecked() ? View.VISIBLE : View.GONE);

    }

    /**
     * One-time mode shows its own section and hides both the repeat section and the done-times
     * row; repeat mode does the reverse.
     */
    private void ShowOneTimeTask(boolean isOneTimeTask){
        linearLayoutOneTimeTask.setVisibility(isOneTimeTask ? View.VISIBLE : View.GONE);
        linearLayoutRepeatTask.setVisibility(!isOneTimeTask ? View.VISIBLE : View.GONE);
        layoutDoneTimes.setVisibility(isOneTimeTask ? View.GONE : View.VISIBLE);
    }



    /**
     * The item is disabled at once so a second tap cannot send twice. It is re-enabled here when
     * validation fails or saveOrUpdateTodo returns false, which happens when there is no
     * connection. Otherwise it stays disabled until a failed save or an empty device choice
     * invalidates the menu.
     */
    private void handleSave(MenuItem item) {
        item.setEnabled(false);

        if (valid()) {
            isSaving = true;

            if (!saveOrUpdateTodo()) {
                isSaving = false;
                item.setEnabled(true);
            }
        } else {
            item.setEnabled(true);
        }
    }

    private void initializeDevices() {

        // Devices are fetched on the io scheduler and delivered on the main thread because the
        // handler adds views; errors are only logged and add no rows.
        mGetDevicesSubscription = deviceApi.getDevices()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(devices -> {

                    for(Device device : devices){
                        if(!device.isGuest()){
                            mDevices.add(device);
                            linearLayoutTodo.addView(newDeviceView(device));
                        }
                    }

                }, Timber::e);
    }

    /**
     * Inflates one device row against linearLayoutTodo for its layout params without attaching it;
     * the caller adds it. The row's switch is tagged with the device id, which is how newTodo
     * later finds it. The photo is set only when ImageStore reports success; a failure is just
     * logged.
     */
    private View newDeviceView(Device device) {
        View deviceView = getActivity().getLayoutInflater().inflate(R.layout.todo_device, linearLayoutTodo, false);

        final RoundedImageView photo = (RoundedImageView) deviceView.findViewById(R.id.device_photo);
        imageStore.getDeviceImage(device, new ImageStore.ImageCallback() {
            @Override
            public void success(Bitmap image) {
                photo.setImageBitmap(image);
            }

            @Override
            public void failure() {
                Timber.e("Error occurred loading image.");
            }
        });

        // first name
        ((TextView) deviceView.findViewById(R.id.device_first_name))
                .setText(device.getFirstName());

        ((Switch) deviceView.findViewById(R.id.device_active)).setTag(device.getId());
        return deviceView;
    }

    /**
     * Name validity alone decides when rewards are off. With rewards on, the reward text must be
     * non-empty. In repeat mode, at least one day must be on, and the done-times value must pass
     * its validator, be non-empty and lie between 1 and 9. Rewards on, repeat, Monday on and done
     * times 12 gives a toast and false; 3 returns the name and done-times checks combined. In
     * one-time mode only the name decides.
     */
    private boolean valid() {

        boolean repeatValid = false;
        boolean nameValid = taskName.testValidity();

        if (!switchRewards.isChecked()) {
            return nameValid;
        } else {
            // The switch is checked.
            if (TextUtils.isEmpty(rewards_text.getText().toString())) {
                Toast.makeText(getActivity(), R.string.todo_validation_rewards, Toast.LENGTH_LONG).show();
                return false;
            } else {
                RadioButton repeatRadioButton = (RadioButton)radioTask.findViewById(R.id.repeatTaskRadioButton);
                if(repeatRadioButton.isChecked()){
                    if (!isDaysValid()){
                        Toast.makeText(getActivity(), R.string.validation_message_days, Toast.LENGTH_LONG).show();
                        return false;
                    }
                    repeatValid = nameValid && edittextDoneTimes.testValidity();
                    if (TextUtils.isEmpty(edittextDoneTimes.getText().toString())) {
                        Toast.makeText(getActivity(), R.string.todo_validation_done_times, Toast.LENGTH_LONG).show();
                        return false;
                    }
                    int doneTimes = Integer.parseInt(edittextDoneTimes.getText().toString());
                    if(doneTimes < 1 || doneTimes > 9){
                        Toast.makeText(getActivity(), R.string.todo_validation_done_times, Toast.LENGTH_LONG).show();
                        return false;
                    }
                    return repeatValid;
                }
            }

        }

        return nameValid;
    }

    private boolean isDaysValid() {

        for (int i=0; i<todoDays.getChildCount(); i++) {
            ToggleButton b  = (ToggleButton) todoDays.getChildAt(i);
            if(b.isChecked()) return true;
        }

        return false;
    }

    /**
     * Form values are copied before the connection check, so theTodo holds the current form even
     * when nothing is sent. Returns true once requests have been started and false after the
     * no-connection dialog, which lets handleSave re-enable save.
     */
    private boolean saveOrUpdateTodo() {
        copyFormValues();
        if (isConnected(getActivity())) {
            if (theTodo.getId() == null) {
                newTodo(theTodo);
            } else {
                updateTodo(theTodo);
            }
            return true;
        } else {
            showNoConnectionDialog();
        }

        return false;
    }

    /**
     * Sends one create request per switched-on device, each with its own callback. With three
     * devices, two of them on, the server gets two requests and the host may hear onSaveComplete
     * twice. Unlike updateTodo, this path does not call onSaveStart. When no switch is on nothing
     * is sent, and isSaving is reset and the menu invalidated so save can be pressed again.
     */
    private void newTodo(Todo todo) {
        boolean sent = false;
        for (Device device : mDevices) {
            // findViewWithTag compares tags with equals, matching the device id set on the row's
            // switch.
            if (((Switch) linearLayoutTodo.findViewWithTag(device.getId())).isChecked()) {
                todoApi.create(device.getId(), todo, saveCallback(todo));
                sent = true;
            }
        }
        if (!sent) {
            isSaving = false;
            getActivity().invalidateOptionsMenu();
        }
    }

    private void updateTodo(Todo todo) {
        mCallback.onSaveStart(todo);
        todoApi.edit(todo.getId(),todo, saveCallback(todo));
    }

    /**
     * Builds the reply handler shared by create and edit. Success only reports completion to the
     * host. Failure first clears isSaving and invalidates the menu so save is enabled again, then
     * reports the error; both paths guard against running after detach.
     */
    private ResponseCallback saveCallback(Todo todo) {
        return new ResponseCallback() {
                    @Override
                    public void success(Response response) {
                        if (mCallback != null) {
                            mCallback.onSaveComplete(todo);

                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        isSaving = false;
                        if (getActivity() != null) {
                            getActivity().invalidateOptionsMenu();
                        }
                        if (mCallback != null) {
                            mCallback.onSaveFailure(todo,error);
                        }
                    }
                };
    }


    private void showLoading() {
        viewProgressIndicator.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        viewProgressIndicator.setVisibility(View.GONE);
    }

    private void updateWeekdays() {

        List<Boolean> days = new ArrayList<Boolean>(7);

        for (int i=0; i<todoDays.getChildCount(); i++) {
            ToggleButton b  = (ToggleButton) todoDays.getChildAt(i);
            days.add(b.isChecked());
        }


    }

    /**
     * The start time is stored as a two-digit hour and minute, using Locale.US so the digits are
     * ASCII: 9:05 becomes 09:05. A fresh Reward replaces any earlier one each time rewards are on,
     * and turning them off clears it.
     */
    private void copyFormValues() {
        theTodo.setTitle(taskName.getText().toString());
        theTodo.setStartTime(String.format(Locale.US, "%02d:%02d", tpTime.getCurrentHour(), tpTime.getCurrentMinute()));
        if (switchRewards.isChecked()) {
            Reward reward = new Reward();
            reward.setMessage(rewards_text.getText().toString());
            theTodo.setReward(reward);
        } else {
            theTodo.setReward(null);
        }
    }

    private boolean hasDevice(int deviceId) {
        boolean hasDevice = false;
        return hasDevice;
    }

    private void populateTodo() {
        taskName.setText(theTodo.getTitle());
        String[] time = theTodo.getStartTime().split(":");
        tpTime.setCurrentHour(Integer.parseInt(time[0]));
        tpTime.setCurrentMinute(Integer.parseInt(time[1]));
        if (theTodo.getReward() != null) {
            switchRewards.setChecked(true);
            rewards_text.setText(theTodo.getReward().getMessage());
            layout_rewards_container.setVisibility(View.VISIBLE);
        }
    }

    public interface Callback {
        void onSaveStart(Todo todo);

        void onSaveComplete(Todo todo);

        void onSaveFailure(Todo todo,RetrofitError error);

        void onDeleteSuccess(Todo todo);
        void onDeleteFailure(Todo todo);
    }
}
