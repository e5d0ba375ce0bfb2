/*
 * Loads one project's photo album and shows it in a two-page pager: page 0 is the full photo list
 * and page 1 is the grid page, with a bar of seven category radio buttons below. createContentView
 * sets up the status bar and binds the views, and initView shows the loading state and requests
 * the photos. onMessage handles MSG_PHOTO_DATA, converting the response into photoMappings and
 * dropping empty categories. setupViewPager then flattens the categories into photoList, numbers
 * each photo and reveals one button per category before setupTypeSwitch attaches the group
 * listener. photoList, photoMappings and typeButtons are shared by reference with both fragments,
 * and the back key steps from the grid page back to the list page.
 */
package com.zenvira.xqshijie.activity;

import android.os.Build;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jingchen.pulltorefresh.parent.ParentFrameLayout;
import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.adapter.TabPagerAdapter;
import com.zenvira.xqshijie.base.BaseActivity;
import com.zenvira.xqshijie.api.ProjectPhotoApi;
import com.zenvira.xqshijie.data.bean.ProductPhotoBean;
import com.zenvira.xqshijie.data.bean.ProductPhotoMappingBean;
import com.zenvira.xqshijie.data.response.PhotoDataResponse;
import com.zenvira.xqshijie.fragment.PhotoDetailFragment;
import com.zenvira.xqshijie.fragment.ProductPhotoFragment;
import com.zenvira.xqshijie.util.NetworkUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.zenvira.xqshijie.widget.NoSlideViewPager;
import com.zenvira.xqshijie.widget.ScrollViewCustom;

import java.util.ArrayList;
import java.util.List;

/**
 *  项目相册activity
 *
 */
public class ProjectPhotoActivity extends BaseActivity {

    /**
     * Message code handled in onMessage; msg.obj must be a PhotoDataResponse or null.
     */
    public static final int MSG_PHOTO_DATA = 4980;
    NoSlideViewPager photoPager = null;                         // 主要内容容器pager，两个子pager，相册长图片list 以及id排布样式
    private ArrayList<ProductPhotoMappingBean> photoMappings = null;        // 相册各分类
    PhotoDetailFragment photoListFragment = null;     // 相册长图片list
    ProductPhotoFragment photoGridFragment = null;     // 相册图片id样式图
    private ArrayList<ProductPhotoBean> allPhotos = null;
    /**
     * Rebuilt by buildPhotoList in category order, so position k (0-based) holds the photo whose
     * indexInTotalList is k+1.
     */
    private ArrayList<ProductPhotoBean> photoList;              // 用于列表显示的项目图片list
    ScrollViewCustom scrollBar = null;                          // 项目效果图bar，包括按钮以及导航栏
    private RadioGroup typeRadioGroup = null;                   // 包括所有分类radio的group
    ArrayList<RadioButton> typeButtons;
    ParentFrameLayout parentFrame;
    private View leftArrow;
    private View rightArrow;
    private String projectId;                                   // 项目id
    /**
     * Incremented once per category that gets a visible button; the arrow methods compare it
     * against 6.
     */
    private int typeCount = 0;                                  // 可见的图片分类个数, 超过可显示的个数时显示指引箭头
    private ProjectPhotoApi projectService;


    @Override
    public View createContentView() {
        // The window flags and tint are applied before the layout is inflated and returned as
        // content.
        setupStatusBar();
        View view = View.inflate(this, R.layout.activity_project_photo, null);
        bindViews(view);
        return view;
    }

    /**
     * Passes half the display width in pixels to the group's check listener, for example 540 on a
     * 1080-pixel-wide screen.
     */
    private void setupTypeSwitch() {
        WindowManager wm = getWindowManager();
        Display mDisplay = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        mDisplay.getMetrics(metrics);
        int halfWidth = mDisplay.getWidth() / 2;

        typeRadioGroup.setOnCheckedChangeListener(new PhotoTabCheckListener(this, halfWidth));
    }

