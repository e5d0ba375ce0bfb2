/*
 * Event posted over EventBus carrying either a text or a connection flag; each constructor sets
 * only its own field.
 */
package com.zenvira.xqshijie.appupdate;

import java.io.Serializable;

/**
 * 网络连接状态变更事件
 *
 */
public class NetStateEvent implements Serializable {

    public String text;
    public boolean connected;

    public NetStateEvent(String text) {
        this.text = text;

    }

    public NetStateEvent(boolean connected){
        this.connected = connected;
    }

}
