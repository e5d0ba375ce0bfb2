/*
 * Fills the frame with a ViewPager and adds a row of dots at the bottom; DotChangeListener keeps
 * the selected dot in step with the pager. setImageResources rebuilds the dots and the adapter for
 * a list whose page views are created by the AdCycleItemListener, which also receives the taps.
 * Auto-advance is a single Runnable on a main-looper Handler. Every reschedule removes any pending
 * post first, so at most one is queued. Touch, attach and detach pause or resume it, and CycleTask
 * reschedules itself after each step.
 */
package com.zenvira.xqshijie.widget.adcircleviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.util.DensityUtil;

import java.util.ArrayList;

/**
 * Banner: a pager of item views built by an AdCycleItemListener, with a dot per item, that moves on
 * to the next item every few seconds (back to the first after the last) while nobody touches it.
 */
public class ImageCycleView extends FrameLayout {

    /**
     * Milliseconds between automatic steps.
     */
    static final long CYCLE_DELAY = 3000;

    private final ViewPager viewPager;
    private final LinearLayout dotGroup;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable cycleTask = new CycleTask();
    private ArrayList<?> items = new ArrayList<Object>();
    private AdCycleItemListener listener;
    private ImageView[] dots = new ImageView[0];
    /**
     * Set only by startImageCycle; until then scheduleNext posts nothing, so attaching the view or
     * releasing a touch never starts cycling on its own.
     */
    private boolean cycling;

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(R.id.icv_cycle_pager);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotGroup = new LinearLayout(context);
        dotGroup.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotParams.bottomMargin = DensityUtil.dip2px(context, 8);
        addView(dotGroup, dotParams);
        viewPager.addOnPageChangeListener(new DotChangeListener());
    }

    /**
     * Shows the items, one page each, from the first.
     */
    public void setImageResources(ArrayList<?> items, AdCycleItemListener listener) {
        // A null list is replaced by an empty one, so later size() calls and the adapter work with
        // zero items.
        this.items = items != null ? items : new ArrayList<Object>();
        this.listener = listener;
        dotGroup.removeAllViews();
        int size = this.items.size();
        dots = new ImageView[size];
        int dotSize = DensityUtil.dip2px(getContext(), 8);
        for (int i = 0; i < size; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            params.leftMargin = dotSize / 2;
            params.rightMargin = dotSize / 2;
            dotGroup.addView(dot, params);
            dots[i] = dot;
        }
        // A single item gets no dot row, and with 0 or 1 items scheduleNext also posts nothing.
        dotGroup.setVisibility(size > 1 ? VISIBLE : GONE);
        // A fresh adapter on each call makes the pager drop the old page views and ask the
        // listener for new ones.
        viewPager.setAdapter(new CycleAdapter());
        viewPager.setCurrentItem(0);
        // Set directly so the first dot is highlighted even if the pager reports no page change
        // for position 0.
        selectDot(0);
    }

    /**
     * Starts moving on by itself.
     */
    public void startImageCycle() {
        cycling = true;
        scheduleNext();
    }

    private void scheduleNext() {
        // Removing first keeps at most one cycleTask queued, however often this runs: on touch-up,
        // on attach and after each step.
        handler.removeCallbacks(cycleTask);
        if (cycling && items.size() > 1) {
            handler.postDelayed(cycleTask, CYCLE_DELAY);
        }
    }

    private void pauseCycle() {
        handler.removeCallbacks(cycleTask);
    }

    private void selectDot(int position) {
        for (int i = 0; i < dots.length; i++) {
            // Exactly one dot gets the focused drawable; a position outside 0..length-1 leaves
            // every dot normal.
            dots[i].setImageResource(i == position ? R.drawable.widgets_dot_focused : R.drawable.widgets_dot_normal);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // dispatchTouchEvent sees events before the pager consumes them. Pausing on touch-down
        // keeps an automatic step from moving the page under the finger, and up or cancel restarts
        // the full delay.
        if (action == MotionEvent.ACTION_DOWN) {
            pauseCycle();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scheduleNext();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes cycling when the view returns to a window, but only if startImageCycle has been
        // called.
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending post, so the Handler, which holds the inner task and through it this
        // view, stops stepping a detached banner.
        pauseCycle();
        super.onDetachedFromWindow();
    }

    private class CycleTask implements Runnable {
        @Override
        public void run() {
            int size = items.size();
            if (size > 1) {
                // The modulo wraps the last page back to the first. With 3 items, from index 2 the
                // next is (2 + 1) % 3 = 0, reached by a smooth scroll back across the pages.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % size, true);
            }
            // Reposting here keeps the cycle going; scheduleNext posts nothing once there are one
            // or fewer items.
            scheduleNext();
        }
    }

    private class DotChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            selectDot(position);
        }
    }

    private class PageClickListener implements OnClickListener {
        final int position;

        PageClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Reports the index captured when the page was built.
            listener.onItemClick(position, v);
        }
    }

    private class CycleAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity check
            // matches each page to its view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // listener has to be set before the pager asks for pages; setImageResources assigns it
            // before setAdapter.
            View view = listener.createItemView(items.get(position), container, position);
            view.setOnClickListener(new PageClickListener(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key from instantiateItem is the view itself, so it can be removed directly.
            container.removeView((View) object);
        }
    }
}
