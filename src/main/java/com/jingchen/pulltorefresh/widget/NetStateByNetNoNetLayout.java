/*
 * Shows a no-network state with an icon, a description, a suggestion line and a reload button,
 * inflated from widget_netstatus_nonet. The constructors read the starting icon, texts and button
 * background from NetStatusByNotNetLayoutAttrs, and initView applies only the values that were
 * present. Each setter stores its value and, if it is non-zero or non-null, posts it to
 * NoNetHandler, which writes it into the matching view on the handler's looper. show/hide switch
 * the whole layout, while hideViews/showViews switch the four child views and leave the
 * container's own visibility alone.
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
 * No Network Layout.
 */
public class NetStateByNetNoNetLayout extends LinearLayout {
    private TextView descView;
    private TextView suggestView;
    private Button reloadButton;
    private ImageView iconView;
    private Context context;
    /**
     * A value of 0 means no icon id, so the layout's own drawable is kept.
     */
    protected int iconRes = 0;
    protected int buttonBackground = 0;
    protected String descText = "";
    protected String buttonText = "";
    /**
     * This can become null after construction, because getString returns null when the suggestion
     * attribute is absent.
     */
    protected String suggestText = "";//建议
    /**
     * This is bound to the looper of the constructing thread, and all five kinds of deferred view
     * updates are handled there.
     */
    private NoNetHandler handler = new NoNetHandler();

    /**
     * These are the codes NoNetHandler switches on. Text codes carry a String in obj, and icon and
     * background codes carry a boxed resource id.
     */
    private static final int MSG_ICON = 1;
    private static final int MSG_DESC = 2;
    private static final int MSG_SUGGEST = 3;
    private static final int MSG_BTN_BACKGROUND = 4;
    private static final int MSG_BTN_TEXT = 5;


