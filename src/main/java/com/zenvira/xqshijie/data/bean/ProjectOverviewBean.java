/*
 * Serializable title and description pair for a project overview entry.
 */
package com.zenvira.xqshijie.data.bean;

import java.io.Serializable;

/**
 * 项目概况 数据模型
 */

public class ProjectOverviewBean implements Serializable{
    public String mTitle;
    public String mDesc;
}
