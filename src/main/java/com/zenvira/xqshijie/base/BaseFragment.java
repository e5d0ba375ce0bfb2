/*
 * Base fragment that merges two visibility signals into one callback that fires only on change.
 * setUserVisibleHint and onHiddenChanged both write visible and call reportVisibility. It calls
 * onVisibilityChange only once a view exists, and only when the value differs from the last one
 * reported. The hint can arrive before the view exists, so onActivityCreated reports again after
 * initData. Handler messages go to onMessage on the main thread, and pending ones are dropped in
 * onDestroy.
 */
package com.zenvira.xqshijie.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zenvira.xqshijie.dialog.ToastUtil;
import com.zenvira.xqshijie.listener.ResponseCallback;

/**
 * Base of the app's fragments. createView builds the view (and calls initView itself), initData
 * runs once the host activity is created, and onVisibilityChange reports each change between
 * shown and hidden (user-visible hint or show/hide) once the view exists.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener, ResponseCallback {
    public Activity activity;
    /**
     * Created with the fragment and bound to the main looper, so onMessage runs on the UI thread
     * even for messages sent from a worker thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onMessage(msg);
        }
    };
    /** Last visibility set through setUserVisibleHint or onHiddenChanged. */
    protected boolean visible;
    /**
     * A Boolean so that null can mean nothing has been reported yet. The first report then fires
     * for either value, false included.
     */
    private Boolean reportedVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getActivity already returns the host once super.onAttach has run.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        // A true hint received before the view existed was stored but not reported, and this call
        // delivers it. A stored false stays unreported until the value changes.
        if (visible) {
            reportVisibility();
        }
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void onMessage(Message msg) {
    }

    protected void onViewClick(View v) {
    }

    protected void onVisibilityChange(boolean visible) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
        reportVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visible = !hidden;
        reportVisibility();
    }

    private void reportVisibility() {
        // Example: a true hint with no view stores visible and returns. onActivityCreated then
        // reports true. A later onHiddenChanged(false) sets visible to true again and is skipped
        // as a repeat.
        if (getView() != null && (reportedVisible == null || reportedVisible != visible)) {
            reportedVisible = visible;
            onVisibilityChange(visible);
        }
    }

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    public void showToast(String text) {
        ToastUtil.makeToast(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    @Override
    public void onDestroy() {
        // Clears queued messages so none reach onMessage after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
