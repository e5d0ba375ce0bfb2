/*
 * Wraps an Android CountDownTimer and forwards each tick and the finish to a TickListener together
 * with the target view, so one listener can serve many views. The timer is built once in the
 * constructor, and start and cancel pass straight to it. CountDownView creates a new controller
 * for each countdown it starts.
 */
package com.zenvira.xqshijie.widget.countdown;

import android.os.CountDownTimer;
import android.view.View;

/**
 * The countdown of one view, ticking on the main thread.
 */
public class CountDownController {

    public interface TickListener {
        void onTick(View view, long millisUntilFinished);

        void onFinish(View view);
    }

    private final View target;
    private final TickListener listener;
    private final Timer timer;

    CountDownController(View target, long millisInFuture, long intervalMs, TickListener listener) {
        this.target = target;
        this.listener = listener;
        this.timer = new Timer(millisInFuture, intervalMs);
    }

    void start() {
        timer.start();
    }

    void cancel() {
        timer.cancel();
    }

    private class Timer extends CountDownTimer {
        Timer(long millisInFuture, long intervalMs) {
            super(millisInFuture, intervalMs);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            listener.onTick(target, millisUntilFinished);
        }

        @Override
        public void onFinish() {
            listener.onFinish(target);
        }
    }
}
