/*
 * Relays countdown events for one order row back to MyOrderAdapter. Each tick refreshes that row's
 * remaining-time text, passing a one-second interval. Finishing swaps the countdown text for the
 * close control.
 */
package com.zenvira.xqshijie.adapter;

import android.view.View;

import com.zenvira.xqshijie.widget.countdown.CountDownController;

class CountDownTickCallback implements CountDownController.TickListener {

    final int position;
    final MyOrderAdapter adapter;

    CountDownTickCallback(MyOrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onTick(View view, long millisUntilFinished) {
        adapter.updateCountDownText(position, view, millisUntilFinished, 1000L);
    }

    @Override
    public void onFinish(View view) {
        adapter.onCountDownFinished(position, view);
    }
}
