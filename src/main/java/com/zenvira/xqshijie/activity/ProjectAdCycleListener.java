/*
 * Supplies item views and click handling for the project detail activity's image carousel.
 * createItemView inflates one page for each entity, loads the entity into it as an image URL and
 * shows the photo label. onItemClick ignores which page was tapped and opens ProjectPhotoActivity
 * for the activity's projectId. Both methods read activity fields when they run, so projectId and
 * the resources must be ready before the carousel builds or clicks pages.
 */
package com.zenvira.xqshijie.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.util.ImageLoader;
import com.zenvira.xqshijie.widget.adcircleviewpager.AdCycleItemListener;

/**
 * 轮播图片监听
 *
 */
class ProjectAdCycleListener implements AdCycleItemListener {
    
    /**
     * activity
     */
    final ProjectDetailActivity activity;
    
    /**
     * constructor
     *
     * @param activity
     */
    ProjectAdCycleListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(int position, View view) {
    
        // Every page opens the same photo screen, because position and view are not used.
        Intent mIntent2Photos = new Intent(activity, ProjectPhotoActivity.class);
        // projectId is passed under the key "project_id", so the photo screen can load that
        // project's images.
        mIntent2Photos.putExtra("project_id", activity.projectId);
        activity.startActivity(mIntent2Photos);
    }
    
    @Override
    public View createItemView(Object entity, ViewGroup container, int position) {
        View view = View.inflate(activity, R.layout.widget_adcycle_imageitem_view, null);
        ImageView adView = (ImageView) view.findViewById(R.id.iv_adcycle_view);
        // photoCountView is overwritten for each created page, so it ends up pointing at the count
        // label of the most recently created page.
        activity.photoCountView = (TextView) view.findViewById(R.id.tv_pic_count);
        activity.photoCountView.setVisibility(View.VISIBLE);
        // Each page gets the same fixed string resource, not a value that depends on the page.
        activity.photoCountView.setText(activity.getResources().getString(R.string.project_photos));
        // A non-null entity is cast to String, so entities must be URL or file path strings. A
        // null entity still goes through the loader with a null URL and the same placeholder
        // resource.
        if (entity != null) {
            final String url = (String) entity;
            ImageLoader.getInstance().loadImageOrLocalFile(activity, url, adView, R.drawable.image_onloading_homebig);
        } else {
            ImageLoader.getInstance().loadImageOrLocalFile(activity, null, adView, R.drawable.image_onloading_homebig);
        }
        return view;
    }
}
