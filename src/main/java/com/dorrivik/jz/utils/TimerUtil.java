/*
 * Disables the given text view and runs a one-minute countdown that shows the seconds left on each
 * tick. When the countdown ends, it re-enables the view and restores its label.
 */
package com.dorrivik.jz.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 60 s countdown on the "get code" button, disabled while it runs.
 */
public class TimerUtil {
    private final TextView textView;

    public TimerUtil(TextView textView) {
        this.textView = textView;
    }

    public void timers() {
        textView.setEnabled(false);
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 59,400 ms left shows 60s, not 59s.
                textView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText("获取验证码");
            }
        }.start();
    }
}
