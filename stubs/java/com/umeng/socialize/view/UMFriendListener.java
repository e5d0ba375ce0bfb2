/*
 * Stand-in for Umeng's friend-list listener (com.umeng.socialize.view.UMFriendListener), which no
 * registry serves.
 */
package com.umeng.socialize.view;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMFriendListener {
    void onComplete(SHARE_MEDIA platform, int status, Map<String, Object> data);

    void onError(SHARE_MEDIA platform, int status, Throwable t);

    void onCancel(SHARE_MEDIA platform, int status);
}
