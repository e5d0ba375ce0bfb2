/*
 * Full-screen photo browser. A ViewPager holds zoomable PhotoView pages, a title shows the
 * position such as "1/10", and a text line shows the current photo's description and title. The
 * host calls setData to supply photos, type mappings and type radio buttons, and initData reads
 * photos, so setData must come first. The host also calls setListener; the left and right title
 * images forward to that listener's onExit and onAdvance. Page changes go to
 * PhotoPageChangeListener, which updates titleView, infoText and currentType and checks the radio
 * button for the new photo type.
 */
package com.zenvira.xqshijie.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.base.BaseFragment;
import com.zenvira.xqshijie.data.bean.ProductPhotoBean;
import com.zenvira.xqshijie.data.bean.ProductPhotoMappingBean;
import com.zenvira.xqshijie.util.ImageLoader;
import com.zenvira.xqshijie.util.PhoneUtils.PageEdgeListener;
import com.zenvira.xqshijie.util.ViewPagerTransformer;
import com.zenvira.xqshijie.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotoDetailFragment extends BaseFragment {
    private View rootView;
    private boolean viewCreated;
    private RelativeLayout downPageLayout;
    private ViewPager photoPager;
    private ImageView backImage;
    /**
     * Package-private so PhotoPageChangeListener can update the title and caption as pages change.
     */
    TextView infoText;
    TitleView titleView;
    /**
     * Null until setListener is called. The title image click listeners call it directly, so it
     * must be set before those images are tapped.
     */
    PageEdgeListener listener = null;

    private ArrayList<ProductPhotoMappingBean> mappings = null;

    ArrayList<ProductPhotoBean> photos = null;

    /**
     * Index i belongs to photo type i+1, as used by PhotoPageChangeListener.
     */
    List<RadioButton> radioButtons = null;

    /**
     * Type of the last selected photo. It is null until the first onPageSelected, so that first
     * selection never changes a radio button.
     */
    String currentType = null;
    public PageEdgeListener getListener() {
        return listener;
    }

    public void setListener(PageEdgeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initView() {
        if (viewCreated && !visible) {

        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    /**
     * Needs photoPager and pagerAdapter, so it must come after createView and initData. Because
     * getItemPosition returns POSITION_NONE, notifyDataSetChanged makes the pager rebuild every
     * page and reload its image.
     */
    public void selectPage(int position, boolean smoothScroll) {
        photoPager.setCurrentItem(position, smoothScroll);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the given list references as they are. Later changes the caller makes to these lists
     * are seen here.
     */
    public void setData(ArrayList<ProductPhotoBean> photos, ArrayList<ProductPhotoMappingBean> mappings, List<RadioButton> radioButtons) {
        this.photos = photos;
        this.mappings = mappings;
        this.radioButtons = radioButtons;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same reuse pattern as the other fragments: inflate and bind once, then detach from any
        // old parent before returning.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_photodetail, null);
            bindViews(rootView);
        }
        ViewGroup vg = (ViewGroup) rootView.getParent();
        if (vg != null) {
            vg.removeView(rootView);
        }
        viewCreated = true;
        initView();
        return rootView;
    }


    private void bindViews(View view) {
        downPageLayout = (RelativeLayout) view.findViewById(R.id.rl_photo_downpage);
        infoText = (TextView) view.findViewById(R.id.photo_any_infos);
        titleView=(TitleView) view.findViewById(R.id.detail_title);

        photoPager=(ViewPager) view.findViewById(R.id.vp_photocontain);
    }

    @Override
    protected void initData() {
        // Makes the title bar and its line black, with white centre text, for the full-screen
        // photo view.
        titleView.setTitleLineColor(getResources().getColor(R.color.black));
        titleView.setBackgroundColor(getActivity().getResources().getColor(R.color.black));
        titleView.setTitle("1/"+photos.size());
        // The listener is added after the adapter, so the first page gets no selection callback.
        // Its caption is therefore set here from photo 0.
        if(photos!=null&&photos.size()>0) {
            infoText.setText(photos.get(0).getmDecreption() + " " + photos.get(0).getmPictruTilte());
        }

        // Both title images forward to the listener field; a new listener object is made on each
        // call.
        titleView.setLeftImageOnClickListener(new PhotoBackClickListener(this));
        titleView.setRightImageOnClickListener(new PhotoMenuClickListener(this));
        titleView.setTvCenterTextColor(getResources().getColor(R.color.white));
        // A fresh adapter is made on each call. setAdapter drops the pages built by any earlier
        // adapter.
        pagerAdapter=new PhotoPagerAdapter();
        if(photos!=null&&photos.size()>0){
            pagerAdapter.setPhotos(photos);
        }
        photoPager.setAdapter(pagerAdapter);
        // Passing true asks the pager to draw pages from last to first, which the transformer's
        // overlap needs.
        photoPager.setPageTransformer(true, new ViewPagerTransformer());
        photoPager.addOnPageChangeListener(new PhotoPageChangeListener(this));
    }

    @Override
    protected void onMessage(Message msg) {

    }

    private PhotoPagerAdapter pagerAdapter;

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void onSuccess(String url, Object obj) {

    }

    @Override
    public void onFailure(String url, Throwable throwable, boolean flag) {

    }

    @Override
    public void onRequestStart(String url) {

    }

    /**
     * Builds one PhotoView per page. getCount reads the fragment's photos, while instantiateItem
     * reads photoList. initData gives both the same list, and when photos is empty the count is
     * zero, so photoList is never read.
     */
    class PhotoPagerAdapter extends PagerAdapter{
        private List<ProductPhotoBean> photoList=null;
        public void setPhotos(List<ProductPhotoBean> list){
            this.photoList=list;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return photos != null ? photos.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view is made and its image loaded every time a page is created, including
            // after each rebuild that selectPage triggers.
            PhotoView photoView = new PhotoView(getActivity());
            photoView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            String pic_url = photoList.get(position).getmPictruUrl();
            ImageLoader.getInstance().loadImageOrLocalFile(getActivity(), pic_url, photoView, R.drawable.image_onloading_homebig);
            container.addView(photoView);
            return photoView;
        }

        @Override
        public boolean isViewFromObject(View v, Object obj) {
            // The object returned by instantiateItem is the view itself, so identity comparison is
            // enough.
            return v == obj;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reports every page as gone, so each notifyDataSetChanged destroys and recreates all
            // pages.
            return POSITION_NONE;
        }
    }
}
