package com.zenvira.xqshijie.widget.timelineview;

/**
 * Look of a time line; null gives the default look.
 */
public class TimeLineStyle {
}
