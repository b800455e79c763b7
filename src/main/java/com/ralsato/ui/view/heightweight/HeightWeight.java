/*
 * Holds a height and weight editor for one unit system and passes every read, write and validity
 * check to it. The placeholder layout inflated at construction is swapped by setUnitType for an
 * imperial or metric HeightWeightView. The height and weight methods and isValid all use that
 * view, so setUnitType has to be called before any of them.
 */
package com.ralsato.ui.view.heightweight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralsato.AppPreferencesManager;
import com.ralsato.R;

public class HeightWeight extends LinearLayout {

    private static final String TAG = HeightWeight.class.getName();
    private View view;
    /**
     * Null until setUnitType runs; it is replaced each time setUnitType is called.
     */
    private HeightWeightView hwv;

    public HeightWeight(Context context) {
        super(context);
        initialize();
    }

    public HeightWeight(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public HeightWeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // Weight 1 lets the inflated placeholder take all the space in this LinearLayout.
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);

            view = inflater.inflate(R.layout.view_height_weight, null);
            view.setLayoutParams(params);

            addView(view);
        }
    }

    /**
     * Called to set the view based on the user's unit preference
     */
    public void setUnitType(AppPreferencesManager.Units type) {

        // Any other value, including null, selects the metric editor.
        if (type == AppPreferencesManager.Units.imperial) {
            hwv = new ImperialHeightWeight(getContext());
        } else {
            hwv = new MetricHeightWeight(getContext());
        }

        setView(hwv);
    }

    private void setView(HeightWeightView hwv) {
        // Removing all children drops the placeholder, or the view of an earlier call, before the
        // new view is added.
        removeAllViews();
        // The new editor also gets weight 1, so it fills the container as the placeholder did.
        addView(hwv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f));
    }

    public void setHeightInCm(float cm) {
        hwv.setHeightInCm(cm);
    }

    public void setWeightInKg(float kg) {
        hwv.setWeightInKg(kg);
    }

    public double getHeightInCm() {
        return hwv.getHeightInCm();
    }

    /**
     * Always in kilograms, whichever unit system the current editor shows.
     */
    public double getWeightInKg() {
        return hwv.getWeightInKg();
    }

    public boolean isValid() {
        return hwv.isValid();
    }
}
