/*
 * Drives the home screen: a banner carousel, a process image and a paged product list inside a
 * pull-to-refresh scroll view. initData shows the loading state, reads the launch arguments and
 * sends the config and first-page product requests through YltApi. onSuccess posts each result to
 * the fragment's handler by request path, and onMessage then updates the views and the shared
 * list. onFailure picks the status layout from the error and the connectivity. pageNo, noMoreData,
 * products, refreshHandler and the layouts are package-visible because the listener classes read
 * and change them.
 */
package com.zenvira.xqshijie.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.NetworkRefreshListener;
import com.jingchen.pulltorefresh.parent.ParentFrameLayout;
import com.jingchen.pulltorefresh.pullableview.PullableScrollView;
import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.activity.FeedBackActivity;
import com.zenvira.xqshijie.api.YltApi;
import com.zenvira.xqshijie.base.BaseFragment;
import com.zenvira.xqshijie.base.ItemAdapter;
import com.zenvira.xqshijie.data.response.YltHomePageResponse;
import com.zenvira.xqshijie.data.response.YltProductResponse;
import com.zenvira.xqshijie.util.ImageLoader;
import com.zenvira.xqshijie.util.ListViewUtil;
import com.zenvira.xqshijie.util.LogUtils;
import com.zenvira.xqshijie.util.NetworkUtils;
import com.zenvira.xqshijie.util.StringUtils;
import com.zenvira.xqshijie.dialog.LoadingDialog;
import com.zenvira.xqshijie.widget.TitleBigView;
import com.zenvira.xqshijie.widget.TitleView;
import com.zenvira.xqshijie.widget.adcircleviewpager.ImageCycleView;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class YltHomeFragment extends BaseFragment {
	/**
	 * Message codes posted by onSuccess and dispatched in onMessage; onDestroy removes any that
	 * are still queued.
	 */
	public static final int MSG_YLT_CONFIG = 0x2001;
	public static final int MSG_PRODUCTS = 0x2002;
	PullToRefreshLayout refreshLayout;
	PullableScrollView scrollView;
	ParentFrameLayout contentLayout;
	/** 栗通首页产品列表 */
	private ListView productList = null;
	/**
	 * The ProductRefreshListener created in bindListeners; it is null until then, and the network
	 * callbacks check for that.
	 */
	NetworkRefreshListener refreshHandler = null;
	private ItemAdapter<YltProductResponse.DatasBean> productAdapter = null;
	/** 产品列表 **/
	List<YltProductResponse.DatasBean> products = null;
	private YltApi dataRequester = null;
	/** 请求第几页*/
	int pageNo = 1;
	/** 请求每页跳条数 */
	private int pageSize = 20;
	/** 是否没有更多数据 */
	boolean noMoreData = false;
	/** 是否加载失败 */
	private boolean hasError = false;

	// views
	private View rootView;
	/** Banner 广告 */
	private ImageCycleView bannerView;
	/** 标题 **/
	private TitleBigView bigTitleView;
	private TitleView titleView;

	private int lastState;

	/** 申请流程 */
	private ImageView processImage;

	private LinearLayout leaveLayout;
	private LinearLayout emailLayout;

	/**
	 * Set once createView has run.
	 */
	private boolean viewReady;

	/** 标志是否找到对应的 项目，进而使栗通列表项目有焦点*/
	private int pendingProjectId = 0;

	private LoadingDialog loadingDialog;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated root is kept across view recreations, so the views are looked up only once.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_ylt, null);
			bindViews(rootView);
		}
		// A View can have only one parent, so the cached root is detached from its old container
		// before it is returned; adding it again while attached throws IllegalStateException.
		ViewGroup viewParent = (ViewGroup) rootView.getParent();
		if (viewParent != null) {

			viewParent.removeView(rootView);
		}
		viewReady = true;
		initView();
		return rootView;
	}

	private void bindViews(View rootView2) {
		contentLayout = (ParentFrameLayout) rootView2.findViewById(R.id.parent_ylt_content);
		bigTitleView = (TitleBigView) rootView2.findViewById(R.id.title);
		titleView = (TitleView) rootView2.findViewById(R.id.title2);
		bannerView = (ImageCycleView) rootView2.findViewById(R.id.icv_banner_cycleView);
		scrollView = (PullableScrollView) rootView2.findViewById(R.id.scv_ylthomepage_refresh);
		processImage = (ImageView) rootView2.findViewById(R.id.iv_processes_view);
		productList = (ListView) rootView2.findViewById(R.id.lv_ylthome_productlist);
		refreshLayout = (PullToRefreshLayout) rootView2.findViewById(R.id.ptr_ylthome_refreshlayout);
		leaveLayout = (LinearLayout) rootView2.findViewById(R.id.rl_ylt_leave);
		emailLayout = (LinearLayout) rootView2.findViewById(R.id.rl_ylt_email);
	}

	@Override
	protected void initData() {

		com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(contentLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_SHOWLOADING, null);

		// Arguments may be absent, and each read checks getArguments first.
		if (getArguments() != null && getArguments().get("title") != null) {
			bigTitleView.setTitle((String) getArguments().get("title"));
			titleView.setTitle((String) getArguments().get("title"));
		}

		// A project to focus is taken only when the "YLT" argument equals "YLT". The id must be
		// numeric, since Integer.parseInt parses it.
		if(getArguments() !=null && "YLT".equals(getArguments().get("YLT"))){
			String ylt_Id = getArguments().getString("ylt_card_id",null);
			if(!StringUtils.isEmpty(ylt_Id)){
				pendingProjectId = Integer.parseInt(ylt_Id);
			}

		}
		// The compact title is chosen for any non-null "YLT" string, a looser test than the one
		// above.
		if(getArguments() != null && getArguments().getString("YLT") !=null ){
			bigTitleView.setVisibility(View.GONE);
			titleView.setVisibility(View.VISIBLE);
		}else{
			bigTitleView.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.GONE);
		}

		bigTitleView.setRightImageOnClickListener(this);
		titleView.setRightImageOnClickListener(this);

		// The API object is created once and must exist before the two requests below.
		if (dataRequester == null) {
			dataRequester = new YltApi(getActivity());
		}

		// 栗通配置
		requestYltConfig();
		// 首页产品列表
		requestProducts(pageNo);

		// Listeners, refreshHandler among them, are attached only after the first requests have
		// been sent.
		bindListeners();

	}


	private void bindListeners() {
		leaveLayout.setOnClickListener(this);
		emailLayout.setOnClickListener(this);
		bigTitleView.setExceptionNetSetting(new YltNetSettingClickListener(this));
		// The reload listener is registered for the NET_NULL status.
		contentLayout.setReloadListener(new RefreshClickListener(this), com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_NULL);
		refreshLayout.setOnRefreshListener(refreshHandler = new ProductRefreshListener(this,getActivity()));
	}

	@Override
	protected void initView() {

		if (viewReady && !visible) {

		}
	}

	/** 栗通配置请求 */
	final void requestYltConfig() {
		// The response comes back to onSuccess under the path "/page/getYLTConfig".
		dataRequester.loadHomePage(this, true, "getYLTConfig",contentLayout);
	}

	@Override
	protected void onVisibilityChange(boolean visible) {
		if(visible){
			bigTitleView.onShow();
		}else{
			bigTitleView.onHide();
		}
	}

	/**
	 * 首页产品列表请求
	 * @param pageNo 页码
	 */
	void requestProducts(int pageNo){
		// pageSize stays 20, and both numbers are sent as strings. The result comes back as
		// "/projects/allPageProjects.do". The parameter shadows the pageNo field.
		dataRequester.loadProducts(this, String.valueOf(pageSize), String.valueOf(pageNo), true, "getByProjectId",contentLayout);
			}

	@Override
	protected void onMessage(Message msg) {
		// msg.obj holds the parsed response that onSuccess posted.
		switch (msg.what) {
			case MSG_PRODUCTS:
				YltProductResponse response = (YltProductResponse) msg.obj;
				// A non-empty page clears noMoreData. netPageNo "1" replaces the list and any
				// other page appends to it: 20 items on page 1 and 5 on page 2 leave 25 products.
				if (response.mDataBeans != null && response.mDataBeans.size() > 0) {
					noMoreData = false;
					if (products == null){
						products = new ArrayList<>();
					}

					if (response.netPageNo.equals("1")) {
						// 如果重新刷新
						products.clear();
						products.addAll(response.mDataBeans);
					} else {
						products.addAll(response.mDataBeans);
					}
					// The adapter is built once over the products list; later responses hand the
					// same list back and notify.
					if (productAdapter == null) {
						productAdapter = new ProductAdapter(YltHomeFragment.this, getActivity(), R.layout.adapter_ylt_homeitem, products);
						productList.setAdapter(productAdapter);
					} else {
						productAdapter.setData(products);
						productAdapter.notifyDataSetChanged();
					}
					// The list height is recalculated only while the fragment is added to its
					// activity.
					if (isAdded())
						ListViewUtil.setListViewHeightBasedOnChildren(productList);
					// after a pull-up: scroll to the bottom once the new page is shown
					if (refreshHandler.currentState == refreshHandler.pullUpState) {
						handler.postDelayed(new ScrollToBottomTask(this), 200);
				}

				} else if (products != null && products.size() > 0) {
					// An empty page while products are shown marks the end of the data, and
					// noMoreData then stops further pull-up requests. An empty first response
					// changes nothing.
					noMoreData = true;
					showToast(R.string.not_more_data_loading);
					refreshHandler.notifyDataHandled(false, refreshLayout);
				}
				// Runs after any products message while a project id is pending. The first product
				// whose numeric mProjectId matches is selected, otherwise position 0: pending 57
				// with ids 12, 57, 80 selects position 1. Resetting the id to 0 makes the
				// selection happen only once.
				if(products != null && products.size()>0 && pendingProjectId !=0){
					productList.setFocusable(true);
					productList.requestFocusFromTouch();
					int position = 0;
					for(int i = 0;i<products.size();i++){
						if(Integer.parseInt(products.get(i).mProjectId) ==pendingProjectId){
							position = i;
							break;
						}
					}
					pendingProjectId = 0;
					productList.setSelection(position);
				}
				break;
			case MSG_YLT_CONFIG:
				YltHomePageResponse configResponse = (YltHomePageResponse) msg.obj;
				if (configResponse != null) {
					// Only the result "01" counts as success, and a null response is ignored.
					if (!StringUtils.isEmpty(configResponse.mResult) && configResponse.mResult.equals("01")) {
						if (configResponse.mYltConfig != null) {
							if (configResponse.mYltConfig.mBanners != null && configResponse.mYltConfig.mBanners.size() > 0) {
								// Banners and the process image change only when the response
								// carries them, so the earlier ones stay otherwise; only the first
								// process entry is used.
								showBanners(configResponse.mYltConfig.mBanners);
							}
							if (configResponse.mYltConfig.mProcesses != null
									&& configResponse.mYltConfig.mProcesses.size() > 0) {
								ImageLoader.getInstance().loadImageOrLocalFile(getActivity(),
										configResponse.mYltConfig.mProcesses.get(0).mImageUrl, processImage,
										R.drawable.ic_ylt_earn);

							}
							com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(contentLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_ALLISWELL, handler);
						} else {
							// With success but no config, a cached response ends the refresh as
							// empty, while a live one shows the timeout state.
							if(configResponse.isCache){
								showToast(R.string.not_more_data_loading);
								refreshHandler.notifyDataHandled(false, refreshLayout);
							}else{
								com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(contentLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_TIMEOUT, handler);
							}
						}
					}else{
						// A non-"01" result from cache keeps the content shown and sets the
						// description to mMsg or to the loading_fail string; a live one shows the
						// timeout state.
						if(configResponse.isCache){
							com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(contentLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_ALLISWELL, handler);
							contentLayout.setDescText(!StringUtils.isEmpty(configResponse.mMsg) ? configResponse.mMsg : getActivity().getResources().getString(R.string.loading_fail));
						}else{
							com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(contentLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_TIMEOUT, handler);
						}

					}

				}
				break;

		}
	}

	@Override
	protected void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.rl_ylt_leave:

			Intent intent = new Intent(getActivity(), FeedBackActivity.class);
			// The feedback screen is opened with the "mark" extra "1".
			intent.putExtra("mark", "1");
			startActivity(intent);

			break;
		case R.id.rl_ylt_email:

			// A mailto: URI with ACTION_SENDTO restricts the choice to email apps. Without a mail
			// app nothing is started.
			Intent data = new Intent(Intent.ACTION_SENDTO);
			data.setData(Uri.parse("mailto:" + getResources().getString(R.string.default_email)));
			data.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.default_email_title));
			data.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.default_email_content));
			if (data.resolveActivity(getActivity().getPackageManager()) != null)
				startActivity(data);

			break;

		default:
			break;
		}

	}

	@Override
	public void onSuccess(String url, Object obtag) {
		// Routing is by request path; any other path posts no message.
		if (url.equals("/page/getYLTConfig")) {
			handler.obtainMessage(MSG_YLT_CONFIG, obtag).sendToTarget();
		} else if(url.equals("/projects/allPageProjects.do")){
			handler.obtainMessage(MSG_PRODUCTS, obtag).sendToTarget();
		}
		// This runs once per successful response, so a full refresh with two requests reports
		// twice.
		if(refreshHandler!=null){
			refreshHandler.notifyDataHandled(true, refreshLayout);
		}

	}

	@Override
	public void onFailure(String url, Throwable error, boolean isCache) {
		// A failure first ends any running refresh as unhandled.
		if(refreshHandler!=null){
			refreshHandler.notifyDataHandled(false, refreshLayout);
		}
		// The status depends on the error and the connectivity. An error with network shows
		// timeout, no error with network shows no data, and no network shows no network. In all
		// three cases a cached response keeps the content with NET_ALLISWELL.
		if (error != null && NetworkUtils.isNetworkAvailable()) {
			// 网络异常
			if (error instanceof SocketTimeoutException) {
				LogUtils.e("onNetError --> SocketTimeoutException");
			}
			error.printStackTrace();
			if(isCache){
				com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(contentLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_ALLISWELL, handler);
			}else{
				com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(contentLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_TIMEOUT, handler);
			}
		} else if (NetworkUtils.isNetworkAvailable()) {
			// 有网络，无数据
			if(isCache){
				com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(contentLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_ALLISWELL, handler);
			}else{
				com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(contentLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_HAVENETNODATA, handler);
			}
		} else {
			// 没有网络
			if(isCache){
				com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(contentLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_ALLISWELL, handler);
			}else{
				com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(contentLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_NONET, handler);
			}
		}

	}

	@Override
	public void onRequestStart(String url) {

	}

	/**
	 * 显示Banner，url为null，load默认图片
	 */
	private void showBanners(List<YltHomePageResponse.YltConfigBean.BannersBean> imageUrls) {

		BannerListener listener = new BannerListener(this, imageUrls);
		// The list must be an ArrayList at runtime because it is cast here; the carousel and the
		// listener share it.
		bannerView.setImageResources((ArrayList<YltHomePageResponse.YltConfigBean.BannersBean>) imageUrls, listener);
		bannerView.startImageCycle();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Queued results are dropped so that onMessage does not run after the fragment is
		// destroyed.
		handler.removeMessages(MSG_YLT_CONFIG);
		handler.removeMessages(MSG_PRODUCTS);
	}


}
