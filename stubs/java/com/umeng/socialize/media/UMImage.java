/*
 * Stand-in for Umeng's shared image (com.umeng.socialize.media.UMImage), which no registry serves:
 * the image that goes with a share. With no platform service behind the stand-in, it is not kept.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }
}
