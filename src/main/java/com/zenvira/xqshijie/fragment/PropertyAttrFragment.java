/*
 * Lists a project's build attributes from the "build" argument. createView inflates once and
 * returns the same root view on later calls. initData attaches a PropertyAttrAdapter and passes it
 * the list as received. The other callbacks take no action.
 */
package com.zenvira.xqshijie.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.adapter.PropertyAttrAdapter;
import com.zenvira.xqshijie.base.BaseFragment;
import com.zenvira.xqshijie.data.response.ProjectDetailResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment - 产品属性
 */
public class PropertyAttrFragment extends BaseFragment {

    private View rootView;
    private boolean viewCreated;
    private ListView listView;
    private PropertyAttrAdapter adapter;
    private List<ProjectDetailResponse.ProjectBuild> builds;
    private List<ProjectDetailResponse.ProjectBuild> buildList = new ArrayList<ProjectDetailResponse.ProjectBuild>();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflation and the view lookup happen once; later calls reuse this root.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_property_attr, null);
            initViews(rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // The cached root is removed from its old container so it can be returned again, since a
        // view can have only one parent.
        if (parent != null) {
            parent.removeView(rootView);
        }
        viewCreated = true;
        initView();
        return rootView;
    }

    private void initViews(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.lv_project_desc);
    }

    @Override
    protected void initData() {
        // Requires arguments with a serializable list under "build"; a missing key gives null, and
        // missing arguments throw.
        builds = (List<ProjectDetailResponse.ProjectBuild>) getArguments().getSerializable("build");
        adapter = new PropertyAttrAdapter(getContext());
        listView.setAdapter(adapter);

        // With no list, no data is given to the adapter and the list shows no rows.
        if (builds != null) {
            adapter.setData(builds);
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
