/*
 * A compound view pairs a country spinner with a validated phone field and uses libphonenumber to
 * parse, format and check what the user types. The layout is added in initialize, and the child
 * views are looked up and wired in onFinishInflate. setCountryList must run before any method that
 * reads countryList. Picking a country in the spinner sets currentCountry, which drives parsing,
 * validation, the hint and the live formatting watcher. currentCountry stays null until the
 * spinner reports a selection, so getCurrentCountry and getPhoneNumber() need one to have
 * happened.
 */
package com.ralsato.ui.view.phonetext;

import android.content.Context;
import android.content.res.TypedArray;
import android.telephony.PhoneNumberUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.andreabaccega.formedittextvalidator.Validator;
import com.andreabaccega.widget.FormEditText;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.ralsato.FilipPhoneNumberFormattingTextWatcher;
import com.ralsato.R;
import com.ralsato.model.Country;

import java.util.List;

import timber.log.Timber;

public class PhoneText extends LinearLayout {

    private Spinner countrySpinner;
    private FormEditText phone;
    private boolean shouldSetIme;
    private List<Country> countryList;
    private Country currentCountry;
    /**
     * Holds the watcher for the current country so it can be removed before the next is added;
     * without this, formatters for several countries would act on the field at once.
     */
    private FilipPhoneNumberFormattingTextWatcher currentWatcher = null;

    public PhoneText(Context context) {
        super(context);
        initialize();
        // The framework calls onFinishInflate only for views inflated from XML, so a view built in
        // code calls it here to find and wire its children.
        onFinishInflate();
    }

