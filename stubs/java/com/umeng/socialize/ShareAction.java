/*
 * Stand-in for Umeng's share request (com.umeng.socialize.ShareAction), which no registry serves.
 * With no platform service behind it, the content given is not kept and share() reports an error
 * to the callback. open() shows the share board as a plain list.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private ShareBoardlistener boardListener;
    private final List<SnsPlatform> buttons = new ArrayList<>();

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withTitle(String title) {
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    /**
     * Adds an item of the app's own to the share board.
     */
    public ShareAction addButton(String showWord, String keyword) {
        buttons.add(new SnsPlatform(showWord, keyword));
        return this;
    }

    public void share() {
        callback.onError(platform, UMShareAPI.noService(platform));
    }

    /**
     * Shows the board; a picked platform goes to the board listener, or is shared at once when
     * there is none.
     */
    public void open() {
        final List<SnsPlatform> items = new ArrayList<>();
        for (SHARE_MEDIA p : displayList) {
            items.add(new SnsPlatform(p.name(), p.name()));
        }
        items.addAll(buttons);
        String[] words = new String[items.size()];
        for (int i = 0; i < words.length; i++) {
            words[i] = items.get(i).mShowWord;
        }
        new AlertDialog.Builder(activity).setItems(words, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SHARE_MEDIA picked = which < displayList.length ? displayList[which] : null;
                if (boardListener != null) {
                    boardListener.onclick(items.get(which), picked);
                } else if (picked != null) {
                    setPlatform(picked).share();
                }
            }
        }).show();
    }
}
