package com.zenvira.xqshijie.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Loads a picture into an ImageView through xUtils' image manager. The url may be a web address or
 * a local file path; the placeholder shows while loading, on failure and for an empty url.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImageOrLocalFile(Context context, String url, ImageView imageView, int placeholderRes) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholderRes);
            return;
        }
        ImageOptions options = new ImageOptions.Builder()
                .setLoadingDrawableId(placeholderRes)
                .setFailureDrawableId(placeholderRes)
                .setImageScaleType(imageView.getScaleType())
                .build();
        x.image().bind(imageView, url.trim(), options);
    }
}
