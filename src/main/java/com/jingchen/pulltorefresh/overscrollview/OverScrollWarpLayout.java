/*
 * Gives a vertical linear layout animated scrolling of its own content, with an overshoot at the
 * end of each move. The smooth-scroll methods only start the Scroller and invalidate. The redraw
 * then calls computeScroll, which copies the Scroller's current offset into the view's scroll
 * position and asks for another frame until the animation ends.
 */
package com.jingchen.pulltorefresh.overscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class OverScrollWarpLayout extends LinearLayout {
	private static final float overshootTension = 0.75f;
	private Scroller scroller;

	public OverScrollWarpLayout(Context context , AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		scroller = new Scroller(getContext(), new OvershootInterpolator(overshootTension));
	}

	public OverScrollWarpLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		scroller = new Scroller(getContext(), new OvershootInterpolator(overshootTension));
	}

	public void smoothScrollTo(int x , int y) {
		// Deltas are measured from the Scroller's final position, not the current scroll, so a new
		// target set mid-animation counts from where the last move would end; e.g. final Y 100 and
		// target 0 gives dy -100.
		int dx = x - scroller.getFinalX();
		int dy = y - scroller.getFinalY();
		smoothScrollBy(dx , dy);
	}

	public void smoothScrollBy(int dx , int dy) {
		scroller.startScroll(scroller.getFinalX() , scroller.getFinalY() , dx , dy);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX() , scroller.getCurrY());
			// Posting another invalidate keeps computeScroll running on each frame until
			// computeScrollOffset returns false.
			postInvalidate();
		}
		super.computeScroll();
	}

	public final void resetScroll() {
		smoothScrollTo(0 , 0);
	}

	public final int getScrollerCurrY() {
		return scroller.getCurrY();
	}
}
