/*
 * Lays a picture that fills the tile under a one-line white caption pinned to its bottom edge.
 * Images load through ImageLoader, with the same placeholder used before and during loading.
 */
package com.zenvira.xqshijie.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.util.DensityUtil;
import com.zenvira.xqshijie.util.ImageLoader;

/**
 * Picture tile with a caption over its lower edge.
 */
public class ImageIncludeTextView extends FrameLayout {

    private final ImageView imageView;
    private final TextView textView;

    public ImageIncludeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder is shown until setImageBg is called.
        imageView.setImageResource(R.drawable.image_onloading_homebig);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.WHITE);
        // The caption sits on black at alpha 0x80 (about half opacity), so the white text stays
        // readable over any picture.
        textView.setBackgroundColor(0x80000000);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        // 4dp is converted to pixels so the padding looks the same at every screen density.
        int padding = DensityUtil.dip2px(context, 4);
        textView.setPadding(padding, padding, padding, padding);
        // The caption is added after the picture, so it is drawn on top of it, and Gravity.BOTTOM
        // holds it at the lower edge.
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setTextValue(String text) {
        textView.setText(text);
    }

    /**
     * Loads the picture from its address.
     */
    public void setImageBg(String imageUrl) {
        // The loader shows the loading placeholder while it works, and it also handles local files
        // as well as addresses.
        ImageLoader.getInstance().loadImageOrLocalFile(getContext(), imageUrl, imageView,
                R.drawable.image_onloading_homebig);
    }
}
