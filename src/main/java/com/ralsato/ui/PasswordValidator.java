package com.ralsato.ui;

import android.content.Context;
import android.widget.EditText;

import com.andreabaccega.formedittextvalidator.Validator;
import com.ralsato.R;

/**
 * A password needs at least 8 characters, among them a letter and a digit.
 */
public class PasswordValidator extends Validator {

    public PasswordValidator(Context context) {
        super(context.getString(R.string.password_rules));
    }

    @Override
    public boolean isValid(EditText et) {
        return et.getText().toString().matches("(?=.*[A-Za-z])(?=.*\\d).{8,}");
    }
}
