/*
 * Stand-in for Baidu's map SDK entry point (com.baidu.mapapi.SDKInitializer), which no registry
 * serves. A map is a renderer and a location device, so this only records that it was started.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context appContext) {
        context = appContext;
    }
}
