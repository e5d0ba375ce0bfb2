/*
 * Stand-in for Baidu's map controller (com.baidu.mapapi.map.BaiduMap), which no registry serves.
 * It has its MapView show the marked position and title.
 */
package com.baidu.mapapi.map;

import java.util.Locale;

public class BaiduMap {

    private final MapView view;

    BaiduMap(MapView view) {
        this.view = view;
    }

    /**
     * Centres the map on the position and marks it with the title.
     */
    public void showMarker(double latitude, double longitude, String title) {
        view.showText(String.format(Locale.US, "%s\n%.6f, %.6f", title == null ? "" : title, latitude, longitude));
    }
}
