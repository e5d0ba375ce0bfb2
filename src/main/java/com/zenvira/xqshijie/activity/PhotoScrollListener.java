/*
 * Scroll callback for the photo screen that shows the left arrow when the horizontal offset is
 * positive, and the right arrow for zero or negative offsets.
 */
package com.zenvira.xqshijie.activity;

import com.zenvira.xqshijie.util.PhoneUtils;

class PhotoScrollListener implements PhoneUtils.ScrollCallback {

    final ProjectPhotoActivity activity;

    PhotoScrollListener(ProjectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(int offsetX) {
        if (offsetX > 0) {
            activity.showLeftArrow();
        } else {
            activity.showRightArrow();
        }
    }
}
