/*
 * Shows a loading dialog with an animated icon and a message, and touches outside it do not
 * dismiss it. The constructor only stores the text and an animation-list background resource.
 * onCreate inflates the layout, applies the background, posts the animation start and sets the
 * text. The setText overloads change the message later and need onCreate to have run, since the
 * text view is looked up there.
 */
package com.zenvira.xqshijie.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvira.xqshijie.R;

public class LoadingDialog extends Dialog {

    private ImageView loadingIcon;
    private TextView loadingText;
    private String text;
    private int backgroundRes;
    /**
     * Package-private so AnimationStarter can start it; null until startAnimation runs.
     */
    AnimationDrawable animation;

    public LoadingDialog(Context context, String text, int backgroundRes) {
        super(context, R.style.loading_dialog);
        this.text = text;
        this.backgroundRes = backgroundRes;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        startAnimation();
    }

    private void startAnimation() {
        loadingIcon.setBackgroundResource(backgroundRes);
        // The cast requires backgroundRes to name an animation-list drawable; any other drawable
        // type throws ClassCastException.
        animation = (AnimationDrawable) loadingIcon.getBackground();
        // start() is posted to the icon's queue instead of being called here, so it runs after
        // onCreate returns and the views are set up.
        loadingIcon.post(new AnimationStarter(this));
        loadingText.setText(text);
    }

    public void setText(String s) {
        loadingText.setText(s);
    }

    /**
     * initViews:(初始化界面). <br/>
     */
    private void initViews() {
        // 设置弹窗显示的内容
        setContentView(R.layout.dialog_running);
        loadingText = (TextView) findViewById(R.id.loadingTv);
        loadingIcon = (ImageView) findViewById(R.id.loadingIv);
    }

    public void setText2(String text) {
        loadingText.setText(text);
    }

    public void setText(CharSequence charSequence) {
        // Converts to String first; a null argument throws NullPointerException.
        loadingText.setText(charSequence.toString());
    }

    public void setText(int val) {
        // val is a string resource id, resolved by TextView.setText(int).
        loadingText.setText(val);
    }

}
