/*
 * Lists overview sections of a project taken from the "board" argument. createView inflates and
 * binds the list once and returns the same root view on later calls. initData attaches a
 * ProjectOverviewAdapter and fills it from the first board's title and description pairs. The
 * other callbacks take no action.
 */
package com.zenvira.xqshijie.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.adapter.ProjectOverviewAdapter;
import com.zenvira.xqshijie.base.BaseFragment;
import com.zenvira.xqshijie.data.bean.ProjectOverviewBean;
import com.zenvira.xqshijie.data.response.ProjectDetailResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment - 项目概述
 */
public class ProjectOverviewFragment extends BaseFragment {

    private View rootView = null;
    private boolean viewCreated;
    private ListView listView;
    /**
     * Filled only by initData and handed to the adapter.
     */
    private List<ProjectOverviewBean> overviews = new ArrayList<ProjectOverviewBean>();
    private List<ProjectDetailResponse.ProjectBoard> boards;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The root view is kept across calls, so the list and its adapter survive when the
        // fragment's view is created again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_project_overview, null);
            initViews(rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view can have only one parent, so the cached root is detached from its previous
        // container; adding it again while attached would throw IllegalStateException.
        if (parent != null) {
            parent.removeView(rootView);
        }
        viewCreated = true;
        initView();
        return rootView;
    }

    private void initViews(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.lv_house_details);
    }

    @Override
    protected void initData() {
        // Requires arguments that hold a serializable list under "board"; with no arguments
        // getArguments() returns null and this line throws.
        boards = (List<ProjectDetailResponse.ProjectBoard>) getArguments().getSerializable("board");
        ProjectOverviewAdapter adapter = new ProjectOverviewAdapter(getContext());
        // The adapter is attached before the checks below, so a null or empty board list leaves
        // the list with no rows.
        listView.setAdapter(adapter);
        if (boards != null) {
            // 取第一个对象，主要看显示哪些文字
            if (boards.size() != 0) {
                // Only the first board is read; the rest are ignored.
                ProjectDetailResponse.ProjectBoard mProjectBoard = boards.get(0);
                ProjectOverviewBean overviewBean = new ProjectOverviewBean();
                // A pair is added when its title or its description is non-empty, so an empty
                // title with description "x" still makes a row; both strings must be non-null.
                // Pairs 2, 5 and 6 are added in that order.
                if (!mProjectBoard.mBoard2Title.isEmpty() || !mProjectBoard.mBoard2Desc.isEmpty()) {
                    overviewBean.mTitle = mProjectBoard.mBoard2Title;
                    overviewBean.mDesc = mProjectBoard.mBoard2Desc;
                    overviews.add(overviewBean);
                }
                if (!mProjectBoard.mBoard5Title.isEmpty() || !mProjectBoard.mBoard5Desc.isEmpty()) {
                    // A new bean for each pair, since the list keeps references to the beans it
                    // holds.
                    overviewBean = new ProjectOverviewBean();
                    overviewBean.mTitle = mProjectBoard.mBoard5Title;
                    overviewBean.mDesc = mProjectBoard.mBoard5Desc;
                    overviews.add(overviewBean);
                }
                if (!mProjectBoard.mBoard6Title.isEmpty() || !mProjectBoard.mBoard6Desc.isEmpty()) {
                    overviewBean = new ProjectOverviewBean();
                    overviewBean.mTitle = mProjectBoard.mBoard6Title;
                    overviewBean.mDesc = mProjectBoard.mBoard6Desc;
                    overviews.add(overviewBean);
                }
                adapter.setData(overviews);
            }
        }

    }

    @Override
    protected void initView() {
        if (!viewCreated || visible) {
            return;
        }
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected void onMessage(Message msg) {

    }

    @Override
    public void onSuccess(String methodName, Object object) {

    }

    @Override
    public void onFailure(String methodName, Throwable exception, boolean isNetworkAvailable) {

    }

    @Override
    public void onEmpty(String methodName) {

    }

}
