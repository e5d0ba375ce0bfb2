/*
 * Shows a no-data state with an optional icon, a description and a reload button, inflated from
 * widget_netstatus_netnodata. Starting values come from the NetStatusByEmptyDataAttrs attributes,
 * and initView applies only the ones that were given. Each setter records its value in a field and
 * posts it to NoDataHandler, which updates the matching view on the handler's looper. reset()
 * derives the icon's visibility from the stored imageRes rather than from what the view currently
 * shows.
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
 * No Data Layout.
 */
public class NetStateByNetNoDataLayout extends LinearLayout {
    private TextView descView;
    private ImageView iconView;
    private Button reloadButton;
    private Context context;

    protected String descText = "";
    protected String buttonText = "";
    protected int buttonBackground = 0;
    /**
     * A value of 0 means no icon. Both initView and reset() rely on that to decide whether the
     * icon is shown.
     */
    private int imageRes = 0;//资源文件imgRes 设置noDataImageView

    /**
     * This binds to the looper of the thread that constructs the view, so the posted text,
     * background and image changes run there.
     */
    private NoDataHandler handler = new NoDataHandler();

    /**
     * These are the codes NoDataHandler switches on. Each message carries its value in obj, either
     * a String or a boxed resource id.
     */
    private static final int MSG_EMPTY_TEXT = 1;
    private static final int MSG_BTN_TEXT = 2;
    private static final int MSG_BTN_BACKGROUND = 3;
    private static final int MSG_IMAGE_SRC = 4;


    public NetStateByNetNoDataLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NetStatusByEmptyDataAttrs);
        descText = typedArray.getString(R.styleable.NetStatusByEmptyDataAttrs_emptyDataTextMsgValue);
        buttonText = typedArray.getString(R.styleable.NetStatusByEmptyDataAttrs_notDataTextBtnValue);//btn
        buttonBackground = typedArray.getResourceId(R.styleable.NetStatusByEmptyDataAttrs_notDataTextBtnBg, 0);//btn background
        // getResourceId falls back to 0 when the attribute is absent, and the rest of the class
        // treats 0 as "no value".
        imageRes = typedArray.getResourceId(R.styleable.NetStatusByEmptyDataAttrs_notDataSrcIv, 0);//image src
        typedArray.recycle();
        initView(context);
    }

    public NetStateByNetNoDataLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // This replaces any earlier listener on the reload button, and null clears it.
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
        LayoutInflater.from(getContext()).inflate(R.layout.widget_netstatus_netnodata, this);
        descView = (TextView) findViewById(R.id.tv_netstatus_nodata);
        iconView = (ImageView) findViewById(R.id.iv_netstatus_ic_nodata);
        reloadButton = (Button) findViewById(R.id.btn_netstatus_reload_nodata);

        // getString returned null for any missing text attribute. Skipping the call then keeps the
        // text from the inflated layout.
        if (descText != null) {
            descView.setText(descText);
        }
        if (buttonText != null) {
            reloadButton.setText(buttonText);
        }

        if (buttonBackground != 0) {
            reloadButton.setBackgroundResource(buttonBackground);
        }
        // With no image attribute, the icon keeps the visibility declared in the layout file.
        if (imageRes != 0) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageResource(imageRes);
        }
    }

    /**
     * 设置图标
     */
    public void setNoDataImageViewSrc(int resId) {
        imageRes = resId;

        if (imageRes != 0) {
            // Visibility is applied immediately, while the image arrives later through
            // MSG_IMAGE_SRC. A resId of 0 stores 0 without posting, which leaves the old image
            // shown until reset() hides it.
            iconView.setVisibility(VISIBLE);
            handler.obtainMessage(MSG_IMAGE_SRC, 0, 0, imageRes).sendToTarget();
        }
    }

    /**
     * 数据描述
     */
    public void setTextValueDesc(String netExceptionTextMsg) {
        this.descText = netExceptionTextMsg;
        // A null argument overwrites the field without posting, so descView keeps its last text.
        if (descText != null) {
            handler.obtainMessage(MSG_EMPTY_TEXT, 0, 0, descText).sendToTarget();
        }
    }

    /**
     * 按钮背景
     */
    public void setNoDataBtnBackground(int repullBtnBg) {
        this.buttonBackground = repullBtnBg;
        // An id of 0 is stored but not sent, so the button keeps its existing background.
        if (buttonBackground != 0) {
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

    /**
     * Puts the icon and text back in place after the image or text was changed.
     */
    public void reset() {
        // The icon's visibility follows the stored id, not the view. For example, after
        // setNoDataImageViewSrc(0) imageRes is 0, so the icon becomes GONE even though it still
        // holds its old drawable.
        iconView.setVisibility(imageRes != 0 ? VISIBLE : GONE);
        descView.setVisibility(VISIBLE);
        // This asks for a new measure and layout pass, since a visibility change to GONE alters
        // the space the children take.
        requestLayout();
    }

    private class NoDataHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_EMPTY_TEXT:
                    descView.setText(msg.obj == null ? "" : (String) msg.obj);
                    break;
                case MSG_BTN_TEXT:
                    reloadButton.setText(msg.obj == null ? "" : (String) msg.obj);
                    break;
                case MSG_BTN_BACKGROUND:
                    // This unboxes the Integer posted by setNoDataBtnBackground. Zero ids are
                    // never posted.
                    reloadButton.setBackgroundResource((Integer) msg.obj);
                    break;
                case MSG_IMAGE_SRC:
                    iconView.setImageResource((Integer) msg.obj);
                    break;
            }
        }
    }
}
