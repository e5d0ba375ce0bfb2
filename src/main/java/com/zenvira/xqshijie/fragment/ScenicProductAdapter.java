/*
 * Binds each project bean to a list row showing its cover image, name and location. Row views are
 * looked up by id through the base adapter's ViewHolder. The fragment supplies the activity used
 * for image loading and the resources that hold the separator string.
 */
package com.zenvira.xqshijie.fragment;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.base.ItemAdapter;
import com.zenvira.xqshijie.base.ViewHolder;
import com.zenvira.xqshijie.data.response.ScenicProductResponse;
import com.zenvira.xqshijie.util.ImageLoader;
import com.zenvira.xqshijie.util.StringUtils;

import java.util.List;

class ScenicProductAdapter extends ItemAdapter<ScenicProductResponse.ProjectsBean> {
    final ScenicFragment fragment;

    /**
     * The list is raw, but convert receives each item as a ProjectsBean, so every element must be
     * of that type.
     */
    ScenicProductAdapter(final ScenicFragment scenicFragment, final Context context, final int layoutId, final List list) {
        super(context, layoutId, list);
        this.fragment = scenicFragment;
    }

    @Override
    public void convert(final ViewHolder holder, final ScenicProductResponse.ProjectsBean projectsBean) {
        // The cover loads with a placeholder drawable shown until the image arrives.
        final ImageView imageView = (ImageView) holder.getView(R.id.iv_includebg_view);
        final TextView nameText = (TextView) holder.getView(R.id.tv_projecttext_view);
        final TextView locationText = (TextView) holder.getView(R.id.tv_projectloc_view);
        ImageLoader.getInstance().loadImageOrLocalFile(this.fragment.getActivity(), projectsBean.mProjectCover, imageView, R.drawable.image_onloading_homebig);
        nameText.setText(StringUtils.safeString(projectsBean.mProjectName));
        // With no city, only the province is shown and no separator is added. For example, a bean
        // with a province and an empty city shows the province text alone.
        if (StringUtils.isEmpty(projectsBean.mProjectCity)) {
            locationText.setText(StringUtils.safeString(projectsBean.mProjectProvince));
            return;
        }
        // Location reads province, then the point_center string, then city. safeString is applied to
        // each part before joining.
        locationText.setText(StringUtils.safeString(projectsBean.mProjectProvince).concat(this.fragment.getResources().getString(R.string.point_center)).concat(StringUtils.safeString(projectsBean.mProjectCity)));
    }
}
