/*
 * Progress dialog whose message text view is inflated in the constructor, so setMessage can be
 * called right after construction, before show(). The one-argument constructor uses the
 * NormalProgressDialog style.
 */
package com.zenvira.xqshijie.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvira.xqshijie.R;

public class NormalProgressDialog extends Dialog {
    RelativeLayout rootView;
    TextView messageView;
    Context context;

    public NormalProgressDialog(Context context) {
        this(context, R.style.NormalProgressDialog);
    }

    public NormalProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Runs during construction, so rootView and messageView are set before any setMessage
        // call.
        initView();
    }

    public void initView() {
        this.rootView = ((RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.normalprogressdialog, null));
        this.messageView = (TextView) this.rootView.findViewById(R.id.tv_normal_progress_message);
        setContentView(this.rootView);
    }

    public void setMessage(String message) {
        this.messageView.setText(message);
    }

    public void setMessage(CharSequence message) {
        this.messageView.setText(message.toString());
    }

    public void setMessage(int resId) {
        // resId is a string resource id, resolved by TextView.setText(int).
        this.messageView.setText(resId);
    }
}
