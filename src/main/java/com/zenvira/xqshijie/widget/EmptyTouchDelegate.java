/*
 * Sets on the view's parent, if it is a View, a touch delegate with an empty area, replacing any
 * earlier delegate, so the parent redirects no touches to the view.
 */
package com.zenvira.xqshijie.widget;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

final class EmptyTouchDelegate implements Runnable {
	final View view;

	EmptyTouchDelegate(View view) {
		this.view = view;
	}

	@Override
	public void run() {
		Rect rect = new Rect();
		rect.setEmpty();
		TouchDelegate touchDelegate = new TouchDelegate(rect, view);
		if (View.class.isInstance(view.getParent())) {
			((View) view.getParent()).setTouchDelegate(touchDelegate);
		}
	}
}
