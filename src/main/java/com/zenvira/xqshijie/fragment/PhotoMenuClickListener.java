/*
 * Forwards a tap on the photo title's right image to the fragment's PageEdgeListener.onAdvance.
 * That listener must already be set.
 */
package com.zenvira.xqshijie.fragment;

import android.view.View;

class PhotoMenuClickListener implements View.OnClickListener {
    final PhotoDetailFragment photoDetailFragment;

    PhotoMenuClickListener(PhotoDetailFragment fragment) {
        photoDetailFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        photoDetailFragment.listener.onAdvance();
    }
}
