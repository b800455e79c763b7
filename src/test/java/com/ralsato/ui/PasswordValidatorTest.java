/*
 * Checks PasswordValidator through a real EditText: a password needs eight characters including a
 * letter and a digit.
 */
package com.ralsato.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PasswordValidatorTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private boolean valid(String password) {
        EditText et = new EditText(context);
        et.setText(password);
        return new PasswordValidator(context).isValid(et);
    }

    @Test
    public void needsEightCharactersWithALetterAndADigit() {
        assertTrue(valid("abcdefg1"));
        // Six characters fail despite having a letter and a digit; eight letters fail for lack of
        // a digit, and eight digits for lack of a letter.
        assertFalse(valid("abcde1"));
        assertFalse(valid("abcdefgh"));
        assertFalse(valid("12345678"));
    }
}
