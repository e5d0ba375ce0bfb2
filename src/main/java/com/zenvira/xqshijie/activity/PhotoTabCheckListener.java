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
     * x offset where the selected tab's left edge should land
     */
    final int anchorX;
    
    /**
     * constructor
     *
     * @param activity
     */
    PhotoTabCheckListener(ProjectPhotoActivity activity, int anchorX) {
        this.activity = activity;
        this.anchorX = anchorX;
    }
    
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int scrollX = activity.scrollBar.getScrollX();
        RadioButton mSelectedButton = (RadioButton) group.findViewById(checkedId);
        // Scrolls so the selected tab's left edge lands at offset anchorX. For example, a tab at
        // left 300 with scrollX 100 and anchorX 50 scrolls by 150.
        int current = mSelectedButton.getLeft() - scrollX;
        activity.scrollBar.smoothScrollBy(current - anchorX, 0);
    }
}
