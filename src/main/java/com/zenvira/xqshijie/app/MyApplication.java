/*
 * Sets up the whole process at startup. onCreate stores static references to the application,
 * starts the Baidu map SDK, installs the two crash handlers, creates the location client and
 * starts xUtils and the share helper. getInstance and appContext return null until onCreate has
 * run.
 */
package com.zenvira.xqshijie.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.util.Log;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.zenvira.xqshijie.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;
import share.com.libshare.ShareHelper;

/**
 * Application
 */
public class MyApplication extends Application {
    public List<Activity> activities = null;
    public static Context appContext = null;
    private static MyApplication instance = null;
    public static LocationClient locationClient;
    public LocationManager locationManager;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = this;
        try {
            // If the map SDK fails to start, the failure is logged and startup continues.
            SDKInitializer.initialize(getApplicationContext());
        } catch (Exception e) {//初始化百度地图异常
            Log.e("com.zenvira.xqshijie", "初始化百度地图异常");
            e.printStackTrace();
        }

        instance = this;
        activities = new ArrayList<>();
        // CrashHandler saves the previous default handler and installs itself. The
        // CrashRestartHandler on the next line then becomes the default in its place, so uncaught
        // exceptions reach the restart handler.
        CrashHandler.getInstance().init(this);
        // 异常重启
        new CrashRestartHandler(getBaseContext(), getResources().getString(R.string.app_crash_info));
        locationClient = new LocationClient(getApplicationContext());//定位SDK的入口类
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        x.Ext.init(this);
        x.Ext.setDebug(true);

        ShareHelper.init(this);

    }

    // 销毁所有Activity
    public void finishAllActivities() {
        // Each non-null activity is finished, but it stays in the list.
        for (Activity activity : activities) {
            if (activity != null)
                activity.finish();
        }
    }
}
