/*
 * Draws a centred row of page dots for a ViewPager and redraws them when the page changes or the
 * adapter's data changes. setViewPager adds both listeners, so it should be called once per pager
 * and only after the adapter is set; an adapter set later is not observed.
 */
package com.zalvidor.appbase.ui.views.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of the ViewPager it is given, in a row; the current page's dot is filled, the
 * others are rings.
 */
public class CirclePageIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 3dp, and each dot gets a slot three radii wide.
        radius = 3 * getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        // The rings are drawn with a stroke one third of the radius, which is 1dp.
        paint.setStrokeWidth(radius / 3);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    requestLayout();
                    invalidate();
                }
            });
        }
        requestLayout();
        invalidate();
    }

    private int getCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 4 pages at a 6px radius need 4 * 18 = 72px of width, plus the padding.
        int width = (int) Math.ceil(getCount() * 3 * radius) + getPaddingLeft() + getPaddingRight();
        // This height fits one dot's diameter plus one radius of margin.
        int height = (int) Math.ceil(3 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        float step = 3 * radius;
        // The first centre sits half the span of the centres to the left of the middle. With 4
        // dots, a step of 18 and a width of 100, x = (100 - 54) / 2 = 23.
        float x = (getWidth() - (count - 1) * step) / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // getCount returns 0 when no pager is set, so the loop, and this getCurrentItem call,
            // only run once a pager exists.
            paint.setStyle(i == viewPager.getCurrentItem() ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x + i * step, y, radius, paint);
        }
    }
}
