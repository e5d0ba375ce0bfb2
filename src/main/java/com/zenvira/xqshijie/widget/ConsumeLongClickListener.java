/*
 * Marks every long press as handled by returning true from onLongClick.
 */
package com.zenvira.xqshijie.widget;

import android.view.View;

final class ConsumeLongClickListener implements View.OnLongClickListener {
  @Override
	public boolean onLongClick(View v) {
		return true;
	}
}
