/*
 * Shows the fragment_newcomer layout and sets its title bar text from the "title" argument. The
 * root view and title view are found once and reused on every later createView.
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

public class NewcomerFragment extends BaseFragment {
    private View rootView;
    private boolean viewCreated;
    private TitleView titleView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and the title lookup happen only on the first call; later calls return the
        // same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_newcomer, null);
            titleView = (TitleView) rootView.findViewById(R.id.title);
        }
        // The reused view may still belong to an earlier container, and adding it again while it
        // has a parent would throw, so it is removed first.
        ViewGroup vg = (ViewGroup) rootView.getParent();
        if (vg != null) {
            vg.removeView(rootView);
        }
        viewCreated = true;
        initView();
        return rootView;
    }

    @Override
    protected void initData() {
        // The title is set only when arguments exist and hold a non-null "title". The value is
        // cast to String, so any other type under that key throws ClassCastException.
        if (getArguments() != null && getArguments().get("title") != null) {
            titleView.setTitle((String) getArguments().get("title"));
        }
    }

    @Override
    protected void initView() {
        if (viewCreated && !visible) {

        }
    }

    @Override
    protected void onMessage(Message msg) {

    }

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
}
