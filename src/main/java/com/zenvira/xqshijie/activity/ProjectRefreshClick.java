/*
 * Retry click on the project detail page. It switches the parent layout to its loading state, then
 * sends the project detail request again.
 */
package com.zenvira.xqshijie.activity;

import android.view.View;

import com.jingchen.pulltorefresh.RefreshUtils;

/**
 * 刷新按钮监听
 *
 */
class ProjectRefreshClick implements View.OnClickListener {
    
    /**
     * activity
     */
    final ProjectDetailActivity activity;
    
    /**
     * constructor
     *
     * @param activity
     */
    ProjectRefreshClick(ProjectDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        RefreshUtils.dispatchNetStatus(activity.parentLayout,
            RefreshUtils.NetStatus.NET_SHOWLOADING, null);
        // 项目详情接口
        activity.requestProjectDetail();
    }
}
