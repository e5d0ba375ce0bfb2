/*
 * Home screen showing a banner carousel and a paged list of projects: either all projects or, when
 * a province id is passed, the projects of one region. initData picks the mode from the arguments,
 * requests the banners and the first page through ScenicApi, then binds the listeners. onSuccess
 * posts results to handler, and onMessage renders them through showProjects and showBanners.
 * stateLayout switches between the loading, no-network, timeout, no-data and content states. page,
 * noMoreData and projects persist across requests, and onFailure and showProjects use
 * refreshHelper's currentState to tell a pull-up load from a refresh.
 */
package com.zenvira.xqshijie.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.NetworkRefreshListener;
import com.jingchen.pulltorefresh.RefreshUtils;
import com.jingchen.pulltorefresh.parent.ParentFrameLayout;
import com.jingchen.pulltorefresh.pullableview.PullableScrollView;
import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.api.ScenicApi;
import com.zenvira.xqshijie.base.BaseFragment;
import com.zenvira.xqshijie.base.ItemAdapter;
import com.zenvira.xqshijie.data.response.ScenicBannersResponse;
import com.zenvira.xqshijie.data.response.ScenicProductResponse;
import com.zenvira.xqshijie.util.ListViewUtil;
import com.zenvira.xqshijie.util.LogUtils;
import com.zenvira.xqshijie.util.NetworkUtils;
import com.zenvira.xqshijie.util.StringUtils;
import com.zenvira.xqshijie.widget.TitleBigView;
import com.zenvira.xqshijie.widget.TitleView;
import com.zenvira.xqshijie.widget.adcircleviewpager.ImageCycleView;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment - 主页
 */
public class ScenicFragment extends BaseFragment {
    /**
     * Message codes for handler: MSG_BANNERS is 5171, one above MSG_PROJECTS, so onMessage can
     * tell them apart.
     */
    public static final int MSG_PROJECTS = 5170;
    public static final int MSG_BANNERS = MSG_PROJECTS + 1;
    private TitleBigView bigTitle;
    private TitleView smallTitle;
    ImageCycleView bannerView;
    PullableScrollView scrollView;
    PullToRefreshLayout refreshLayout;
    ParentFrameLayout stateLayout;
    private boolean viewCreated;
    private View rootView;
    /**
     * Set when a page brings no more projects, or when a null response arrives while the network
     * is up; cleared when a page with projects arrives.
     */
    boolean noMoreData;
    ListView listView = null;
    NetworkRefreshListener refreshHelper = null;
    /**
     * Created on the first non-empty page in showProjects and only updated after that.
     */
    private ItemAdapter<ScenicProductResponse.ProjectsBean> adapter = null;
    /**
     * Rows accumulated across pages; null until the first non-empty page arrives.
     */
    ArrayList<ScenicProductResponse.ProjectsBean> projects = null;
    private ScenicApi requester = null;
    /**
     * 1-based page number sent with each project request; onFailure steps it back after a failed
     * pull-up.
     */
    int page = 1;
    int pageSize = 20;
    String provinceId = null;   // 省份ID
    String cityId = null;   //城市ID

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated and its views looked up once, then reused on later createView
        // calls.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_scenic, null);
            initViews(rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // Detaches the cached root from its previous container, since a view can have only one
        // parent.
        if (parent != null) {
            parent.removeView(rootView);
        }
        viewCreated = true;
        initView();
        return rootView;
    }

