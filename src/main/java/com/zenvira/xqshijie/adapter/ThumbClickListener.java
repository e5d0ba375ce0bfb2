/*
 * Reports a tapped thumbnail to the photo page listener as a zero-based index into the full photo
 * list.
 */
package com.zenvira.xqshijie.adapter;

import android.view.View;

class ThumbClickListener implements View.OnClickListener {

    final  PhotoRightPageAdapter.PhotoThumbAdapter  adapter;
     final int position;

    ThumbClickListener(PhotoRightPageAdapter.PhotoThumbAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is captured when the view is bound. The photo's index string is parsed and
        // reduced by one, so "3" selects position 2; a non-numeric string makes parseInt throw
        // NumberFormatException.
        adapter.outer.pageListener.onPageSelected(Integer.parseInt(adapter.photos.get(position).getIndexInTotalList())-1);
    }
}
