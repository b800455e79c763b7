// Stand-in for the ViewPagerIndicator library's CirclePageIndicator: one dot per page of an androidx
// ViewPager, the current page's dot filled.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CirclePageIndicator extends View implements PageIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius = 4 * getResources().getDisplayMetrics().density;
    private ViewPager pager;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    /**
     * The library's indicator throws IllegalStateException when the pager has no adapter; this one
     * accepts such a pager, and onDraw then draws nothing.
     */
    @Override
    public void setViewPager(ViewPager view) {
        pager = view;
        view.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (radius * 4), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        int count = pager.getAdapter().getCount();
        float x = getWidth() / 2f - (count - 1) * radius * 1.5f;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == pager.getCurrentItem() ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x + i * radius * 3, getHeight() / 2f, radius, paint);
        }
    }
}
