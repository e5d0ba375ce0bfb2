/*
 * Starts scroll-settle polling on the project detail page. When a finger lifts, it posts a message
 * carrying the touched view to ProjectScrollHandler after 5 ms, and that handler keeps checking
 * the view's scroll position. ProjectScrollHandler reads messageWhat and handler through this
 * listener.
 */
package com.zenvira.xqshijie.activity;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动事件
 *
 */
class ProjectTouchListener implements View.OnTouchListener {
    
    /**
     * activity
     */
    final ProjectDetailActivity activity;
    
    /**
     * 标识
     */
    int messageWhat;
    
    /**
     * handler
     */
    Handler handler;
    
    /**
     * constructor
     *
     * @param activity
     */
    ProjectTouchListener(ProjectDetailActivity activity) {
        this.activity = activity;
        // A fixed message code that ProjectScrollHandler matches. Messages with any other code are
        // ignored there.
        messageWhat = -9983761;
        // The handler is created in the constructor, so it is bound to the looper of the thread
        // that builds this listener.
        handler = new ProjectScrollHandler(this);
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        
        int action = event.getAction();
        int yScroll = (int) event.getRawY();
        switch (action) {
            
            case MotionEvent.ACTION_UP:
                
                // 抬起后持续检测滚动位置
                handler.sendMessageDelayed(handler.obtainMessage(messageWhat, v), 5L);
                break;
            
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view still handles its own
        // scrolling.
        return false;
    }
}