    /**
     * Flattens the non-empty categories into photoList and numbers the photos 1-based across all
     * categories; for example, a first category of 3 photos gets "1" to "3" and a second of 2 gets
     * "4" and "5".
     */
    private void buildPhotoList() {
        photoList = new ArrayList<>();
        if (photoMappings != null) {
            int globalIndex = 0;
            boolean needChecked = true;
            for (ProductPhotoMappingBean bean : photoMappings) {
                // Categories with no photos are skipped, so they get no button and do not shift
                // the numbering or offsets.
                if (bean == null || bean.getData().size() <= 0) {
                    continue;
                }

                List<ProductPhotoBean> mappingList = bean.getData();
                int curTypeSize = mappingList.size();
                int localIndex = 1;
                for (ProductPhotoBean photo : mappingList) {
                    photo.setIndexInTotalList(String.valueOf(localIndex + globalIndex));
                    localIndex++;
                }

                photoList.addAll(mappingList);
                // The category type must be a numeric string from 1 to 7; type "3" selects
                // typeButtons.get(2).
                int buttonIndex = Integer.parseInt(bean.getType()) - 1;
                RadioButton button = typeButtons.get(buttonIndex);
                // Only the first non-empty category's button starts checked; its listeners are not
                // attached yet, so this check reaches neither of them.
                if (needChecked) {
                    button.setChecked(true);
                    needChecked = false;
                }
                button.setVisibility(View.VISIBLE);
                typeCount++;

                // tag用来存放距离相册第一页的偏移量
                button.setTag(globalIndex);
                button.setOnClickListener(new PhotoTabClickListener(this, buttonIndex));
                button.setOnCheckedChangeListener(new ProjectPhotoCheckListener(this));

                // Advances the running offset so the next category's numbering and tag continue
                // after this one.
                globalIndex = globalIndex + curTypeSize;
            }
        }
        // bindViews always fills seven buttons, so this test passes; showRightArrow then shows the
        // arrow only when all seven categories are visible.
        if (typeButtons != null && typeButtons.size() > 6) {
            showRightArrow();
        }
    }

    /**
     * Requires photoMappings to be set; buildPhotoList runs first so both fragments receive the
     * numbered list and configured buttons.
     */
    private void setupViewPager() {
        buildPhotoList();
        photoListFragment = new PhotoDetailFragment();
        photoListFragment.setData(photoList, photoMappings, typeButtons);
        photoListFragment.setListener(new PhotoEdgeListener(this));

        photoGridFragment = new ProductPhotoFragment(typeButtons, photoMappings, photoList);
        photoGridFragment.setCallback(new PhotoStartEdgeListener(this));
        photoGridFragment.setItemCallback(new PhotoPageSelectListener(this));

        // The order matters: index 0 is the list fragment and index 1 is the grid fragment, which
        // is what onKeyDown switches on.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(photoListFragment);
        fragments.add(photoGridFragment);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        photoPager.setAdapter(pagerAdapter);
    }

