/*
 * Page edge callbacks for the photo screen: advancing moves the photo pager to page 1 with
 * animation, exiting finishes the activity, and staying does nothing.
 */
package com.zenvira.xqshijie.activity;

import com.zenvira.xqshijie.util.PhoneUtils;

class PhotoEdgeListener implements PhoneUtils.PageEdgeListener {

    final ProjectPhotoActivity activity;

    PhotoEdgeListener(ProjectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStay() {
    }

    @Override
    public void onAdvance() {
        activity.photoPager.setCurrentItem(1, true);
    }

    @Override
    public void onExit() {// 退出
        activity.finish();
    }
}
