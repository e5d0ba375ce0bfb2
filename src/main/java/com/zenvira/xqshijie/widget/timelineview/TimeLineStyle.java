package com.zenvira.xqshijie.widget.timelineview;

/**
 * Look of a time line, a type TimeLineActivity holds (null) and passes to TimeLineAdapter; it has
 * no settings.
 */
public class TimeLineStyle {
}
