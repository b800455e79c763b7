/*
 * Drives the contacts list and contact editor. Each test opens the list from the map's drawer and
 * opens the editor for a new contact or for a named row. It fills or changes the fields and saves,
 * answering any guest or delete dialog. Both screens are held as controllers. finished waits for
 * the editor to finish, checks its toast, destroys the editor and resumes the list, and the list
 * is checked for the change only after that. Other tests cover the account holder's own contact,
 * required fields, a missing connection and the emergency section.
 */
package com.ralsato.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.ralsato.AppTest;
import com.ralsato.R;
import com.ralsato.model.contact.Contact;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ContactListActivityTest extends AppTest {

    /**
     * Set by openList and read by every helper that touches the list.
     */
    private ActivityController<ContactListActivity> list;
    /**
     * Replaced by each call to open and torn down by finished.
     */
    private ActivityController<ContactEditActivity> screen;

    /** Signs in, opens the contacts from the map's drawer and waits for the list. */
    private void openList() {
        signIn(EMAIL, PASSWORD);
        Activity map = next();
        ((NavigationView) map.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.navigation_item_contacts, 0);
        list = Robolectric.buildActivity(ContactListActivity.class, shadowOf(map).getNextStartedActivity()).setup();
        // The add button becoming visible is the signal that the list has loaded.
        waitFor(() -> list.get().findViewById(R.id.button_add).getVisibility() == View.VISIBLE);
    }

    /** Opens the contact screen by the add button (name null) or the named row, pausing the list as Android does. */
    private ContactFragment open(String name) {
        ListView rows = list.get().findViewById(R.id.contact_list);
        if (name == null) {
            list.get().findViewById(R.id.button_add).performClick();
        } else {
            int row = 0;
            // Rows are matched by first name, and the contact must be listed, since the loop has
            // no bound check.
            while (!((Contact) rows.getItemAtPosition(row)).firstName().equals(name)) {
                row++;
            }
            rows.performItemClick(null, row, row);
        }
        list.pause();
        screen = Robolectric.buildActivity(ContactEditActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup();
        ContactFragment fragment = (ContactFragment) screen.get().getFragmentManager().findFragmentById(R.id.fragment_container);
        // Waits for the device rows and for the phone field's hint before the fields are used.
        waitFor(() -> fragment.deviceContainer.getChildCount() > 0 && ((TextView) fragment.txtPhone.findViewById(R.id.mobile_phone)).getHint() != null);
        return fragment;
    }

    private ContactFragment fill(ContactFragment fragment, String firstName, boolean guest) {
        fragment.firstNameTv.setText(firstName);
        fragment.lastNameTv.setText("Sargsyan");
        fragment.emailAddressTv.setText(firstName.toLowerCase() + "@example.com");
        fragment.txtPhone.setText("+37491000055");
        fragment.switchGuestStatus.setChecked(guest);
        return fragment;
    }

    /**
     * Only presses save without waiting, because some saves first show a dialog that the caller
     * must answer.
     */
    private void save(ContactFragment fragment) {
        shadowOf(fragment.getActivity()).clickMenuItem(R.id.action_save);
    }

    private void finished(ContactFragment fragment, int toast) {
        waitFor(() -> fragment.getActivity().isFinishing());
        // The toast string is formatted with "contact" as its argument.
        assertEquals(fragment.getString(toast, "contact"), ShadowToast.getTextOfLatestToast());
        // The editor is taken through pause, stop and destroy before the list resumes, as Android
        // would do.
        screen.pause().stop().destroy();
        list.resume();
    }

    private void clickOk(ContactFragment fragment, String tag) {
        // The dialog fragment is added after the triggering click, so the code waits for its tag
        // before pressing OK.
        waitFor(() -> fragment.getFragmentManager().findFragmentByTag(tag) != null);
        ((AlertDialog) ((DialogFragment) fragment.getFragmentManager().findFragmentByTag(tag)).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private void add(String firstName) {
        openList();
        ContactFragment fragment = fill(open(null), firstName, false);
        save(fragment);
        finished(fragment, R.string.save_success);
        // List rows show the first and last names joined by a space.
        waitForList(firstName + " Sargsyan", true);
    }

    private void waitForList(String text, boolean shown) {
        waitFor(() -> texts(list.get()).contains(text) == shown);
    }

    @Test
    public void guestContactIsAddedAfterTheGuestNoticeAndListed() {
        openList();
        ContactFragment fragment = fill(open(null), "Ani", true);
        save(fragment);
        // A guest save shows the guest notice first, and the save finishes only after it is
        // confirmed.
        clickOk(fragment, "CONTACT_GUEST_DIALOG");
        finished(fragment, R.string.save_success);
        waitForList("Ani Sargsyan", true);
        assertTrue(texts(list.get()).contains("Aram, Lilit"));
        // The server's stored contacts must carry the guest flag set to true.
        assertTrue(get("/v2/contact").contains("\"guest\":true"));
    }

    @Test
    public void editedContactIsSaved() {
        add("Vahe");
        ContactFragment fragment = open("Vahe");
        assertEquals("Sargsyan", fragment.lastNameTv.getText().toString());
        assertEquals(View.VISIBLE, fragment.btnDelete.getVisibility());
        fragment.lastNameTv.setText("Grigoryan");
        save(fragment);
        finished(fragment, R.string.save_success);
        waitForList("Vahe Grigoryan", true);
    }

    @Test
    public void contactMadeAGuestWhileEditingGetsTheGuestNotice() {
        add("Narek");
        ContactFragment fragment = open("Narek");
        fragment.switchGuestStatus.setChecked(true);
        save(fragment);
        clickOk(fragment, "CONTACT_GUEST_DIALOG");
        finished(fragment, R.string.save_success);
        // The contact is reopened after the guest change so that the delete path runs on it too.
        fragment = open("Narek");
        fragment.btnDelete.performClick();
        clickOk(fragment, "DELETE_CONTACT_CONFIRMATION_DIALOG");
        finished(fragment, R.string.contact_deleted);
    }

    @Test
    public void editedContactShowsTheEmergencySectionWhenAWatchIsAFilip() {
        openList();
        // The existing contact "Anna" opens with the emergency section visible.
        assertEquals(View.VISIBLE, open("Anna").emergencyContainer.getVisibility());
    }

    @Test
    public void contactIsDeletedAfterConfirmation() {
        add("Gor");
        ContactFragment fragment = open("Gor");
        fragment.btnDelete.performClick();
        clickOk(fragment, "DELETE_CONTACT_CONFIRMATION_DIALOG");
        finished(fragment, R.string.contact_deleted);
        waitForList("Gor Sargsyan", false);
    }

    @Test
    public void accountHoldersOwnContactCannotBeDeletedNorItsEmailChanged() {
        openList();
        ContactFragment fragment = open("Anna");
        // "Anna" is the account holder's own contact, so it has no delete button and its email
        // cannot be edited.
        assertEquals(View.GONE, fragment.btnDelete.getVisibility());
        assertFalse(fragment.txtEmailAddress.isEnabled());
    }

    @Test
    public void saveNeedsTheRequiredFieldsAndAConnection() {
        openList();
        ContactFragment fragment = open(null);
        save(fragment);
        // Saving an empty form flags the first name as required.
        assertEquals(fragment.getString(R.string.error_field_required), fragment.txtFirstName.getError());
        fill(fragment, "Lusine", false);
        // Removes the active network before the second, valid save.
        shadowOf((ConnectivityManager) fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        save(fragment);
        waitFor(() -> screen.get().getFragmentManager().findFragmentByTag("NO_INET_CONNECTION_DIALOG") != null);
        // The save must show the no-connection dialog and leave the editor open.
        assertFalse(fragment.getActivity().isFinishing());
    }
}