    /**
     * Does nothing unless more than six categories are visible; the left and right arrows are
     * never both shown by these methods.
     */
    public void showLeftArrow() {
        if (typeCount > 6) {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.GONE);
        }
    }

    public void showRightArrow() {
        if (typeCount > 6) {
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides both arrows with no typeCount check.
     */
    public void hideArrows() {
        leftArrow.setVisibility(View.GONE);
        rightArrow.setVisibility(View.GONE);
    }

    /**
     * 绑定视图
     */
    private void bindViews(View view){
        parentFrame = (ParentFrameLayout)view.findViewById(R.id.parent_frame_photo);
        // Retry clicks on the status frame go to PhotoRetryClickListener.
        parentFrame.setReloadListener(new PhotoRetryClickListener(this), com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_NULL);
        parentFrame.setBackgroundColor(getResources().getColor(R.color.black));
        parentFrame.setDescText("该项目没有相片");
        photoPager = (NoSlideViewPager)view.findViewById(R.id.vp_projectphoto_outside);
        scrollBar = (ScrollViewCustom)view.findViewById(R.id.srv_bottombar_cenber);
        typeRadioGroup = (RadioGroup) view.findViewById(R.id.activity_photo_radgroup);
        leftArrow = view.findViewById(R.id.left_arrow);
        rightArrow = view.findViewById(R.id.right_arrow);

        // These seven buttons are stored in layout order, so a button's list index equals its
        // category type minus one.
        RadioButton one = (RadioButton) view.findViewById(R.id.rbtn_prodetail_typeone);
        RadioButton two = (RadioButton) view.findViewById(R.id.rbtn_prodetail_typetwo);
        RadioButton three = (RadioButton) view.findViewById(R.id.rbtn_prodetail_typethree);
        RadioButton four = (RadioButton) view.findViewById(R.id.rbtn_prodetail_typefour);
        RadioButton five = (RadioButton) view.findViewById(R.id.rbtn_prodetail_typefive);
        RadioButton six = (RadioButton) view.findViewById(R.id.rbtn_prodetail_typesix);
        RadioButton seven = (RadioButton) view.findViewById(R.id.rbtn_prodetail_typeseven);
        typeButtons = new ArrayList<>();
        typeButtons.add(one);
        typeButtons.add(two);
        typeButtons.add(three);
        typeButtons.add(four);
        typeButtons.add(five);
        typeButtons.add(six);
        typeButtons.add(seven);

        scrollBar.setCallback(new PhotoScrollListener(this));
    }

    @Override
    public void initView() {
        // Puts the frame in its loading state before the request, so onMessage later replaces it
        // with the final status.
        com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(parentFrame, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_SHOWLOADING, handler);
        requestPhotos();
    }


    @Override
    protected void onViewClick(View view) {
    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            case MSG_PHOTO_DATA:
                PhotoDataResponse response = (PhotoDataResponse) msg.obj;
                // A null or empty response shows the no-data state when the network is up, or the
                // no-network state otherwise, and returns before any pager setup.
                if (response == null || response.getProject_photo() == null
                        || response.getProject_photo().size() <= 0) {
                    if (NetworkUtils.isNetworkAvailable()) {
                        com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(parentFrame, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_HAVENETNODATA, handler);
                    } else {
                        com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(parentFrame, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_NONET, handler);
                    }
                    return;
                } else {
                    com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(parentFrame, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_ALLISWELL, handler);
                }

                // Each response photo becomes a ProductPhotoBean tagged with its category's name
                // and type; a category that ends up with no photos is left out.
                photoMappings = new ArrayList<>();
                List<PhotoDataResponse.ProjectPhotoBean> mappingList = response.getProject_photo();
                if (mappingList != null && mappingList.size() > 0) {
                    for (PhotoDataResponse.ProjectPhotoBean r : mappingList) {
                        List<PhotoDataResponse.ProjectPhotoBean.DataBean> typeList = r.getData();
                        List<ProductPhotoBean> typeRealList = new ArrayList<>();
                        if (typeList != null && typeList.size() > 0) {
                            for (PhotoDataResponse.ProjectPhotoBean.DataBean dataBean : typeList) {
                                typeRealList.add(new ProductPhotoBean(dataBean.getPicture_title(), dataBean.getPicture_url(), r.getName(), r.getType()));
                            }
                        }
                        ProductPhotoMappingBean mappingBean = new ProductPhotoMappingBean(r.getName(), typeRealList, r.getType());
                        if (mappingBean.getData() != null && mappingBean.getData().size() > 0) {
                            photoMappings.add(mappingBean);
                        }
                    }
                }
                // NET_ALLISWELL has already been dispatched, so if every category was empty this
                // switches the frame back to the no-data or no-network state.
                if (photoMappings != null && photoMappings.size() > 0) {
                    // The group's check listener is attached only after buildPhotoList has checked
                    // the first button, so that initial check does not reach it.
                    setupViewPager();
                    setupTypeSwitch();
                } else {
                    if (NetworkUtils.isNetworkAvailable()) {
                        com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(parentFrame, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_HAVENETNODATA, handler);
                    } else {
                        com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(parentFrame, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_NONET, handler);
                    }
                }
                break;
        }
    }



    /**
     * 通过网络请求项目相册
     *
     */
    final void requestPhotos() {
        // The project id is read from the "project_id" extra on every call; the service is created
        // once and reused on retries.
        projectId = getIntent().getStringExtra("project_id");
        if (projectService == null) {
            projectService = new ProjectPhotoApi(this);
        }
        projectService.fetchProjectPhoto(new PhotoRequestCallback(this), projectId, false, "/projects/getProPhotoById");
    }

    /* 沉浸模式设置 */
    private void setupStatusBar() {
        // Before KitKat the translucent bars and tint are not applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.black);
            getWindow().getDecorView().setFitsSystemWindows(true);
        }
    }

    /**
     * 回退事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On the grid page, back animates to the list page and consumes the event. On the list
            // page the activity finishes and the key still passes to super.onKeyDown.
            switch (photoPager.getCurrentItem()){
                case 0:
                    finish();
                    break;
                case 1:
                    photoPager.setCurrentItem(0, true);
                    return true;
                default:
                    finish();
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
