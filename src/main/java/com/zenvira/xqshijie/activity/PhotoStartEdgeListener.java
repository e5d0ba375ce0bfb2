/*
 * Page edge callbacks for the photo screen in which only staying acts: it scrolls the photo pager
 * to page 0 with animation, while advance and exit do nothing.
 */
package com.zenvira.xqshijie.activity;

import com.zenvira.xqshijie.util.PhoneUtils;

class PhotoStartEdgeListener implements PhoneUtils.PageEdgeListener {

    final ProjectPhotoActivity activity;

    PhotoStartEdgeListener(ProjectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStay() {
        activity.photoPager.setCurrentItem(0, true);
    }

    @Override
    public void onAdvance() {
    }

    @Override
    public void onExit() {
    }
}