    public PhoneText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When built from XML, the inflater calls onFinishInflate after construction, so
        // shouldSetIme is already read by the time the children are wired.
        initialize(attrs);
    }

    public PhoneText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(attrs);
    }

    public void setText(String text) {
        // phone is assigned in onFinishInflate, so calling this earlier throws a
        // NullPointerException.
        phone.setText(text);
    }

    private void initialize() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated unattached and then added with weight-1 MATCH_PARENT params, so
        // it fills this LinearLayout.
        View phoneTextContainer = layoutInflater.inflate(R.layout.view_phone_text, this, false);
        LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        phoneTextContainer.setLayoutParams(layoutParams);
        addView(phoneTextContainer);
    }

    private void initialize(AttributeSet attrs) {
        initialize();

        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PhoneText, 0, 0);

        try {
            // Index 0 is the first attribute in the PhoneText styleable; any failure reading it
            // falls back to false, and the array is recycled in every case.
            shouldSetIme = typedArray.getBoolean(0, false);
        } catch(Exception e){
            shouldSetIme = false;
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        countrySpinner = (Spinner) findViewById(R.id.country_codes);
        phone = (FormEditText) findViewById(R.id.mobile_phone);
        phone.addValidator(new FilipPhoneValidator());

        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // countryList is the same list given to the adapter, so spinner positions map
                // straight to its entries.
                currentCountry = countryList.get(position);
                setPhoneCountryCode(currentCountry.getCountryCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // shouldSetIme stays false for the code-only constructor, since no attributes are read
        // there.
        if (shouldSetIme) {
            phone.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }

    public void setCountryList(List<Country> countries) {
        countryList = countries;
        // The resource id goes to the superclass only; the adapter inflates its own row layout for
        // both views.
        CountryAdapter adapter = new CountryAdapter(getContext(), R.layout.spinner_layout_with_padding, countries);
        countrySpinner.setAdapter(adapter);
    }

    public void setCountryList(List<Country> countries, int countryCode) {
        setCountryList(countries);
        // Codes of zero or below skip selection. Otherwise the first entry whose getCode() equals
        // countryCode is selected, because of the break, and with no match the selection is left
        // as it was.
        if(countryCode > 0) {
            int position = -1;
            for (int i = 0; i < countryList.size(); i++){
                if(countryCode == countryList.get(i).getCode()){
                    position = i;
                    break;
                }
            }
            if(position != -1){
                countrySpinner.setSelection(position);
            }
        }
    }

    public String getCurrentCountry() {
        // The value returned here serves as the region argument for parsing, unlike the numeric
        // getCode() used for matching.
        return currentCountry.getCountryCode();
    }

    public Phonenumber.PhoneNumber getPhoneNumber() {
        return getPhoneNumber(phone.getText().toString(), getCurrentCountry());
    }

    public static Phonenumber.PhoneNumber getPhoneNumber(String phone){
        // With an empty default region, libphonenumber can parse only numbers written in
        // international form with a leading '+'; anything else throws and yields null.
        return getPhoneNumber(phone, "");
    }

    public static Phonenumber.PhoneNumber getPhoneNumber(String phone, String countryCode) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            return phoneUtil.parse(phone, countryCode);
        } catch (NumberParseException e) {
            // A parse failure is logged and turned into a null return, so callers must check for
            // null.
            Timber.e("NumberParseException was thrown for " + phone + ":\n " + e.toString());
        }
        return null;
    }

    public String getGsmNumber(){
        Phonenumber.PhoneNumber phoneNumber = getPhoneNumber();
        // E.164 gives '+', the country calling code and the national number with no separators.
        return (null == phoneNumber) ? null : PhoneNumberUtil.getInstance().format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
    }

    public void setPhoneNumber(String phoneNumber) {
        // Parsed with no region, so only international-form input gets past the null check; other
        // input leaves the field and spinner untouched.
        Phonenumber.PhoneNumber number = getPhoneNumber(phoneNumber);
        if(null == number){
            return;
        }

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        String formattedNumber = phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
        // The national format may contain spaces, dashes or brackets; they are stripped so the
        // field holds digits that the installed watcher can reformat.
        String strippedCode = PhoneNumberUtils.stripSeparators(formattedNumber);

        phone.setText(strippedCode);

        // There is no break, so with duplicate codes the last match is selected; the selection
        // fires the listener, which installs the hint and watcher for that country.
        for(int i = 0; i < countryList.size(); i++){
            if(countryList.get(i).getCode() == number.getCountryCode()){
                countrySpinner.setSelection(i);
            }
        }
    }

    private void setPhoneCountryCode(String countryCode) {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

        // The hint shows the library's example number for the region in national format.
        Phonenumber.PhoneNumber exampleNumber = phoneNumberUtil.getExampleNumber(countryCode);
        String exampleNumberFormattedNational = phoneNumberUtil.format(exampleNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
        phone.setHint(exampleNumberFormattedNational);

        if (currentWatcher != null) {
            phone.removeTextChangedListener(currentWatcher);
        }

        currentWatcher = new FilipPhoneNumberFormattingTextWatcher(countryCode);
        phone.addTextChangedListener(currentWatcher);
    }

    public void setCountrySpinner(Integer countryCode) {
        for(int i = 0; i < countryList.size(); i++){
            // As in setPhoneNumber, the last matching entry wins, and with no match the selection
            // does not change.
            if(countryList.get(i).getCode() == countryCode){
                countrySpinner.setSelection(i);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the two children are toggled; the container's own enabled flag is left as it was.
        countrySpinner.setEnabled(enabled);
        phone.setEnabled(enabled);
    }

    private class FilipPhoneValidator extends Validator {

        FilipPhoneValidator() {
            // FormEditText shows this message when isValid returns false.
            super(getContext().getString(R.string.mobile_format_error));
        }

        @Override
        public boolean isValid(EditText et) {
            // With no country loaded yet there is no region to parse against.
            if (et.getText().toString().isEmpty() || currentCountry == null) {
                return false;
            }

            try {
                PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                // parse either returns a number or throws, so the parsed number must also be a
                // valid one.
                return phoneUtil.isValidNumber(phoneUtil.parse(et.getText().toString(), currentCountry.getCountryCode()));
            } catch (NumberParseException e) {
                // A parse failure is printed and logged, then falls through to report the field as
                // invalid.
                e.printStackTrace();
                Timber.e("NumberParseException was thrown for " + et.getText().toString() + ":\n " + e.toString());
            }

            return false;
        }
    }

}
