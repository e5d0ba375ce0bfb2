/*
 * Share button click. It creates the share popup on first use and keeps it on the activity, then
 * refreshes its content and shows it at the detail page's root view.
 */
package com.zenvira.xqshijie.activity;

import android.view.View;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.widget.SharePopupWindow;

/**
 * 分享点击监听
 *
 */
class ProjectShareClick implements View.OnClickListener {
    
    /**
     * activity
     */
    final ProjectDetailActivity activity;
    
    /**
     * constructor
     *
     * @param activity
     */
    ProjectShareClick(ProjectDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // 分享
        if (activity.shareSheet == null) {
            activity.shareSheet = new SharePopupWindow(activity);
        }
        // The content is set on every click, so a reused popup still shows the activity's current
        // strengths, coverUrl, shareUrl and projectName.
        activity.shareSheet.setShareContent(activity.strengths, activity.coverUrl, activity.shareUrl, activity.projectName);
        activity.shareSheet.showAt(activity.findViewById(R.id.activity_project_detail));
    }
}
