/*
 * Forwards a tap on the photo title's left image to the fragment's PageEdgeListener.onExit. That
 * listener must already be set.
 */
package com.zenvira.xqshijie.fragment;

import android.view.View;

class PhotoBackClickListener implements View.OnClickListener {
    final PhotoDetailFragment photoDetailFragment;

    PhotoBackClickListener(PhotoDetailFragment fragment) {
        photoDetailFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        photoDetailFragment.listener.onExit();
    }
}
