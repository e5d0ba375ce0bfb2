/*
 * Loads one project's detail by id and shows it in a scrolling page with a banner, labels,
 * address, a summary list and an optional video. createContentView inflates and binds the views.
 * initView then shows the loading state, sets up the adapter and listeners, and starts the
 * request. The reply reaches onSuccess, which posts it to the handler as MSG_PROJECT_DETAIL;
 * onMessage stores it in projectDetail, and showProjectDetail either validates it and fills the
 * views or switches parentLayout to a timeout or no-data state. The location, read-more and call
 * handlers do nothing until a reply has been received.
 */
package com.zenvira.xqshijie.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jingchen.pulltorefresh.parent.ParentFrameLayout;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;
import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.adapter.ProjectSummaryAdapter;
import com.zenvira.xqshijie.base.BaseActivity;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.data.response.ProjectDetailResponse;
import com.zenvira.xqshijie.api.ProjectDetailApi;
import com.zenvira.xqshijie.util.AppUtils;
import com.zenvira.xqshijie.util.DensityUtil;
import com.zenvira.xqshijie.util.ImageLoader;
import com.zenvira.xqshijie.util.ListViewUtil;
import com.zenvira.xqshijie.util.LogUtils;
import com.zenvira.xqshijie.util.NetworkUtils;
import com.zenvira.xqshijie.util.StringUtils;
import com.zenvira.xqshijie.widget.FlowLayout;
import com.zenvira.xqshijie.widget.ListenScrollView;
import com.zenvira.xqshijie.widget.SharePopupWindow;
import com.zenvira.xqshijie.widget.SpecificationSelectionPopup;
import com.zenvira.xqshijie.widget.TitleView;
import com.zenvira.xqshijie.widget.adcircleviewpager.ImageCycleView;

