/*
 * Edits height in centimetres and weight in kilograms as two text fields, so no unit conversion is
 * needed. The getters parse the current text on each call. The setters write whole numbers, and
 * isValid asks both fields to check themselves.
 */
package com.ralsato.ui.view.heightweight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.andreabaccega.widget.FormEditText;
import com.ralsato.R;

public class MetricHeightWeight extends HeightWeightView {

    private static final String TAG = MetricHeightWeight.class.getName();
    private View view;

    public MetricHeightWeight(Context context) {
        super(context);
        initialize();
    }

    public MetricHeightWeight(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public MetricHeightWeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }


    public void initialize() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            view = inflater.inflate(R.layout.view_height_weight_metric, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);

            view.setLayoutParams(params);
            addView(view);
        }
    }

    @Override
    public double getHeightInCm() {
        FormEditText height = (FormEditText) view.findViewById(R.id.height);
        // parseDouble throws NumberFormatException when the field is empty or not a number.
        return Double.parseDouble(height.getText().toString());
    }

    @Override
    public double getWeightInKg() {
        FormEditText weightObj = (FormEditText) view.findViewById(R.id.weight);
        return Double.parseDouble(weightObj.getText().toString());
    }

    @Override
    public void setHeightInCm(float cm) {
        FormEditText heightEditText = view.findViewById(R.id.height);
        // The cast truncates toward zero: 175.9 cm is written as "175".
        heightEditText.setText(Integer.toString((int) cm));
    }

    @Override
    public void setWeightInKg(float kg) {
        FormEditText weightObj = view.findViewById(R.id.weight);
        // Truncated like the height: 72.8 kg is written as "72".
        weightObj.setText(Integer.toString((int) kg));
    }

    @Override
    public boolean isValid() {
        FormEditText height = findViewById(R.id.height);
        FormEditText weight = (FormEditText) findViewById(R.id.weight);

        // Because || stops at the first failure, the weight field is not tested when the height
        // field fails.
        if (!height.testValidity() || !weight.testValidity()) {
            return false;
        }

        return true;
    }
}
