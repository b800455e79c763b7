/*
 * Screen for creating or editing a contact: names, phone, email, relationship, photo, guest and
 * emergency switches, and one switch per device. onCreateView binds the views and decides edit
 * mode from the arguments. It fills the form from the passed contact and starts asynchronous
 * requests for devices, the contact image and the countries. Results come back as bus events to
 * the @Subscribe methods, which are registered only while the fragment is resumed. Saving from the
 * menu validates the form, builds a Contact with copyFormValues and sends an add or edit. The
 * outcome, like a confirmed delete, reaches the hosting activity through Callbacks.
 */
package com.ralsato.ui.settings;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.makeramen.RoundedImageView;
import com.ralsato.CountriesManager;
import com.ralsato.ImageManager;
import com.ralsato.ImageUploaderUtil;
import com.ralsato.R;
import com.ralsato.api.v2.AccountApi;
import com.ralsato.api.v2.ImageStore;
import com.ralsato.model.Country;
import com.ralsato.model.Device;
import com.ralsato.model.contact.Contact;
import com.ralsato.service.ContactService;
import com.ralsato.service.DeviceService;
import com.ralsato.service.UserService;
import com.ralsato.service.event.ContactEvent;
import com.ralsato.service.event.DeviceEvent;
import com.ralsato.service.event.UserEvent;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.ImageSelector;
import com.ralsato.ui.NoInternetConnectionDialog;
import com.ralsato.ui.view.ImageChooser;
import com.ralsato.ui.view.phonetext.PhoneText;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.parceler.Parcels;

import timber.log.Timber;

public class ContactFragment extends BaseFragment {

    @SuppressWarnings("unused")
    private static final String TAG = "ContactFragment";
    /**
     * Argument key for the Parceler-wrapped contact; its presence alone puts the fragment in edit
     * mode.
     */
    private static final String ARG_CONTACT = "editedContact";

    public static Fragment newInstance() {
        return new ContactFragment();
    }

