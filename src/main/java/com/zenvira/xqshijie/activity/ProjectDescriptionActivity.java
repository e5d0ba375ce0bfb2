/*
 * Shows two swipeable pages for a project's building details and board content, using the extras
 * that ProjectDetailActivity sends. createContentView first reads the build and board lists from
 * the intent. bindViews then gives each list to its own fragment as arguments and creates the
 * pager adapter. Only after that is the adapter attached and the tab indicator wired to the pager,
 * with titles taken from a string array. The close button finishes the activity.
 */
package com.zenvira.xqshijie.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.base.BaseActivity;
import com.zenvira.xqshijie.data.response.ProjectDetailResponse;
import com.zenvira.xqshijie.fragment.ProjectOverviewFragment;
import com.zenvira.xqshijie.fragment.PropertyAttrFragment;
import com.zenvira.xqshijie.widget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 楼盘优势和楼盘动态Activity
 */
public class ProjectDescriptionActivity extends BaseActivity {
    /**
     * Fragement Adapter
     */
    private FragmentPagerAdapter pagerAdapter;
    /**
     * ViewPager
     */
    private ViewPager viewPager;
    /**
     * 指示器
     */
    private ViewPagerIndicator indicator;

    private List<String> tabTitles;
    private Button closeButton;
    /**
     * 楼盘概况
     */
    private List<ProjectDetailResponse.ProjectBuild> buildList;
    /**
     * 楼盘优势
     */
    private List<ProjectDetailResponse.ProjectBoard> boardList;
    public static final String DESC_DATA="desc_data";

    public String description;
    /**
     * Filled in bindViews before the adapter is created; the page order is propertyAttrFragment,
     * then projectOverviewFragment.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    public View createContentView() {
        Bundle bundle = getIntent().getExtras();
        // The keys match BUILD_KEY and BOARD_KEY in ProjectDetailActivity. If the intent carries
        // no extras, bundle is null and these lines throw.
        buildList= (List<ProjectDetailResponse.ProjectBuild>) bundle.get("build");
        boardList= (List<ProjectDetailResponse.ProjectBoard>) bundle.get("board");

        View view = LayoutInflater.from(this).inflate(R.layout.activity_project_disctiption,null);
        bindViews(view);
        tabTitles = Arrays.asList(getResources().getStringArray(R.array.project_descrip_arr));
        // Two visible tabs, one for each fragment added in bindViews.
        indicator.setVisibleTabCount(2);
        indicator.setTabItemTitles(tabTitles);//设置Title
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        indicator.setupWithViewPager(viewPager, 0);

        return view;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()){
            case R.id.btn_project_disc_close_down:
                finish();
                break;
        }
    }

    /**
     * 初始化view
     * @param view
     */
    private void bindViews(View view){
    	viewPager = (ViewPager)view.findViewById(R.id.viewpager);
        indicator = (ViewPagerIndicator)view.findViewById(R.id.indicator);
        closeButton = (Button) view.findViewById(R.id.btn_project_disc_close_down);
        closeButton.setOnClickListener(this);
        PropertyAttrFragment propertyAttrFragment = new PropertyAttrFragment();
        ProjectOverviewFragment projectOverviewFragment = new ProjectOverviewFragment();
        Bundle buildBundle = new Bundle();
        // The raw ArrayList cast needs the runtime list to be an ArrayList; any other List type
        // throws ClassCastException here.
        buildBundle.putParcelableArrayList("build",(ArrayList)buildList);
        propertyAttrFragment.setArguments(buildBundle);
        Bundle boardBundle = new Bundle();
        boardBundle.putParcelableArrayList("board",(ArrayList)boardList);
        projectOverviewFragment.setArguments(boardBundle);
        
        
        fragments.add(propertyAttrFragment);
        fragments.add(projectOverviewFragment);
    	// Built last, after both fragments are in fragments; createContentView attaches it to the
    	// pager only after bindViews returns.
    	pagerAdapter= new ProjectPagerAdapter(this,super.getSupportFragmentManager());
    }


}
