/*
 * Lists the user's contacts, optionally only those linked to one device, and hands add and edit
 * requests to the host activity through Callbacks. onResume subscribes to events and asks the
 * contact service for contacts. The GetContacts reply builds the list, requests one image per
 * contact and toggles the add button against the server's limit. GetImage replies then attach
 * bitmaps to matching contacts and refresh the rows. Rows show each contact's name, picture,
 * linked device names and a primary marker.
 */
package com.ralsato.ui.settings;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralsato.R;
import com.ralsato.model.Device;
import com.ralsato.model.contact.Contact;
import com.ralsato.model.contact.ContactList;
import com.ralsato.service.ContactService;
import com.ralsato.service.DeviceService;
import com.ralsato.service.UserService;
import com.ralsato.service.event.ContactEvent;
import com.ralsato.ui.BaseFragment;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ContactListFragment extends BaseFragment {
  /**
   * Argument key built from the class name, so it cannot clash with keys from other classes.
   */
  private static final String ARG_DEVICE = ContactListFragment.class.getName() + ".theDevice";

  /**
   * Null means every contact is shown; otherwise only contacts linked to this device's id are
   * shown.
   */
  protected Device theDevice;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.contact_list)
  ListView listView;

  @BindView(R.id.button_add)
  FloatingActionButton addButton;

  private ContactListAdapter adapter;

  @Inject
  ContactService contactService;

  @Inject
  UserService userService;

  @Inject
  DeviceService deviceService;

  private Callbacks callbacks;

  /**
   * Contacts currently displayed; stays null until the first successful GetContacts reply.
   */
  List<Contact> contacts;

  public static Fragment newInstance(Device aDevice) {
    Bundle args = new Bundle();
    args.putSerializable(ARG_DEVICE, aDevice);

    ContactListFragment fragment = new ContactListFragment();
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The host activity must implement Callbacks; otherwise creation fails at once rather than at
    // the first tap.
    if (!(getActivity() instanceof Callbacks)) {
      throw new IllegalArgumentException("Activity must implement ContactListFragment.Callbacks");
    }
    callbacks = (Callbacks) getActivity();
    theDevice = (Device) getArguments().getSerializable(ARG_DEVICE);
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_contact_list, parent, false);
    ButterKnife.bind(this, rootView);
    // The cast requires the host to be an AppCompatActivity so the fragment's toolbar can become
    // the action bar.
    AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
    appCompatActivity.setSupportActionBar(toolbar);
    if (appCompatActivity.getSupportActionBar() != null) {
      appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
      appCompatActivity.getSupportActionBar().setTitle(R.string.title_activity_contact_list);
    }
    return rootView;
  }

  public void onResume() {
    super.onResume();
    // Subscribing before the requests are sent ensures the reply events are not missed. The list
    // is re-enabled here because editContact disables it while the editor opens.
    registerForEvents();
    if (listView != null) {
      listView.setEnabled(true);
    }
    contactService.contacts();
    userService.getUserConfiguration();
  }

  public void onPause() {
    super.onPause();
    // Unsubscribing while paused means replies that arrive in the background are not handled.
    unregisterForEvents();
  }

  @Subscribe
  public void onGetContacts(ContactEvent.GetContacts event) {
    // Example of the filter: if theDevice has id 5, a contact with devices [3, 5] is added once
    // (the break stops after the first match), and a contact with no devices is skipped. Values
    // are compared with intValue so boxed Integers are compared by value, not by reference.
    if (event.response.isSuccessfull()) {
      ContactList contactList = event.contactList;
      contacts = new ArrayList<>();
      if (theDevice != null) {
        for (Contact contact : contactList.data().contacts()) {
          for (Integer device : contact.devices()) {
            if (device.intValue() == theDevice.getId().intValue()) {
              contacts.add(contact);
              break;
            }
          }
        }
      } else {
        contacts = contactList.data().contacts();
      }
      // Images are requested only after the list is built, because each GetImage reply is matched
      // against this list.
      getContactImages();
      int limit = contactList.data().maxLimit();
      adapter = new ContactListAdapter(contacts);
      listView.setAdapter(adapter);
      // The add button shows only while the displayed count is below the server's maxLimit. For
      // example, with a limit of 5, four contacts show the button and five hide it. With a device
      // filter set, the filtered count is the one compared.
      if (contacts.size() < limit) {
        addButton.setVisibility(View.VISIBLE);
      } else {
        addButton.setVisibility(View.GONE);
      }
    } else {
      // On failure the existing adapter is left in place, so any previously loaded list stays
      // visible.
      Toast.makeText(getActivity(), "Failed to load contacts.", Toast.LENGTH_SHORT).show();
      if (listView != null) {
        listView.setEnabled(true);
      }
    }
  }

  private void getContactImages() {
    for (Contact contact : contacts) {
      contactService.getImage(contact.id());
    }
  }

  @OnItemClick(R.id.contact_list)
  public void editContact(int position) {
    // Disabling the list blocks a second tap from opening another editor before the first one
    // appears.
    listView.setEnabled(false);
    callbacks.editContact((Contact) adapter.getItem(position));
  }

  @Subscribe
  public void onGetImage(ContactEvent.GetImage event) {
    // Every contact with the reply's id gets the bitmap. notifyDataSetChanged then redraws the
    // rows so getView picks the image up.
    for (Contact contact : contacts) {
      if (contact.id() == event.theContactId) {
        contact.image = event.theImage;
      }
    }
    adapter.notifyDataSetChanged();
  }

  /**
   * Implemented by the host activity, which onCreate checks.
   */
  public interface Callbacks {
    void addContact();

    void editContact(Contact contact);
  }

  @OnClick(R.id.button_add)
  public void handleAdd() {
    callbacks.addContact();
  }

  public class ContactListAdapter extends ArrayAdapter<Contact> {

    ContactListAdapter(List<Contact> contactList) {
      // The layout resource is 0 because getView inflates its own row layout.
      super(getActivity(), 0, contactList);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
      // A recycled row is reused when available, so every field below is set on each call to
      // overwrite the previous contact's values.
      if (convertView == null) {
        convertView = getActivity().getLayoutInflater().inflate(R.layout.row_item_contact, parent, false);
      }
      Contact contact = getItem(position);
      if (contact == null) {
        return convertView;
      }
      TextView name = (TextView) convertView.findViewById(R.id.full_name);
      name.setText(String.format("%s %s", contact.firstName(), contact.lastName()));
      ImageView image = (ImageView) convertView.findViewById(R.id.contact_image);
      if (contact.image != null) {
        image.setImageBitmap(contact.image);
      } else {
        // Clearing the image prevents a recycled row from showing another contact's picture.
        image.setImageDrawable(null);
      }

      TextView deviceList = (TextView) convertView.findViewById(R.id.device_list);
      String deviceNames = joinDeviceNames(contact.devices());
      // A contact with no devices, or none with a known name, shows the no-device text instead of
      // an empty line.
      if (deviceNames.isEmpty()) {
        deviceList.setText(R.string.no_selected_device);
      } else {
        deviceList.setText(deviceNames);
      }

      TextView primaryContact = (TextView) convertView.findViewById(R.id.primary_contact);
      if (contact.primary()) {
        primaryContact.setVisibility(View.VISIBLE);
      } else {
        primaryContact.setVisibility(View.GONE);
      }
      return convertView;
    }

    /**
     * Joins the non-empty device names with ", " between them only. For example, ids whose names
     * are "Kitchen", "" and "Hall" give "Kitchen, Hall", and an empty list gives "".
     */
    private String joinDeviceNames(List<Integer> devices) {
      StringBuilder result = new StringBuilder();
      for (int i = 0; i < devices.size(); i++) {
        int aDeviceId = devices.get(i);
        String deviceName = deviceService.getDeviceName(aDeviceId);
        if (!deviceName.isEmpty()) {
          if (!result.toString().isEmpty()) {
            result.append(", ");
          }
          result.append(deviceName);
        }
      }
      return result.toString();
    }
  }
}
