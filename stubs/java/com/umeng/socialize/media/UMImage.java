/*
 * Stand-in for Umeng's shared image (com.umeng.socialize.media.UMImage), which no registry serves:
 * the address of the image that goes with a share.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
