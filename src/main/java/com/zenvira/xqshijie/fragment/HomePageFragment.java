/*
 * Builds and drives the home page. initData shows the loading state and asks HomePagePresenter for
 * the page. The reply comes back either to onSuccess, which posts MSG_LOAD_HOME so that
 * renderHomePage runs on the handler, or to onFailure, which picks a network status for
 * parentLayout. renderHomePage fills the banner carousel, card slider, project list, address
 * strip, theme parks and hot information, and saves the first domain and hot-problem URLs in
 * preferences. Pull-to-refresh, retry and network-setting clicks are handled by separate listener
 * classes that hold this fragment and read its package-private fields.
 */
package com.zenvira.xqshijie.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.NetworkRefreshListener;
import com.jingchen.pulltorefresh.parent.ParentFrameLayout;
import com.jingchen.pulltorefresh.pullableview.PullableScrollView;
import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.activity.YltFragmentActivity;
import com.zenvira.xqshijie.adapter.AddressHorizontalAdapter;
import com.zenvira.xqshijie.api.HomePagePresenter;
import com.zenvira.xqshijie.base.BaseFragment;
import com.zenvira.xqshijie.base.ItemAdapter;
import com.zenvira.xqshijie.data.response.HomePageResponse;
import com.zenvira.xqshijie.data.response.YltProductResponse;
import com.zenvira.xqshijie.util.ListViewUtil;
import com.zenvira.xqshijie.util.LogUtils;
import com.zenvira.xqshijie.util.NetworkUtils;
import com.zenvira.xqshijie.util.PreferenceUtils;
import com.zenvira.xqshijie.util.StringUtils;
import com.zenvira.xqshijie.widget.HorizontalScrollCustomView;
import com.zenvira.xqshijie.widget.ImageIncludeTextView;
import com.zenvira.xqshijie.widget.SlideView;
import com.zenvira.xqshijie.widget.TitleBigView;
import com.zenvira.xqshijie.widget.adcircleviewpager.ImageCycleView;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页内主要Fragment
 */

public class HomePageFragment<T> extends BaseFragment {

  //发布消息用
  public final static int MSG_LOAD_HOME = 4097;

  /**
   * The theme park and banner listeners write this same key as a literal when they start
   * ProjectDetailActivity.
   */
  public final static String EXTRA_PROJECT_ID = "project_id";//项目的ID
  public final static String EXTRA_PROVINCE_ID = "provinc_id";//省的ID
  public final static String EXTRA_CITY_ID = "city_id";//市的ID


  /**
   * The root is inflated once and reused across createView calls, so its view state and bound
   * listeners carry over.
   */
  private View rootView;
  private TitleBigView titleView;
  private PullableScrollView scrollView;
  PullToRefreshLayout refreshLayout;
  /**
   * Set on every createView call; initView reads it.
   */
  private boolean isViewCreated;
  /**
   * This container's network status (loading, no network, timeout, no data, normal) is switched
   * through RefreshUtils.dispatchNetStatus.
   */
  ParentFrameLayout parentLayout;

  /**
   * HomeRefreshListener also gives this view focus when a refresh starts.
   */
  ImageCycleView bannerCycleView;//首页轮播图
  private SlideView yltCardSlideView;//摇楼兔卡片的slideView
  ListView hotProjectListView;//首页列表
  private HorizontalScrollCustomView addressScrollView;//地址列表
  private LinearLayout galleryLayout;
  /**
   * These are fixed slots for the first five theme parks in the response; renderHomePage skips any
   * further entries.
   */
  private ImageIncludeTextView themeParkView1,themeParkView2,themeParkView3,themeParkView4,themeParkView5;//主题公园

  private LinearLayout hotInfoLayout;//热点信息
  private TextView hotTitleView, hotTimeView;//热点标题 时间

  private LinearLayout knowYltLayout,informationsLayout;//了解摇楼兔、更多热点


  private HomePagePresenter pageDataLoader;

  private List<YltProductResponse.DatasBean> yltProducts = null;

