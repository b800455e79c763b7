/*
 * Edits height as feet and inches spinners and weight as a pound value in a text field. It
 * converts them to and from centimetres and kilograms for the shared HeightWeightView interface.
 * Each getter and setter looks up its views and reads or writes them directly, so no value is
 * cached.
 */
package com.ralsato.ui.view.heightweight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.andreabaccega.widget.FormEditText;
import com.ralsato.R;

import java.text.DecimalFormat;

public class ImperialHeightWeight extends HeightWeightView {

    private static final String TAG = ImperialHeightWeight.class.getName();
    private View view;

    public ImperialHeightWeight(Context context) {
        super(context);
        initialize();
    }

    public ImperialHeightWeight(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ImperialHeightWeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * Inflates the imperial layout and adds it to fill this view; if no inflater exists, view
     * stays null.
     */
    public void initialize() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            view = inflater.inflate(R.layout.view_height_weight_imperial, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);

            view.setLayoutParams(params);
            addView(view);
        }
    }

    @Override
    public double getHeightInCm() {
        Spinner heightFt = (Spinner) view.findViewById(R.id.height_ft);
        Spinner heightInches = (Spinner) view.findViewById(R.id.height_inches);

        // Each spinner item's text must parse as an integer, or parseInt throws
        // NumberFormatException.
        int feet = Integer.parseInt(heightFt.getSelectedItem().toString());
        int inches = Integer.parseInt(heightInches.getSelectedItem().toString());

        // 2.54 cm per inch. For example, items "5" and "6" give ((5 * 12) + 6) * 2.54 =
        // 167.64 cm.
        return ((feet * 12) + inches) * 2.54;
    }

    @Override
    public double getWeightInKg() {
        FormEditText weightObj = (FormEditText) view.findViewById(R.id.weight);
        // An empty or non-numeric weight field makes parseDouble throw NumberFormatException.
        double weight = Double.parseDouble(weightObj.getText().toString());

        // 0.453592 kg per pound: 150 lb gives 68.0388 kg.
        return weight * 0.453592;
    }

    @Override
    public void setHeightInCm(float cm) {
        // Spinners start at 1 so decrement by 1
        double totalInches = cm / 2.54;
        // Both values are floored, so 170 cm gives 66.93 inches, 5 feet and floor(6.93) = 6
        // inches.
        int feet = (int) Math.floor(totalInches / 12);
        int inches = (int) Math.floor(totalInches - (feet * 12));
        // The inches spinner runs from 1 to 12, so a whole number of feet shows as one foot less
        // and 12 inches: 122 cm is 4 ft 0 in, shown as 3 ft 12 in.
        if (inches == 0) {
            feet -= 1;
            inches = 12;
        }

        Spinner heightFt = (Spinner) view.findViewById(R.id.height_ft);
        Spinner heightInches = (Spinner) view.findViewById(R.id.height_inches);

        // For 5 ft 6 in the spinners select positions 4 and 5.
        heightFt.setSelection(feet - 1);
        heightInches.setSelection(inches - 1);
    }

    @Override
    public void setWeightInKg(float kg) {
        FormEditText weightObj = (FormEditText) view.findViewById(R.id.weight);
        // The pattern keeps whole pounds: 70 kg is 154.32 lb and is shown as "154".
        DecimalFormat df = new DecimalFormat("#0");
        double weight = kg / 0.453592;
        weightObj.setText(df.format(weight));
    }

    @Override
    public boolean isValid() {
        // Only the weight field is tested; the height comes from spinner selections.
        FormEditText weight = (FormEditText) findViewById(R.id.weight);
        if (!weight.testValidity()) {
            return false;
        }
        return true;
    }
}
