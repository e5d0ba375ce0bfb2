/*
 * Keeps the photo screen's title, caption and type radio buttons in step with the pager. Only
 * onPageSelected acts, and it writes straight into PhotoDetailFragment's package-private fields.
 */
package com.zenvira.xqshijie.fragment;

import android.support.v4.view.ViewPager;

import com.zenvira.xqshijie.data.bean.ProductPhotoBean;
import com.zenvira.xqshijie.util.PhoneUtils;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final PhotoDetailFragment photoDetailFragment;

    PhotoPageChangeListener(PhotoDetailFragment fragment) {
        photoDetailFragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Example: position 2 of 10 photos sets the title to "3/10".
        photoDetailFragment.titleView.setTitle((position+1)+"/"+photoDetailFragment.photos.size());
        ProductPhotoBean bean=photoDetailFragment.photos.get(position);
        String decrption=bean.getmDecreption();
        String tilte=bean.getmPictruTilte();

        PhoneUtils.getPictureTypeName(Integer.parseInt(bean.getmPictureType()));
        photoDetailFragment.infoText.setText(decrption+" "+tilte);
        // The type string is parsed as a number and mapped to radio button index type minus one,
        // so type "3" checks index 2. A button is checked only when the type differs from the
        // previous page's.
        String curType=photoDetailFragment.photos.get( position).getmPictureType();
        // sync the type radio button when the photo type changes
        if(photoDetailFragment.currentType!=null&&!photoDetailFragment.currentType.equals(curType) ){
            photoDetailFragment.radioButtons.get( Integer.parseInt(curType)-1).setChecked(true);
        }
        // Stored on every selection, including the first, so the next page change has a type to
        // compare against.
        photoDetailFragment.currentType=curType;

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
