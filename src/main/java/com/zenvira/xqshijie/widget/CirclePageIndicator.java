/*
 * Draws one grey dot per page of the attached ViewPager and a coloured dot on top that slides
 * between them. setViewPager registers a page listener that stores the current page and scroll
 * fraction, then invalidates. onDraw places the coloured dot at that fractional position between
 * two grey ones. Nothing is drawn until a pager with a non-empty adapter is attached.
 */
package com.zenvira.xqshijie.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.zenvira.xqshijie.util.DensityUtil;

/**
 * A row of dots, one per page of a ViewPager; the filled dot follows the pager as it slides.
 */
public class CirclePageIndicator extends View {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private boolean centered;
    /**
     * currentPage and pageOffset, the fraction from 0 to 1 toward the next page, fix the coloured
     * dot's position.
     */
    private int currentPage;
    private float pageOffset;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = DensityUtil.dip2px(context, 4);
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(Color.rgb(0xcc, 0xcc, 0xcc));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.rgb(0x19, 0xb3, 0xcb));
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new IndicatorPageListener());
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        // Dot centres are three radii apart, leaving a gap of one radius between neighbours.
        float step = radius * 3;
        float left = getPaddingLeft() + radius;
        if (centered) {
            // Take a radius of 4 px, 3 pages and a 100 px wide view without padding. The row is 12
            // × 2 + 8 = 32 px, so the first centre is (100 − 32) / 2 + 4 = 38, and the centres
            // fall at 38, 50 and 62.
            float rowWidth = step * (count - 1) + radius * 2;
            left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2 + radius;
        }
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, y, radius, pagePaint);
        }
        // Drawn after the grey dots so it covers them. Halfway from page 0 to page 1 it sits at 44
        // in the example above.
        canvas.drawCircle(left + (currentPage + pageOffset) * step, y, radius, fillPaint);
    }

    private class IndicatorPageListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPage = position;
            pageOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            pageOffset = 0;
            invalidate();
        }
    }
}
