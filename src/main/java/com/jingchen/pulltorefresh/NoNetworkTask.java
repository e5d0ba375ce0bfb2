/*
 * Runnable posted for NET_NONET that makes the RefreshCallback view show its no-network state.
 */
package com.jingchen.pulltorefresh;

import com.jingchen.pulltorefresh.parent.RefreshCallback;

final class NoNetworkTask<T extends RefreshCallback> implements Runnable 
{
    final T view;
    
    NoNetworkTask(T t) {
    	view = t;
	}    

	@Override
	public void run() {
		view.showNoNet();	
	}
}
