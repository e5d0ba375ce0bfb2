/*
 * Presents a bottom sheet with take photo, pick from album and cancel. The two photo choices go to
 * the caller's click listener, while cancel and a touch above the sheet dismiss it. From
 * showAtBottom until onDismiss resets it, the activity window stays at half alpha.
 */
package com.zenvira.xqshijie.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvira.xqshijie.R;

/**
 * 自定义的popupWindow，具有浮于屏幕底部的效果。
 */
public class AvatarPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    /**
     * popupWindow拍照按钮
     */
    private TextView takePhotoView;
    /**
     * popupWindow相册选择按钮
     */
    private TextView pickPhotoView;
    /**
     * popupWindow取消按钮
     */
    private TextView cancelView;
    /**
     * Kept for its window, whose alpha is changed to dim the screen behind the sheet.
     */
    private Activity activity = null;
    /** popupWindow界面 */
    View contentView;

    public AvatarPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        activity = context;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        contentView = mInflater.inflate(R.layout.popupwindow_replace_avatar, null);
        takePhotoView = (TextView) contentView.findViewById(R.id.tv_ppwd_take_photo);
        pickPhotoView = (TextView) contentView.findViewById(R.id.tv_ppwd_pick_photo);
        cancelView = (TextView) contentView.findViewById(R.id.tv_ppwd_cancel);

        // 取消按钮销毁弹出框
        cancelView.setOnClickListener(new AvatarCancelClickListener(this));
        // 设置按钮监听
        pickPhotoView.setOnClickListener(itemsOnClick);
        // The popup does not itself close on these two clicks; they reach only itemsOnClick.
        takePhotoView.setOnClickListener(itemsOnClick);
        // 设置popupWindow的View
        this.setContentView(contentView);
        // 设置popupWindow弹出窗体的宽

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置popupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置popupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置popupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.take_photo_anim);
        // 设置popupWindow弹出窗体的背景为全透明

        this.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));

        // contentView添加OnTouchListener监听判断获取触屏位置，如果在选择框上方则销毁弹出框
        contentView.setOnTouchListener(new AvatarPopupTouchListener(this));
        // With itself as dismiss listener, every dismissal, including cancel and the touch above
        // the sheet, restores full window alpha.
        setOnDismissListener(this);
    }

    public void setWindowAlpha(float f){
        WindowManager.LayoutParams wl= activity.getWindow().getAttributes();
        wl.alpha = f;
        activity. getWindow().setAttributes(wl);
    }

    /**
     * Dims the activity to half alpha before showing the sheet at the bottom centre of the
     * parent's window.
     */
    public void showAtBottom(View parent){
        setWindowAlpha(0.5f);
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onDismiss() {
        setWindowAlpha(1.0f);
    }
}
