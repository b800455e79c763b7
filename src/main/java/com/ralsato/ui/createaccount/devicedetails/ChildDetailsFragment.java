/*
 * Form screen for a child's details. It installs the toolbar as the action bar, pre-fills the last
 * name from the user that UserService returns, takes a birth date from a DatePickerFragment and
 * takes a profile picture through ImageSelector. Both the date dialog and the image selector
 * report back through onActivityResult: REQUEST_DATE goes to the date field, and any other request
 * code goes to the selector. Choosing a picture first checks camera and storage permissions; if
 * they are missing, selection waits until onPermissionsGranted. Callers read the picked date
 * through getDate.
 */
package com.ralsato.ui.createaccount.devicedetails;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andreabaccega.widget.FormEditText;
import com.ralsato.R;
import com.ralsato.service.UserService;
import com.ralsato.service.event.UserEvent;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.DatePickerFragment;
import com.ralsato.ui.ImageSelector;
import com.ralsato.ui.profile.ChildProfileEditFragment;
import com.ralsato.ui.view.ImageChooser;
import com.squareup.otto.Subscribe;

import java.util.Date;

import javax.inject.Inject;

import timber.log.Timber;

public class ChildDetailsFragment extends BaseFragment {

    private static final String TAG = "ChildDetailsFragment";
    /**
     * Request code given to the date picker; onActivityResult treats any OK result with code 0 as
     * a date.
     */
    private static final int REQUEST_DATE = 0;
    @BindView(R.id.last_name)
    FormEditText txtLastName;

    @Inject
    UserService userService;

    private ImageChooser mProfilePicker;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private FormEditText mText;

    /**
     * Last date returned by the picker; it stays null until one is picked.
     */
    private Date mDate;


    /**
     * Created on first use by getImageSelector and reused afterwards.
     */
    private ImageSelector mImageSelector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declares that this fragment contributes options-menu items.
        setHasOptionsMenu(true);

    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_child_details, container, false);
        ButterKnife.bind(this, v);

        // The host must be an AppCompatActivity; any other host throws ClassCastException on this
        // cast.
        final AppCompatActivity activity = ((AppCompatActivity) getActivity());
        activity.setSupportActionBar(toolbar);

        // getSupportActionBar can return null, so the title is set only when it exists.
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            activity.getSupportActionBar().setTitle(R.string.title_activity_device_details);
        }

        mProfilePicker = (ImageChooser) v.findViewById(R.id.profile_picker);

        mText = (FormEditText) v.findViewById(R.id.birth_date);
        mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog();
            }
        });

        mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog();
            }
        });

        mProfilePicker.setCallback(new ImageChooser.Callback() {
            @Override
            public void choose() {
                // Both permissions are required; if either is missing, a request is made and
                // selection resumes in onPermissionsGranted.
                if (!hasPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )) {
                    requestPermissions(
                            R.string.permission_request_profile_picture_message,
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    );
                } else {
                    getImageSelector().select();
                }
            }
        });
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The user is requested once the view exists, so txtLastName is already bound when
        // onGetUser fills it.
        userService.get();
    }


    @Subscribe
    public void onGetUser(UserEvent.Get event) {
        // Only the last name is prefilled, and the error field is not checked; a null user leaves
        // the field untouched.
        if (event.user != null) {
            txtLastName.setText(event.user.getLastName());
        }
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
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Cancelled or failed results are dropped for both the date flow and the image flow.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }


        if (requestCode == REQUEST_DATE) {
            // The chosen Date is read from the "theDate" extra of the returned intent.
            mDate = (Date) data.getSerializableExtra("theDate");
            if (mDate != null) {
                // Formats the date with the same helper the child profile edit screen uses.
                final String dateToStr = ChildProfileEditFragment.getLocalTimeString(mDate);
                mText.setText(dateToStr);
            } else {
                Timber.e("Date is null");
            }
        } else {
            // Every non-date result goes to the image selector with its original code and data.
            getImageSelector().handleActivityResult(
                    requestCode,
                    resultCode,
                    data
            );
        }
    }


    public void showDatePickerDialog() {
        final DatePickerFragment newFragment = new DatePickerFragment();
        // Targeting this fragment with REQUEST_DATE makes the picker's result arrive in
        // onActivityResult here.
        newFragment.setTargetFragment(ChildDetailsFragment.this, REQUEST_DATE);
        newFragment.show(getFragmentManager(), "datePicker");
    }

    /**
     * Returns null if no date has been picked or the picker returned none.
     */
    public Date getDate() {

        return mDate;

    }


    @Override
    protected void onPermissionsGranted() {
        // Runs the selection that choose() deferred while permissions were missing.
        getImageSelector().select();
    }


    public ImageSelector getImageSelector() {
        if (mImageSelector == null) {
            mImageSelector = ImageSelector.create(
                    ChildDetailsFragment.this,
                    new ImageSelector.Callbacks() {
                        @Override
                        public void onSelected(final Bitmap bitmap) {
                            // The chosen bitmap is only shown in the picker view and is not kept
                            // in any field here.
                            mProfilePicker.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onError(final String message) {
                            // Selector errors are shown as a short toast carrying its message.
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }

                        // Cancelling leaves the current picture as it is.
                        @Override
                        public void onCancelled() {
                        }
                    }
            );
        }

        return mImageSelector;
    }

}
