/*
 * Tab click that keeps the photo list and grid in step. The list fragment jumps to the page held
 * in the clicked view's tag. The grid's selection and the static
 * ProductPhotoFragment.selectedIndex are set to this listener's fixed position.
 */
package com.zenvira.xqshijie.activity;

import android.view.View;

import com.zenvira.xqshijie.fragment.ProductPhotoFragment;

/**
 * tab click listener
 *
 */
class PhotoTabClickListener implements View.OnClickListener {
    
    /**
     * activity
     */
    final ProjectPhotoActivity activity;
    
    /**
     * position
     */
    final int position;
    
    /**
     * constructs a new click listener
     *
     * @param activity
     */
    PhotoTabClickListener(ProjectPhotoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
        
        // The tag must be an Integer. The cast throws if the tag is missing or of another type.
        activity.photoListFragment.selectPage((int) v.getTag(), true);
        // selectedIndex is static, so every ProductPhotoFragment shares the value.
        ProductPhotoFragment.selectedIndex = position;
        activity.photoGridFragment.setSelection(position);
    }
}
