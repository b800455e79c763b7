/*
 * Reformats an edited field as a phone number: afterTextChanged feeds the field's non-separator
 * characters into an as-you-type formatter and writes back the formatter's last output. A deletion
 * that removes a separator is left as typed, so the separator stays gone instead of being put
 * straight back.
 */
package com.ralsato;

import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextWatcher;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

/**
 * Formats a phone number as it is typed, in the style of the given region (e.g. "US").
 */
public class FilipPhoneNumberFormattingTextWatcher implements TextWatcher {

    private final AsYouTypeFormatter formatter;
    /**
     * True only while afterTextChanged replaces the text, so the callbacks fired by that
     * replacement do nothing.
     */
    private boolean selfChange;
    private boolean deletingSeparator;

    public FilipPhoneNumberFormattingTextWatcher(String countryCode) {
        formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(countryCode);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        deletingSeparator = false;
        // Only pure deletions count, where count > 0 and after == 0, e.g. backspace over a space
        // or a dash.
        if (!selfChange && count > 0 && after == 0) {
            for (int i = start; i < start + count; i++) {
                if (!PhoneNumberUtils.isNonSeparator(s.charAt(i))) {
                    deletingSeparator = true;
                }
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (selfChange) {
            return;
        }
        if (deletingSeparator) {
            deletingSeparator = false;
            return;
        }
        formatter.clear();
        String formatted = null;
        for (char c : s.toString().toCharArray()) {
            if (PhoneNumberUtils.isNonSeparator(c)) {
                formatted = formatter.inputDigit(c);
            }
        }
        // formatted stays null when no non-separator character is present, e.g. in an empty field,
        // so nothing is written.
        if (formatted != null && !formatted.equals(s.toString())) {
            selfChange = true;
            s.replace(0, s.length(), formatted);
            selfChange = false;
        }
    }
}
