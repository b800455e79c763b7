/*
 * Hosts ContactFragment for editing an existing contact or creating a new one, and answers its
 * save, delete and cancel callbacks with toasts and by closing. loadFragment decides which: a
 * contact wrapped by Parceler under EXTRA_CONTACT is unwrapped and passed in, otherwise an empty
 * form is shown. The injected Bus is registered only between onResume and onPause.
 */
package com.ralsato.ui.settings;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import com.ralsato.R;
import com.ralsato.model.contact.Contact;
import com.ralsato.service.ContactService;
import com.ralsato.ui.AsyncFragmentActivity;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import org.parceler.Parcels;

public class ContactEditActivity extends AsyncFragmentActivity implements ContactFragment.Callbacks {

    public static final String EXTRA_CONTACT = "theContact";

    @Inject
    ContactService contactService;

    @Inject
    Bus bus;

    private Contact theContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With adjust-resize the window shrinks when the keyboard opens, so form fields stay
        // reachable instead of being covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void onResume() {
        // This registration is paired with the unregister in onPause; changing one without the
        // other unbalances the bus subscription.
        bus.register(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        bus.unregister(this);
        super.onPause();
    }

    @Override
    protected void loadFragment() {
        // getExtras() is null when the intent carries no extras, so it is checked before
        // containsKey.
        if(getIntent().getExtras() != null && getIntent().getExtras().containsKey(EXTRA_CONTACT)) {
            theContact = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_CONTACT));
            setFragment(ContactFragment.newInstance(theContact));
        } else {
            setFragment(ContactFragment.newInstance());
        }
    }

    @Override
    public void onSaveComplete() {
        Toast.makeText(this, getString(R.string.save_success), Toast.LENGTH_SHORT).show();
        // The activity closes only on success; onSaveFailed leaves it open so the user can retry.
        finish();
    }

    @Override
    public void onSaveFailed() {
        Toast.makeText(this, getString(R.string.save_failed, getString(R.string.contact)), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDeleteComplete() {
        Toast.makeText(this, getString(R.string.contact_deleted, "contact"), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onDeleteFailed() {
        Toast.makeText(this, getString(R.string.contact_delete_failed, "contact"), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCancel() {
        // Cancelling closes the screen without saving.
        finish();
    }
}
