package com.zenvira.xqshijie.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * handler
 *
 */
class ProjectScrollHandler extends Handler {
    
    /**
     * touch listener
     */
    final ProjectTouchListener owner;
    
    /**
     * constructor
     *
     * @param touchListener
     */
    ProjectScrollHandler(ProjectTouchListener touchListener) {
        this.owner = touchListener;
    }
    
    @Override
    public void handleMessage(Message msg) {
        
        super.handleMessage(msg);
        View mView = (View) msg.obj;
        // 滚动位置仍在变化时继续检测
        if (msg.what == owner.messageWhat) {
            // Polling stops once two checks in a row see the same scrollY. lastScrollY holds the
            // last value seen.
            if (owner.activity.lastScrollY != mView.getScrollY()) {
                // The message is posted again after 1 ms. lastScrollY is updated afterwards, so
                // the next check compares against this reading.
                owner.handler.sendMessageDelayed(owner.handler.obtainMessage(owner.messageWhat, mView), 1);
                owner.activity.lastScrollY = mView.getScrollY();
            }
        }
    }
}
