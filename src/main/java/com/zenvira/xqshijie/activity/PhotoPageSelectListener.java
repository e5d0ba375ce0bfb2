/*
 * When a page is picked, the photo list fragment selects that position, passing false, and the
 * photo pager scrolls back to page 0 with animation.
 */
package com.zenvira.xqshijie.activity;

import com.zenvira.xqshijie.util.PhoneUtils;

class PhotoPageSelectListener implements PhoneUtils.PageSelectListener {

    final ProjectPhotoActivity activity;

    PhotoPageSelectListener(ProjectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.photoListFragment.selectPage(position, false);
        activity.photoPager.setCurrentItem(0, true);
    }
}
