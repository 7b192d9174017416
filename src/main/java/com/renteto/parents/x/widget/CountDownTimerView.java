/*
 * Shows a minutes:seconds countdown as the TextView text, stepping once a second on a Handler.
 * start arms a Runnable that subtracts 1000 ms per tick, redraws the text and reports the tick. A
 * call to stop, or running out of time, shows the finished text and calls onCancel or onFinish on
 * the CountDownDelegate. The hasStopped flag keeps a second start from posting another Runnable
 * while one is running.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.renteto.parents.x.R;

/**
 * 以文字显示的倒计时控件
 */
public class CountDownTimerView extends TextView {
    private static final String TAG = "CountDownTimerView";
    /**
     * Created on the first start that has time left. The no-argument Handler binds to the Looper
     * of the thread calling start.
     */
    private Handler handler;
    private Runnable runnable;
    private CountDownDelegate countDownDelegate;
    private final String Default_displayTag = "";
    private final String Default_finishedTag = "";
    private final String Default_minuteTag = ":";
    private final String Default_secondTag = "";
    private String displayTag, finishedTag, minuteTag, secondTag;
    /**
     * 倒计时剩余毫秒
     */
    private long countDownMilliSeconds = 0;
    /**
     * Sum of completed ticks. Nothing in this class resets it, so it keeps growing across
     * restarts.
     */
    private long totalCountDownMillSeconds = 0;
    /**
     * True when no tick is scheduled; start posts a new Runnable only while this is true.
     */
    private boolean hasStopped = true;

    public CountDownTimerView(Context context) {
        this(context, null);
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Missing tags fall back to the defaults: empty display, finished and second tags, and ":"
        // after the minutes.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountDownTimerView);
        if (a != null) {
            displayTag = a.getString(0);
            finishedTag = a.getString(1);
            minuteTag = a.getString(2);
            secondTag = a.getString(3);
            if (displayTag == null) displayTag = Default_displayTag;
            if (finishedTag == null) finishedTag = Default_finishedTag;
            if (minuteTag == null) minuteTag = Default_minuteTag;
            if (secondTag == null) secondTag = Default_secondTag;
            a.recycle();
        }

    }

    /**
     * Changing this while running also changes the value the scheduled Runnable counts down from
     * on its next tick.
     */
    public void setCountDownMilliSeconds(long countDownMilliSeconds) {
        this.countDownMilliSeconds = countDownMilliSeconds;
    }

    /**
     * 设置倒计时时间  开始倒计时 单位 :ms
     */
    public void start(long countDownMilliSeconds) {
        setCountDownMilliSeconds(countDownMilliSeconds);
        start();
    }

    public void start() {
        // A zero or negative time ends at once, yet still fires onFinish and shows the finished
        // text.
        if (countDownMilliSeconds <= 0) {
            stop(false);
            return;
        }
        if (handler == null) {
            handler = new Handler();
        }
        if (hasStopped) {
            hasStopped = false;
            runnable = new Runnable() {
                @Override
                public void run() {
                    // Example with 5000 ms: the first run leaves 4000 and shows "00:04", four more
                    // ticks reach 0, and the sixth run finds under 1000 and finishes. Any
                    // remainder below 1000 ms is dropped.
                    if (countDownMilliSeconds >= 1000) {
                        countDownMilliSeconds -= 1000;
                        totalCountDownMillSeconds += 1000;
                        // The next tick is posted before the text and callback run, so calling
                        // stop from inside onTick removes it again.
                        handler.postDelayed(runnable, 1000);
                        CountDownTimerView.this.setText(displayTag + getSurplusTime());
                        if (countDownDelegate != null) {
                            // Always reports the fixed 1000 ms step, not the remaining time.
                            countDownDelegate.onTick(1000);
                        }
                    } else {
                        stop(false);
                    }
                }
            };
            // The first tick runs on the next Handler pass and already subtracts a second, so the
            // starting value itself is never shown.
            handler.postDelayed(runnable, 0);
            if (countDownDelegate != null) {
                countDownDelegate.onStart();
            }
        }
    }

    private String getSurplusTime() {
        String hint = "";
        // Minutes are not capped at 59: 75 minutes shows as "75:00" with the default tags. Both
        // parts are zero-padded below 10.
        int surplusMinutes = (int) countDownMilliSeconds / 1000 / 60;
        if (surplusMinutes < 10) {
            hint += "0" + surplusMinutes + minuteTag;
        } else {
            hint += surplusMinutes + minuteTag;
        }
        int surplusSeconds = (int) countDownMilliSeconds / 1000 % 60;
        if (surplusSeconds < 10) {
            hint += "0" + surplusSeconds + secondTag;
        } else {
            hint += surplusSeconds + secondTag;
        }
        return hint;
    }

    public void stop() {
        stop(true);
    }

    /**
     * The delegate is told before the pending tick is removed and the finished text is set.
     */
    private void stop(boolean isCanceled) {
        if (countDownDelegate != null) {
            if (isCanceled) {
                countDownDelegate.onCancel();
            } else {
                countDownDelegate.onFinish();
            }
        }
        stopOnly();
        this.setText(finishedTag);
    }

    /**
     * Removes the pending tick without any callback or text change. The view calls it on detach,
     * so leaving the window stops ticking silently.
     */
    public void stopOnly() {
        hasStopped = true;
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    public void setCountDownDelegate(CountDownDelegate countDownDelegate) {
        this.countDownDelegate = countDownDelegate;
    }

    /**
     * 已结束过的毫秒数
     */
    public long getTotalCountDownMillSeconds() {
        return totalCountDownMillSeconds;
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            stopOnly();
        } catch (Exception e) {
        }
        super.onDetachedFromWindow();
    }

    /**
     * onStart fires from inside start, right after the first tick is posted and before it runs.
     */
    public interface CountDownDelegate {
        //start
        void onStart();

        //finish
        void onFinish();

        //cancel
        void onCancel();

        //ing
        void onTick(int millisecond);
    }

    /**
     * Empty implementations so that a caller overrides only the callbacks it needs.
     */
    public static abstract class CountDownAdapter implements CountDownDelegate {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onTick(int millisecond) {

        }
    }
}
