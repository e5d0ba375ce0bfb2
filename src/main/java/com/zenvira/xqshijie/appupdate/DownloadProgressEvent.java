/*
 * Carries one download code from DownloadHandler to EventBus subscribers such as the progress
 * screen.
 */
package com.zenvira.xqshijie.appupdate;

import java.io.Serializable;

public class DownloadProgressEvent implements Serializable {

    public int progress= -2;

    public DownloadProgressEvent(int progress) {
        this.progress = progress;
    }
}
