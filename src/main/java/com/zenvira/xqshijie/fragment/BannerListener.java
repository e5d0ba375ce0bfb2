/*
 * Supplies the banner carousel with one view per banner and decides what a tap on a banner opens.
 * createItemView inflates an image item and loads the banner's mImageUrl into it, with a loading
 * drawable as placeholder. onItemClick looks up the tapped banner by position in the list given to
 * the constructor and starts an activity chosen by the banner's mField code.
 * YltHomeFragment.showBanners hands the same list to the carousel and to this listener, so a
 * carousel position indexes both.
 */
package com.zenvira.xqshijie.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.activity.ProjectDetailActivity;
import com.zenvira.xqshijie.activity.WebViewActivity;
import com.zenvira.xqshijie.data.response.YltHomePageResponse;
import com.zenvira.xqshijie.util.ImageLoader;
import com.zenvira.xqshijie.util.StringUtils;
import com.zenvira.xqshijie.widget.adcircleviewpager.AdCycleItemListener;

import java.util.List;

class BannerListener implements AdCycleItemListener {
    final YltHomeFragment host;
    /**
     * Raw list of BannersBean objects; each element is cast to BannersBean when it is used.
     */
    final List imageUrls;

    BannerListener(YltHomeFragment host, List imageUrls) {
        this.host = host;
        this.imageUrls = imageUrls;
    }

    @Override
    public void onItemClick(int position, View view) {
        // A null or empty list ignores the tap. A banner acts only when mFieldValue is non-empty:
        // code "1" or "3" opens mFieldValue as a URL in WebViewActivity, code "2" passes it as
        // "project_id" to ProjectDetailActivity, and any other code does nothing.
        if (imageUrls != null && imageUrls.size() > 0) {
            YltHomePageResponse.YltConfigBean.BannersBean bannerBean = (YltHomePageResponse.YltConfigBean.BannersBean) imageUrls.get(position);
            if (bannerBean != null && "1".equals(bannerBean.mField)
                    && !StringUtils.isEmpty(bannerBean.mFieldValue)) {
                Intent intent = new Intent(host.getActivity(), WebViewActivity.class);
                intent.putExtra("url", bannerBean.mFieldValue);
                host.getActivity().startActivity(intent);
            } else if (bannerBean != null && "2".equals(bannerBean.mField)
                    && !StringUtils.isEmpty(bannerBean.mFieldValue)) {
                Intent intent = new Intent(host.getActivity(), ProjectDetailActivity.class);
                intent.putExtra("project_id", bannerBean.mFieldValue);
                host.getActivity().startActivity(intent);
            } else if (bannerBean != null && "3".equals(bannerBean.mField)
                    && !StringUtils.isEmpty(bannerBean.mFieldValue)) {
                Intent intent = new Intent(host.getActivity(), WebViewActivity.class);
                intent.putExtra("url", bannerBean.mFieldValue);
                host.getActivity().startActivity(intent);
            }
        }
    }

    @Override
    public View createItemView(Object item, ViewGroup container, int position) {
        View imageView = View.inflate(host.getActivity(), R.layout.widget_adcycle_imageitem_view, null);
        ImageView imageContent = (ImageView) imageView.findViewById(R.id.iv_adcycle_view);
        // A null item leaves url null, and the loader is still called with the placeholder
        // drawable.
        String url = null;
        if (item != null) {
            YltHomePageResponse.YltConfigBean.BannersBean bannerBean = (YltHomePageResponse.YltConfigBean.BannersBean) item;
            url = bannerBean.mImageUrl;
        }
        ImageLoader.getInstance().loadImageOrLocalFile(host.getActivity(), url, imageContent,
                R.drawable.image_onloading_homebig);
        return imageView;
    }
}
