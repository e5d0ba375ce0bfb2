/*
 * Locks a button for a sixty-second countdown. start shows the full count at once and starts a
 * one-second CountDownTimer, and each tick rewrites the disabled button's text in the counting
 * colour. The finish restores the text captured at construction and the enabled colour.
 */
package com.zenvira.xqshijie.util;

import android.os.CountDownTimer;
import android.widget.Button;

import com.zenvira.xqshijie.R;

/**
 * Disables the "send SMS code" button for a minute, showing the seconds left on it in the counting
 * colour, then gives it back its text and enabled colour.
 */
public class SmsCountdownButton {

    private static final long DURATION = 60 * 1000L;
    private static final long INTERVAL = 1000L;

    private final Button button;
    private final int enabledColor;
    private final int countingColor;
    private final CharSequence originalText;
    private final Timer timer = new Timer();

    public SmsCountdownButton(Button button, int enabledColor, int countingColor) {
        this.button = button;
        this.enabledColor = enabledColor;
        this.countingColor = countingColor;
        // Read once here, so text set on the button later is replaced when the countdown ends.
        this.originalText = button.getText();
    }

    public void start() {
        showSecondsLeft(DURATION);
        timer.start();
    }

    private void showSecondsLeft(long millisUntilFinished) {
        button.setEnabled(false);
        button.setBackgroundColor(countingColor);
        // Whole seconds, rounded up: 59 001 ms left shows 60, and a last partial second of 1 ms
        // shows 1, not 0.
        button.setText(button.getContext().getString(R.string.sms_countdown_text,
                (int) ((millisUntilFinished + 999) / 1000)));
    }

    private class Timer extends CountDownTimer {
        Timer() {
            super(DURATION, INTERVAL);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            showSecondsLeft(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            button.setEnabled(true);
            button.setBackgroundColor(enabledColor);
            button.setText(originalText);
        }
    }
}