    private void initViews(View view) {
        bigTitle = (TitleBigView) view.findViewById(R.id.title);
        smallTitle = (TitleView) view.findViewById(R.id.title2);
        bannerView = (ImageCycleView) view.findViewById(R.id.icv_banner_cycleView);
        scrollView = (PullableScrollView) view.findViewById(R.id.scv_scenichomepage_refresh);
        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.ptr_scenichomepage_refresh);
        stateLayout = (ParentFrameLayout) view.findViewById(R.id.exp_scenic_content);
        listView = (ListView) view.findViewById(R.id.lv_scnichome_productlist);
    }

    @Override
    protected void initData() {
        // The loading state is shown before any request is made, so it covers the wait for the
        // first responses.
        RefreshUtils.dispatchNetStatus(stateLayout, RefreshUtils.NetStatus.NET_SHOWLOADING, null);
        if (getArguments() != null) {
            // The same title goes to both title views; the branch below makes only one of them
            // visible.
            if (getArguments().get("title") != null) {
                bigTitle.setTitle((String) getArguments().get("title"));
                smallTitle.setTitle((String) getArguments().get("title"));
            }
            // 根据省份查找
            if (getArguments().getString("provinc_id") != null) {
                // Region mode shows the small title and hides the big one; cityId is null when no
                // "city_id" argument is given.
                bigTitle.setVisibility(View.GONE);
                smallTitle.setVisibility(View.VISIBLE);
                provinceId = getArguments().getString("provinc_id");
                cityId = getArguments().getString("city_id");
                bigTitle.setTitleLeftImage(R.drawable.ic_return);
            } else {
                bigTitle.setVisibility(View.VISIBLE);
                smallTitle.setVisibility(View.GONE);
            }
        }

        // The requester is created once and reused if initData runs again.
        if (requester == null) {
            requester = new ScenicApi(getActivity());
        }
        // Banners are requested in both modes.
        requestConfig();
        // A non-empty provinceId selects the region request: arguments with "provinc_id" lead to
        // requestProjectsByRegion(20, 1, ...), otherwise requestProjects(20, 1) is called.
        if (!StringUtils.isEmpty(provinceId)) {
            requestProjectsByRegion(pageSize, page, provinceId, cityId);
        } else {
            requestProjects(pageSize, page);
        }
        // Listeners are bound after the requests are issued, so refreshHelper is still null at
        // that point; the callbacks check for null before using it.
        bindListeners();
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new ScenicItemClickListener(this));
        bigTitle.setExceptionNetSetting(new ScenicNetSettingClickListener(this));
        stateLayout.setReloadListener(new ScenicRetryClickListener(this), RefreshUtils.NetStatus.NET_NULL);
        // refreshHelper is assigned here and kept so the callbacks can report each result to it.
        refreshLayout.setOnRefreshListener(refreshHelper = new PullRefreshListener(this, getActivity()));
    }

    @Override
    protected void initView() {
        if (!viewCreated || visible) {
            return;
        }

    }

    @Override
    protected void onVisibilityChange(boolean visible) {
        // Forwards visibility to the big title view.
        if (visible) {
            bigTitle.onShow();
        } else {
            bigTitle.onHide();
        }
    }

    @Override
    protected void onMessage(Message msg) {
        // Renders results that onSuccess posted; any other code is ignored.
        switch (msg.what) {
            case MSG_PROJECTS:
                showProjects((ScenicProductResponse) msg.obj);
                break;
            case MSG_BANNERS:
                showBanners((ScenicBannersResponse) msg.obj);
                break;
        }
    }

    @Override
    protected void onViewClick(View v) {
    }

    @Override
    public void onSuccess(String methodName, Object object) {
        // The route string selects the message, and the all-projects route and the region route
        // both render through MSG_PROJECTS.
        if (methodName.equals("/projects/getAllPro")) {
            handler.obtainMessage(MSG_PROJECTS, object).sendToTarget();
        } else if (methodName.equals("/page/getXQJQConfig")) {
            handler.obtainMessage(MSG_BANNERS, object).sendToTarget();
        } else if (methodName.equals("/projects/getProByRegion")) {
            // 按地区查询项目
            handler.obtainMessage(MSG_PROJECTS, object).sendToTarget();
        }

        // Every success, banners included, tells the refresh helper that loading finished
        // successfully; route names not matched above still get this call.
        if (refreshHelper != null) {
            refreshHelper.notifyDataHandled(true, refreshLayout);
        }

    }

    @Override
    public void onFailure(String methodName, Throwable exception, boolean isNetworkAvailable) {
        // Reported as unsuccessful before the screen state is chosen below.
        if (refreshHelper != null) {
            refreshHelper.notifyDataHandled(false, refreshLayout);
        }
        // After a pull-up (pullUpState), a failed page above 1 is stepped back, e.g. page 3 becomes 2,
        // so the next load asks for it again.
        if (refreshHelper != null && refreshHelper.currentState == refreshHelper.pullUpState && page > 1) {
            page--;
        }
        // The state is chosen as follows. A failed all-projects load while the device is online
        // shows content when isNetworkAvailable is true and the timeout state when it is false.
        // Any other failure while online keeps the list if it has rows and otherwise shows
        // no-data. Offline with rows on screen keeps them and toasts net_error, and offline with
        // no rows shows the no-network state.
        if (exception != null && methodName.equals("/projects/getAllPro") && NetworkUtils.isNetworkAvailable()) {// 网络可用但是加载失败
            if (exception instanceof SocketTimeoutException) {
                // A timeout is only logged; it does not decide the state.
                LogUtils.e("onNetError --> SocketTimeoutException");
            }
            if (isNetworkAvailable) {
                RefreshUtils.dispatchNetStatus(stateLayout, RefreshUtils.NetStatus.NET_ALLISWELL, handler);
            } else {    // 超时
                RefreshUtils.dispatchNetStatus(stateLayout, RefreshUtils.NetStatus.NET_TIMEOUT, handler);
            }
        } else if (NetworkUtils.isNetworkAvailable()) {
            if (projects != null && projects.size() > 0) {
                RefreshUtils.dispatchNetStatus(stateLayout, RefreshUtils.NetStatus.NET_ALLISWELL, handler);
            } else {
                RefreshUtils.dispatchNetStatus(stateLayout, RefreshUtils.NetStatus.NET_HAVENETNODATA, handler);
            }

        } else {
            if (projects != null && projects.size() > 0) {   // 未连接网络，但仍然有数据显示
                RefreshUtils.dispatchNetStatus(stateLayout, RefreshUtils.NetStatus.NET_ALLISWELL, handler);
                showToast(R.string.net_error);
            } else {   // 未连接网络，无数据显示
                RefreshUtils.dispatchNetStatus(stateLayout, RefreshUtils.NetStatus.NET_NONET, handler);
            }
        }
    }

    @Override
    public void onEmpty(String methodName) {

    }

    final void requestConfig() {
        // Banner request, issued on each initData call.
        requester.loadBanners(this, true, "getXQJQConfig");
    }

    void requestProjects(int pageSize, int page) {
        // stateLayout is passed with the all-projects request; the region request below does not
        // pass it.
        requester.loadProjects(this, String.valueOf(pageSize), String.valueOf(page), true, "getAllPro", stateLayout);
    }

    final void requestProjectsByRegion(int pageSize, int page, String provinceId, String cityId) {
        requester.loadRegionProjects(this, String.valueOf(pageSize), String.valueOf(page), provinceId, cityId, false, "getProByRegion");
    }

    /**
     * 处理图片轮播
     */
    private void showBanners(ScenicBannersResponse response) {
        // A missing level anywhere in the response leaves the current banners in place.
        if (response == null || response.mXqjqConfig == null || response.mXqjqConfig.mBanners == null) {
            return;
        }
        List<ScenicBannersResponse.XqjqConfigBean.BannersBean> banners = response.mXqjqConfig.mBanners;
        setBanners(banners);
    }



    /**
     * 展示项目列表数据
     */
    private void showProjects(ScenicProductResponse response) {
        // A null response counts as a timeout when the network is up and as no network otherwise.
        if (response == null) {
            if (NetworkUtils.isNetworkAvailable()) {
                noMoreData = true;
                RefreshUtils.dispatchNetStatus(stateLayout, RefreshUtils.NetStatus.NET_TIMEOUT, handler);
                if (stateLayout != null) {
                    if (response == null || TextUtils.isEmpty(response.mResult)) {
                        stateLayout.setDescText(getActivity().getString(R.string.request_timeout));
                    } else {
                        stateLayout.setDescText(getActivity().getString(R.string.requeset_dataexception));
                    }
                }
            } else {
                RefreshUtils.dispatchNetStatus(stateLayout, RefreshUtils.NetStatus.NET_NONET, handler);
            }
            return;
        }
        // Only result code "01" counts as success. For any other code, a list already on screen
        // stays, with the server message or loading_fail as the state text; with no rows, the
        // no-data state shows.
        if (StringUtils.isEmpty(response.mResult) || !response.mResult.equals("01")) {
            if (projects != null && projects.size() > 0) {
                RefreshUtils.dispatchNetStatus(stateLayout, RefreshUtils.NetStatus.NET_ALLISWELL, handler);
                stateLayout.setDescText(StringUtils.isEmpty(response.mMsg) ? getActivity().getResources().getString(R.string.loading_fail) : response.mMsg);
            } else {
                RefreshUtils.dispatchNetStatus(stateLayout, RefreshUtils.NetStatus.NET_HAVENETNODATA, handler);
            }
            return;
        }
        // An empty page ends paging: with rows already shown it sets noMoreData and shows a toast,
        // and on page 1 it also finishes the refresh as failed and shows the no-data state.
        if (response.projects == null || response.projects.size() <= 0) {
            if (projects != null && projects.size() > 0) {
                noMoreData = true;
                showToast(R.string.not_more_data_loading);
            }
            if (page <= 1) {    // 第一页刷新，无数据，返回调用刷新动画 表明无数据
                refreshHelper.notifyDataHandled(false, refreshLayout);
                RefreshUtils.dispatchNetStatus(stateLayout, RefreshUtils.NetStatus.NET_HAVENETNODATA, handler);
            } else {    // 分页加载，暂无更多数据
                RefreshUtils.dispatchNetStatus(stateLayout, RefreshUtils.NetStatus.NET_ALLISWELL, handler);
            }
            return;
        }
        noMoreData = false;
        if (projects == null) {
            projects = new ArrayList<>();
        }
        // Server page "1" replaces the list and any other page appends to it, so 20 rows plus a
        // page 2 of 20 rows gives 40. netPageNo must be non-null.
        if (response.netPageNo.equals("1")) {
            projects.clear();
            projects.addAll(response.projects);
        } else {
            projects.addAll(response.projects);
        }
        if (adapter == null) {
            // The adapter is given the same projects list, and later pages only call setData and
            // notifyDataSetChanged.
            adapter = new ScenicProductAdapter(this, getActivity(), R.layout.adapter_project_item, projects);
            listView.setAdapter(adapter);
        } else {
            adapter.setData(projects);
            adapter.notifyDataSetChanged();
        }
        // 解决冲突
        ListViewUtil.setListViewHeightBasedOnChildren(listView);

        // The content state is restored after every non-empty page.
        RefreshUtils.dispatchNetStatus(stateLayout, RefreshUtils.NetStatus.NET_ALLISWELL, handler);
        // 滚动到底
        if (refreshHelper.currentState == refreshHelper.pullUpState) {
            // Delayed by 150 ms, so it runs after this message has finished and after the list
            // height change above.
            handler.postDelayed(new ScrollToBottomRunnable(this), 150);
        }
    }

    /**
     * 设置图片轮播内容
     *
     * @param banners 显示图片内容
     */
    private void setBanners(List<ScenicBannersResponse.XqjqConfigBean.BannersBean> banners) {
        // A null list keeps the current carousel.
        if (banners == null) {
            return;
        }
        // The raw cast needs banners to be an ArrayList at runtime; the item listener receives the
        // same list.
        bannerView.setImageResources((ArrayList) banners, new ScenicBannerItemListener(this, banners));
        bannerView.startImageCycle();
    }

}
