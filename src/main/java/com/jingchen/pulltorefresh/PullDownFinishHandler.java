/*
 * Handler that ends the layout's pull-down refresh with the stored result code when any message
 * arrives; finishPullDown sends it one empty message 1200 ms later.
 */
package com.jingchen.pulltorefresh;

import android.os.Handler;
import android.os.Message;

final class PullDownFinishHandler extends Handler {

	final PullToRefreshLayout layout;
	final int result;

	PullDownFinishHandler(final PullToRefreshLayout view,final int refreshResultVal){
		layout = view;
		result = refreshResultVal;
	}
	
    @Override
    public void handleMessage(Message msg) {
    	
    	layout.refreshFinish(result);
        
    }
}
