/*
 * Handler that ends the layout's load-more with the stored result code when any message arrives;
 * finishPullUp sends it one empty message 1200 ms later.
 */
package com.jingchen.pulltorefresh;

import android.os.Handler;
import android.os.Message;

final class PullUpFinishHandler extends Handler {

	final PullToRefreshLayout layout;
	final int result;

	PullUpFinishHandler(final PullToRefreshLayout view,final int refreshResultVal){
		layout = view;
		result = refreshResultVal;
	}

    @Override
    public void handleMessage(Message msg) {
    	
    	layout.loadMoreFinish(result);
        
    }
}
