/*
 * Shows a network-error state with a warning icon, a description and a settings icon, inflated
 * from widget_netstate_netexception. The constructors read the starting icons and text from
 * NetStateByNetExceptionLayoutAttrs, and initView applies only the values that were supplied. Each
 * setter stores its value and, when the value is non-zero or non-null, posts it to
 * ExceptionHandler. That handler writes the value into the matching view on the handler's looper.
 */
package com.jingchen.pulltorefresh.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvira.xqshijie.R;

/**
 * Exception Layout.
 */
public class NetStateByNetExceptionLayout extends LinearLayout {
    private TextView descView;
    private ImageView settingIcon;
    private ImageView warningIcon;
    private Context context;
    /**
     * A value of 0 means no warning drawable was supplied, so the layout's own image is kept.
     */
    protected int warningRes = 0;
    protected String descText = "";
    /**
     * A value of 0 means no settings drawable was supplied. Like warningRes, this is checked
     * against 0 before any view update.
     */
    protected int settingRes = 0;

    /**
     * This is bound to the looper of the constructing thread, and every icon and text change made
     * through the setters is applied there.
     */
    private ExceptionHandler handler = new ExceptionHandler();

    private static final int MSG_WARING_ICON = 1;
    private static final int MSG_DESC = 2;
    private static final int MSG_SETTING_ICON = 3;

    public NetStateByNetExceptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NetStateByNetExceptionLayoutAttrs);
        warningRes = typedArray.getResourceId(R.styleable.NetStateByNetExceptionLayoutAttrs_netExceptionImageWaring, 0);
        descText = typedArray.getString(R.styleable.NetStateByNetExceptionLayoutAttrs_netExceptionTextMsgValue);
        settingRes = typedArray.getResourceId(R.styleable.NetStateByNetExceptionLayoutAttrs_netExceptionImageSetting, 0);
        typedArray.recycle();

        // initView runs last because it reads the three fields just filled from the attributes.
        initView(context);
    }

    public NetStateByNetExceptionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NetStateByNetExceptionLayoutAttrs);
        warningRes = typedArray.getResourceId(R.styleable.NetStateByNetExceptionLayoutAttrs_netExceptionImageWaring, 0);
        descText = typedArray.getString(R.styleable.NetStateByNetExceptionLayoutAttrs_netExceptionTextMsgValue);
        settingRes = typedArray.getResourceId(R.styleable.NetStateByNetExceptionLayoutAttrs_netExceptionImageSetting, 0);
        typedArray.recycle();
        initView(context);
    }


    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.widget_netstate_netexception, this);
        warningIcon = (ImageView) findViewById(R.id.iv_netstatus_exception_waring);
        descView = (TextView) findViewById(R.id.tv_netstatus_desc_exception);
        settingIcon = (ImageView) findViewById(R.id.iv_netstatus_exception_setting);
        // getResourceId returned 0 for a missing attribute, and skipping the call keeps whatever
        // drawable the inflated layout declares.
        if (warningRes != 0) {
            warningIcon.setImageResource(warningRes);
        }
        if (settingRes != 0) {
            settingIcon.setImageResource(settingRes);

        }
        // getString returns null for an absent attribute, which leaves the layout's own text in
        // place.
        if (descText != null) {
            descView.setText(descText);
        }
    }

    public void setSettingDrawable(int settingRes) {
        this.settingRes = settingRes;
        if (this.settingRes != 0) {
            // The id is autoboxed into msg.obj. A 0 argument changes the field but posts nothing,
            // so the old drawable stays shown.
            handler.obtainMessage(MSG_SETTING_ICON, 0, 0, this.settingRes).sendToTarget();
        }
    }

    public void setWaringDrawable(int warningResId) {
        this.warningRes = warningResId;
        if (this.warningRes != 0) {
            // This follows the same rule as setSettingDrawable. For example, setWaringDrawable(0)
            // sets warningRes to 0 while warningIcon keeps its previous image.
            handler.obtainMessage(MSG_WARING_ICON, 0, 0, this.warningRes).sendToTarget();
        }

    }

    public void setTextValueDesc(String netExceptionTextMsg) {
        this.descText = netExceptionTextMsg;
        if (this.descText != null) {
            // A null description overwrites the field without posting, so descView keeps its last
            // text.
            handler.obtainMessage(MSG_DESC, 0, 0, this.descText).sendToTarget();
        }
    }

    public void hide() {
        this.setVisibility(GONE);
    }

    private class ExceptionHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_WARING_ICON:
                    // This unboxes the Integer posted by setWaringDrawable. Only non-zero ids
                    // reach this case.
                    warningIcon.setImageResource((Integer) msg.obj);
                    break;
                case MSG_DESC:
                    descView.setText(msg.obj == null ? "" : (String) msg.obj);
                    break;
                case MSG_SETTING_ICON:
                    settingIcon.setImageResource((Integer) msg.obj);
                    break;
            }
        }
    }
}
