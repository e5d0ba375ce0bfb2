/*
 * Reports when a horizontal scroll view's content is at its left or right end during a drag. The
 * view registers itself as its own touch listener and, on each move event, calls the stored scroll
 * callback with -1 at the left end and 1 at the right end.
 */
package com.zenvira.xqshijie.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.HorizontalScrollView;

import com.zenvira.xqshijie.util.PhoneUtils;

public class ScrollViewCustom extends HorizontalScrollView implements
		OnTouchListener {

	private PhoneUtils.ScrollCallback callback = null;

	public ScrollViewCustom(Context context) {
		super(context);
		setOnTouchListener(this);
	}

	public ScrollViewCustom(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(this);
	}

	public ScrollViewCustom(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnTouchListener(this);
	}

	/**
	 * 设置滚动接口
	 * 
	 * @param callback
	 */
	public void setCallback(PhoneUtils.ScrollCallback callback) {
		this.callback = callback;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_MOVE:
			int scrollX = getScrollX();
			// 获取视图的可见宽度
			int width = getWidth();
			// 获取内容宽度
			int contentWidth = getChildAt(0).getMeasuredWidth();
			// A scroll offset of 0 means the content's left edge is showing.
			if (scrollX == 0) {
				callback.onScrolled(-1);

				System.out.println("滑动到了左端 view.getScrollY()=" + scrollX);
			}
			// The right end is reached when the offset plus the visible width equals the first
			// child's measured width, e.g. 400 + 720 == 1120. Both checks fire on the same move
			// when the content is no wider than the view.
			if ((scrollX + width) == contentWidth) {
				System.out.println("滑动到了右端 scrollX=" + scrollX);
				callback.onScrolled(1);
			}
			break;
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so HorizontalScrollView still performs its
		// own scrolling.
		return false;
	}

}
