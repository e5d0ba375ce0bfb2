package com.zenvira.xqshijie.widget.timelineview;

/**
 * One step of a time line.
 */
public class TimeLineItem {
    public String text;
    public String date;
}
