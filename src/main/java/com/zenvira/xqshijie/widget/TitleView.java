package com.zenvira.xqshijie.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvira.xqshijie.R;

/**
 * Title bar: a back part on the left (ll_common_title_TV_left), the title in the middle and an
 * optional action on the right (ll_common_title_TV_right). Until a listener is set, clicks on
 * either part reach the hosting screen's onClick, which tells them apart by id. Over a picture it
 * can take a transparent style (light icons, no bottom line).
 */
public class TitleView extends RelativeLayout {

    private final View leftView;
    private final ImageView leftImage;
    private final TextView leftText;
    private final TextView centerText;
    private final View rightView;
    private final ImageView rightImage;
    private final TextView rightText;
    private final View lineView;
    private int rightImageRes = R.drawable.ic_title_share_dark;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_title_view, this);
        leftView = findViewById(R.id.ll_common_title_TV_left);
        leftImage = (ImageView) findViewById(R.id.iv_common_title_left);
        leftText = (TextView) findViewById(R.id.tv_common_title_left);
        centerText = (TextView) findViewById(R.id.tv_common_title_center);
        rightView = findViewById(R.id.ll_common_title_TV_right);
        rightImage = (ImageView) findViewById(R.id.iv_common_title_right);
        rightText = (TextView) findViewById(R.id.tv_common_title_right);
        lineView = findViewById(R.id.v_common_title_line);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        String title = a.getString(R.styleable.TitleView_titleViewText);
        String right = a.getString(R.styleable.TitleView_titleViewRightText);
        int rightRes = a.getResourceId(R.styleable.TitleView_titleViewRightImage, 0);
        boolean hideLeft = a.getBoolean(R.styleable.TitleView_titleViewHideLeft, false);
        a.recycle();
        if (title != null) {
            centerText.setText(title);
        }
        if (right != null || rightRes != 0) {
            rightView.setVisibility(VISIBLE);
        }
        if (right != null) {
            rightText.setText(right);
        }
        if (rightRes != 0) {
            rightImageRes = rightRes;
            rightImage.setImageResource(rightRes);
        }
        if (hideLeft) {
            leftView.setVisibility(GONE);
        }
        if (getBackground() == null) {
            setBackgroundColor(getResources().getColor(R.color.widgets_title_bg));
        }

        OnClickListener host = findHostListener(context);
        if (host != null) {
            leftView.setOnClickListener(host);
            rightView.setOnClickListener(host);
        }
    }

    /**
     * The screen (or a context wrapping it) that takes the title bar's clicks, if any.
     */
    static OnClickListener findHostListener(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof OnClickListener) {
                return (OnClickListener) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitle(String title) {
        centerText.setText(title);
    }

    public void setLeftImageOnClickListener(OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void setRightImageOnClickListener(OnClickListener listener) {
        rightView.setVisibility(VISIBLE);
        rightView.setOnClickListener(listener);
    }

    public void setTvCenterTextColor(int color) {
        centerText.setTextColor(color);
    }

    public void setTitleLineColor(int color) {
        lineView.setBackgroundColor(color);
    }

    /**
     * Light icons and no line, for a bar that lets the picture below show through.
     */
    public void setTransparentStyle() {
        leftImage.setImageResource(R.drawable.ic_title_back_light);
        leftText.setTextColor(Color.WHITE);
        if (rightImageRes == R.drawable.ic_title_share_dark) {
            rightImage.setImageResource(R.drawable.ic_title_share_light);
        }
        rightText.setTextColor(Color.WHITE);
        lineView.setVisibility(INVISIBLE);
    }

    /**
     * Dark icons and the bottom line, for a solid bar.
     */
    public void setOpaqueStyle() {
        leftImage.setImageResource(R.drawable.ic_title_back_dark);
        leftText.setTextColor(getResources().getColor(R.color.widgets_title_text));
        rightImage.setImageResource(rightImageRes);
        rightText.setTextColor(getResources().getColor(R.color.widgets_accent));
        lineView.setVisibility(VISIBLE);
    }

    /**
     * Takes the style that fits the current background: transparent while it is see-through.
     */
    public void refreshStyle() {
        Drawable background = getBackground();
        if (background instanceof ColorDrawable && ((ColorDrawable) background).getAlpha() < 255) {
            setTransparentStyle();
        } else {
            setOpaqueStyle();
        }
    }
}
