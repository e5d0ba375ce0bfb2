/*
 * Stand-in for Baidu's map view (com.baidu.mapapi.map.MapView), which no registry serves. A map
 * is a renderer, so this view draws no tiles: it shows in text what the map was told to show.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MapView extends FrameLayout {

    private final TextView label;
    private final BaiduMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        map = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Ends the map; this stand-in holds no native resources, so only its label goes. */
    public void onDestroy() {
        removeAllViews();
    }

    void showText(String text) {
        label.setText(text);
    }
}
