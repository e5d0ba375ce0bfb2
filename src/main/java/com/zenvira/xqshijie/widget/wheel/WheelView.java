/*
 * Draws the adapter's items around currentItem, fading each row by its distance from the center,
 * and keeps scrollingOffset as the pixel shift of the rows. doScroll is the single path that moves
 * the wheel. Drags from the GestureDetector call it directly, while flings and snaps run a
 * Scroller whose positions computeScroll turns into deltas. Whenever the offset passes whole row
 * heights, doScroll changes currentItem through setCurrentItem, which notifies listeners, and
 * keeps the remainder. When no scroll runs and the finger is up, justify scrolls that remainder to
 * a row boundary.
 */
package com.zenvira.xqshijie.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.zenvira.xqshijie.util.DensityUtil;
import com.zenvira.xqshijie.widget.wheel.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: shows visibleItems rows of its adapter around the current item, which sits
 * between two lines in the middle. Dragging or flinging turns it; it always comes to rest on an
 * item, and each change of the current item is reported to the changed listeners.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private final List<WheelChangedListener> changedListeners = new ArrayList<WheelChangedListener>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    /**
     * Row height in pixels, fixed at 36 dp; every offset is measured against it.
     */
    private final int itemHeight;
    private ArrayWheelAdapter<?> adapter;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private int currentItem = 0;
    /**
     * Pixel shift of the rows; a positive value moves them down and shows earlier items. doScroll
     * folds whole rows into currentItem, so the value stays within one row of zero.
     */
    private int scrollingOffset;
    /**
     * Last Scroller y that was read, so computeScroll passes only the change since the previous
     * frame.
     */
    private int lastScrollY;
    /**
     * True while a snap runs, so computeScroll does not start another snap when it ends.
     */
    private boolean justifying;
    private boolean dragging;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = DensityUtil.dip2px(context, 36);
        textPaint.setTextSize(DensityUtil.dip2px(context, 16));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.rgb(0xdd, 0xdd, 0xdd));
        linePaint.setStrokeWidth(DensityUtil.dip2px(context, 1));
        gestureDetector = new GestureDetector(context, new WheelGestureListener());
        scroller = new Scroller(context);
    }

    public void addChangedListener(WheelChangedListener listener) {
        changedListeners.add(listener);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        int count = getItemsCount();
        // A shorter list moves the current item to the last index, or 0 if the list is empty,
        // without notifying listeners.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Clamped to the list: with 10 items, 12 becomes 9 and -1 becomes 0.
        index = Math.max(0, Math.min(count - 1, index));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Reset so the new item is drawn centered; doScroll restores the remainder after
            // calling this.
            scrollingOffset = 0;
            for (WheelChangedListener listener : changedListeners) {
                listener.onWheelChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits visibleItems rows plus padding: 5 rows of 36 dp give 180 dp, unless the
        // parent's spec limits it.
        int height = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int width = resolveSize(DensityUtil.dip2px(getContext(), 80), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        int count = getItemsCount();
        // One extra row is drawn on each side so rows sliding in during a scroll are already
        // there: 5 visible rows give half = 3, so up to 7 rows are drawn.
        int half = visibleItems / 2 + 1;
        // Half of descent plus ascent is negative, so subtracting it moves the baseline down and
        // centers the text vertically on y.
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= count) {
                continue;
            }
            float y = centerY + (i - currentItem) * itemHeight + scrollingOffset;
            // distance is 0 at the center and 1 at the edge of the visible band; alpha falls
            // linearly with it but never below 15%. With 5 rows of 36 px, a row 72 px away has
            // distance 72/108 ≈ 0.67, which gives an alpha of about 85.
            float distance = Math.abs(y - centerY) / (itemHeight * (visibleItems / 2f + 0.5f));
            int alpha = (int) (255 * Math.max(0.15f, 1 - distance));
            // Only the current row, when centered and at rest, is dark; during a scroll every row
            // uses the lighter color.
            textPaint.setColor(i == currentItem && scrollingOffset == 0 ? Color.rgb(0x33, 0x33, 0x33) : Color.rgb(0x77, 0x77, 0x77));
            textPaint.setAlpha(alpha);
            canvas.drawText(adapter.getItemText(i).toString(), centerX, y - textOffset, textPaint);
        }
    }

    /**
     * Moves the wheel by delta pixels (positive = towards the first item).
     */
    private void doScroll(int delta) {
        scrollingOffset += delta;
        int count = getItemsCount();
        // Integer division truncates toward zero, so only whole rows count. With 36 px rows, an
        // offset of 80 gives 2 steps back and leaves 8 px.
        int steps = scrollingOffset / itemHeight;
        int position = currentItem - steps;
        // Near either end the step is cut to the rows available: at item 1, an offset of 80 moves
        // only 1 row.
        if (position < 0) {
            steps = currentItem;
            position = 0;
        } else if (position >= count) {
            steps = currentItem - count + 1;
            position = count - 1;
        }
        // Saved because setCurrentItem resets scrollingOffset to 0.
        int offset = scrollingOffset;
        if (position != currentItem) {
            setCurrentItem(position);
        }
        scrollingOffset = offset - steps * itemHeight;
        // Past either end the wheel stops.
        if ((currentItem == 0 && scrollingOffset > 0) || (currentItem == count - 1 && scrollingOffset < 0)) {
            scrollingOffset = 0;
            // Stopping the scroller ends a fling that reached an end, so it stops calling
            // doScroll.
            scroller.forceFinished(true);
        }
        invalidate();
    }

    private void justify() {
        // More than half a row away snaps on to the next row, otherwise back. With 36 px rows, an
        // offset of 20 scrolls 16 more, and doScroll then moves to the next item; an offset of 10
        // scrolls back by 10.
        if (Math.abs(scrollingOffset) > itemHeight / 2) {
            int target = scrollingOffset > 0 ? itemHeight - scrollingOffset : -itemHeight - scrollingOffset;
            startScroll(target);
        } else if (scrollingOffset != 0) {
            startScroll(-scrollingOffset);
        }
    }

    private void startScroll(int distance) {
        // The Scroller always starts at 0, so the deltas are read from there.
        lastScrollY = 0;
        justifying = true;
        // Snap animation lasting 200 ms.
        scroller.startScroll(0, 0, 0, distance, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            // Asks for another frame while the Scroller is still running.
            postInvalidate();
        } else if (!justifying && !dragging && scrollingOffset != 0) {
            justify();
        } else {
            justifying = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            // Events are consumed even when the view is disabled or empty, so touches never reach
            // the views below.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keeps a scrolling parent from taking over the vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            dragging = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        // If the detector handled the up event as a fling, computeScroll snaps when the fling
        // ends; otherwise a plain release snaps here.
        if (!gestureDetector.onTouchEvent(event) && action == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }

    private class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // A touch stops a running fling or snap where it is.
            scroller.forceFinished(true);
            justifying = false;
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceY is the previous position minus the current one, so it is negated: dragging
            // down gives a positive delta, which moves toward the first item.
            doScroll((int) -distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            lastScrollY = 0;
            justifying = false;
            // The range is unbounded; doScroll's end check stops the fling at the first or last
            // item.
            int maxY = Integer.MAX_VALUE;
            scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -maxY, maxY);
            invalidate();
            return true;
        }
    }
}
