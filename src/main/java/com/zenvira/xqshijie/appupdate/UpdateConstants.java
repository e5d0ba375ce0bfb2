/*
 * Shared keys and values for intent extras sent to UpdateAppService and the dialogs, plus the
 * notification id and channel.
 */
package com.zenvira.xqshijie.appupdate;

public class UpdateConstants {
    public static final String KEY_WIFI_RECEIVER = "wifiReceiver";
    public static final String KEY_RECEIVER = "receiver";
    //更新
    public static final String KEY_UPDATE = "update";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_CANCEL = "cancel";

    public static final String KEY_IS_NEW = "isnew";
    public static final String KEY_NEW = "new";
    //默认
    public static final boolean DEFAULT_ENABLED = true;
    public static final boolean DEFAULT_DISABLED = false;


    public static final String KEY_UPDATE_BEAN = "updatebean";
    /**
     * One fixed id, so show and cancel in UpdateAppManager always address the same notification.
     */
    public static final int NOTIFICATION_ID = 0x1111;
    public static final String CHANNEL_ID = "update";

}
