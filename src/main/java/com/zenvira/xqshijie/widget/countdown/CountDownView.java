package com.zenvira.xqshijie.widget.countdown;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Runs countdowns for views, one per view: starting a countdown on a view (a reused list row)
 * replaces the one it had.
 */
public class CountDownView {

    private final Map<View, CountDownController> controllers = new WeakHashMap<View, CountDownController>();

    public static CountDownView obtain() {
        return new CountDownView();
    }

    public void start(View target, long millisInFuture, long intervalMs, CountDownController.TickListener listener) {
        CountDownController old = controllers.remove(target);
        if (old != null) {
            old.cancel();
        }
        if (millisInFuture <= 0) {
            listener.onFinish(target);
            return;
        }
        CountDownController controller = new CountDownController(target, millisInFuture, intervalMs, listener);
        controllers.put(target, controller);
        controller.start();
    }

    /**
     * Stops every countdown.
     */
    public void release() {
        for (CountDownController controller : controllers.values()) {
            controller.cancel();
        }
        controllers.clear();
    }
}
