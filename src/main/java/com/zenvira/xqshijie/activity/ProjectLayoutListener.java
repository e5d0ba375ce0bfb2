/*
 * Global layout listener that holds the project detail activity. Its onGlobalLayout is empty, so
 * layout passes leave everything unchanged.
 */
package com.zenvira.xqshijie.activity;

import android.view.ViewTreeObserver;

/**
 * layout listener
 *
 */
class ProjectLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    /**
     * activity
     */
    final ProjectDetailActivity activity;
    
    /**
     * constructor
     *
     * @param activity
     */
    ProjectLayoutListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onGlobalLayout() {
        
    }
}
