/*
 * Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib), which no registry
 * serves. What the app's callers use (MainActivity, MainSlideTransformer, MemberCenterFragment,
 * WebViewFragment): a menu laid out behind the activity's content; opening it slides the content
 * aside (all but the behind offset), closing slides it back. toggle() toggles, showMenu() opens.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    /** Menu on the left of the content (the only side this stand-in lays out). */
    public static final int LEFT = 0;
    /** A swipe from the content's left margin opens the menu. */
    public static final int TOUCHMODE_MARGIN = 0;
    /** attachToActivity: slide the activity's content view. */
    public static final int SLIDING_CONTENT = 1;

    public interface CanvasTransformer {
        void transformCanvas(Canvas canvas, float percentOpen);
    }

    private final BehindView behind;
    private final FrameLayout above;
    private final GradientDrawable shadow = new GradientDrawable();
    private final int touchSlop;
    private final int marginWidth;
    private int mode = LEFT;
    private int touchMode = TOUCHMODE_MARGIN;
    private float percentOpen;
    private ValueAnimator animator;
    private int shadowWidth;
    private int behindOffset;
    private float fadeDegree;
    private CanvasTransformer transformer;
    private boolean open;
    private float downX;
    private boolean tracking;

    public SlidingMenu(Context context) {
        super(context);
        behind = new BehindView(context);
        behind.setVisibility(View.INVISIBLE);
        above = new FrameLayout(context);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        marginWidth = (int) (48 * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    /**
     * Only stores the mode: this stub lays the menu out on the left whatever the mode is, whereas
     * the library also places menus on the right.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * In this stub only TOUCHMODE_MARGIN lets a swipe open the menu; the library's full-screen
     * mode lets the swipe start anywhere on the content.
     */
    public void setTouchModeAbove(int touchMode) {
        this.touchMode = touchMode;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        shadow.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
        shadow.setColors(new int[] { 0x66000000, Color.TRANSPARENT });
        invalidate();
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        behind.setPadding(0, 0, behindOffset, 0);
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    public void setBehindCanvasTransformer(CanvasTransformer transformer) {
        this.transformer = transformer;
    }

    /** Moves the activity's content view into this menu and puts the menu in its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        // slideStyle is ignored, and the content view's children always move. In the library,
        // SLIDING_WINDOW moves the decor view's content, including the action bar.
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        while (contentParent.getChildCount() > 0) {
            View child = contentParent.getChildAt(0);
            contentParent.removeViewAt(0);
            above.addView(child);
        }
        contentParent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutResId) {
        behind.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, behind, true);
    }

    /** Toggles between menu and content. */
    public void toggle() {
        if (open) {
            showContent();
        } else {
            showMenu();
        }
    }

    public void showMenu() {
        setOpen(true);
    }

    /**
     * Private in this stub, whereas the library's showContent() is public.
     */
    private void showContent() {
        setOpen(false);
    }

    /** Slides the content to the open or closed position in 250 ms. */
    private void setOpen(boolean open) {
        this.open = open;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(percentOpen, open ? 1f : 0f);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setPercentOpen((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setPercentOpen(float percent) {
        percentOpen = percent;
        behind.setVisibility(percent > 0 ? View.VISIBLE : View.INVISIBLE);
        above.setTranslationX(percent * Math.max(getWidth() - behindOffset, 0));
        behind.invalidate();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setPercentOpen(percentOpen);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            tracking = open ? isOnContent(downX) : canStartSwipe(downX);
            // A tap on the slid-aside content closes the menu instead of reaching the content.
            return open && tracking;
        case MotionEvent.ACTION_MOVE:
            if (tracking && !open && swipeDistance(ev.getX()) > touchSlop) {
                return true;
            }
            break;
        default:
            break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!tracking) {
            return false;
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            tracking = false;
            if (open) {
                showContent();
            } else if (swipeDistance(ev.getX()) > touchSlop) {
                showMenu();
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            tracking = false;
        }
        return true;
    }

    private boolean canStartSwipe(float x) {
        return touchMode == TOUCHMODE_MARGIN && mode == LEFT && x <= marginWidth;
    }

    private boolean isOnContent(float x) {
        float left = above.getTranslationX();
        return x >= left && x <= left + above.getWidth();
    }

    private float swipeDistance(float x) {
        return x - downX;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (percentOpen > 0 && shadowWidth > 0) {
            int edge = (int) above.getTranslationX();
            shadow.setBounds(edge - shadowWidth, 0, edge, getHeight());
            shadow.draw(canvas);
        }
    }

    /** The menu's frame: drawn through the canvas transformer, darkened by the fade degree. */
    private class BehindView extends FrameLayout {

        BehindView(Context context) {
            super(context);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            canvas.save();
            if (transformer != null) {
                transformer.transformCanvas(canvas, percentOpen);
            }
            super.dispatchDraw(canvas);
            canvas.restore();
            if (fadeDegree > 0) {
                canvas.drawColor(Color.argb((int) (fadeDegree * (1 - percentOpen) * 255), 0, 0, 0));
            }
        }
    }
}
