/*
 * Turns gestures detected on the horizontal list into scrolling and item callbacks. Down and fling
 * go straight to the list. A scroll adds to the list's nextX offset and asks for a new layout, and
 * taps and long presses are hit-tested against the visible children to find the item they landed
 * on.
 */
package com.zenvira.xqshijie.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalListViewGestureListener extends
		GestureDetector.SimpleOnGestureListener {
	
	final HorizontalListView listView;

	HorizontalListViewGestureListener(HorizontalListView listView) {
		this.listView = listView;
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		return listView.handleDown(e);
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
							float velocityY) {
		return listView.handleFling(e1, e2, velocityX, velocityY);
	}
	
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
							float distanceY) {
		// nextX is changed under the list's own lock. A positive distanceX, from a finger moving
		// left, raises the offset, and requestLayout lets the list apply it.
		synchronized(listView){
			listView.nextX += (int) distanceX;
		}
		listView.requestLayout();
	
		return true;
	}
	
	// 单击事件：通知条目点击和选中监听
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		int num = listView.getChildCount();
		View view;
		for (int i = 0; i < num; i++) {
			view = listView.getChildAt(i);
			if(!isTouchInside(e, view))
				continue;
			else {
				if (listView.onItemClickListener != null) {
					// The adapter position is leftViewIndex + 1 + child index: with leftViewIndex
					// 3, the first visible child (i = 0) is position 4. Only the first child
					// containing the touch is reported.
					listView.onItemClickListener.onItemClick(listView, view, listView.leftViewIndex+1+i,
							listView.adapter.getItemId(listView.leftViewIndex+1+i));
				}
				if (listView.onItemSelectedListener  != null) {
					listView.onItemSelectedListener.onItemSelected(listView, view,
							listView.leftViewIndex+1+i,
							listView.adapter.getItemId(listView.leftViewIndex+1+i));
				}
				break;
			}
		}
		return true;
	}
	
	// 长按事件：通知条目长按监听
	@Override
	public void onLongPress(MotionEvent e) {
		int num = listView.getChildCount();
		View view;
		for (int i = 0; i < num; i++) {
			view = listView.getChildAt(i);
			if(!isTouchInside(e, view))
				continue;
			else {
				if (listView.onItemLongClickListener != null) {
					listView.onItemLongClickListener.onItemLongClick(listView,
							view, listView.leftViewIndex+1+i,
							listView.adapter.getItemId(i+(listView.leftViewIndex+1)));
				}
				break;
			}

		}
	}
	
	/**
	 * The child's rectangle and the event's raw coordinates are both in screen space, so the test
	 * holds wherever the list sits on screen.
	 */
	private boolean isTouchInside(MotionEvent e, View view) {
		Rect rect = new Rect();
		int[] xy = new int[2];
		view.getLocationOnScreen(xy);
		rect.set(xy[0], xy[1], xy[0] + view.getWidth(),
				xy[1] + view.getHeight());
		return rect.contains((int) e.getRawX(), (int) e.getRawY());
	}
}
