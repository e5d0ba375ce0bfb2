/*
 * Keeps a row of radio buttons in ProductPhotoFragment in step with list scrolling by checking the
 * button that matches the first visible row's type.
 */
package com.zenvira.xqshijie.fragment;

import android.widget.AbsListView;
import android.widget.RadioButton;

class ProductPhotoScrollListener implements AbsListView.OnScrollListener {

	final ProductPhotoFragment owner;
	int scrollState;

	ProductPhotoScrollListener(ProductPhotoFragment productphotofragment) {
		super();
		owner = productphotofragment;
		scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
	}

	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		this.scrollState = scrollState;
	}

	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Idle onScroll calls are ignored, so only a scroll in progress, by touch or fling, moves
		// the checked button.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
			return;
		if (owner.getUserVisibleHint()) {
			// The type string is a 1-based button number: type "2" checks radioButtons.get(1), and
			// a non-numeric type throws NumberFormatException.
			RadioButton btn = owner.radioButtons.get(Integer.parseInt(owner.mappings.get(firstVisibleItem).getType())-1);
			btn.setChecked(true);
		}
	}

}
