/*
 * Shows a countdown button for re-sending a code. When idle it shows the done text in the done
 * color. start() disables the view, cancels any running timer and starts a CountDownTimer that
 * turns ticks into whole seconds for the inner callback. The callback renders the seconds in their
 * own color, followed by the doing text. On finish it restores clickability, the done text and
 * color, and clears isCountDowning. Timer, callback and view share the text and color fields the
 * constructor fills from styled attributes or defaults.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.renteto.parents.x.R;

/**
 * 秒快倒计时
 */
public class SecondsView extends AppCompatTextView {

    private final int default_countDownInterval = 1000;
    private final int default_millisInFuture = 60000;
    private final String default_countDownDoingText = "秒后重新获取";
    private final String default_countDownDoneText = "获取验证码";
    private final int default_countDownDoneTextColor = Color.BLACK;
    private final int default_countDownDoingTextColor = Color.BLACK;

    private int countDownInterval;
    private int millisInFuture;
    private String countDownDoneText;
    private String countDownDoingText;
    private int countDownSecondsColor;
    private int countDownDoneTextColor;
    private int countDownDoingTextColor;
    private SecondsCountDownTimer scdTimer;

    private boolean isCountDowning = false;


    /**
     * Color.parseColor throws IllegalArgumentException on an unparseable string. The color is
     * applied at once, so during a countdown it replaces the doing color until onFinish.
     */
    public void setCountDownDoneTextColor(String countDownDoneTextColor) {
        this.countDownDoneTextColor = Color.parseColor(countDownDoneTextColor);
        setTextColor(this.countDownDoneTextColor);
    }

    public void setCountDownDoneTextColor(int countDownDoneTextColor) {
        this.countDownDoneTextColor = countDownDoneTextColor;
        setTextColor(this.countDownDoneTextColor);
    }

    public SecondsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SecondsViewStyle);
        if (a != null) {

            // Indices are positions in R.styleable.SecondsViewStyle: 0 doing text, 1 done text, 2
            // duration, 3 interval, 4 to 6 colors.
            countDownDoingText = a.getString(0);
            if (countDownDoingText == null || TextUtils.isEmpty(countDownDoingText)) {
                countDownDoingText = default_countDownDoingText;
            }

            countDownDoneText = a.getString(1);
            if (countDownDoneText == null || TextUtils.isEmpty(countDownDoneText)) {
                // A missing done text also resets the doing text to its default, discarding any
                // custom doing text read just above.
                countDownDoneText = default_countDownDoneText;
                countDownDoingText = default_countDownDoingText;
            }

            countDownInterval = a.getInt(3, default_countDownInterval);
            millisInFuture = a.getInt(2, default_millisInFuture);
            // The seconds color falls back to the done-text default, black.
            countDownSecondsColor = a.getColor(4, default_countDownDoneTextColor);
            countDownDoingTextColor = a.getColor(5, default_countDownDoingTextColor);
            countDownDoneTextColor = a.getColor(6, default_countDownDoneTextColor);

            a.recycle();

        } else {
            // The chain sets both texts to the done default, and the next line overwrites the
            // doing text, so each ends at its own default.
            countDownDoingText = countDownDoneText = default_countDownDoneText;
            countDownDoingText = default_countDownDoingText;
            countDownInterval = default_countDownInterval;
            millisInFuture = default_millisInFuture;
            countDownSecondsColor = default_countDownDoneTextColor;
            countDownDoingTextColor = default_countDownDoingTextColor;
            countDownDoneTextColor = default_countDownDoneTextColor;
        }

        // Sets the idle state before any countdown runs.
        setText(countDownDoneText);
        setTextColor(countDownDoneTextColor);
    }

    public SecondsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecondsView(Context context) {
        this(context, null);
    }

    /**
     * Uses the duration and interval resolved in the constructor.
     */
    public void start() {
        start(millisInFuture, countDownInterval);
    }

    /**
     * Clicks stay disabled until the callback's onFinish re-enables them. Any running timer is
     * cancelled first, so only one countdown drives the text.
     */
    public void start(int millisInFuture, int countDownInterval) {
        setClickable(false);
        setEnabled(false);
        if (scdTimer != null) {
            scdTimer.cancel();
        }
        scdTimer = new SecondsCountDownTimer(millisInFuture, countDownInterval, callBack);
        scdTimer.start();
        // Set after start(), so the flag is true while the timer runs and until onFinish clears
        // it.
        isCountDowning = true;
        setTextColor(countDownDoingTextColor);
    }

    /**
     * CountDownTimer.cancel does not call onFinish. The view keeps its last tick text and stays
     * disabled, and isCountDowning stays true.
     */
    public void stop() {
        if (scdTimer != null && isCountDowning) {
            scdTimer.cancel();
        }
    }

    /**
     * Adapts CountDownTimer to CountDownCallback. The two-argument constructor leaves callBack
     * null, so only the three-argument one is usable with the overrides below.
     */
    class SecondsCountDownTimer extends CountDownTimer {

        private CountDownCallback callBack;

        public SecondsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public SecondsCountDownTimer(long millisInFuture, long countDownInterval, CountDownCallback countDownCallback) {
            this(millisInFuture, countDownInterval);
            callBack = countDownCallback;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Truncating division: 59800 ms remaining gives 59.
            callBack.onTick(millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            callBack.onFinish();
        }
    }

    interface CountDownCallback {
        void onTick(long secondsUntilFinished);

        void onFinish();
    }

    /**
     * Initialized at declaration, so it is set before any constructor body runs and is never null
     * when start() builds a timer.
     */
    private CountDownCallback callBack = new CountDownCallback() {
        @Override
        public void onTick(long secondsUntilFinished) {
            SpannableString span = new SpannableString(secondsUntilFinished + countDownDoingText);
            // Only the digits are colored: for 42 the span covers characters 0 to 1, and the doing
            // text keeps the view's text color.
            span.setSpan(new ForegroundColorSpan(countDownSecondsColor), 0, String.valueOf(secondsUntilFinished).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            SecondsView.this.setText(span);
        }

        @Override
        public void onFinish() {
            // Re-enables what start() disabled and returns the view to its idle text and color.
            SecondsView.this.setClickable(true);
            SecondsView.this.setEnabled(true);
            SecondsView.this.setText(countDownDoneText);
            SecondsView.this.setTextColor(countDownDoneTextColor);
            isCountDowning = false;
        }
    };
}
