package com.zenvira.xqshijie.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenvira.xqshijie.app.MyApplication;
import com.zenvira.xqshijie.net.ApiConfig;

/**
 * Network state and backend URLs.
 */
public class NetworkUtils {

    /**
     * Whether the device has a connected network (checked with the application context).
     */
    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork(MyApplication.appContext);
        return info != null && info.isConnected();
    }

    /**
     * @return the ConnectivityManager type of the active network (TYPE_MOBILE, TYPE_WIFI...), or -1
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    /**
     * Makes a full URL of url: a relative path is put after base, or after ApiConfig.BASE_URL when
     * base is empty. A full URL is returned as it is.
     */
    public static String buildUrl(String url, String base) {
        if (url == null || url.length() == 0 || url.contains("://")) {
            return url;
        }
        String host = base == null || base.length() == 0 ? ApiConfig.BASE_URL : base;
        if (host.endsWith("/") && url.startsWith("/")) {
            return host + url.substring(1);
        }
        return host.endsWith("/") || url.startsWith("/") ? host + url : host + "/" + url;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }
}
