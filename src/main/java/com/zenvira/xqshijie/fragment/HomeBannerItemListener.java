/*
 * Supplies the home banner carousel with item views and click handling.
 * HomePageFragment.setupBanners builds it over the same list it passes to the ImageCycleView, so a
 * click index maps back to the item that was drawn. createItemView inflates one image item per
 * entry and loads the banner's image URL into it. onItemClick opens a web page or a project detail
 * screen, chosen by the banner's mField code.
 */
package com.zenvira.xqshijie.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.activity.ProjectDetailActivity;
import com.zenvira.xqshijie.activity.WebViewActivity;
import com.zenvira.xqshijie.data.response.HomePageResponse;
import com.zenvira.xqshijie.util.ImageLoader;
import com.zenvira.xqshijie.util.StringUtils;
import com.zenvira.xqshijie.widget.adcircleviewpager.AdCycleItemListener;

import java.util.ArrayList;

class HomeBannerItemListener implements AdCycleItemListener {
  final HomePageFragment fragment;
  /**
   * This is the raw list shared with the cycle view; the code checks each entry as either a
   * BannersBean or a YltCodesBean.
   */
  final ArrayList banners;

  HomeBannerItemListener(HomePageFragment homePageFragment, ArrayList arrayList) {
    this.fragment = homePageFragment;
    this.banners = arrayList;
  }

  @Override
  public void onItemClick(int index,View v) {
    if (banners != null) {
      // index must be a valid position in banners, because ArrayList.get throws for anything
      // outside 0 to size minus one.
      Object object = banners.get(index);
      if (object instanceof HomePageResponse.ObjectBean.BannersBean) {
        HomePageResponse.ObjectBean.BannersBean banner = (HomePageResponse.ObjectBean.BannersBean) object;
        // mField "1" and "3" both open mFieldValue as a URL in WebViewActivity, and "2" treats it
        // as a project id. Any other code, or an empty mFieldValue, does nothing. For example,
        // mField "2" with mFieldValue "15" starts ProjectDetailActivity with project_id "15".
        if (banner != null && "1".equals(banner.mField)  && !StringUtils.isEmpty(banner.mFieldValue)){

          Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
          intent.putExtra("url", banner.mFieldValue);
          fragment.getActivity().startActivity(intent);

        }else if (banner != null && "2".equals(banner.mField) && !StringUtils.isEmpty(banner.mFieldValue)){//跳转项目详情界面

          Intent intent = new Intent(fragment.getActivity(), ProjectDetailActivity.class);
          intent.putExtra("project_id", banner.mFieldValue);
          fragment.getActivity().startActivity(intent);

        }else if (banner != null && "3".equals(banner.mField) && !StringUtils.isEmpty(banner.mFieldValue)){

          Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
          intent.putExtra("url", banner.mFieldValue);
          fragment.getActivity().startActivity(intent);

        }
      }else if (object instanceof HomePageResponse.ObjectBean.YltCodesBean) {//摇楼兔卡片


      }
    }
  }

  @Override
  public View createItemView(Object object, ViewGroup parent, int position) {

    View v = View.inflate(fragment.getActivity(), R.layout.widget_adcycle_imageitem_view, null);
    ImageView iv = (ImageView)v.findViewById(R.id.iv_adcycle_view);
    TextView tvCenterText = (TextView)v.findViewById(R.id.tv_center_string);

    String imagePath = "";

    if (object instanceof HomePageResponse.ObjectBean.BannersBean){//判断是广告条幅还是摇楼兔卡片
      // Banner items hide the centre text and show only the image.
      tvCenterText.setVisibility(View.GONE);
      HomePageResponse.ObjectBean.BannersBean banner = (HomePageResponse.ObjectBean.BannersBean)object;
      imagePath = banner.mImageUrl;
    }else if (object instanceof HomePageResponse.ObjectBean.YltCodesBean){
    }

    ImageLoader.getInstance().loadImageOrLocalFile(fragment.getActivity(), imagePath, iv, R.drawable.image_onloading_homebig);

    return v;
  }
}
