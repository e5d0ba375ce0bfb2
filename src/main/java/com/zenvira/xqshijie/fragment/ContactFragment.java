/*
 * Fragment whose title can be replaced by a "title" argument. createView inflates a new view on
 * each call and records that the view exists. initData then reads the argument. The network and
 * message callbacks take no action.
 */
package com.zenvira.xqshijie.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.base.BaseFragment;
import com.zenvira.xqshijie.widget.TitleView;

/**
 * Fragment - 联系我们
 */
public class ContactFragment extends BaseFragment {

    private TitleView titleView;
    private boolean viewCreated;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_contact, null);
        titleView = (TitleView) rootView.findViewById(R.id.title);
        // Set before initView, which checks this flag.
        viewCreated = true;
        initView();
        return rootView;
    }

    @Override
    protected void initData() {
        // titleView is assigned in createView, so this needs createView to have run first; a
        // "title" value that is not a String throws ClassCastException.
        if (getArguments() != null && getArguments().get("title") != null) {
            titleView.setTitle((String) getArguments().get("title"));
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
