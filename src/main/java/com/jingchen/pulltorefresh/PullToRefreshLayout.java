/*
 * Tracks a pull as two signed offsets: pullDownY, zero or above, and pullUpY, zero or below.
 * dispatchTouchEvent turns finger movement into these offsets and steps through the state
 * constants, onLayout places head, content and foot at their sum, and changeState updates the head
 * and foot widgets for each state. After a finish call the result stays visible, then RefreshTimer
 * ticks updateHandler every 5 ms. The state, offsets, speed and timer fields are package-private,
 * open to the other classes in this package.
 */
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jingchen.pulltorefresh.pullableview.Pullable;
import com.zenvira.xqshijie.R;

/**
 * Pull down to refresh, pull up to load more, over one pullable child given in XML. The layout adds
 * its own head view above that child and foot view below it, and moves all three by the pulled
 * distance. Released past refreshDist (loadMoreDist) it calls onRefresh (onLoadMore) and holds the
 * head (foot) open until refreshFinish (loadMoreFinish); then RefreshHandler moves it back.
 */
public class PullToRefreshLayout extends RelativeLayout {

    /**
     * Steps of one pull: INIT, then RELEASE_TO_REFRESH or RELEASE_TO_LOAD past the threshold,
     * REFRESHING or LOADING after release, and DONE once a result has been shown.
     */
    public static final int INIT = 0;
    public static final int RELEASE_TO_REFRESH = 1;
    public static final int REFRESHING = 2;
    public static final int RELEASE_TO_LOAD = 3;
    public static final int LOADING = 4;
    public static final int DONE = 5;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    int state = INIT;
    OnRefreshListener refreshListener;
    float pullDownY = 0;
    float pullUpY = 0;
    /**
     * Replaced on the first layout by the measured head (foot) height when that is positive; 200
     * px is used only otherwise.
     */
    float refreshDist = 200;
    float loadMoreDist = 200;
    float moveSpeed = 8;
    boolean isTouching = false;
    RefreshTimer timer;
    View refreshingView;
    View loadingView;

    private RefreshHandler updateHandler;
    private float lastY;
    /**
     * Finger distance divided by ratio gives the pulled distance; at rest it is 2, so a 100 px
     * move pulls 50 px.
     */
    private float ratio = 2;
    /**
     * 0 means use the next move; -1 means skip it.
     */
    private int events;
    /**
     * Cleared when a pull passes back through zero, so the rest of the gesture can pull the other
     * way; both are reset on every ACTION_DOWN.
     */
    private boolean canPullDown = true;
    private boolean canPullUp = true;
    /**
     * Set after the first layout so the thresholds are taken from the measured heights only once.
     */
    private boolean isLayout = false;

    private View headView;
    private View footView;
    private View pullableView;
    private View pullView;
    private View pullUpView;
    private TextView refreshStateText;
    private TextView loadStateText;
    private View refreshStateImage;
    private View loadStateImage;
    private RotateAnimation rotateAnimation;
    private RotateAnimation refreshingAnimation;

