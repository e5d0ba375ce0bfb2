/*
 * Runnable posted for NET_NONETHAVECACHE that shows the view's content, the same call AllWellTask
 * makes.
 */
package com.jingchen.pulltorefresh;

import com.jingchen.pulltorefresh.parent.RefreshCallback;

final class NoNetworkCacheTask<T extends RefreshCallback> implements Runnable 
{
    final T view;
    
    NoNetworkCacheTask(T t) {
    	view = t;
	}    

	@Override
	public void run() {
		view.showContent();
	}
}
