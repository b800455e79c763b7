// Stand-in for the SlidingLayer library: a FrameLayout that is shown when opened and gone when
// closed (it starts closed; no slide animation).
package com.slidinglayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SlidingLayer extends FrameLayout {
    public SlidingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean isOpened() {
        return getVisibility() == VISIBLE;
    }

    public void openLayer(boolean smoothAnim) {
        setVisibility(VISIBLE);
    }

    public void closeLayer(boolean smoothAnim) {
        setVisibility(GONE);
    }
}
