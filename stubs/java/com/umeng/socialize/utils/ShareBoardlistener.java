/*
 * Stand-in for Umeng's share-board click listener (com.umeng.socialize.utils.ShareBoardlistener),
 * which no registry serves. platform is null for an item the app added itself.
 */
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA platform);
}