    public PullToRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        updateHandler = new RefreshHandler(this);
        timer = new RefreshTimer();
        // Turns the arrow 180 degrees in 100 ms and, with fillAfter, leaves it turned until
        // clearAnimation is called.
        rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(100);
        rotateAnimation.setFillAfter(true);
        // One full turn every 1500 ms, linear and endless, for the spinner while refreshing or
        // loading.
        refreshingAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        refreshingAnimation.setDuration(1500);
        refreshingAnimation.setRepeatCount(Animation.INFINITE);
        refreshingAnimation.setInterpolator(new LinearInterpolator());
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read before the head is inserted at index 0, so this is the first XML child; with no
        // children it is null and onLayout falls back to RelativeLayout.
        pullableView = getChildAt(0);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        headView = inflater.inflate(R.layout.ptr_refresh_head, this, false);
        footView = inflater.inflate(R.layout.ptr_load_more, this, false);
        addView(headView, 0);
        addView(footView);
        pullView = headView.findViewById(R.id.ptr_pull_icon);
        refreshingView = headView.findViewById(R.id.ptr_refreshing_icon);
        refreshStateText = (TextView) headView.findViewById(R.id.ptr_state_tv);
        refreshStateImage = headView.findViewById(R.id.ptr_state_iv);
        pullUpView = footView.findViewById(R.id.ptr_pullup_icon);
        loadingView = footView.findViewById(R.id.ptr_loading_icon);
        loadStateText = (TextView) footView.findViewById(R.id.ptr_loadstate_tv);
        loadStateImage = footView.findViewById(R.id.ptr_loadstate_iv);
        // Needs every widget looked up above.
        changeState(INIT);
    }

    void changeState(int to) {
        state = to;
        switch (state) {
            // Resets both head and foot, hiding any shown result image and stopping the turned
            // arrows.
            case INIT:
                refreshStateImage.setVisibility(View.GONE);
                refreshStateText.setText(R.string.ptr_pull_to_refresh);
                pullView.clearAnimation();
                pullView.setVisibility(View.VISIBLE);
                loadStateImage.setVisibility(View.GONE);
                loadStateText.setText(R.string.ptr_pullup_to_load);
                pullUpView.clearAnimation();
                pullUpView.setVisibility(View.VISIBLE);
                break;
            case RELEASE_TO_REFRESH:
                refreshStateText.setText(R.string.ptr_release_to_refresh);
                pullView.startAnimation(rotateAnimation);
                break;
            case REFRESHING:
                pullView.clearAnimation();
                pullView.setVisibility(View.INVISIBLE);
                refreshingView.setVisibility(View.VISIBLE);
                refreshingView.startAnimation(refreshingAnimation);
                refreshStateText.setText(R.string.ptr_refreshing);
                break;
            case RELEASE_TO_LOAD:
                loadStateText.setText(R.string.ptr_release_to_load);
                pullUpView.startAnimation(rotateAnimation);
                break;
            case LOADING:
                pullUpView.clearAnimation();
                pullUpView.setVisibility(View.INVISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimation(refreshingAnimation);
                loadStateText.setText(R.string.ptr_loading);
                break;
            // Changes no widget, so the result text and image set by a finish call stay visible
            // while the view moves back.
            case DONE:
                break;
        }
    }

    /**
     * Shows the refresh result, then moves the head back.
     *
     * @param result RefreshUtils.RESULT_SUCCEED, RESULT_FAILED or RESULT_NO_MORE
     */
    public void refreshFinish(int result) {
        refreshingView.clearAnimation();
        refreshingView.setVisibility(View.GONE);
        switch (result) {
            case RefreshUtils.RESULT_SUCCEED:
                refreshStateText.setText(R.string.ptr_refresh_succeed);
                refreshStateImage.setBackgroundResource(R.drawable.ptr_refresh_succeed);
                break;
            case RefreshUtils.RESULT_NO_MORE:
                refreshStateText.setText(R.string.ptr_no_more);
                refreshStateImage.setBackgroundResource(R.drawable.ptr_refresh_failed);
                break;
            // Any result other than RESULT_SUCCEED and RESULT_NO_MORE, including unknown codes,
            // shows the failure text.
            default:
                refreshStateText.setText(R.string.ptr_refresh_fail);
                refreshStateImage.setBackgroundResource(R.drawable.ptr_refresh_failed);
                break;
        }
        refreshStateImage.setVisibility(View.VISIBLE);
        finish();
    }

    /**
     * Shows the load result, then moves the foot back.
     */
    public void loadMoreFinish(int result) {
        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);
        switch (result) {
            case RefreshUtils.RESULT_SUCCEED:
                loadStateText.setText(R.string.ptr_load_succeed);
                loadStateImage.setBackgroundResource(R.drawable.ptr_refresh_succeed);
                break;
            case RefreshUtils.RESULT_NO_MORE:
                loadStateText.setText(R.string.ptr_no_more);
                loadStateImage.setBackgroundResource(R.drawable.ptr_refresh_failed);
                break;
            default:
                loadStateText.setText(R.string.ptr_load_fail);
                loadStateImage.setBackgroundResource(R.drawable.ptr_refresh_failed);
                break;
        }
        loadStateImage.setVisibility(View.VISIBLE);
        finish();
    }

    // The result stays on screen for a second while the head or foot is open.
    private void finish() {
        // While the head or foot is still open, HideTask runs after 1000 ms; with nothing pulled,
        // DONE is set and the timer starts at once.
        if (pullDownY > 0 || pullUpY < 0) {
            updateHandler.postDelayed(new HideTask(), 1000);
        } else {
            changeState(DONE);
            hide();
        }
    }

    private void hide() {
        // A 5 ms tick; schedule cancels any running timer first.
        timer.schedule(5);
    }

    private void releasePull() {
        canPullDown = true;
        canPullUp = true;
    }

    private boolean contentCanPullDown() {
        // A child that does not implement Pullable can never be pulled.
        return pullableView instanceof Pullable && ((Pullable) pullableView).canPullDown();
    }

    private boolean contentCanPullUp() {
        return pullableView instanceof Pullable && ((Pullable) pullableView).canPullUp();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                // A new touch stops any spring-back, so the finger holds the view where it is.
                timer.cancel();
                events = 0;
                releasePull();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A second finger makes the next move jump; that move is skipped.
                events = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (events == 0) {
                    // Continues an existing pull down, or starts one only when the content is at
                    // its top, this gesture has not reversed past zero, and no load is running.
                    if (pullDownY > 0 || (contentCanPullDown() && canPullDown && state != LOADING)) {
                        pullDownY = pullDownY + (ev.getY() - lastY) / ratio;
                        // Crossing zero clamps to 0 and hands the rest of the gesture over to
                        // pulling up.
                        if (pullDownY < 0) {
                            pullDownY = 0;
                            canPullDown = false;
                            canPullUp = true;
                        }
                        // Never pulled further than this layout's own height.
                        if (pullDownY > getMeasuredHeight()) {
                            pullDownY = getMeasuredHeight();
                        }
                        if (state == REFRESHING) {
                            isTouching = true;
                        }
                    } else if (pullUpY < 0 || (contentCanPullUp() && canPullUp && state != REFRESHING)) {
                        pullUpY = pullUpY + (ev.getY() - lastY) / ratio;
                        if (pullUpY > 0) {
                            pullUpY = 0;
                            canPullDown = true;
                            canPullUp = false;
                        }
                        if (pullUpY < -getMeasuredHeight()) {
                            pullUpY = -getMeasuredHeight();
                        }
                        if (state == LOADING) {
                            isTouching = true;
                        }
                    } else {
                        releasePull();
                    }
                } else {
                    events = 0;
                }
                lastY = ev.getY();
                // The further it is pulled, the harder it pulls.
                if (getMeasuredHeight() > 0) {
                    // For example, with height 1000 and 250 pulled: 2 + 2 * tan(pi/8) ≈ 2.83, so
                    // the same finger move pulls less; ratio grows without bound as the pull nears
                    // the height.
                    ratio = (float) (2 + 2 * Math.tan(Math.PI / 2 / getMeasuredHeight()
                            * (pullDownY + Math.abs(pullUpY))));
                }
                if (pullDownY > 0 || pullUpY < 0) {
                    requestLayout();
                }
                if (pullDownY > 0) {
                    // Dropping back below the threshold returns to INIT; DONE also goes to INIT,
                    // so pulling again after a result brings back the pull text.
                    if (pullDownY <= refreshDist && (state == RELEASE_TO_REFRESH || state == DONE)) {
                        changeState(INIT);
                    }
                    if (pullDownY >= refreshDist && state == INIT) {
                        changeState(RELEASE_TO_REFRESH);
                    }
                } else if (pullUpY < 0) {
                    if (-pullUpY <= loadMoreDist && (state == RELEASE_TO_LOAD || state == DONE)) {
                        changeState(INIT);
                    }
                    if (-pullUpY >= loadMoreDist && state == INIT) {
                        changeState(RELEASE_TO_LOAD);
                    }
                }
                // While pulled, the child must not scroll or take a click.
                if (pullDownY + Math.abs(pullUpY) > 8) {
                    // The changed event still reaches the children below, which then end their own
                    // gesture.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                // Only a release past the threshold starts the work; the task is posted, so it
                // runs after this event has been handled.
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    updateHandler.post(new PullDownTask(this));
                } else if (state == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                    updateHandler.post(new PullUpTask(this));
                }
                // Runs on every release, whatever the state.
                hide();
                break;
        }
        super.dispatchTouchEvent(ev);
        // Claims every event, so this layout gets the whole gesture even when no child handles it.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (pullableView == null) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        if (!isLayout) {
            isLayout = true;
            if (headView.getMeasuredHeight() > 0) {
                refreshDist = headView.getMeasuredHeight();
            }
            if (footView.getMeasuredHeight() > 0) {
                loadMoreDist = footView.getMeasuredHeight();
            }
        }
        // For example, with pullDownY 120 and a head 150 high, the head spans -30 to 120, the
        // content starts at 120 and the foot sits right under the content.
        int offset = (int) (pullDownY + pullUpY);
        int contentHeight = pullableView.getMeasuredHeight();
        headView.layout(0, offset - headView.getMeasuredHeight(), headView.getMeasuredWidth(), offset);
        pullableView.layout(0, offset, pullableView.getMeasuredWidth(), offset + contentHeight);
        footView.layout(0, offset + contentHeight, footView.getMeasuredWidth(),
                offset + contentHeight + footView.getMeasuredHeight());
    }

    private class HideTask implements Runnable {
        @Override
        public void run() {
            changeState(DONE);
            hide();
        }
    }

    /**
     * Ticks RefreshHandler every period on the main thread until cancelled. The step grows with
     * the pulled distance, so a long pull springs back faster.
     */
    class RefreshTimer implements Runnable {
        private long period;
        private boolean running;

        void schedule(long period) {
            // Cancelling first keeps at most one tick pending.
            cancel();
            this.period = period;
            running = true;
            updateHandler.postDelayed(this, period);
        }

        void cancel() {
            running = false;
            updateHandler.removeCallbacks(this);
        }

        @Override
        public void run() {
            if (!running) {
                return;
            }
            // Reposted before the handler runs, so a cancel from inside the handler also removes
            // this next tick.
            updateHandler.postDelayed(this, period);
            if (getMeasuredHeight() > 0) {
                // For example, with height 1000 and 250 pulled: 8 + 5 * tan(pi/8) ≈ 10.07; at rest
                // it is 8.
                moveSpeed = (float) (8 + 5 * Math.tan(Math.PI / 2 / getMeasuredHeight()
                        * (pullDownY + Math.abs(pullUpY))));
            }
            // dispatchMessage runs the handler's message handling right away on this tick, not
            // through the message queue.
            updateHandler.dispatchMessage(updateHandler.obtainMessage());
        }
    }
}