    public NetStateByNetNoNetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NetStatusByNotNetLayoutAttrs);
        iconRes = typedArray.getResourceId(R.styleable.NetStatusByNotNetLayoutAttrs_notNetImageSrc, 0);
        descText = typedArray.getString(R.styleable.NetStatusByNotNetLayoutAttrs_notNetTextMsgValue);
        suggestText = typedArray.getString(R.styleable.NetStatusByNotNetLayoutAttrs_notNetTextSuggestValue);//建议展示
        buttonText = typedArray.getString(R.styleable.NetStatusByNotNetLayoutAttrs_notNetTextBtnValue);//btn文本
        // getResourceId returns the default 0 when the attribute is missing, and 0 is then treated
        // as "not set".
        buttonBackground = typedArray.getResourceId(R.styleable.NetStatusByNotNetLayoutAttrs_notNetTextBtnBg, 0);//btn背景
        // initView is called only after all five fields are read, because it copies each of them
        // into the inflated views.
        initView(context);
    }

    public NetStateByNetNoNetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NetStatusByNotNetLayoutAttrs);
        iconRes = typedArray.getResourceId(R.styleable.NetStatusByNotNetLayoutAttrs_notNetImageSrc, 0);
        descText = typedArray.getString(R.styleable.NetStatusByNotNetLayoutAttrs_notNetTextMsgValue);
        suggestText = typedArray.getString(R.styleable.NetStatusByNotNetLayoutAttrs_notNetTextSuggestValue);//建议展示
        buttonText = typedArray.getString(R.styleable.NetStatusByNotNetLayoutAttrs_notNetTextBtnValue);//btn文本
        buttonBackground = typedArray.getResourceId(R.styleable.NetStatusByNotNetLayoutAttrs_notNetTextBtnBg, 0);//btn背景
        initView(context);
    }


    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.widget_netstatus_nonet, this);
        descView = (TextView) findViewById(R.id.tv_netstatus_desc_nonet);
        suggestView = (TextView) findViewById(R.id.tv_netstatus_suggest_nonet);
        iconView = (ImageView) findViewById(R.id.iv_netstatus_ic_nonet);
        reloadButton = (Button) findViewById(R.id.btn_netstatus_reload_nonet);
        // The null checks keep the layout's own text for every text attribute that getString
        // returned as null.
        if (descText != null) {
            descView.setText(descText);
        }
        if (suggestText != null) {
            suggestView.setText(suggestText);
        }
        // Skipping a 0 id leaves the inflated icon drawable in place.
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
        }
        if (buttonText != null) {
            reloadButton.setText(buttonText);
        }

        if (buttonBackground != 0) {
            reloadButton.setBackgroundResource(buttonBackground);
        }

    }

    public void setReLoadOnClickListener(View.OnClickListener onClickListener) {
        // This replaces any earlier listener on the reload button, and passing null clears it.
        reloadButton.setOnClickListener(onClickListener);
    }

    public void show() {
        // This changes only the container. Children hidden through hideViews stay GONE until
        // showViews is called.
        setVisibility(VISIBLE);
    }

    /**
     * 设置图标
     */
    public void setNoNetIco(int resId) {
        this.iconRes = resId;
        if (this.iconRes != 0) {
            // The id travels autoboxed in obj. setNoNetIco(0) updates the field but leaves the
            // current icon shown.
            handler.obtainMessage(MSG_ICON, 0, 0, this.iconRes).sendToTarget();
        }
    }

    /**
     * 数据描述
     */
    public void setTextValueDesc(String netExceptionTextMsg) {
        this.descText = netExceptionTextMsg;
        if (this.descText != null) {
            // A null argument overwrites descText without posting, so descView keeps its last
            // text.
            handler.obtainMessage(MSG_DESC, 0, 0, this.descText).sendToTarget();
        }
    }

    /**
     * 建议
     */
    public void setTextSuggest(String suggestText) {
        this.suggestText = suggestText;
        if (this.suggestText != null) {
            // This follows the same rule as the description. A null suggestion is stored, but
            // suggestView is not updated.
            handler.obtainMessage(MSG_SUGGEST, 0, 0, this.suggestText).sendToTarget();
        }
    }

    /**
     * 按钮设置背景
     */
    public void setNoNetBtnBackground(int repullBtnBg) {
        this.buttonBackground = repullBtnBg;
        if (this.buttonBackground != 0) {
            // A zero id is stored but not posted, so the button keeps its current background.
            handler.obtainMessage(MSG_BTN_BACKGROUND, 0, 0, this.buttonBackground).sendToTarget();
        }
    }

    /**
     * 按钮文本
     */
    public void setNoNetBtnText(String repullBtnText) {
        this.buttonText = repullBtnText;
        if (this.buttonText != null) {
            // A null label is recorded without posting, so the button keeps its old text.
            handler.obtainMessage(MSG_BTN_TEXT, 0, 0, this.buttonText).sendToTarget();
        }
    }

    public void hide() {
        // GONE also removes the layout from its parent's measurement, not only from drawing.
        setVisibility(GONE);
    }

    /**
     * Each child is checked for null separately, so a child that findViewById did not find is
     * skipped and the rest are still hidden.
     */
    public void hideViews() {
        if (descView != null) {
            descView.setVisibility(GONE);
        }
        if (suggestView != null) {
            suggestView.setVisibility(GONE);
        }
        if (iconView != null) {
            iconView.setVisibility(GONE);
        }
        if (reloadButton != null) {
            reloadButton.setVisibility(GONE);
        }
    }

    /**
     * This makes all four children VISIBLE regardless of iconRes, so an icon with no configured
     * drawable is shown as whatever the layout declared.
     */
    public void showViews() {
        if (descView != null) {
            descView.setVisibility(VISIBLE);
        }
        if (suggestView != null) {
            suggestView.setVisibility(VISIBLE);
        }
        if (iconView != null) {
            iconView.setVisibility(VISIBLE);
        }
        if (reloadButton != null) {
            reloadButton.setVisibility(VISIBLE);
        }
    }


    private class NoNetHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_ICON:
                    // This unboxes the Integer posted by setNoNetIco. Only non-zero ids reach this
                    // case.
                    iconView.setImageResource((Integer) msg.obj);
                    break;
                case MSG_DESC:
                    descView.setText(msg.obj == null ? "" : (String) msg.obj);
                    break;
                case MSG_SUGGEST:
                    suggestView.setText(msg.obj == null ? "" : (String) msg.obj);
                    break;
                case MSG_BTN_BACKGROUND:
                    reloadButton.setBackgroundResource((Integer) msg.obj);
                    break;
                case MSG_BTN_TEXT:
                    // The "" fallback covers a null obj, although setNoNetBtnText only posts
                    // non-null text.
                    reloadButton.setText(msg.obj == null ? "" : (String) msg.obj);
                    break;
            }
        }
    }

}
