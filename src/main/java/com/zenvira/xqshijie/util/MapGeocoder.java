/*
 * Turns a city and address into a map position with the platform Geocoder and marks it, or shows a
 * toast when nothing is found. The lookup runs off the main thread: on Android 13 and later
 * through the asynchronous listener, before that on a worker thread. Both paths end in report,
 * which moves the map or toast work onto the main looper.
 */
package com.zenvira.xqshijie.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.zenvira.xqshijie.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Looks up the position of a city and address with the device's geocoder and marks it on the map
 * under the given title. The answer arrives on the main thread.
 */
public class MapGeocoder {

    private final BaiduMap map;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MapGeocoder(BaiduMap map, Context context) {
        this.map = map;
        this.context = context;
    }

    public void geocodeAddress(String city, String address, final String title) {
        // Null parts count as empty, so a null city with the address "Main Street 5" queries just
        // "Main Street 5".
        final String query = (city == null ? "" : city) + (address == null ? "" : address);
        final Geocoder geocoder = new Geocoder(context, Locale.CHINA);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocationName(query, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    report(addresses, title);
                }

                @Override
                public void onError(String errorMessage) {
                    report(null, title);
                }
            });
        } else {
            // The older getFromLocationName blocks until the lookup ends, so it runs on a
            // throwaway thread instead of the caller's.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<Address> addresses = null;
                    try {
                        addresses = geocoder.getFromLocationName(query, 1);
                    } catch (IOException e) {
                        LogUtils.e("geocode failed: " + e.getMessage());
                    }
                    report(addresses, title);
                }
            }).start();
        }
    }

    private void report(List<Address> addresses, final String title) {
        final Address found = addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        // Views and the map are touched only on the main thread, whichever thread the result
        // arrived on, hence the post to the main-looper handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (found != null && found.hasLatitude() && found.hasLongitude()) {
                    map.showMarker(found.getLatitude(), found.getLongitude(), title);
                } else {
                    Toast.makeText(context, R.string.map_address_not_found, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
