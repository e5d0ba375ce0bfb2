/*
 * Keeps a list of registered activities, created on first use and shared by the whole process, so
 * callers can finish one activity or all but some classes. addActivity creates the list, and
 * finishActivitiesExcept does nothing until it has been called.
 */
package com.zenvira.xqshijie.app;

import android.app.Activity;

import java.util.Iterator;
import java.util.Vector;

/**
 * 程序内部Activity统一管理器
 */
public class AppActivityManager {

    private static AppActivityManager instance;

    public static AppActivityManager getInstance() {
        // Created on the first call, and the same instance is returned afterwards.
        return instance == null ? instance = new AppActivityManager() : instance;
    }

    private AppActivityManager() {
    }

    /**
     * 运行的activity
     */
    private Vector<Activity> activities;

    /**
     * finish指定的Activity容器方法
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
            // The activity is removed even when it was already finishing, so the list stops
            // holding it.
            activities.remove(activity);
        }
    }

    /**
     * finish除指定类以外的所有Activity容器方法
     */
    public void finishActivitiesExcept(Class<?>... cls) {
        if (activities == null) return;
        // Removal goes through the iterator, which lets the Vector change while it is being
        // walked.
        for (Iterator<Activity> iterator = activities.iterator(); iterator.hasNext(); ) {
            Activity item = iterator.next();
            // A null or empty cls finishes every registered activity. Matching uses the exact
            // class, so a subclass of a listed class is still finished.
            if (cls != null && cls.length > 0) {
                boolean cont = false;
                for (Class<?> c : cls) {
                    if (c.equals(item.getClass())) {
                        cont = true;
                        break;
                    }
                }
                if (cont) {
                    continue;
                }
            }
            if (!item.isFinishing()) {
                item.finish();
            }
            iterator.remove();
        }
    }

    /**
     * 添加到容器中
     */
    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new Vector<>();
        }
        activities.add(activity);
    }

}
