/*
 * Runnable that widens a view's touch area: it takes the view's hit rectangle in parent
 * coordinates, pushes each edge outward by its extra pixels, and sets that as the parent's touch
 * delegate, provided the parent is a View.
 */
package com.zenvira.xqshijie.widget;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

final class TouchAreaExpander implements Runnable {

	final View view;

	final int topExtra;

	final int bottomExtra;

	final int leftExtra;

	final int rightExtra;

	/**
	 * Arguments come in the order top, bottom, left, right.
	 */
	TouchAreaExpander(View view, int top, int bottom, int left, int right) {
		this.view = view;
		this.topExtra = top;
		this.bottomExtra = bottom;
		this.leftExtra = left;
		this.rightExtra = right;
	}

	@Override
	public void run() {
		Rect rect = new Rect();
		view.setEnabled(true);
		view.getHitRect(rect);
		rect.top -= topExtra;
		rect.bottom += bottomExtra;
		rect.left -= leftExtra;
		rect.right += rightExtra;
		TouchDelegate touchDelegate = new TouchDelegate(rect, view);
		if (View.class.isInstance(view.getParent())) {
			((View) view.getParent()).setTouchDelegate(touchDelegate);
		}
	}
}
