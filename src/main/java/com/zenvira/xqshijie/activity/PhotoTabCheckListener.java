package com.zenvira.xqshijie.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * scroll check
 *
 */
class PhotoTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    
    /**
     * activity
     */
    final ProjectPhotoActivity activity;
    
    /**
     * position
     */
    final int position;
    
    /**
     * constructor
     *
     * @param activity
     */
    PhotoTabCheckListener(ProjectPhotoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
    
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int scrollX = activity.scrollBar.getScrollX();
        RadioButton mSelectedButton = (RadioButton) group.findViewById(checkedId);
        // Scrolls so the selected tab's left edge lands at offset position. For example, a tab at
        // left 300 with scrollX 100 and position 50 scrolls by 150.
        int current = mSelectedButton.getLeft() - scrollX;
        activity.scrollBar.smoothScrollBy(current - position, 0);
    }
}
