/*
 * Stand-in for Baidu's location client (com.baidu.location.LocationClient), which no registry
 * serves. It is a location device: this stand-in reports nothing.
 */
package com.baidu.location;

import android.content.Context;

public class LocationClient {
    public LocationClient(Context context) {
    }
}
