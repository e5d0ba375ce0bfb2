/*
 * Shows a "no network" panel made of an image, a message and a reload button, inflated from
 * widget_webpage_notfound into this LinearLayout. Both constructors read up to four XML
 * attributes, then initView inflates the children and applies each value that was set, meaning
 * non-null text or a non-zero resource. Later setters store the new value and, when it is non-null
 * or non-zero, send a message to NoNetHandler, which applies it to the matching child. show and
 * hide toggle the whole panel, while showViews and hideViews toggle only the three children.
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
 * 无网络提示布局。
 * <p>
 * 可以设置没有网络时显示的图像，提示内容，以及点击按钮时调用的监听事件。
 * </p>
 */
public class WebPageNotFoundLayout extends LinearLayout {

    private TextView pageText;
    private ImageView pageImage;
    private Button reloadButton;

    protected int noNetImageRes = 0;
    protected int noNetBtnBgRes = 0;
    protected String noNetText = "";
    protected String noNetBtnText = "";
    /**
     * Built with Handler's no-argument constructor, so it is bound to the Looper of the thread
     * that creates this view; setter updates run on that thread, after the messages already queued
     * there.
     */
    private NoNetHandler messageHandler = new NoNetHandler();
    private Context context;

    /**
     * Message codes read by NoNetHandler's switch; each setter sends one of these with the new
     * value in obj.
     */
    private static final int MSG_NO_NET_IMAGE = 1;
    private static final int MSG_NO_NET_TEXT = 2;
    private static final int MSG_RESERVED = 3;
    private static final int MSG_BTN_BACKGROUND = 4;
    private static final int MSG_BTN_TEXT = 5;

    public WebPageNotFoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // For an attribute missing from XML, getString returns null and getResourceId returns the
        // default 0; initView skips both, so the inflated layout's own values stay.
        TypedArray arry =
                context.obtainStyledAttributes(attrs, R.styleable.WebPageNotFoundLayoutAttrs);
        noNetImageRes =
                arry.getResourceId(
                        R.styleable.WebPageNotFoundLayoutAttrs_webPageNotFoundImageSrc, 0);
        noNetText =
                arry.getString(
                        R.styleable.WebPageNotFoundLayoutAttrs_webPageNotFoundTextMsgValue);
        noNetBtnText =
                arry.getString(
                        R.styleable.WebPageNotFoundLayoutAttrs_webPageNotFoundBtnValue);
        noNetBtnBgRes =
                arry.getResourceId(R.styleable.WebPageNotFoundLayoutAttrs_webPageNotFoundBtnBg, 0);
        // Returns the TypedArray to the framework; it must come after every read from arry.
        arry.recycle();