import java.io.Serializable;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class ProjectDetailActivity extends BaseActivity implements ResponseCallback {
    /**
     * What value tagging the detail reply on the handler; onDestroy removes any such message still
     * pending.
     */
    public static final int MSG_PROJECT_DETAIL = 0x1001;

    public final static String PROJECT_INFO_KEY = "project_info";
    /**
     * Bundle keys that ProjectDescriptionActivity reads back as "build" and "board".
     */
    public final static String BUILD_KEY = "build";
    public final static String BOARD_KEY = "board";
    /**
     * Extra key for the video URL passed to VideoPlayerActivity.
     */
    public final static String VIDEO_URL_KEY = "video_url";
    /**
     * Null until onMessage handles MSG_PROJECT_DETAIL. It is set even when the reply then fails
     * validation, so a non-null value does not mean the page was filled.
     */
    private ProjectDetailResponse projectDetail;


    /**
     * Read from the project_id extra each time a request is made.
     */
    String projectId;

    /**
     * 轮播图的高度
     */
    int bannerHeight;
    private ListenScrollView scrollView;

    private View rootView;
    private ImageCycleView bannerView;
    private TextView nameView;
    private TextView statusView;
    private TextView addressView;
    private TextView extraView;
    TextView infoView;
    TextView photoCountView;
    private ListView summaryList;
    private RelativeLayout locationLayout;
    private LinearLayout callLayout;
    private LinearLayout labelContainer;
    private LinearLayout readMoreLayout;
    private ProjectSummaryAdapter summaryAdapter;
    private Button readMoreButton;
    private ImageView playIcon;
    private ImageView videoCover;
    private ImageView imageView;
    int lastScrollY = 0;
    SpecificationSelectionPopup floatView;
    private LinearLayout videoContainer;
    TitleView titleView;
    View videoLayout;
    private com.jingchen.pulltorefresh.NetworkRefreshListener refreshListener = null;
    /**
     * Playback position recorded in onPause when the video was playing.
     */
    private int videoPosition;
    /**
     * Set only when a reply carries a non-empty video URL; read by the play-icon click.
     */
    private String videoUrl;
    private int stateCode;
    ParentFrameLayout parentLayout;
    SharePopupWindow shareSheet;

    UniversalVideoView videoView;
    /**
     * While true, back leaves fullscreen video instead of closing the screen.
     */
    private boolean fullscreen;
    UniversalMediaController mediaController;
    /**
     * Created on the first request and reused on later ones.
     */
    ProjectDetailApi detailPresenter;

    String projectName = null;
    String strengths = null;
    String coverUrl = null;
    String shareUrl = null;
    String sampleVideoUrl = "http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4";
    private int unusedIndex;
    private String city;
    private String address;
    /**
     * Taken from the project's phone field while the page is filled; the call click ignores taps
     * while it is empty.
     */
    private String callPhone;

    @Override
    public View createContentView() {
        rootView = LayoutInflater.from(this).inflate(
                R.layout.activity_project_detail, null);
        bindViews(rootView);
        return rootView;
    }

    /**
     * Try to find valid UI components by calling methods of {@link View}:
     * detailed in {@code rootView}; associate callback and attributes.
     *
     * @param root
     */
    private void bindViews(View root) {
        titleView = (TitleView) root.findViewById(R.id.tv_projectdetail_title);
        scrollView = (ListenScrollView) root.findViewById(R.id.scv_prodetail_refresh);
        bannerView = (ImageCycleView) root.findViewById(R.id.icv_banner_cycleView);
        nameView = (TextView) root.findViewById(R.id.tv_projectdetail_proname);
        statusView = (TextView) root.findViewById(R.id.tv_sale_status);
        addressView = (TextView) root.findViewById(R.id.tv_prodetail_address);
        summaryList = (ListView) root.findViewById(R.id.lv_project_summary);
        labelContainer = (LinearLayout) root.findViewById(R.id.ll_wrap);

        videoView = (UniversalVideoView) root.findViewById(R.id.uvv_videoView);
        mediaController = (UniversalMediaController) root.findViewById(R.id.umc_media_controller);
        videoLayout = root.findViewById(R.id.fl_video_layout);
        // The controller is attached to the video view here, before any playback can start.
        videoView.setMediaController(mediaController);
        // 去掉自动获取控制权
        mediaController.setFocusable(false);

        playIcon = (ImageView) root.findViewById(R.id.iv_play_detail);
        videoCover = (ImageView) root.findViewById(R.id.iv_video_bg);

        // Tapping the title closes the page, like the left title button id handled in onViewClick.
        titleView.setOnClickListener(this);
        locationLayout = (RelativeLayout) root.findViewById(R.id.rl_location);
        callLayout = (LinearLayout) root.findViewById(R.id.ll_call_us);

        readMoreButton = (Button) root.findViewById(R.id.btn_read_more_detail);
        readMoreLayout = (LinearLayout) root.findViewById(R.id.ll_project_read_more);

        locationLayout.setOnClickListener(this);
        callLayout.setOnClickListener(this);
        readMoreButton.setOnClickListener(this);
        root.findViewById(R.id.rl_know_more).setOnClickListener(this);

        videoContainer = ((LinearLayout) root.findViewById(R.id.ll_play_video));
        playIcon.setOnClickListener(this);
    }

    private void setupScroll() {

        titleView.setTvCenterTextColor(Color.argb(0xFF, 0x5a, 0x5a, 0x5a));
        titleView.refreshStyle();

        scrollView.setOnScrollListener(scrollListener);
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new MeasureHeightListener());
    }

    /**
     * 楼盘详情页面/...
     */
    @Override
    public void initView() {
        // Needs createContentView to have run first, because rootView is assigned there.
        parentLayout = (ParentFrameLayout) rootView.findViewById(R.id.parent_project_detail);
        // Puts the frame into its loading state before the request; showProjectDetail or onFailure
        // later replace that state.
        com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(parentLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_SHOWLOADING, null);
        // ProjectRefreshClick is registered as the frame's reload handler.
        parentLayout.setReloadListener(new ProjectRefreshClick(this), com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_NULL);

        summaryAdapter = new ProjectSummaryAdapter(this);
        summaryList.setAdapter(summaryAdapter);
        //分享的点击事件监听
        titleView.setRightImageOnClickListener(new ProjectShareClick(this));
        scrollView.setOnTouchListener(new ProjectTouchListener(this));
        // Starts the content at the top.
        scrollView.smoothScrollTo(0, 0);
        // Runs last, after the adapter and listeners exist, so a reply can be shown in them.
        requestProjectDetail();

    }

    @Override
    protected void onViewClick(View v) {
        // Clicks registered on this activity in bindViews arrive here, keyed by view id.
        switch (v.getId()) {
            case R.id.tv_projectdetail_title:
            case R.id.ll_common_title_TV_left:
                finish();
                break;
            case R.id.rl_location:
                // projectDetail stays null until MSG_PROJECT_DETAIL has been handled.
                if (projectDetail == null) {
                    break;
                }
                // These extra keys match what ProjectLocationActivity reads in createContentView.
                Intent intent=new Intent(this,ProjectLocationActivity.class);
                intent.putExtra("ADDRESS",projectDetail.mProjectInfo.mProjectAddress);
                intent.putExtra("CITY",projectDetail.mProjectInfo.mProjectCity);
                intent.putExtra("PROJECTNAME",projectDetail.mProjectInfo.mProjectName);
                startActivity(intent);
                break;
            case R.id.btn_read_more_detail://阅读更多
                if (projectDetail == null) {
                    break;
                }
                Intent descriptionIntent = new Intent(this,ProjectDescriptionActivity.class);
                Bundle bundle = new Bundle();
                
                // The casts need the runtime lists to be Serializable; otherwise
                // ClassCastException is thrown here.
                bundle.putSerializable(BUILD_KEY, (Serializable) projectDetail.mProjectBuild);
                bundle.putSerializable(BOARD_KEY, (Serializable) projectDetail.mProjectBoard);
                descriptionIntent.putExtras(bundle);
                startActivity(descriptionIntent);
                break;

            case R.id.iv_play_detail:
                // When the network is up and is mobile data, a confirmation dialog carrying
                // videoUrl is shown instead of playing directly.
                if(NetworkUtils.isNetworkAvailable() && NetworkUtils.getNetworkType(this) == ConnectivityManager.TYPE_MOBILE){
                    AppUtils.showVideoFlowDialog(this,getResources().getString(R.string.network_flow_warning),getResources()
                            .getString(R.string.video_network_flow_warning_content), getResources().getString(R.string.video_continue_play), getResources()
                            .getString(R.string.video_cancel_play),videoUrl);
                }else if(!NetworkUtils.isNetworkAvailable()){
                    // No network: only a toast is shown and nothing starts.
                    showToast(getResources().getString(R.string.not_net_please_contact_net_string));
                }else{

                    // The network is up but not on mobile data, so the video plays directly in
                    // VideoPlayerActivity with the stored URL.
                    Intent videoIntent = new Intent(this,VideoPlayerActivity.class);
                    videoIntent.putExtra(VIDEO_URL_KEY,videoUrl);
                    startActivity(videoIntent);
                }
                break;
            case R.id.ll_call_us:
                if (StringUtils.isEmpty(callPhone)) {
                    break;
                }
                // The dialog text is tel_msg followed by the number and a question mark; for
                // example, the number 12345 gives tel_msg + "12345?".
                AppUtils.showCallDialog(activity,callPhone, activity.getString(R.string.tel_msg).concat(callPhone).concat("?"),activity.getResources().getString(R.string.btn_ok_sting),activity.getResources().getString(R.string.btn_cancel_sting));
                break;
            case R.id.rl_know_more:
                Intent yltIntent = new Intent(this,YltFragmentActivity.class);
                startActivity(yltIntent);
                break;
        }

    }

    /**
     * 获取项目详情交互类
     */
    final void requestProjectDetail(){
        // A missing extra gives a null id, and that null is passed on to the request.
        projectId = getIntent().getStringExtra("project_id");
        if (detailPresenter == null)
            detailPresenter = new ProjectDetailApi(this);
        // The reply comes back to this activity through onSuccess or onFailure.
        detailPresenter.fetchProjectDetail(this, false, projectId, "projectsgetProById");
    }

    @Override
    protected void onMessage(Message msg) {
        switch (msg.what) {

            case MSG_PROJECT_DETAIL:
                // The cast assumes the posted object is a ProjectDetailResponse. The field is set
                // before showProjectDetail validates the reply.
                projectDetail = (ProjectDetailResponse) msg.obj;
                showProjectDetail(projectDetail);
                break;
        }
    }

    /**
     * 展示详情内容
     *
     * @param response
     */
    private void showProjectDetail(ProjectDetailResponse response) {
        //最外层的http response判断
        if (response == null || response.mProjectBuild == null || TextUtils.isEmpty(response.mResult)) {
            // If the reply, its build list or its result code is missing, the content is hidden
            // and the frame shows its timeout state.
            scrollView.setVisibility(View.GONE);
            com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(parentLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_TIMEOUT, handler);
            return;
        }

        //response.mResult 可能返回null  这里在判断一下
        if (!TextUtils.isEmpty(response.mResult) && !response.mResult.equals("01")) {
            // Any code other than "01" shows the no-data state; unlike the branch above, the
            // scroll view is not hidden.
            com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(parentLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_HAVENETNODATA, handler);
            return;
        }

        // This local shadows the field. The field is assigned only when a non-empty URL is found,
        // so an earlier value survives a reply without video.
        String videoUrl = "";
        if(response.mProjectVideo != null && response.mProjectVideo.size() > 0){
            videoUrl = response.mProjectVideo.get(0).mProjectVideo;
        }

        if (StringUtils.isEmpty(videoUrl)) {
            // With no video, the video block is hidden and the read-more block is shown instead.
            videoContainer.setVisibility(View.GONE);
            readMoreLayout.setVisibility(View.VISIBLE);
        } else {
            this.videoUrl = videoUrl ;
            // The video's cover image comes from the same first entry, with a loading placeholder
            // shown until it loads.
            if(response.mProjectVideo != null && response.mProjectVideo.size() > 0)
            ImageLoader.getInstance().loadImageOrLocalFile(this, response.mProjectVideo.get(0).mProjectVideoPic, videoCover, R.drawable.image_onloading_homebig);
        }
        ProjectDetailResponse.ProjectInfo projectInfo = response.mProjectInfo;

        // From here on, mProjectInfo is dereferenced; the checks above do not cover it, so a reply
        // without it throws NullPointerException.
        saveProjectInfo(projectInfo);

        // 0 when the photo list is null or empty, otherwise its entry count; for example, three
        // entries give 3.
        int photoCount = response.mProjectPhoto != null && !response.mProjectPhoto.isEmpty() ? response.mProjectPhoto.size() : 0;

        city = projectInfo.mProjectCity ;
        address = projectInfo.mProjectAddress ;

        loadBanner(projectInfo.mProjectCover, photoCount);
        nameView.setText(projectInfo.mProjectName);
        callPhone = projectInfo.mProjectTel;
        //楼盘优惠
        String mProjectLabel = projectInfo.mProjectLabel;
        // Labels are added only when the label string is non-empty.
        if (!StringUtils.isEmpty(mProjectLabel)) {
            addLabels(mProjectLabel);
        }
        //楼盘地址
        addressView.setText(projectInfo.mProjectAddress);

        //数据处理
        List<ProjectDetailResponse.ProjectBuild.InfoData> showData = null;
        // Only the first build entry's rows feed the summary.
        if(response.mProjectBuild != null && response.mProjectBuild.size() > 0 )
        showData = response.mProjectBuild.get(0).mInfoData;

        // Shows at most four rows: six rows show the first four, three rows show all three, and a
        // null list leaves the adapter unchanged.
        if(showData != null && showData.size() >= 4){
        	summaryAdapter.setData(showData.subList(0, 4));
        }else if( showData != null && showData.size() >= 0){
        	summaryAdapter.setData(showData);
        }
        
        ListViewUtil.setListViewHeightBasedOnChildren(summaryList);
        // ProjectLayoutListener is attached after the data is set, so it sees a layout that
        // already holds the content.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ProjectLayoutListener(this));
        //frame layout 展示状态
        dismissLoading();
        // With loading already dismissed, switching the frame to its normal state is the final
        // step, after every view is filled.
        com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(parentLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_ALLISWELL, handler);
    }

    /**
     * 保存楼盘详情信息
     *
     * @param projectInfo 楼盘信息
     */
    private void saveProjectInfo(ProjectDetailResponse.ProjectInfo projectInfo) {
        // Keeps name, strengths, cover and share URL in fields of this activity, apart from the
        // response object.
        strengths = projectInfo.mProjectStrenghts;
        projectName = projectInfo.mProjectName;
        coverUrl = projectInfo.mProjectCover;
        shareUrl = projectInfo.mProjectShareUrl;
    }

    /**
     * 计算楼盘图片总数量
     *
     * @param photos 楼盘图片数组（分户型显示,详细参见[ProjectPhoto]
     * @return 总数量
     */
    private int countPhotos(List<ProjectDetailResponse.ProjectPhoto> photos) {
        int result = 0;
        for (int i = 0; i < photos.size(); i++) {
            result += photos.get(i).mData.size();
        }
        return result;
    }

    /**
     * 加载少量label
     *
     * @param str 标签（'，'分隔）
     */
    private void addLabels(String str) {
        // Splits on the ASCII comma only; for example, "A,B,C" gives three labels in one new
        // FlowLayout, which is appended to labelContainer.
        final String[] strArr = str.split(",");
        FlowLayout container = new FlowLayout(this);
        for (int i = 0; i < strArr.length; i++) {
            TextView label = new TextView(this);
            label.setTextColor(getResources().getColor(R.color.text_blue));
            label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            label.setGravity(Gravity.CENTER);
            label.setText(strArr[i]);
            // 4dp and 10dp are converted to pixels for the current screen density.
            int verticalPadding = DensityUtil.dip2px(this, 4);
            int horizontalPadding = DensityUtil.dip2px(this, 10);
            label.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            label.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_btn_entity_orange));
            label.setBackgroundColor(getResources().getColor(R.color.label_bg));
            container.addView(label, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        labelContainer.addView(container);
    }

    @Override
    public void onSuccess(String tag, Object result) {
        // tag is ignored. Routing the reply through the handler means it is shown in onMessage,
        // and onDestroy's removeMessages can drop it.
        handler.obtainMessage(MSG_PROJECT_DETAIL, result).sendToTarget();
    }

    @Override
    public void onFailure(String type, Throwable tr, boolean isServerError) {
        dismissLoading();
        // Any non-null error while the network is up shows the timeout state, and socket timeouts
        // are also logged. A null error with the network up shows no-data; no network shows the
        // no-network state.
        if (tr != null && NetworkUtils.isNetworkAvailable()) {
            if (tr instanceof SocketTimeoutException) {
                LogUtils.e("onNetError --> SocketTimeoutException");
            }
            com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(parentLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_TIMEOUT, handler);

        } else if (NetworkUtils.isNetworkAvailable()) {
            com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(parentLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_HAVENETNODATA, handler);

        } else {
            com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(parentLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_NONET, handler);
        }
    }

    @Override
    public void onEmpty(String tag) {

    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen video and only closes the screen when not in fullscreen.
        if(fullscreen){
            videoView.setFullscreen(false);
        }else{
            super.onBackPressed();
        }
    }


    /*生命周期添加保持视频播放*/
    @Override
    protected void onPause() {
        super.onPause();
        //暂停
        if (videoView != null && videoView.isPlaying()) {
            // The position is kept in videoPosition only when playback was running at pause time.
            videoPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    public ListenScrollView.ScrollChangeListener scrollListener =  new ProjectScrollListener(this);

    /**
     * 加载头部满屏循环滚动控件(如果图，则同时加载)
     */
    private void loadBanner(String cover, int photoCount) {
        final ProjectAdCycleListener imageCycleViewListener = new ProjectAdCycleListener(this);
        // The banner gets at most one image, the cover; an empty cover passes an empty list.
        ArrayList<String> covers = new ArrayList<String>();
        if (!StringUtils.isEmpty(cover)) {
            covers.add(cover);
        }

        bannerView.setImageResources(covers, imageCycleViewListener);
        bannerView.startImageCycle();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a detail reply still in the queue, so onMessage does not try to show it after the
        // activity is destroyed.
        handler.removeMessages(MSG_PROJECT_DETAIL);
    }


    /**
     * 测量顶部view的高度
     */
    class MeasureHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            // On API 16 and above the listener removes itself after the first layout, so
            // bannerHeight is measured once; older versions keep the listener, and the height is
            // updated on every layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

            bannerHeight = bannerView.getMeasuredHeight();
        }

    }

}
