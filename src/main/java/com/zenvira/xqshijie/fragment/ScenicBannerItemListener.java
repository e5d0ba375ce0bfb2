/*
 * Supplies item views and click handling for ScenicFragment's cycling ad banner. createItemView
 * casts each data item to BannersBean, inflates an image item and loads the bean's image URL,
 * showing a loading placeholder meanwhile. onItemClick looks up the bean in bannerList by position
 * and opens an activity chosen by its mField code. Nothing happens on a click when the bean is
 * null, its mFieldValue is empty or its code is not one of the three handled.
 */
package com.zenvira.xqshijie.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.activity.ProjectDetailActivity;
import com.zenvira.xqshijie.activity.WebViewActivity;
import com.zenvira.xqshijie.data.response.ScenicBannersResponse;
import com.zenvira.xqshijie.util.ImageLoader;
import com.zenvira.xqshijie.util.StringUtils;
import com.zenvira.xqshijie.widget.adcircleviewpager.AdCycleItemListener;

import java.util.List;

class ScenicBannerItemListener implements AdCycleItemListener
{
    /**
     * The click position is used directly as an index into this list, so its order must match the
     * items the banner shows.
     */
    final List bannerList;
    final ScenicFragment fragment;
    
    ScenicBannerItemListener(final ScenicFragment scenicFragment, final List bannerList) {
        super();
        this.fragment = scenicFragment;
        this.bannerList = bannerList;
    }
    
    @Override
    public View createItemView(final Object data, final ViewGroup viewGroup, final int position) {
        final ScenicBannersResponse.XqjqConfigBean.BannersBean item = (ScenicBannersResponse.XqjqConfigBean.BannersBean) data;
        // The item is inflated with a null parent, so it takes no layout parameters from
        // viewGroup.
        final View inflate = View.inflate(this.fragment.getActivity(), R.layout.widget_adcycle_imageitem_view, null);
        final ImageView imageView = (ImageView)inflate.findViewById(R.id.iv_adcycle_view);
        ImageLoader.getInstance().loadImageOrLocalFile(this.fragment.getActivity(), item.mImageUrl, imageView, R.drawable.image_onloading_homebig);
        return inflate;
    }
    
    // mField: "1" and "3" open a web page, "2" opens a project detail
    @Override
    public void onItemClick(final int position, final View view) {
        if (this.bannerList != null) {
            // A position outside the list throws IndexOutOfBoundsException from get.
            final ScenicBannersResponse.XqjqConfigBean.BannersBean obj = (ScenicBannersResponse.XqjqConfigBean.BannersBean) this.bannerList.get(position);
            // For example, mField "2" with mFieldValue "88" opens ProjectDetailActivity with
            // project_id "88".
            if (obj != null && "1".equals(obj.mField) && !StringUtils.isEmpty(obj.mFieldValue)) {
                final Intent intent = new Intent(this.fragment.getActivity(), WebViewActivity.class);
                // The field value is passed on unchanged as the page URL.
                intent.putExtra("url", obj.mFieldValue);
                this.fragment.getActivity().startActivity(intent);
            }
            else if (obj != null && "2".equals(obj.mField) && !StringUtils.isEmpty(obj.mFieldValue)) {
                final Intent intent = new Intent(this.fragment.getActivity(), ProjectDetailActivity.class);
                intent.putExtra("project_id", obj.mFieldValue);
                this.fragment.getActivity().startActivity(intent);
            }
            else if (obj != null && "3".equals(obj.mField) && !StringUtils.isEmpty(obj.mFieldValue)) {
                final Intent intent = new Intent(this.fragment.getActivity(), WebViewActivity.class);
                intent.putExtra("url", obj.mFieldValue);
                this.fragment.getActivity().startActivity(intent);
            }
        }
    }
}
