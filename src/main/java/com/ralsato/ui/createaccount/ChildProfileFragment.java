/*
 * Shows the child profile form inside its host activity, which must be an AppCompatActivity
 * because onCreateView casts it. It inflates the layout, installs the toolbar as the action bar,
 * sets the height/weight units from AppPreferencesManager, and prefills hints, texts and the photo
 * from the registration device. A tap on the image chooser requests camera and storage permissions
 * when either is missing; otherwise it opens the image selector, which onPermissionsGranted also
 * opens. A picked bitmap is put into the chooser. Activity results are forwarded to imageSelector,
 * which depends on onCreateView having run first.
 */
package com.ralsato.ui.createaccount;

import android.Manifest;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.andreabaccega.widget.FormEditText;
import com.ralsato.AppPreferencesManager;
import com.ralsato.ImageUploaderUtil;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.model.Device;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.ImageSelector;
import com.ralsato.ui.view.ImageChooser;
import com.ralsato.ui.view.heightweight.HeightWeight;

import javax.inject.Inject;

public class ChildProfileFragment extends BaseFragment {
    @Inject
    AppPreferencesManager appPreferencesManager;

    /**
     * Root view kept so that populateFields can look up views before onCreateView returns it.
     */
    private View view;

    private DialogFragment picker;
    private TextView text;
    private ImageChooser imageChooser;
    private ImageSelector imageSelector;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        view = inflater.inflate(R.layout.fragment_onboarding_child_profile, container, false);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) (getActivity());
        activity.setSupportActionBar(toolbar);
        // getSupportActionBar can return null, in which case the title setup is skipped.
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            activity.getSupportActionBar().setTitle(R.string.title_activity_child_profile);
        }

        RalsaToApplication app = (RalsaToApplication) getActivity().getApplication();
        HeightWeight heightWeight = (HeightWeight) view.findViewById(R.id.height_weight);
        heightWeight.setUnitType(appPreferencesManager.getUnits());

        imageChooser = (ImageChooser) view.findViewById(R.id.profile_picker);
        // Created only here, so onPermissionsGranted and onActivityResult assume that onCreateView
        // has already run.
        imageSelector = ImageSelector.create(this, new ImageSelector.Callbacks() {
            @Override
            public void onSelected(Bitmap image) {
                imageChooser.setImageBitmap(image);
            }

            @Override
            public void onError(String error) {
                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
            }

            // Cancelling leaves the chooser's current image as it was.
            @Override
            public void onCancelled() {
            }
        });
        imageChooser.setCallback(new ImageChooser.Callback() {
            @Override
            public void choose() {
                // Both permissions are needed; if either one is missing, both are requested, and
                // the selector opens from onPermissionsGranted instead.
                if (!hasPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    requestPermissions(R.string.permission_request_profile_picture_message, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    imageSelector.select();
                }

            }
        });
        populateFields();
        return view;
    }

    @Override
    protected void onPermissionsGranted() {
        imageSelector.select();
    }

    private void populateFields() {
        RalsaToApplication app = (RalsaToApplication) getActivity().getApplication();
        Device device = app.getRegistrationDevice();
        FormEditText relationship = (FormEditText) view.findViewById(R.id.relationship);
        FormEditText callHow = (FormEditText) view.findViewById(R.id.parentName);
        TextView fillIn = (TextView) view.findViewById(R.id.pleaseFillIn);
        TextView title = (TextView) view.findViewById(R.id.title);
        FormEditText language = (FormEditText) view.findViewById(R.id.language);

        // With no registration device, the texts, hints and photo keep their layout defaults;
        // every view below is optional and skipped when it is absent.
        if (device == null) return;

        if (title != null) {
            // String.format puts the device's first name into each resource's placeholder.
            title.setText(String.format(getResources().getString(R.string.fill_in_your_childs_profile), device.getFirstName()));
        }

        if (relationship != null) {
            relationship.setHint(String.format(getResources().getString(R.string.your_relationship_to_your_child), device.getFirstName()));
        }

        if (callHow != null) {
            callHow.setHint(String.format(getResources().getString(R.string.what_does_your_child_call_you), device.getFirstName()));
        }

        if (fillIn != null) {
            fillIn.setText(String.format(getResources().getString(R.string.if_something_happens), device.getFirstName()));
        }

        if (language != null) {
            language.setHint(String.format(getResources().getString(R.string.language), device.getFirstName()));
        }

        // The stored photo string is decoded here, and post queues the bitmap so it is set on the
        // UI thread after the current work there finishes.
        String photo = device.getPhoto();
        if (photo != null) {
            final Bitmap bitmap = ImageUploaderUtil.toBitmap(photo);
            imageChooser.post(new Runnable() {
                @Override
                public void run() {
                    imageChooser.setImageBitmap(bitmap);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed on, with no requestCode check in this method.
        imageSelector.handleActivityResult(requestCode, resultCode, data);
    }

    public void showDatePickerDialog() {
        picker.show(getFragmentManager(), "datePicker");
    }


}
