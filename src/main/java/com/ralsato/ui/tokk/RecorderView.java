package com.ralsato.ui.tokk;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;

/**
 * Shows the elapsed time (MM:SS) of the voice message being recorded.
 */
public class RecorderView extends Chronometer {

    public RecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startTimer() {
        setBase(SystemClock.elapsedRealtime());
        start();
    }

    public void stopTimer() {
        stop();
    }
}
