package com.jingchen.pulltorefresh.overscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Vertical layout whose content is moved with a Scroller using an overshoot interpolator, so a
 * scroll passes its target slightly and settles back.
 */
public class OverScrollWarpLayout extends LinearLayout {
	private static final float overshootTension = 0.75f;
	private Scroller scroller;

	public OverScrollWarpLayout(Context paramContext , AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		setOrientation(VERTICAL);
		scroller = new Scroller(getContext(), new OvershootInterpolator(overshootTension));
	}

	public OverScrollWarpLayout(Context paramContext) {
		super(paramContext);
		setOrientation(VERTICAL);
		scroller = new Scroller(getContext(), new OvershootInterpolator(overshootTension));
	}

	public void smoothScrollTo(int paramInt1 , int paramInt2) {
		// Deltas are taken from the scroller's final position, not the current scroll, so a new
		// target mid-animation is relative to the previous target. With final Y 120 and target 0,
		// the scroll runs from 120 by -120.
		int i = paramInt1 - scroller.getFinalX();
		int j = paramInt2 - scroller.getFinalY();
		smoothScrollBy(i , j);
	}

	public void smoothScrollBy(int paramInt1 , int paramInt2) {
		scroller.startScroll(scroller.getFinalX() , scroller.getFinalY() , paramInt1 , paramInt2);
		invalidate();
	}

	@Override
	public void computeScroll() {
		// postInvalidate asks for another frame, so this repeats until the scroller finishes.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX() , scroller.getCurrY());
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