  /**
   * Holds the last response that passed handleResponseError and was rendered, and stays null until
   * the first successful render. HomeRefreshListener checks it to choose between keeping the
   * current page and showing NET_NONET.
   */
  HomePageResponse homePageResponse = null;

  /**
   * renderHomePage replaces this with a new HomeProjectAdapter on each render whose response
   * includes a project list.
   */
  private ItemAdapter<HomePageResponse.ObjectBean.ProjectsBean> projectAdapter = null;//列表适配器
  AddressHorizontalAdapter addressAdapter = null;//地址列表适配器

  /**
   * This is the same object set on refreshLayout. onSuccess and onFailure call its
   * notifyDataHandled with true or false, and skip the call while the field is null, which is
   * until bindListeners runs.
   */
  NetworkRefreshListener refreshListener = null;


  @Override
  public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The first call inflates the layout and looks up the views; later calls return the same root.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_homepage, null);
      initViews(rootView);
    }

    // A reused root may still be attached to the container of an earlier view. Android lets a view
    // have only one parent, so the root is detached before it is returned.
    ViewGroup parent = (ViewGroup) rootView.getParent();
    if (parent != null) {
      parent.removeView(rootView);
    }

    isViewCreated = true;
    initView();
    return rootView;
  }


  /**
   * Only looks up views from fragment_homepage; listeners are bound later, in bindListeners.
   */
  private void initViews(View contentView) {
    titleView = (TitleBigView)contentView.findViewById(R.id.title);
    scrollView = (PullableScrollView)contentView.findViewById(R.id.scv_homepage_refresh);
    refreshLayout = (PullToRefreshLayout)contentView.findViewById(R.id.ptr_homepage_refresh);
    bannerCycleView = (ImageCycleView)contentView.findViewById(R.id.icv_banner_cycleView);
    yltCardSlideView = (SlideView)contentView.findViewById(R.id.icv_banner_ylt_card_slideView);
    hotProjectListView = (ListView)contentView.findViewById(R.id.lv_hotpoject_list);
    addressScrollView = (HorizontalScrollCustomView)contentView.findViewById(R.id.hscrollv_home_list);
    galleryLayout = (LinearLayout) contentView.findViewById(R.id.ll_hscrollv_gallery);
    parentLayout = (ParentFrameLayout)contentView.findViewById(R.id.parent_homepage_outside);

    //主题公园
    themeParkView1 = (ImageIncludeTextView)contentView.findViewById(R.id.imtv_themeparks1);
    themeParkView2 = (ImageIncludeTextView)contentView.findViewById(R.id.imtv_themeparks2);
    themeParkView3 = (ImageIncludeTextView)contentView.findViewById(R.id.imtv_themeparks3);
    themeParkView4 = (ImageIncludeTextView)contentView.findViewById(R.id.imtv_themeparks4);
    themeParkView5 = (ImageIncludeTextView)contentView.findViewById(R.id.imtv_themeparks5);

    hotInfoLayout = (LinearLayout)contentView.findViewById(R.id.ll_hot_info);
    hotTitleView = (TextView)contentView.findViewById(R.id.tv_hot_title);
    hotTimeView = (TextView)contentView.findViewById(R.id.tv_hot_time);

    knowYltLayout = (LinearLayout)contentView.findViewById(R.id.ll_know_ylt);
    informationsLayout = (LinearLayout) contentView.findViewById(R.id.ll_informations_all);
  }

  @Override
  protected void initData() {
    // Shows the loading state first; onSuccess or onFailure replace it later.
    com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(parentLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_SHOWLOADING, null);
    // Every request made in these files passes isOffline as true.
    requestData(true,"getIndexConfig");

    // Listeners, including refreshListener, are bound only after the request has been issued.
    bindListeners();
  }


  private void bindListeners() {
    // Both layouts route clicks to this fragment. onViewClick handles ll_know_ylt, and
    // renderHomePage replaces the informations listener when the response has informations.
    knowYltLayout.setOnClickListener(this);
    informationsLayout.setOnClickListener(this);
    // The retry listener is tied to the NET_NULL status.
    parentLayout.setReloadListener(new HomeRetryClickListener(this),com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_NULL);
    titleView.setExceptionNetSetting(new HomeNetSettingClickListener(this));
    // The inline assignment keeps refreshListener and the layout's listener as one object, so the
    // fragment's callbacks can finish the pull gesture.
    refreshLayout.setOnRefreshListener(refreshListener = new HomeRefreshListener(this,getActivity()));
  }

  @Override
  protected void initView() {
    if (isViewCreated && ! visible) {
    }
  }

  @Override
  protected void onVisibilityChange(boolean isVisble) {
    if (isVisble){
      titleView.onShow();
    }else {
      titleView.onHide();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  protected void onMessage(Message msg) {
    // msg.obj is whatever object onSuccess received; it must be a HomePageResponse or null, or the
    // cast throws.
    switch (msg.what){
      case MSG_LOAD_HOME:
        renderHomePage((HomePageResponse) msg.obj);
        break;
    }
  }

  @Override
  protected void onViewClick(View v) {
    switch (v.getId()){
      case R.id.ll_know_ylt:
        Intent kintent = new Intent(getActivity(),YltFragmentActivity.class);
        kintent.putExtra("YLT", "YLT");
        getActivity().startActivity(kintent);
        break;

      // This is the view id of each card in the slider; renderHomePage sets its tag to the card's
      // mId.
      case R.id.ad_fl_yltcard:
        String yltId = (String)v.getTag();
        Intent yintent = new Intent(getActivity(),YltFragmentActivity.class);
        yintent.putExtra("YLT", "YLT");
        yintent.putExtra("ylt_card_id",yltId);
        getActivity().startActivity(yintent);
        break;
    }
  }

  @Override
  public void onSuccess(String action, Object object) {
    // Rendering is posted to the handler, so refreshListener.notifyDataHandled(true, ...) runs before the page is
    // drawn.
    handler.obtainMessage(MSG_LOAD_HOME,object).sendToTarget();

    if (refreshListener != null)
      refreshListener.notifyDataHandled(true, refreshLayout);
  }

  @Override
  public void onFailure(String action, Throwable e, boolean isOfflineTask) {
    // refreshListener.notifyDataHandled(false, ...) runs on every error, before any state is chosen.
    if (refreshListener != null)
      refreshListener.notifyDataHandled(false, refreshLayout);

    // The status is decided in this order. An error on /page/getIndexConfig while online is logged
    // and printed, then shows NET_TIMEOUT. Any other failure while online shows NET_HAVENETNODATA,
    // and any failure with no network shows NET_NONET. In all three branches, an offline task
    // shows NET_ALLISWELL instead. For example, a SocketTimeoutException with the network up and
    // isOfflineTask false gives NET_TIMEOUT. action must be non-null whenever e is non-null,
    // because equals is called on it.
    if(e != null &&
        action.equals("/page/getIndexConfig") && NetworkUtils.isNetworkAvailable()){
      if (e instanceof SocketTimeoutException){
        LogUtils.e("onNetError --> SocketTimeoutException");
      }

      e.printStackTrace();

      if (isOfflineTask) {
        com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(parentLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_ALLISWELL, handler);
      } else
        com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(parentLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_TIMEOUT, handler);
    }else if (NetworkUtils.isNetworkAvailable()){
      if (isOfflineTask) {
        com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(parentLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_ALLISWELL, handler);
      }else {
        com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(parentLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_HAVENETNODATA, handler);
      }
    }else {
      if (isOfflineTask) {
        com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(parentLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_ALLISWELL, handler);
      } else
        com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(parentLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_NONET, handler);
    }
  }

  @Override
  public void onComplete(String action) {

  }


  /**
   * The presenter is created on the first request and reused after that. Results come back through
   * onSuccess and onFailure.
   */
  void requestData(boolean isOffline,String action) {
    if (pageDataLoader == null)
      pageDataLoader = new HomePagePresenter(getActivity());

    pageDataLoader.loadHomePage(this,isOffline,action,parentLayout);
  }


  /**
   * 渲染整个首页数据
   */
  private void renderHomePage(HomePageResponse response) {
    // When mObject is missing, NET_NONET is passed if offline. Otherwise handleResponseError picks
    // the error state, and a "01" reply without a page shows the no-data state.
    if (response == null || response.mObject == null) {
      if (NetworkUtils.isNetworkAvailable()){
        if (!handleResponseError(response))
          com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(parentLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_HAVENETNODATA, handler);
      }else{
        com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(parentLayout,
                com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_NONET, this.handler);
      }
      return;
    }

    //获取首页配置
    if (handleResponseError(response)) return;
    // The response is stored only after the result check passes, so a failed reply keeps the
    // earlier response and the views it drew.
    homePageResponse = response;


    //获取域名信息
    List<HomePageResponse.ObjectBean.DomainBean> domainList = response.mObject.mDomainBeanList;
    // Only index 0 is written to domain_url, and only when its name is not empty.
    if (domainList != null){
      for (int i = 0; i<domainList.size();i++){
        HomePageResponse.ObjectBean.DomainBean domain = domainList.get(i);
        if (i==0 && !StringUtils.isEmpty(domain.mDomainName)) {
          PreferenceUtils.getInstance(getActivity()).putString("domain_url", domain.mDomainName);
        }
      }
    }

    //获取热点问题
    List<HomePageResponse.ObjectBean.HotProblemBean> hotProblemList = response.mObject.mHotProblemList;
    // Likewise, only the first hot problem's URL is saved, under hotproblem_url.
    if (hotProblemList != null){
      for (int i = 0;i<hotProblemList.size();i++){
        HomePageResponse.ObjectBean.HotProblemBean hotProblem = hotProblemList.get(i);
        if (i == 0 && !StringUtils.isEmpty(hotProblem.mProblemUrl)) {
          PreferenceUtils.getInstance(getActivity()).putString("hotproblem_url", hotProblem.mProblemUrl);
        }

      }
    }


    //首页banner轮播图
    ArrayList<T> bannerForDisplaysImages = (ArrayList< T>)response.mObject.mBannersBeanList;
    // The unchecked cast hands over the response's own banner list, so the carousel and its click
    // listener index the same list.
    setupBanners(bannerForDisplaysImages, bannerCycleView);

    //摇楼兔卡片的slideView
    List<HomePageResponse.ObjectBean.YltCodesBean> yltCodeBean = response.mObject.mYltCodesList;
    // The loop reads child i of the slider for each card, so setData must leave at least as many
    // children as there are cards. Each child gets the card's mId as its tag and this fragment as
    // its click listener, which onViewClick then handles.
    if (yltCodeBean != null && yltCodeBean.size() > 0) {
      yltCardSlideView.setData(yltCodeBean);
      for (int i = 0; i< yltCodeBean.size();i++){
        View cardView = yltCardSlideView.getChildAt(i);
        cardView.setTag(yltCodeBean.get(i).mId);
        cardView.setOnClickListener(this);
      }
    }

    //项目列表
    List<HomePageResponse.ObjectBean.ProjectsBean> projectsBeanList = response.mObject.mProjectsBeanList;
    if (projectsBeanList!=null){
      projectAdapter = new HomeProjectAdapter(this,activity, R.layout.adapter_project_item, projectsBeanList);
      hotProjectListView.setAdapter(projectAdapter);
      // The list height is set from its children only while the fragment is attached to an
      // activity.
      if (isAdded())//加载列表
        ListViewUtil.setListViewHeightBasedOnChildren(hotProjectListView);

      hotProjectListView.setOnItemClickListener(new ProjectItemClickListener(this));
    }


    /** 关于添加地址 */
    List<HomePageResponse.ObjectBean.AddresssBean> addresssBeanList = response.mObject.mAddresssBeanList;
    if (addresssBeanList != null) {

      // A new adapter is built on each render, and both listeners are set before it is attached.
      addressAdapter = new AddressHorizontalAdapter(getActivity(), addresssBeanList);
      addressScrollView.setCurrentImageChangeListener(new ScrollSelectListener(this));
      addressScrollView.setOnItemClickListener(new AddressClickListener(this));

      addressScrollView.setAdapter(addressAdapter);
    }


    //主题公园

    List<HomePageResponse.ObjectBean.ThemeParksBean> themeParksBeanList = response.mObject.mThemeParksBeanList;
    if (themeParksBeanList != null){
      // The index picks the slot: entries 0 to 4 fill themeParkView1 to themeParkView5 with a
      // title, an image and a click listener that holds that park. Entries past index 4 are
      // skipped. A list shorter than five leaves the remaining slots as an earlier render set
      // them.
      for (int i = 0;i<themeParksBeanList.size();i++){
        HomePageResponse.ObjectBean.ThemeParksBean themePark = themeParksBeanList.get(i);
        if (i == 0){
          themeParkView1.setTextValue(StringUtils.safeString(themePark.mTitle));
          themeParkView1.setImageBg(StringUtils.safeString(themePark.mImageUrl));
          themeParkView1.setOnClickListener(new FirstThemeParkClickListener(this,themePark));
        }else if (i == 1){
          themeParkView2.setTextValue(StringUtils.safeString(themePark.mTitle));
          themeParkView2.setImageBg(StringUtils.safeString(themePark.mImageUrl));
          themeParkView2.setOnClickListener(new SecondThemeParkClickListener(this,themePark));
        }else if (i == 2){
          themeParkView3.setTextValue(StringUtils.safeString(themePark.mTitle));
          themeParkView3.setImageBg(StringUtils.safeString(themePark.mImageUrl));
          themeParkView3.setOnClickListener(new ThirdThemeParkClickListener(this,themePark));
        }else if (i == 3){
          themeParkView4.setTextValue(StringUtils.safeString(themePark.mTitle));
          themeParkView4.setImageBg(StringUtils.safeString(themePark.mImageUrl));
          themeParkView4.setOnClickListener(new FourthThemeParkClickListener(this,themePark));
        }else if (i == 4){
          themeParkView5.setTextValue(StringUtils.safeString(themePark.mTitle));
          themeParkView5.setImageBg(StringUtils.safeString(themePark.mImageUrl));
          themeParkView5.setOnClickListener(new FifthThemeParkClickListener(this,themePark));
        }
      }
    }

    //热点信息
    HomePageResponse.ObjectBean.InformationsBean information = response.mObject.informations;
    // hotInfoLayout opens the item's link, and informationsLayout opens the full list, replacing
    // the listener that bindListeners set.
    if (information != null){

      hotTitleView.setText(information.mTitle);
      hotTimeView.setText(information.mTime);

      hotInfoLayout.setOnClickListener(new InformationWebClickListener(this,information));
      informationsLayout.setOnClickListener(new InformationListClickListener(this,information));
    }



    // Reaching this point means the page has rendered, so the normal state replaces any loading or
    // error view.
    com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(parentLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_ALLISWELL,handler);

    // 将当前滚动条置为头部
    scrollView.smoothScrollTo(0, 0);

  }

  private boolean handleResponseError(HomePageResponse response) {
    // Only mResult "01" counts as success. A null reply or an empty mResult shows the
    // request_timeout text; any other value shows mMsg. Returns true when an error state was set.
    String result = response == null ? null : response.mResult;
    if (TextUtils.isEmpty(result) || ! result.equals("01")) {
      com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(parentLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_HAVENETNODATA, handler);
      // response.mMsg is read only when result is non-empty, which means response is non-null at
      // that point.
      parentLayout.setDescText(TextUtils.isEmpty(result) ? getActivity().getString(R.string.request_timeout) : response.mMsg);
      return true;
    }
    return false;
  }


  /**
   * 设置轮播图
   * @param banners
   * @param imageCycleView
   */
  private void setupBanners(final ArrayList<T> banners,final ImageCycleView imageCycleView){
    // A null list leaves the carousel untouched, including any banners from an earlier render.
    if (banners == null) return;
    imageCycleView.setImageResources(banners, new HomeBannerItemListener(this,banners));
    imageCycleView.startImageCycle();
  }
}
