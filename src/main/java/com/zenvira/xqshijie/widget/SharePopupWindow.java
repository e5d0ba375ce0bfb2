/*
 * Builds a full-screen share sheet from a layout and hands each button a listener that holds this
 * popup. The share fields are package-private, so the listeners read whatever values are set when
 * they are tapped. setShareContent should therefore be called before the sheet is shown.
 */
package com.zenvira.xqshijie.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zenvira.xqshijie.R;

/**
 * Share sheet of a project page: four share targets and a cancel button over a dimmed screen. A
 * tap above the sheet closes it.
 */
public class SharePopupWindow extends PopupWindow {

    /**
     * These fields are read by the click listeners in this package.
     */
    Activity activity;
    View contentView;
    String shareTitle;
    String shareContent;
    String shareUrl;
    String shareImage;

    public SharePopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        // The layout is inflated with no parent, since the popup supplies its own window.
        contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_share, null);
        contentView.findViewById(R.id.tv_share_option_1).setOnClickListener(new WeixinShareClickListener(this));
        contentView.findViewById(R.id.tv_share_option_2).setOnClickListener(new WeixinCircleShareClickListener(this));
        contentView.findViewById(R.id.tv_share_option_3).setOnClickListener(new QqShareClickListener(this));
        contentView.findViewById(R.id.tv_share_option_4).setOnClickListener(new SinaShareClickListener(this));
        contentView.findViewById(R.id.tv_share_cancel).setOnClickListener(new PopupCancelClickListener(this));
        // A touch listener on the root view handles taps outside the sheet's panel.
        contentView.setOnTouchListener(new FatherLayoutTouchListener(this));
        setContentView(contentView);
        // The popup fills the whole screen, so its root catches taps anywhere above the panel.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // The background colour has alpha 0, so it is fully clear.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * The parameter order (content, image, url, title) differs from the field order, so callers
     * must pass values in this order.
     */
    public void setShareContent(String content, String imageUrl, String url, String title) {
        shareContent = content;
        shareImage = imageUrl;
        shareUrl = url;
        shareTitle = title;
    }

    public void showAt(View parent) {
        // The popup is anchored at the bottom and centred horizontally, with no offset.
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
