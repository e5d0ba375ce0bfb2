/*
 * Fills one hot-project row of the home page from one ProjectsBean: a cover image, the title, and
 * a location line. The fragment is held for two things: its activity, which the image loader
 * needs, and its resources, which supply the separator string between province and city.
 */
package com.zenvira.xqshijie.fragment;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.base.ItemAdapter;
import com.zenvira.xqshijie.base.ViewHolder;
import com.zenvira.xqshijie.data.response.HomePageResponse;
import com.zenvira.xqshijie.util.ImageLoader;
import com.zenvira.xqshijie.util.StringUtils;

import java.util.List;

class HomeProjectAdapter extends ItemAdapter<HomePageResponse.ObjectBean.ProjectsBean> {
    final HomePageFragment homeFragment;

    HomeProjectAdapter(HomePageFragment fragment, Context context, int layoutResId, List<HomePageResponse.ObjectBean.ProjectsBean> data) {
        super(context, layoutResId, data);
        homeFragment = fragment;
    }

    @Override
    public void convert(ViewHolder helper, HomePageResponse.ObjectBean.ProjectsBean item) {
        // Every call sets the image and both texts. A row bound again for another item therefore
        // shows nothing from its earlier binding.
        ImageView iv_includebg = (ImageView) helper.getView(R.id.iv_includebg_view);
        TextView tv_projecttext = (TextView) helper.getView(R.id.tv_projecttext_view);
        TextView tv_projectloc = (TextView) helper.getView(R.id.tv_projectloc_view);
        // The drawable image_onloading_homebig is passed to the loader along with the URL and the
        // target view.
        ImageLoader.getInstance().loadImageOrLocalFile(homeFragment.getActivity(), item.mImageUrl, iv_includebg, R.drawable.image_onloading_homebig);
        tv_projecttext.setText(StringUtils.safeString(item.mTitle));
        // With no city, only the province shows. Otherwise it shows province, the point_center
        // string, then city, each passed through safeString.
        if (StringUtils.isEmpty(item.mCity)) {
            tv_projectloc.setText(StringUtils.safeString(item.mProvinc));
        } else {
            tv_projectloc.setText(StringUtils.safeString(item.mProvinc).concat(homeFragment.getResources().getString(R.string.point_center)).
                    concat(StringUtils.safeString(item.mCity)));
        }
    }
}
