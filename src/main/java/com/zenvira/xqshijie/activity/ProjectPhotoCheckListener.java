/*
 * Checked-change listener on the photo screen that picks a scroll arrow from the position of the
 * type buttons.
 */
package com.zenvira.xqshijie.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.zenvira.xqshijie.util.PhoneUtils;

class ProjectPhotoCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ProjectPhotoActivity activity;

    ProjectPhotoCheckListener(ProjectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // If the first button is at an edge, the left arrow shows; otherwise, if the last button
        // is at an edge, the right arrow shows; if neither is, nothing changes.
        if (PhoneUtils.isViewAtEdge((View) activity.typeButtons.get(0))) {
            activity.showLeftArrow();
        } else if (PhoneUtils.isViewAtEdge(
                (View) activity.typeButtons.get(activity.typeButtons.size() - 1))) {
            activity.showRightArrow();
        }
    }
}