    /**
     * The contact travels in the Bundle as a Parcels wrapper and is unwrapped again in
     * onCreateView.
     */
    public static Fragment newInstance(final Contact contact) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_CONTACT, Parcels.wrap(contact));
        Fragment fragment = new ContactFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must be implemented by the hosting activity, as onCreate enforces; each method reports how a
     * save, delete or cancel flow ended.
     */
    public interface Callbacks {
        void onSaveComplete();

        void onDeleteComplete();

        void onSaveFailed();

        void onDeleteFailed();

        void onCancel();
    }

    @BindView(R.id.root)
    LinearLayout baseLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.contact_delete)
    Button btnDelete;

    @BindView(R.id.input_layout_first_name)
    TextInputLayout txtFirstName;
    @BindView(R.id.input_layout_last_name)
    TextInputLayout txtLastName;
    @BindView(R.id.phone)
    PhoneText txtPhone;
    @BindView(R.id.input_layout_email_address)
    TextInputLayout txtEmailAddress;
    @BindView(R.id.relationship_spinner)
    Spinner spinnerRelationship;

    @BindView(R.id.first_name)
    EditText firstNameTv;
    @BindView(R.id.last_name)
    EditText lastNameTv;
    @BindView(R.id.relationship)
    FormEditText txtRelationship;
    @BindView(R.id.email_address)
    EditText emailAddressTv;
    @BindView(R.id.profile_picker)
    ImageChooser profilePicker;

    @BindView(R.id.apply_to)
    TextView txtApplyTo;
    @BindView(R.id.device_container)
    LinearLayout deviceContainer;
    @Inject
    AccountApi accountApi;
    @Inject
    CountriesManager countriesManager;

    @BindView(R.id.guest_container)
    LinearLayout guestContainer;

    @BindView(R.id.guest_status)
    Switch switchGuestStatus;

    @BindView(R.id.emergency_container)
    View emergencyContainer;

    @BindView(R.id.emergency_contact)
    Switch switchEmergencyContact;

    @Inject
    UserService userService;

    /**
     * Non-guest devices from the device event; populateDevices builds one row per entry and
     * copyFormValues looks each row up again.
     */
    private List<Device> availableDeviceList = new ArrayList<>();

    /**
     * Set only in edit mode, so paths that read it, such as delete, rely on isEditing being true.
     */
    private Contact editedContact;

    @Inject
    ContactService contactService;

    @Inject
    DeviceService deviceService;

    @Inject
    ImageStore imageStore;

    @Inject
    ImageManager imageManager;

    /**
     * Chooses between add and edit when saving, the toolbar title, the device switch defaults and
     * whether the user is fetched.
     */
    private boolean isEditing;

    private ImageSelector imageSelector;

    private Callbacks callbacks;

    /**
     * Guest flag as loaded, compared in onEditContact with the switch to tell whether guest status
     * was newly turned on.
     */
    private boolean isGuest;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails at creation with IllegalArgumentException when the activity cannot receive
        // results, instead of at the first callback.
        if (!(getActivity() instanceof Callbacks)) {
            throw new IllegalArgumentException("Activity should implements Callbacks");
        }
        callbacks = (Callbacks) getActivity();

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_contact, container, false);
        ButterKnife.bind(this, rootView);
        // Computed before initializeToolbar because the title depends on it.
        isEditing = getArguments() != null && getArguments().containsKey(ARG_CONTACT);
        initializeToolbar();

        imageSelector = ImageSelector.create(this, new ImageSelector.Callbacks() {
            @Override
            public void onSelected(Bitmap bitmap) {
                profilePicker.setImageBitmap(bitmap);
            }

            @Override
            public void onCancelled() {
            }

            @Override
            public void onError(String error) {
                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
            }
        });

        // Selection needs both camera and storage permission; if either is missing a request is
        // made, and onPermissionsGranted opens the selector once granted.
        profilePicker.setCallback(() -> {
            if (!hasPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(R.string.permission_request_profile_picture_message, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                imageSelector.select();
            }
        });

        // The array's last entry is the free-text option; handleRelationshipSelected,
        // populateContact, showPrompt and valid all depend on that position.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.contacts_relationships_array, android.R.layout.simple_spinner_item);
        spinnerRelationship.setAdapter(adapter);

        // Only starts the request; the devices arrive later in onNewContactGetDevice.
        deviceService.getDevices();

        // Once countries load, the phone field gets the list; for a new contact the user is then
        // requested, so onGetUser can preset the country code.
        countriesManager.setonCountriesUpdated(new CountriesManager.Callbacks() {
            @Override
            public void onCountriesUpdated(List<Country> countries) {
                txtPhone.setCountryList(countries);
                if (!isEditing) {
                    userService.get();
                }
            }

            @Override
            public void onCountriesFailed() {
            }
        });


        if (isEditing) {
            editedContact = Parcels.unwrap(getArguments().getParcelable(ARG_CONTACT));
            isGuest = editedContact.guest();
            // The picture arrives asynchronously through onGetImage.
            contactService.getImage(editedContact.id());
            populateContact();

            if(editedContact.primary()) {
                //primary contact can not alter their own email address, we need to set the field
                //accordingly
                txtEmailAddress.setEnabled(false);
                emailAddressTv.setTextColor(getResources().getColor(R.color.litegray, null));
            }
        } else {
            // A new contact has nothing to delete.
            btnDelete.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bus events reach the @Subscribe methods only between this registration and the one
        // undone in onPause.
        registerForEvents();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterForEvents();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded so the selector can pick out its own result and report it through the
        // callbacks set in onCreateView.
        imageSelector.handleActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.contact_delete)
    public void handleDeleteButton() {
        // Deletion waits for the dialog's Confirmed event, handled in onDeleteConfirmed.
        ContactDeleteConfirmationDialog.confirm().show(getFragmentManager(), "DELETE_CONTACT_CONFIRMATION_DIALOG");
    }

    /**
     * The spinner tag holds the last handled position, so the same position again does nothing.
     * For example, with five entries, index 4 opens the prompt and shows the free-text field.
     * Index 1 instead hides the field and copies that entry into txtRelationship.
     */
    public void handleRelationshipSelected(final int position) {
        Integer lastPosition = (Integer) spinnerRelationship.getTag();
        String[] relationships = getResources().getStringArray(R.array.contacts_relationships_array);
        if (lastPosition != null && lastPosition == position) {
            //not a new selection;
            return;
        }
        spinnerRelationship.setTag(position);
        if (position == relationships.length - 1) {
            showPrompt();
            txtRelationship.setVisibility(View.VISIBLE);
        } else {
            txtRelationship.setVisibility(View.GONE);
            txtRelationship.setText(relationships[position]);
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_edit_profile_fragment, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_save:
                // Without a connection nothing is validated or sent.
                if(!isConnected(getActivity())) {
                    showNoConnectionDialog();
                } else {
                    handleSave(item);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Subscribe
    public void onNewContactGetDevice(DeviceEvent.All event) {
        // Guest devices are skipped, so they never get a row or appear in the saved device list.
        for (Device d : event.theDevices) {
            if (!d.isGuest()) {
                availableDeviceList.add(d);
            }
        }
        populateDevices();
        // In edit mode the emergency section can only be decided once devices are known, so
        // visibility is rechecked here.
        if (isEditing) {
            updateEmergencyVisibility();
        }
    }

    @Subscribe
    public void onAddContact(ContactEvent.Add event) {
        // A successful add of a guest first shows the guest dialog, and onGuestConfirmed completes
        // the flow. On failure the menu is rebuilt, so save can be used again after handleSave
        // disabled it.
        if (event.response.isSuccessfull()) {
            if(event.contact.guest()) {
                ContactGuestDialog.newInstance(event.contact).show(getFragmentManager(), "CONTACT_GUEST_DIALOG");
            } else {
                callbacks.onSaveComplete();
            }
        } else {
            getActivity().invalidateOptionsMenu();
            Toast.makeText(getActivity(), event.response.message, Toast.LENGTH_LONG).show();
            callbacks.onSaveFailed();
        }
    }

    @Subscribe
    public void onEditContact(ContactEvent.Edit event) {
        if (event.response.isSuccessfull()) {
            // The guest dialog appears only when guest status was switched on during this edit; a
            // contact that was already a guest completes at once.
            if(switchGuestStatus.isChecked() && !isGuest) {
                ContactGuestDialog.newInstance(copyFormValues()).show(getFragmentManager(), "CONTACT_GUEST_DIALOG");
            } else {
                callbacks.onSaveComplete();
            }
        } else {
            Toast.makeText(getActivity(), event.response.message, Toast.LENGTH_SHORT).show();
            getActivity().invalidateOptionsMenu();
            callbacks.onSaveFailed();
        }
    }

    @Subscribe
    public void onDeleteConfirmed(ContactDeleteConfirmationDialog.Confirmed event) {
        // editedContact is set only in edit mode, the only mode where the delete button is
        // visible.
        contactService.deleteContact(editedContact);
    }

    @Subscribe
    public void onDelete(ContactEvent.Delete event) {
        callbacks.onDeleteComplete();
    }

    @Subscribe
    public void onDeleteFailed(ContactEvent.DeleteFailed event) {
        callbacks.onDeleteFailed();
    }

    @Subscribe
    public void onGetImage(ContactEvent.GetImage event) {
        profilePicker.setImageBitmap(event.theImage);
    }

    @Subscribe
    public void onGetUser(UserEvent.Get event) {
        // A failed user lookup leaves the country spinner unchanged.
        if (event.error != null) {
            return;
        }

        String number = event.user.getPhone();
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

        try {
            // With an empty default region, libphonenumber accepts only international numbers with
            // a leading plus. For example, a phone starting with +44 sets country code 44, while
            // one without the plus throws and is only logged.
            PhoneNumber phoneNumber = phoneUtil.parse(number, "");
            Integer countryCode = phoneNumber.getCountryCode();
            txtPhone.setCountrySpinner(countryCode);
        } catch (NumberParseException e) {
            System.err.println("NumberParseException was thrown: " + e.toString());
        }
    }
    @Subscribe
    public void onGuestConfirmed(ContactGuestDialog.Confirmed event) {
        callbacks.onSaveComplete();
    }

    @Override
    protected void onPermissionsGranted() {
        imageSelector.select();
    }

    private void handleSave(final MenuItem item) {
        // If validation is successfull, lets make sure Save button cannot be clicked at same moment
        boolean keepSaveEnabled = !valid() || !saveOrUpdate();
        item.setEnabled(keepSaveEnabled);
    }

    private void populateContact() {
        txtPhone.setPhoneNumber(editedContact.phone());
        firstNameTv.setText(editedContact.firstName());
        lastNameTv.setText(editedContact.lastName());
        emailAddressTv.setText(editedContact.email());
        switchGuestStatus.setChecked(editedContact.guest());
        switchEmergencyContact.setChecked(editedContact.emergency());

        // The devices may not have arrived yet; onNewContactGetDevice decides again when they do.
        updateEmergencyVisibility();


        if (editedContact.primary()) {
            handlePrimaryContact();
        }

        String[] relationships = getResources().getStringArray(R.array.contacts_relationships_array);
        // A relationship not in the array gives -1 and falls back to the last, free-text entry.
        // For example, a stored value missing from a five-entry array selects index 4 and shows
        // the text field holding that value.
        int selectedRelation = ArrayUtils.indexOf(relationships, editedContact.relationship());

        if (selectedRelation >= 0) {
            // Setting the tag before the selection makes handleRelationshipSelected return early
            // for this position, so loading opens no prompt.
            spinnerRelationship.setTag(selectedRelation);
            spinnerRelationship.setSelection(selectedRelation);
        } else {
            int otherRelation = relationships.length - 1;
            spinnerRelationship.setTag(otherRelation);
            spinnerRelationship.setSelection(otherRelation);
            txtRelationship.setVisibility(View.VISIBLE);
        }
        // Set in both branches so txtRelationship always holds the stored text that copyFormValues
        // saves.
        txtRelationship.setText(editedContact.relationship());
    }

    /**
     * Shows the emergency section only when some listed device has the FILIP type id. When the
     * operator_id integer resource equals 3, it stays hidden whatever the devices.
     */
    private void updateEmergencyVisibility() {
        //show emergency only when a FILIP device is available
        boolean hasFilipDevice = false;
        if (getResources().getInteger(R.integer.operator_id) != 3) {
            for (Device device : availableDeviceList) {
                if (device.getType() == Device.DeviceType.FILIP.id) {
                    hasFilipDevice = true;
                    break;
                }
            }
        }
        emergencyContainer.setVisibility(hasFilipDevice ? View.VISIBLE : View.GONE);
    }

    /**
     * The primary contact cannot be deleted, made a guest, or have its devices or emergency flag
     * changed here.
     */
    private void handlePrimaryContact() {
        btnDelete.setVisibility(View.GONE);
        guestContainer.setVisibility(View.GONE);
        switchEmergencyContact.setEnabled(false);
        txtApplyTo.setVisibility(View.GONE);
        deviceContainer.setVisibility(View.GONE);
        if (editedContact.guest()) {
            handlePrimaryGuestContact();
        }

    }

    /**
     * A primary contact who is also a guest gets every input locked as well.
     */
    private void handlePrimaryGuestContact() {
        txtFirstName.setEnabled(false);
        txtLastName.setEnabled(false);
        spinnerRelationship.setEnabled(false);
        txtPhone.setEnabled(false);
        txtEmailAddress.setEnabled(false);
        switchGuestStatus.setEnabled(false);
        switchEmergencyContact.setEnabled(false);
    }

    private void showPrompt() {
        View promptsView = getActivity().getLayoutInflater().inflate(R.layout.prompts, baseLayout, false);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(promptsView);
        final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
        userInput.setHint(R.string.label_relationship_to_child);
        // The dialog cannot be cancelled, so OK is its only way out.
        alertDialogBuilder.setCancelable(false).setPositiveButton("OK",
                (dialog, id) -> {
                    // Blank or whitespace-only input falls back to the last array entry, so the
                    // prompt never leaves txtRelationship empty.
                    String text = StringUtils.trimToNull(userInput.getText().toString());
                    if (StringUtils.isEmpty(text)) {
                        String[] relationships = getResources().getStringArray(R.array.contacts_relationships_array);
                        text = relationships[relationships.length -1];
                    }
                    txtRelationship.setText(text);
                }
        );
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void populateDevices() {
        for (Device device : availableDeviceList) {
            // One row per device; its switch is tagged with the device id so copyFormValues can
            // find it again.
            View newDiv = getActivity().getLayoutInflater().inflate(R.layout.safe_zone_device, deviceContainer, false);
            final RoundedImageView deviceImageIv = (RoundedImageView) newDiv.findViewById(R.id.device_photo);
            // The image loads asynchronously into this row's view; a failure is only logged.
            imageStore.getDeviceImage(device, new ImageStore.ImageCallback() {
                @Override
                public void success(final Bitmap image) {
                    deviceImageIv.setImageBitmap(image);
                }

                @Override
                public void failure() {
                    Timber.e("Error occurred loading image.");
                }
            });
            ((TextView) newDiv.findViewById(R.id.device_first_name)).setText(device.getFirstName());

            Switch deviceSwitch = (Switch) newDiv.findViewById(R.id.device_active);
            deviceSwitch.setTag(device.getId());
            // New contacts start enabled for every device; edited ones reflect the stored device
            // ids.
            if (!isEditing) {
                deviceSwitch.setChecked(true);
            } else {
                deviceSwitch.setChecked(contactIsEnabledForDevice(device.getId()));
            }
            deviceContainer.addView(newDiv);
        }
    }

    /**
     * Linear scan with equals, so boxed Integer ids compare by value, not by identity.
     */
    private Boolean contactIsEnabledForDevice(final Integer deviceId) {
        for (Integer id : editedContact.devices()) {
            if (id.equals(deviceId)) return true;
        }
        return false;
    }

    private boolean saveOrUpdate() {
        Contact contactToSave = copyFormValues();
        // An empty phone stops the save with a toast, including when the phone field yields null
        // and copyFormValues substitutes an empty string.
        if (TextUtils.isEmpty(contactToSave.phone())) {
            Toast.makeText(getContext(), R.string.invalid_phone_number, Toast.LENGTH_LONG).show();
            txtPhone.requestFocus();
            return false;
        }
        if (isEditing) {
            contactService.editContact(contactToSave);
        } else {
            contactService.addContact(contactToSave);
        }
        // True means the request was sent, not that it succeeded; the outcome arrives later as a
        // ContactEvent.
        return true;
    }

    /**
     * Builds the Contact from the current form. A new contact gets id 0, primary is always false,
     * and a missing photo or phone becomes an empty string. The devices are the ids of rows whose
     * switch is checked.
     */
    private Contact copyFormValues() {
        List<Integer> selectedDevices = new ArrayList<>();
        for (Device device : availableDeviceList) {
            // Looked up by the tag set in populateDevices, matched by equals on the id.
            Switch deviceSwitch = (Switch) deviceContainer.findViewWithTag(device.getId());
            if (deviceSwitch.isChecked()) {
                selectedDevices.add(device.id);
            }
        }
        Bitmap image = profilePicker.getImageBitmap();
        return Contact.builder()
                .id(isEditing ? editedContact.id() : 0)
                .firstName(firstNameTv.getText().toString())
                .lastName(lastNameTv.getText().toString())
                .phone((txtPhone.getGsmNumber() != null) ? txtPhone.getGsmNumber() : "")
                .email(emailAddressTv.getText().toString())
                .guest(switchGuestStatus.isChecked())
                .primary(false)
                .emergency(switchEmergencyContact.isChecked())
                .relationship(txtRelationship.getText().toString())
                .photo((image != null) ? ImageUploaderUtil.toBase64(image) : "")
                .devices(selectedDevices)
                .build();
    }

    /**
     * Checks every field without stopping early, so all empty fields show their error at once. For
     * example, empty first name and email both get marked, and the method returns false.
     */
    private boolean valid() {
        TextInputLayout[] layouts = new TextInputLayout[]{
                txtFirstName,
                txtLastName,
                txtEmailAddress
        };
        boolean valid = true;
        for (TextInputLayout textInputLayout : layouts) {
            if (textInputLayout.getEditText() != null && !TextUtils.isEmpty(textInputLayout.getEditText().getText().toString())) {
                textInputLayout.setErrorEnabled(false);
                textInputLayout.setError(null);
            } else {
                textInputLayout.setErrorEnabled(true);
                textInputLayout.setError(getString(R.string.error_field_required));
                valid = false;
            }
        }

        String[] relationships = getResources().getStringArray(R.array.contacts_relationships_array);

        // The free text is validated only when the last spinner entry is selected and the text is
        // empty; the FormEditText result is folded into valid.
        if (spinnerRelationship.getSelectedItemPosition() == relationships.length - 1) {
            // last item is OTHER
            if (StringUtils.isEmpty(txtRelationship.getText().toString())) {
                valid &= txtRelationship.testValidity();
            }
        }
        return valid;
    }

    private void initializeToolbar() {
        final AppCompatActivity mActivity = (AppCompatActivity) getActivity();
        mActivity.setSupportActionBar(toolbar);
        if (mActivity.getSupportActionBar() != null) {
            mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            mActivity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_cancel);
            mActivity.getSupportActionBar().setTitle(R.string.title_activity_contact_edit);
        }
        // The final title depends on isEditing and replaces the one set above.
        int title = isEditing ? R.string.title_activity_contact_edit : R.string.title_activity_contact_new;
        mActivity.getSupportActionBar().setTitle(title);
    }

    @Override
    protected void showNoConnectionDialog() {
        NoInternetConnectionDialog.alert().show(getFragmentManager(), "NO_INET_CONNECTION_DIALOG");
    }
}
