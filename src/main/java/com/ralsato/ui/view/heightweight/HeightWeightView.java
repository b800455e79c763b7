package com.ralsato.ui.view.heightweight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A height and weight input in one unit system; values go in and out in cm and kg.
 */
public abstract class HeightWeightView extends LinearLayout {

    public HeightWeightView(Context context) {
        super(context);
    }

    public HeightWeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeightWeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract double getHeightInCm();

    public abstract double getWeightInKg();

    public abstract void setHeightInCm(float cm);

    public abstract void setWeightInKg(float kg);

    public abstract boolean isValid();
}
