/*
 * Stand-in for Baidu's map SDK entry point (com.baidu.mapapi.SDKInitializer), which no registry
 * serves. A map is a renderer and a location device, so starting it has nothing to set up.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context appContext) {
    }
}
