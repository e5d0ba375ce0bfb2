/*
 * Fades the project detail title bar in as the page scrolls through the banner. At the top or
 * above it, the bar is fully transparent. Within the banner height its alpha rises in proportion
 * to the scroll. At or past the banner height it is fully opaque and uses the opaque style.
 */
package com.zenvira.xqshijie.activity;

import android.graphics.Color;

import com.zenvira.xqshijie.widget.ListenScrollView.ScrollChangeListener;

/**
 * 滑动回调
 *
 */
class ProjectScrollListener implements ScrollChangeListener {
    
    /**
     * activity
     */
    final ProjectDetailActivity activity;
    
    /**
     * constructor
     *
     * @param activity
     */
    ProjectScrollListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onScrollChanged(int currentX, int currentY, int oldX, int oldY) {
        
        // 标题栏透明度随滑动距离渐变
        if (currentY <= 0) {
            activity.titleView.setTvCenterTextColor(Color.argb(0, 90, 90, 90));
            activity.titleView.setBackgroundColor(Color.argb(0, 255, 255, 255));
            activity.titleView.setTransparentStyle();
        } else if (currentY > 0 && currentY < activity.bannerHeight) {
            // The division is done in integers before the result is stored in the float. For
            // example, currentY 100 with bannerHeight 400 gives 25500 / 400 = 63, so the alpha is
            // 63. A bannerHeight of 0 never reaches this branch, so it cannot divide by zero.
            float scale = currentY * 255 / activity.bannerHeight;
            activity.titleView.setTvCenterTextColor(Color.argb((int) scale, 90, 90, 90));
            activity.titleView.setBackgroundColor(Color.argb((int) scale, 255, 255, 255));
            activity.titleView.setTransparentStyle();
        } else {
            activity.titleView.setTvCenterTextColor(Color.argb(255, 90, 90, 90));
            activity.titleView.setBackgroundColor(Color.argb(255, 255, 255, 255));
            // Only the fully scrolled case switches to setOpaqueStyle. The other two branches keep
            // the transparent style.
            activity.titleView.setOpaqueStyle();
        }
    }
}
