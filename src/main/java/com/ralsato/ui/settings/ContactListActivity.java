/*
 * Hosts the contact list for an optional device and opens the contact editor when the list asks to
 * add or edit a contact. The device comes from the launching intent and is handed to the fragment
 * factory.
 */
package com.ralsato.ui.settings;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.ralsato.model.Device;
import com.ralsato.model.contact.Contact;
import com.ralsato.ui.SingleFragmentActivity;

import org.parceler.Parcels;

public class ContactListActivity extends SingleFragmentActivity implements ContactListFragment.Callbacks {
  public static final String EXTRA_DEVICE = ContactListActivity.class.getName() + ".theDevice";
  private Device theDevice;

  @Override
  protected Fragment createFragment() {
    return ContactListFragment.newInstance(theDevice);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Read before super.onCreate, so theDevice is already set if the base class builds the
    // fragment during its own onCreate. A missing extra leaves it null, which the fragment treats
    // as no device filter.
    theDevice = (Device) getIntent().getSerializableExtra(EXTRA_DEVICE);
    super.onCreate(savedInstanceState);
  }

  @Override
  public void addContact() {
    Intent intent = new Intent(this, ContactEditActivity.class);
    startActivity(intent);
  }

  @Override
  public void editContact(Contact contact) {
    startContactActivity(contact);
  }

  private void startContactActivity(Contact contact) {
    Intent intent = new Intent(this, ContactEditActivity.class);
    // The contact is wrapped with Parcels under the key "theContact"; addContact opens the same
    // editor with no such extra.
    intent.putExtra("theContact", Parcels.wrap(contact));
    startActivity(intent);
  }
}