        initView(context);
    }


    /**
     * Reads the same four attributes as the two-argument constructor; defStyle is passed only to
     * the superclass, not to obtainStyledAttributes.
     */
    public WebPageNotFoundLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray arry =
                context.obtainStyledAttributes(attrs, R.styleable.WebPageNotFoundLayoutAttrs);
        noNetImageRes =
                arry.getResourceId(
                        R.styleable.WebPageNotFoundLayoutAttrs_webPageNotFoundImageSrc, 0);
        noNetText =
                arry.getString(
                        R.styleable.WebPageNotFoundLayoutAttrs_webPageNotFoundTextMsgValue);
        noNetBtnText =
                arry.getString(
                        R.styleable.WebPageNotFoundLayoutAttrs_webPageNotFoundBtnValue);
        noNetBtnBgRes =
                arry.getResourceId(R.styleable.WebPageNotFoundLayoutAttrs_webPageNotFoundBtnBg, 0);
        arry.recycle();
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this as root attaches the children directly, which lets the findViewById
        // calls below find them; values can only be applied after this step.
        LayoutInflater.from(getContext()).inflate(
                R.layout.widget_webpage_notfound, this);
        pageText = (TextView) findViewById(R.id.tv_webpage_nofound);
        pageImage = (ImageView) findViewById(R.id.iv_webpage_nofound);
        reloadButton = (Button) findViewById(R.id.btn_webpage_nofound);
        // An empty string from XML is not null, so it is still applied and clears the layout's
        // default text.
        if (null != noNetText) {
            pageText.setText(noNetText);
        }
        if (0 != noNetImageRes) {
            pageImage.setImageResource(noNetImageRes);
        }
        if (null != noNetBtnText) {
            reloadButton.setText(noNetBtnText);
        }
        if (0 != noNetBtnBgRes) {
            reloadButton.setBackgroundResource(noNetBtnBgRes);
        }
    }

    /**
     * 设置点击事件。
     */
    public void setReLoadOnClickListener(OnClickListener onClickListener) {
        // Works only after initView has found the button in the inflated layout.
        reloadButton.setOnClickListener(onClickListener);
    }


    /**
     * 显示无网络布局到屏幕。
     */
    public void show() {
        this.setVisibility(View.VISIBLE);
    }

    /**
     * 设置未联网时显示的图像。
     *
     * @param res 资源ID号。
     */
    public void setNoNetIco(int res) {
        // For example, setNoNetIco(0) stores 0 but sends no message, so the image last shown stays
        // on screen.
        noNetImageRes = res;
        if (0 != noNetImageRes) {
            // The int is boxed into an Integer in obj and unboxed by the handler; the image
            // changes when the message is handled, not during this call.
            messageHandler.obtainMessage(MSG_NO_NET_IMAGE, 0, 0, noNetImageRes)
                    .sendToTarget();
        }
    }

    /**
     * 设置提示文本内容。
     */
    public void setTextValueDesc(String value) {
        noNetText = value;
        if (null != noNetText) {
            messageHandler.obtainMessage(MSG_NO_NET_TEXT, 0, 0, noNetText).sendToTarget();
        }
    }

    /**
     * 设置按钮背景资源。
     *
     * @param res 资源ID号。
     */
    public void setNoNetBtnBackground(int res) {
        noNetBtnBgRes = res;
        if (0 != noNetBtnBgRes) {
            messageHandler.obtainMessage(MSG_BTN_BACKGROUND, 0, 0, noNetBtnBgRes).sendToTarget();
        }
    }

    /**
     * 设置按钮文本内容。
     */
    public void setNoNetBtnText(String text) {
        noNetBtnText = text;
        if (null != noNetBtnText) {
            messageHandler.obtainMessage(MSG_BTN_TEXT, 0, 0, noNetBtnText)
                    .sendToTarget();
        }
    }

    /**
     * 隐藏无网络布局。
     */
    public void hide() {
        this.setVisibility(View.GONE);
    }

    /**
     * 隐藏文本、图像和按钮。
     */
    public void hideViews() {
        // Each child is checked because findViewById returns null if the inflated layout lacks
        // that id.
        if (null != pageText) {
            pageText.setVisibility(View.GONE);
        }
        if (null != pageImage) {
            pageImage.setVisibility(View.GONE);
        }
        if (null != reloadButton) {
            reloadButton.setVisibility(View.GONE);
        }
    }

    /**
     * 显示文本、图像和按钮。
     */
    public void showViews() {
        if (null != pageText) {
            pageText.setVisibility(View.VISIBLE);
        }
        if (null != pageImage) {
            pageImage.setVisibility(View.VISIBLE);
        }
        if (null != reloadButton) {
            reloadButton.setVisibility(View.VISIBLE);
        }
    }

    private class NoNetHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes with no case here are ignored.
            switch (msg.what) {
                case MSG_NO_NET_IMAGE:
                    pageImage.setImageResource((Integer) msg.obj);
                    break;
                case MSG_NO_NET_TEXT:
                    // The setters never send null, so the "" fallback covers only a null obj from
                    // some other sender.
                    pageText.setText((null == msg.obj) ? "" : (String) msg.obj);
                    break;
                case MSG_BTN_BACKGROUND:
                    reloadButton.setBackgroundResource((Integer) msg.obj);
                    break;
                case MSG_BTN_TEXT:
                    reloadButton.setText((null == msg.obj) ? "" : (String) msg.obj);
                    break;
            }
        }
    }
}
