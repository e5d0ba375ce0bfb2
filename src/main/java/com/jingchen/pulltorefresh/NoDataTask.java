/*
 * Runnable that makes a RefreshCallback view show its no-data state; dispatchNetStatus posts it
 * for NET_HAVENETNODATA.
 */
package com.jingchen.pulltorefresh;

import com.jingchen.pulltorefresh.parent.RefreshCallback;

final class NoDataTask<T extends RefreshCallback> implements Runnable 
{ 
	final T view;
    
    NoDataTask(T t) {
    	view = t;
	}    

	@Override
	public void run() 
	{
		view.showNoData();
	}
}
