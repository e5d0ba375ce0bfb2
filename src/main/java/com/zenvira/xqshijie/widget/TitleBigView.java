package com.zenvira.xqshijie.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvira.xqshijie.R;

/**
 * The large title of the home pages: a picture on the left (common_title_BigIV_left, menu by
 * default; its click reaches the hosting screen's onClick), the title, an optional right action,
 * and below them a bar that says the network is unavailable. While shown (onShow..onHide) it
 * follows the connectivity changes and shows or hides that bar.
 */
public class TitleBigView extends LinearLayout {

    private final ImageView leftImage;
    private final TextView titleText;
    private final View rightView;
    private final View netBar;
    private BroadcastReceiver netReceiver;

    public TitleBigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_title_big_view, this);
        leftImage = (ImageView) findViewById(R.id.common_title_BigIV_left);
        titleText = (TextView) findViewById(R.id.tv_common_title_big_center);
        rightView = findViewById(R.id.common_title_BigIV_right);
        netBar = findViewById(R.id.ll_common_title_net_exception);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBigView);
        String title = a.getString(R.styleable.TitleBigView_titleViewText);
        a.recycle();
        if (title != null) {
            titleText.setText(title);
        }

        OnClickListener host = TitleView.findHostListener(context);
        if (host != null) {
            leftImage.setOnClickListener(host);
        }
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setTitleLeftImage(int drawableRes) {
        leftImage.setImageResource(drawableRes);
    }

    public void setRightImageOnClickListener(OnClickListener listener) {
        rightView.setVisibility(VISIBLE);
        rightView.setOnClickListener(listener);
    }

    /**
     * What a tap on the "network unavailable" bar does (open the network settings).
     */
    public void setExceptionNetSetting(OnClickListener listener) {
        netBar.setOnClickListener(listener);
    }

    /**
     * Starts following the network state; call when the page becomes visible.
     */
    public void onShow() {
        updateNetBar();
        if (netReceiver == null) {
            netReceiver = new NetStateReceiver();
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            if (Build.VERSION.SDK_INT >= 33) {
                getContext().registerReceiver(netReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getContext().registerReceiver(netReceiver, filter);
            }
        }
    }

    /**
     * Stops following the network state; call when the page is hidden.
     */
    public void onHide() {
        if (netReceiver != null) {
            getContext().unregisterReceiver(netReceiver);
            netReceiver = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        onHide();
        super.onDetachedFromWindow();
    }

    private void updateNetBar() {
        ConnectivityManager manager = (ConnectivityManager) getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnectedOrConnecting();
        netBar.setVisibility(connected ? GONE : VISIBLE);
    }

    private class NetStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateNetBar();
        }
    }
}
