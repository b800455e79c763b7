/*
 * Covers the account form. A helper opens it from the welcome screen, waits for the country list,
 * fills every field and taps next once, returning the form for inspection. One test expects the
 * confirm-email screen and a mailed token link. The other expects field errors and no mail.
 */
package com.ralsato.ui.createaccount.createaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralsato.AppTest;
import com.ralsato.R;
import com.ralsato.ui.WelcomeActivityTest;
import com.ralsato.ui.createaccount.ConfirmEmailActivity;

import org.junit.Test;

public class CreateAccountActivityTest extends AppTest {

    /** From the welcome screen, fills in the registration form and sends it. */
    public static Activity register(String email, String password, String confirm, String phone) {
        clickText(WelcomeActivityTest.welcome(), R.string.title_activity_create_account);
        Activity create = next();
        Spinner countries = create.findViewById(R.id.countries);
        // Polls until the country spinner holds its CountryListAdapter before any field is filled.
        waitFor(() -> countries.getAdapter() instanceof CountryListAdapter);
        set(create, R.id.first_name, "Karen");
        set(create, R.id.last_name, "Sargsyan");
        set(create, R.id.email_address, email);
        set(create, R.id.mobile_phone, phone);
        set(create, R.id.password, password);
        set(create, R.id.confirm_password, confirm);
        send(create);
        return create;
    }

    /** Taps next; idling lets ButterKnife accept the next tap. */
    private static void send(Activity create) {
        create.findViewById(R.id.button_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void set(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void registrationIsStoredAndAsksToConfirmTheEmail() {
        register("new@example.com", "Passw0rd!", "Passw0rd!", "091234567");
        Activity confirm = next();
        assertTrue(confirm instanceof ConfirmEmailActivity);
        assertEquals("new@example.com", confirm.getIntent().getStringExtra("email"));
        // The mailed link must carry a token on the confirm host.
        assertTrue(server.lastOutbox("new@example.com").link.startsWith("http://confirm.example/?token="));
    }

    @Test
    public void badPhoneAndPasswordsAreRefusedBeforeSending() {
        // The passwords differ in their last character and the phone is one digit, so a single tap
        // must show both errors at once.
        Activity create = register("bad@example.com", "Passw0rd!", "Passw0rd?", "1");
        assertEquals(create.getString(R.string.passwords_do_not_match), error(create, R.id.password));
        assertEquals(create.getString(R.string.mobile_format_error), error(create, R.id.mobile_phone));
        set(create, R.id.mobile_phone, "091234567");
        set(create, R.id.password, "password");
        set(create, R.id.confirm_password, "password");
        send(create);
        assertEquals(create.getString(R.string.password_rules), error(create, R.id.password));
        // No mail for this address and a form still open show that nothing was accepted.
        assertNull(server.lastOutbox("bad@example.com"));
        assertFalse(create.isFinishing());
    }

    private static String error(Activity activity, int id) {
        // Returns null when the field has no error, so asserts can compare against a plain string.
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }
}
