/*
 * Serializable holder pairing a contract template's index with its text.
 */
package com.zenvira.xqshijie.data.bean;

import java.io.Serializable;

public class DownloadContractBean implements Serializable {

    public int mNumber;                //第几个模板
    public String mContractContent;    //模板文字内容
}
