/*
 * Runnable that makes a RefreshCallback view show its content; RefreshUtils.dispatchNetStatus
 * posts it for NET_ALLISWELL.
 */
package com.jingchen.pulltorefresh;

import com.jingchen.pulltorefresh.parent.RefreshCallback;

final class AllWellTask<T extends RefreshCallback> implements Runnable 
{
    final T view;
    
    AllWellTask(T t) {
    	view = t;
	}    

	@Override
	public void run() 
	{
		view.showContent();
	}
}
