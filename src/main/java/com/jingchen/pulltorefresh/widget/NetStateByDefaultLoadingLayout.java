/*
 * Shows a loading indicator, which is a frame-animated progress image with a caption inflated from
 * widget_netstatus_defaultloading. The caption starts from the defaultLoadingTextMsgValue XML
 * attribute. setTextValueDesc can replace it later by posting the text to a Handler, so the
 * TextView changes only when that handler's looper processes the message. The frame animation
 * starts from onLayout whenever the view's bounds change.
 */
package com.jingchen.pulltorefresh.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvira.xqshijie.R;

/**
 * Loading layout
 */
public class NetStateByDefaultLoadingLayout extends LinearLayout {
    private TextView descView;
    private Context context;
    private ImageView progressImage;
    private AnimationDrawable frameAnimation;
    /**
     * The constructors overwrite this with TypedArray.getString, which returns null when the
     * attribute is absent. So this field can hold null even though it starts as "".
     */
    protected String loadingText = "";
    /**
     * This is created during construction, so the no-argument Handler binds to the looper of the
     * thread building the view.
     */
    private LoadingHandler handler = new LoadingHandler();
    private static final int MSG_SET_TEXT = 1;

    private ObjectAnimator animator;

    public NetStateByDefaultLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NetStatusByDefaultLoadingAttrs);
        loadingText = typedArray.getString(R.styleable.NetStatusByDefaultLoadingAttrs_defaultLoadingTextMsgValue);
        typedArray.recycle();
        // This must come after loadingText is read, because initView copies that text into the
        // freshly inflated caption.
        initView(context);
    }

    public NetStateByDefaultLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NetStatusByDefaultLoadingAttrs);
        loadingText = typedArray.getString(R.styleable.NetStatusByDefaultLoadingAttrs_defaultLoadingTextMsgValue);
        typedArray.recycle();
        initView(context);
    }


    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.widget_netstatus_defaultloading, this);
        descView = (TextView) findViewById(R.id.tv_netstatus_desc_default);
        progressImage = (ImageView) findViewById(R.id.progressBar);


        progressImage.setImageResource(R.drawable.frameround);    //设置帧动画图片


        // The cast requires frameround to be an AnimationDrawable (an animation-list). Any other
        // drawable type makes construction throw ClassCastException.
        frameAnimation = (AnimationDrawable) progressImage.getDrawable();     //获取动画
        if (loadingText != null) {
            descView.setText(loadingText);
        }

    }

    public void hide() {
        this.setVisibility(GONE);
    }

    public void setTextValueDesc(String loadingText) {
        this.loadingText = loadingText;
        if (this.loadingText != null) {
            // The two zero arguments are unused, and the text travels in obj. A null argument
            // still overwrites the field but posts nothing, so the caption keeps its previous
            // text.
            handler.obtainMessage(MSG_SET_TEXT, 0, 0, this.loadingText).sendToTarget();
        }

    }

    private class LoadingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SET_TEXT:
                    descView.setText(msg.obj == null ? "" : (String) msg.obj);
                    break;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // changed is true only on a layout pass where this view's size or position differs,
        // including the first one. Plain re-layouts therefore do not call start() again.
        if (changed) {
            //启动动画
            frameAnimation.start();
        }
    }
}
