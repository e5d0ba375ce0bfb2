/*
 * Shows a timeout state with an optional icon, a description and a reload button, inflated from
 * widget_netstatus_net_timeout. Initial values come from the NetStatusByEmptyDataAttrs attributes,
 * the same set the no-data layout reads, and initView applies only those that were supplied.
 * Afterwards each setter stores its value in a field and posts a message to TimeOutHandler. Its
 * handleMessage then writes the value into the matching view on the handler's looper. A null or
 * zero argument updates the field without touching the view.
 */
package com.jingchen.pulltorefresh.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvira.xqshijie.R;

/**
 * Timeout Layout.
 */
public class NetStateByNeTimeOutLayout extends LinearLayout {
    private TextView descView;
    private ImageView iconView;
    private Button reloadButton;
    private Context context;
    protected String descText = "";
    protected String buttonText = "";
    protected int buttonBackground = 0;
    /**
     * A value of 0 means no icon was configured. The icon is made VISIBLE only when this is
     * non-zero.
     */
    private int imageRes = 0;//资源文件imgRes 设置timeOutImageView

    /**
     * This binds to the looper of the thread that constructs the view, and every deferred view
     * update in this class runs there.
     */
    private TimeOutHandler handler = new TimeOutHandler();

    /**
     * These are the message codes that TimeOutHandler dispatches on. The payload always travels in
     * msg.obj, either a String or a boxed resource id.
     */
    private static final int MSG_EMPTY_TEXT = 1;
    private static final int MSG_BTN_TEXT = 2;
    private static final int MSG_BTN_BACKGROUND = 3;
    private static final int MSG_IMAGE_SRC = 4;


    public NetStateByNeTimeOutLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NetStatusByEmptyDataAttrs);
        descText = typedArray.getString(R.styleable.NetStatusByEmptyDataAttrs_emptyDataTextMsgValue);
        buttonText = typedArray.getString(R.styleable.NetStatusByEmptyDataAttrs_notDataTextBtnValue);//btn
        // getResourceId returns the default 0 when the attribute is missing, and every check in
        // this class treats 0 as "not set".
        buttonBackground = typedArray.getResourceId(R.styleable.NetStatusByEmptyDataAttrs_notDataTextBtnBg, 0);//btn background
        imageRes = typedArray.getResourceId(R.styleable.NetStatusByEmptyDataAttrs_notDataSrcIv, 0);//image src
        typedArray.recycle();
        initView(context);
    }

    public NetStateByNeTimeOutLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NetStatusByEmptyDataAttrs);
        descText = typedArray.getString(R.styleable.NetStatusByEmptyDataAttrs_emptyDataTextMsgValue);
        buttonText = typedArray.getString(R.styleable.NetStatusByEmptyDataAttrs_notDataTextBtnValue);//btn
        buttonBackground = typedArray.getResourceId(R.styleable.NetStatusByEmptyDataAttrs_notDataTextBtnBg, 0);//btn background
        imageRes = typedArray.getResourceId(R.styleable.NetStatusByEmptyDataAttrs_notDataSrcIv, 0);//image src
        typedArray.recycle();
        initView(context);
    }

    public void setReLoadOnClickListener(View.OnClickListener onClickListener) {
        // This replaces any earlier listener on the button, and passing null clears it.
        reloadButton.setOnClickListener(onClickListener);
    }

    /**
     * 隐藏按钮
     */
    public void hideButton() {
        if (reloadButton != null) {
            reloadButton.setVisibility(GONE);
        }
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.widget_netstatus_net_timeout, this);
        descView = (TextView) findViewById(R.id.tv_netstatus_timeout);
        iconView = (ImageView) findViewById(R.id.iv_netstatus_ic_timeout);
        reloadButton = (Button) findViewById(R.id.btn_netstatus_reload_timeout);

        // getString yields null for attributes not given in XML. In that case the text defined in
        // the inflated layout is left untouched.
        if (descText != null) {
            descView.setText(descText);
        }
        if (buttonText != null) {
            reloadButton.setText(buttonText);
        }

        if (buttonBackground != 0) {
            reloadButton.setBackgroundResource(buttonBackground);
        }
        // If no image attribute was given, the icon keeps whatever visibility the inflated layout
        // declares.
        if (imageRes != 0) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageResource(imageRes);
        }
    }

    /**
     * 设置图标
     */
    public void setTimeOutImageViewSrc(int resId) {
        imageRes = resId;

        if (imageRes != 0) {
            // Visibility changes immediately on the calling thread, but the image is applied only
            // when the handler later processes MSG_IMAGE_SRC. A resId of 0 is stored but posts
            // nothing, so the old image stays.
            iconView.setVisibility(VISIBLE);
            handler.obtainMessage(MSG_IMAGE_SRC, 0, 0, imageRes).sendToTarget();
        }
    }

    /**
     * 数据描述
     */
    public void setTextValueDesc(String netExceptionTextMsg) {
        this.descText = netExceptionTextMsg;
        if (descText != null) {
            // A null description replaces the field without posting, so the view keeps its last
            // text.
            handler.obtainMessage(MSG_EMPTY_TEXT, 0, 0, descText).sendToTarget();
        }
    }

    /**
     * 按钮背景
     */
    public void setNoDataBtnBackground(int repullBtnBg) {
        this.buttonBackground = repullBtnBg;
        if (buttonBackground != 0) {
            // An id of 0 is stored but not posted, so the button keeps its current background.
            handler.obtainMessage(MSG_BTN_BACKGROUND, 0, 0, buttonBackground).sendToTarget();
        }
    }

    /**
     * 按钮文本
     */
    public void setNoDataBtnText(String repullBtnText) {
        this.buttonText = repullBtnText;
        if (buttonText != null) {
            handler.obtainMessage(MSG_BTN_TEXT, 0, 0, buttonText).sendToTarget();
        }
    }

    public void hide() {
        this.setVisibility(GONE);
    }

    private class TimeOutHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_EMPTY_TEXT:
                    // The null fallback to "" only matters if a null obj arrives, since the
                    // setters never post null.
                    descView.setText(msg.obj == null ? "" : (String) msg.obj);
                    break;
                case MSG_BTN_TEXT:
                    reloadButton.setText(msg.obj == null ? "" : (String) msg.obj);
                    break;
                case MSG_BTN_BACKGROUND:
                    // obtainMessage autoboxed the int into an Integer, so this cast unboxes it.
                    // Only non-zero ids are ever posted here.
                    reloadButton.setBackgroundResource((Integer) msg.obj);
                    break;
                case MSG_IMAGE_SRC:
                    iconView.setImageResource((Integer) msg.obj);
                    break;
            }
        }
    }
}
