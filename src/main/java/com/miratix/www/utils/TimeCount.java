/*
 * Wraps a CountDownTimer around a TextView used as a button. start() disables the view, each tick
 * shows the remaining whole seconds, and both the finish and cancel() re-enable it with the retry
 * label through reset().
 */
package com.miratix.www.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码倒计时: 计时中按钮不可点击并显示剩余秒数, 结束(或取消)后恢复为"重新获取"
 */
public class TimeCount {

    private final TextView mTextView;
    private final Context mContext;
    private final CountDownTimer mTimer;

    public TimeCount(long millisInFuture, long countDownInterval, TextView textView, Context context) {
        this.mTextView = textView;
        this.mContext = context;
        this.mTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTextView.setEnabled(false);
                // Rounds up, so the label never shows 0s while time remains. For example, 4001 ms
                // left gives (4001+999)/1000 = 5s, and 1 ms left gives 1s.
                mTextView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
    }

    /**
     * 开始倒计时
     */
    public void start() {
        mTextView.setEnabled(false);
        mTimer.start();
    }

    /**
     * 取消倒计时, 按钮恢复可点击
     */
    public void cancel() {
        mTimer.cancel();
        // Only a disabled view is reset, so calling cancel() before start() or after the timer has
        // finished leaves the label as it is.
        if (!mTextView.isEnabled()) {
            reset();
        }
    }

    private void reset() {
        mTextView.setEnabled(true);
        mTextView.setText("重新获取");
    }
}
